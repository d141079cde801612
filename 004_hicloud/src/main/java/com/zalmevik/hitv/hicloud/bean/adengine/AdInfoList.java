package com.zalmevik.hitv.hicloud.bean.adengine;

import java.io.Serializable;

/**
 * Groups ads under one ad position code and owner.
 */
public class AdInfoList implements Serializable {
	private static final long serialVersionUID = 1L;
}
