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

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public void setUsedScore(int usedScore) {
        this.usedScore = usedScore;
    }

    public void setRestScore(int restScore) {
        this.restScore = restScore;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setNextLevelScore(int nextLevelScore) {
        this.nextLevelScore = nextLevelScore;
    }
}
