/*
 * Serializable description of one screen entry: a scale, cut-area flag and unit as strings, an int
 * status, and a cut width and height as floats. All of it is exposed through plain getters and
 * setters that do no checks.
 */
package com.zalmevik.hitv.hicloud.bean.pslog;

import java.io.Serializable;

public class ScreenFeature implements Serializable
{
    /**
     * Changing this version makes earlier serialized ScreenFeature data fail to deserialize.
     */
    private static final long serialVersionUID = -5019108751643093425L;
	private String screenScale;
	private int status;
	private String cutAreaFlag;
	private String cutUnit;
	private float cutWidth;
	private float cutHeight;
	
	public String getScreenScale()
	{
		return screenScale;
	}
	public int getStatus()
	{
		return status;
	}
	public String getCutAreaFlag()
	{
		return cutAreaFlag;
	}
	public String getCutUnit()
	{
		return cutUnit;
	}
	public void setScreenScale(String screenScale)
	{
		this.screenScale = screenScale;
	}
	public void setStatus(int status)
	{
		this.status = status;
	}
	public void setCutAreaFlag(String cutAreaFlag)
	{
		this.cutAreaFlag = cutAreaFlag;
	}
	public void setCutUnit(String cutUnit)
	{
		this.cutUnit = cutUnit;
	}
	public float getCutWidth()
	{
		return cutWidth;
	}
	public float getCutHeight()
	{
		return cutHeight;
	}
	public void setCutWidth(float cutWidth)
	{
		this.cutWidth = cutWidth;
	}
	public void setCutHeight(float cutHeight)
	{
		this.cutHeight = cutHeight;
	}
}
