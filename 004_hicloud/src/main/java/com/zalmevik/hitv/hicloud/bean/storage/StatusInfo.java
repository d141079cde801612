/*
 * Serializable subclass of BaseInfo that adds no fields, so all of its content comes from
 * BaseInfo.
 */
package com.zalmevik.hitv.hicloud.bean.storage;

import com.zalmevik.hitv.hicloud.bean.global.BaseInfo;

import java.io.Serializable;

public class StatusInfo extends BaseInfo implements Serializable {
	private static final long serialVersionUID = 2918389912059565539L;
}
