package com.zalmevik.hitv.hicloud.bean.launcher;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class CategoryList extends BaseInfo implements Serializable{
	private static final long serialVersionUID = -2322733975015171549L;
	/**
	 * The count is stored separately and is never derived from the list size, so the two can
	 * differ.
	 */
	private int count;
	private String cpCode;
	/**
	 * The field is capitalised, so the setter assigns it without "this." and the property is still
	 * named categoryInfos.
	 */
	private List<CategoryInfo> CategoryInfos;
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * @return the cpCode
	 */
	public String getCpCode() {
		return cpCode;
	}
	/**
	 * @param cpCode the cpCode to set
	 */
	public void setCpCode(String cpCode) {
		this.cpCode = cpCode;
	}
	/**
	 * @return the categoryInfos
	 */
	public List<CategoryInfo> getCategoryInfos() {
		return CategoryInfos;
	}
	/**
	 * @param categoryInfos the categoryInfos to set
	 */
	public void setCategoryInfos(List<CategoryInfo> categoryInfos) {
		CategoryInfos = categoryInfos;
	}
}
