/*
 * Carries a user's credits profile as an app-store reply: a result string, level and rank level, a
 * nickname and four long credit counters (total, used, left, and needed for the next level). Every
 * value is a plain field, and no value is derived from another.
 */
package com.zalmevik.hitv.hicloud.bean.appstore;

public class UserCreditsReply extends AppStoreDataReply {

	private static final long serialVersionUID = -6720398643995074086L;
	
	
	private String result;
	private int level;//等级 level
	private long totalCredits;   //总积分 totalCredits
	private long usedCredits;     //已用积分 usedCredits
	/**
	 * Stored as received; nothing here keeps leftCredits equal to totalCredits minus usedCredits,
	 * so 100 total and 30 used need not give 70 left.
	 */
	private long leftCredits;     //可用余额 leftCredits
	private long nextLevelCredits;  //升级所需积分 nextLevelCredits
	private String nickName;         //用户昵称
	private int rankLevel;
	
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public long getTotalCredits() {
		return totalCredits;
	}
	public void setTotalCredits(long totalCredits) {
		this.totalCredits = totalCredits;
	}
	public long getUsedCredits() {
		return usedCredits;
	}
	public void setUsedCredits(long usedCredits) {
		this.usedCredits = usedCredits;
	}
	public long getLeftCredits() {
		return leftCredits;
	}
	public void setLeftCredits(long leftCredits) {
		this.leftCredits = leftCredits;
	}
	public long getNextLevelCredits() {
		return nextLevelCredits;
	}
	public void setNextLevelCredits(long nextLevelCredits) {
		this.nextLevelCredits = nextLevelCredits;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public int getRankLevel() {
		return rankLevel;
	}
	public void setRankLevel(int rankLevel) {
		this.rankLevel = rankLevel;
	}
}
