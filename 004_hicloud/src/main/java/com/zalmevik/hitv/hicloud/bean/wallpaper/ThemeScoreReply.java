/*
 * Adds no fields of its own to ThemeBaseReply, only a fixed serialization version.
 */
package com.zalmevik.hitv.hicloud.bean.wallpaper;

public class ThemeScoreReply extends ThemeBaseReply {
	private static final long serialVersionUID = 1237243763258188063L;
}
