/*
 * Serializable bean for one row of a credits ranking: level, nickname, rank index, credit total
 * and a highlight flag.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;

public class CreditsRank implements Serializable {
	
	private static final long serialVersionUID = -5179292656138454213L;
	
	private int level;// 等级
	/**
	 * Starts false, so only rows whose setter gets true report isHighlight() as true.
	 */
	private boolean isHighlight = false;
	private String nickName; // 用户昵称
	/**
	 * A long, so the index can go past the int range.
	 */
	private long rankIndex;
	private long totalCredis;

	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public boolean isHighlight() {
		return isHighlight;
	}
	public void setHighlight(boolean isHighlight) {
		this.isHighlight = isHighlight;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public long getRankIndex() {
		return rankIndex;
	}
	public void setRankIndex(long rankIndex) {
		this.rankIndex = rankIndex;
	}
	public long getTotalCredis() {
		return totalCredis;
	}
	public void setTotalCredis(long totalCredis) {
		this.totalCredis = totalCredis;
	}
}
