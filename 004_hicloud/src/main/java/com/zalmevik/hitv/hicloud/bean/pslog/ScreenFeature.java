/*
 * Describes one screen feature: scale and ratio, a cut area given by a flag, width, height and
 * unit, and a result size with its unit. All fields are strings held as given, with the getters
 * grouped before the setters. No accessor parses numbers or checks that width, height and units
 * agree.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import java.io.Serializable;

public class ScreenFeature implements Serializable {
	private static final long serialVersionUID = -5019108751643093425L;
	private String screenScale;
	private String screenRatio;
	/**
	 * cutAreaFlag, cutAreaWidth, cutAreaHeight and cutUnit are independent fields. Nothing here
	 * requires a width and height when the flag is set, so callers must handle null dimensions.
	 */
	private String cutAreaFlag;
	private String cutAreaWidth;
	private String cutAreaHeight;
	private String cutUnit;
	/**
	 * resultSize and resultUnit are set separately, so a size can be present without its unit.
	 */
	private String resultSize;
	private String resultUnit;

	public String getScreenScale() {
		return screenScale;
	}

	public String getScreenRatio() {
		return screenRatio;
	}

	public String getCutAreaFlag() {
		return cutAreaFlag;
	}

	public String getCutAreaWidth() {
		return cutAreaWidth;
	}

	public String getCutAreaHeight() {
		return cutAreaHeight;
	}

	public String getCutUnit() {
		return cutUnit;
	}

	public String getResultSize() {
		return resultSize;
	}

	public String getResultUnit() {
		return resultUnit;
	}

	public void setScreenScale(String screenScale) {
		this.screenScale = screenScale;
	}

	public void setScreenRatio(String screenRatio) {
		this.screenRatio = screenRatio;
	}

	public void setCutAreaFlag(String cutAreaFlag) {
		this.cutAreaFlag = cutAreaFlag;
	}

	public void setCutAreaWidth(String cutAreaWidth) {
		this.cutAreaWidth = cutAreaWidth;
	}

	public void setCutAreaHeight(String cutAreaHeight) {
		this.cutAreaHeight = cutAreaHeight;
	}

	public void setCutUnit(String cutUnit) {
		this.cutUnit = cutUnit;
	}

	public void setResultSize(String resultSize) {
		this.resultSize = resultSize;
	}

	public void setResultUnit(String resultUnit) {
		this.resultUnit = resultUnit;
	}

}
