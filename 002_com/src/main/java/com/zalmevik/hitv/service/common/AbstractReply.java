package com.zalmevik.hitv.service.common;

/**
 *
 * @Title : AbstractReply
 * @Description : 这不是一个完成的和安全的包处理类，它仅代表TCP消息处理的一个方式 用户应从该类继承来简化TCP消息处理的复杂度
 *
 */
public abstract class AbstractReply extends AbstractStruct {

	/**
	 * Replies are only decoded, so encoding always returns null and they cannot be sent.
	 */
	public byte[] toBytes() {
		return null;
	}
}
