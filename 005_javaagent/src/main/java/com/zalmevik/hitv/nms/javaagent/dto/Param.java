package com.zalmevik.hitv.nms.javaagent.dto;

/**
 * Plain holder of one config parameter: name, type and value, as ConfigItem carries them on the wire.
 */
public class Param {

	private String paramName;
	private String paramType;
	private String paramValue;

	public String getParamName() {
		return paramName;
	}
	public void setParamName(String paramName) {
		this.paramName = paramName;
	}
	public String getParamType() {
		return paramType;
	}
	public void setParamType(String paramType) {
		this.paramType = paramType;
	}
	public String getParamValue() {
		return paramValue;
	}
	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
