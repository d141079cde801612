package com.zalmevik.hitv.hicloud.bean.chca;

import com.zalmevik.hitv.hicloud.annotation.ComplexDescription;

import java.io.Serializable;

/** A picture size a caller asks for in ChannelPicInfo; written into the request as XML. */
@ComplexDescription("resolutions")
public class Resolution implements Serializable {
	private static final long serialVersionUID = 1L;

	private int width;
	private int height;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public String toString() {
		return "<resolution><width>" + width + "</width><height>" + height + "</height></resolution>";
	}
}
