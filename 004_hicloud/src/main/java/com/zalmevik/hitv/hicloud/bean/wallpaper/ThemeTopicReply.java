package com.zalmevik.hitv.hicloud.bean.wallpaper;

import java.io.Serializable;

/**
 * Reply of the theme topic call; it carries what ThemeBaseReply holds.
 */
public class ThemeTopicReply extends ThemeBaseReply implements Serializable {
	private static final long serialVersionUID = 1L;
}
