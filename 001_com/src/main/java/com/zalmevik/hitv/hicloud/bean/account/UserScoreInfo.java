package com.zalmevik.hitv.hicloud.bean.account;

/**
 * The account's score and level.
 */
public class UserScoreInfo extends ReplyInfo {

    private static final long serialVersionUID = 1L;

    private int totalScore;
    private int usedScore;
    private int restScore;
    private int level;
    private String levelName;
    private int nextLevelScore;
    private String nextLevelName;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getUsedScore() {
        return usedScore;
    }

    public void setUsedScore(int usedScore) {
        this.usedScore = usedScore;
    }

    public int getRestScore() {
        return restScore;
    }

    public void setRestScore(int restScore) {
        this.restScore = restScore;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getNextLevelScore() {
        return nextLevelScore;
    }

    public void setNextLevelScore(int nextLevelScore) {
        this.nextLevelScore = nextLevelScore;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }
}
