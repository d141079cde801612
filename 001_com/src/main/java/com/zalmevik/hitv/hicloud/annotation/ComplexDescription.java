package com.zalmevik.hitv.hicloud.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the XML element that wraps a list of the annotated bean when the list is sent in a
 * request, e.g. "picinfos" around ChannelPicInfo items (see SDKUtil.formatPicInfo).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ComplexDescription {
	String value();
}
