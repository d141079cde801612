/*
 * Serializable bean describing one app category: its id, name, icon, promotion picture, type, app
 * count, whether it has child categories, and a list mode value. It holds no logic beyond getters
 * and setters.
 */
package com.zalmevik.hitv.hicloud.bean.appstore.entity;

import java.io.Serializable;

public class AppCategory implements Serializable{

	private static final long serialVersionUID = 5165424316817510020L;
	
	/**
	 * The fields have package access, so other classes in this package can read or write them
	 * without going through the accessors.
	 */
	long categoryId;
	
	String categoryName;
	
	String categoryIcon;

	String categoryPromotionPic;

	String categoryType;
	
	int appCount;

	/**
	 * Starts false, so a category whose value is never set reports no children.
	 */
	boolean hasChild = false;
	
	int listMode;
	
	public long getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(long categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryIcon() {
		return categoryIcon;
	}

	public void setCategoryIcon(String categoryIcon) {
		this.categoryIcon = categoryIcon;
	}

	public String getCategoryPromotionPic() {
		return categoryPromotionPic;
	}

	public void setCategoryPromotionPic(String categoryPromotionPic) {
		this.categoryPromotionPic = categoryPromotionPic;
	}

	public String getCategoryType() {
		return categoryType;
	}

	public void setCategoryType(String categoryType) {
		this.categoryType = categoryType;
	}

	public int getAppCount() {
		return appCount;
	}

	public void setAppCount(int appCount) {
		this.appCount = appCount;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public int getListMode() {
		return listMode;
	}

	public void setListMode(int listMode) {
		this.listMode = listMode;
	}
}
