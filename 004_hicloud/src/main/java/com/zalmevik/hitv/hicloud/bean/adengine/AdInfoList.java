package com.zalmevik.hitv.hicloud.bean.adengine;

import java.io.Serializable;
import java.util.List;

/**
 * Groups ads under one ad position code and owner.
 */
public class AdInfoList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String adCode;
	private String adPositionOwner;
	private List<AdInfo> adInfo;
}
