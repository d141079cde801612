/*
 * Describes a channel picture as a type code plus its list of resolutions, and renders itself as
 * an XML fragment in toString.
 */
package com.zalmevik.hitv.hicloud.bean.chca;

import com.zalmevik.hitv.hicloud.annotation.ComplexDescription;
import com.zalmevik.hitv.hicloud.util.SDKUtil;

import java.io.Serializable;
import java.util.List;

@ComplexDescription("picinfos")
public class ChannelPicInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	int picType;
	List<Resolution> resolutions;
	/**
	 * @return the picType
	 */
	public int getPicType() {
		return picType;
	}
	/**
	 * @param picType the picType to set
	 */
	public void setPicType(int picType) {
		this.picType = picType;
	}
	/**
	 * @return the resolutions
	 */
	public List<Resolution> getResolutions() {
		return resolutions;
	}
	/**
	 * @param resolutions the resolutions to set
	 */
	public void setResolutions(List<Resolution> resolutions) {
		this.resolutions = resolutions;
	}
	/**
	 * Wraps the pictype element and the SDKUtil.toXml output for resolutions in a picinfo element.
	 * For example, picType 2 yields output starting with "<picinfo><pictype>2</pictype>" and
	 * ending with "</picinfo>".
	 */
	public String toString(){
		StringBuffer sb=new StringBuffer();
		sb.append("<picinfo><pictype>").append(getPicType()).append("</pictype>");
		sb.append(SDKUtil.toXml(resolutions));
		sb.append("</picinfo>");
		return sb.toString();
	}
	

}
