/*
 * Lets one thread wait for a value filed under a key object while another thread posts it. select
 * stores a new Reader in the shared map, blocks on that Reader's monitor, and unregisters it in a
 * finally block before reading what arrived. regValue hands the value to the Reader registered for
 * the key, and close wakes every Reader and empties the map. A value posted for a key with no
 * registered Reader is logged and dropped, so the waiter must register before the value is posted.
 */
package com.zalmevik.hitv.c2j.overlaypeer;

import com.zalmevik.hitv.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.c2j.cLogger.LogLevel;

import java.util.HashMap;

/**
 * 一个可以注册和注销的类似【select】的等待类
 * <p>key的reader在没有注销前，不能再次注册key，否则抛出KeyRegedException。<br />
 * <p>超时时间到后，该key的注册者会被注销，之后通知的value再也找不到接受者<br />*/
public class DataNotify {
	
	public static final DataNotify instance = new DataNotify();
	HiLogger logger = HiLogger.instance();
	
	/**
	 * Guards registering, posting, unregistering and closing, so regValue cannot hand a value to a
	 * Reader while its key is being removed.
	 */
	private Object lock = new Object();
	/**
	 * Holds at most one Reader per key, and only while a select on that key is in progress.
	 */
	private HashMap<Object, Reader> readers = new HashMap<Object, Reader>();
	boolean isClosed = false;
	
	/**
	 * 注册key的reader<br />
	 * @param key 用来区别reader的key，不能为null
	 * @param reader key的reader
	 * @return true成功，false该key的reader已存在
	 */
	private boolean regReader(Object key, Reader reader) {
		synchronized (this.readers) {
			Reader new_reader = this.readers.get(key);
			if (new_reader == null) {
				this.readers.put(key, reader);
				return true;
			} else
				return false;
		}
	}
	
	/**
	 * 取消key的注册<br />
	 * @param key 用来区别reader的key，不能为null
	 */
	private void unregReader(Object key) {
		synchronized (this.readers) {
			this.readers.remove(key);
		}
	}
	
	/**
	 * 关闭，唤醒所有正在进行中的select并清空已注册的reader<br />
	 */
	public void close() {
		synchronized (this.lock) {
			if (!this.isClosed) {
				logger.add("sol", "closing this Selector", LogLevel.Warning);
				this.isClosed = true;
				synchronized (this.readers) {
					// A woken Reader whose data is still unset makes its select return null.
					for (Reader reader : this.readers.values()) {
						synchronized (reader) {
							reader.notifyAll();
						}
					}
					this.readers.clear();
				}
			}
		}
	}

	/**
	 * 查询是否已关闭select<br />
	 * @return true已关闭
	 */
	public boolean isClosed() {
		return this.isClosed;
	}
	
	/**
	 * 通知key的reader，即给key赋值<br />
	 * @param key 用来区别reader的key
	 * @param value 发往通知的value
	 */
	public void regValue(Object key, Object value) {
		SelectableData data = new SelectableData(key, value);
		synchronized (this.lock) {
			Reader reader = this.readers.get(key);
			if (reader != null)
				reader.setData(data);
			else
				this.logger.add("sol", "key=" + key + "not found in regValue", LogLevel.Warning);
		}
	}

	/**
	 * 注册key的reader并等待key的value<br />
	 * <p>等到key的数据到来、超时或者被close后返回，返回前自动注销。<br />
	 * @param key 用来区别reader的key，不能为null
	 * @param passedMS 等待的毫秒数；为0时立即返回null，小于0时无限等待
	 * @return key对应的value；超时、passedMS为0或者被close()时为null
	 * @throws KeyRegedException key为null或者该key的reader已存在
	 */
	public Object select(Object key, int passedMS) throws KeyRegedException {
		if (key == null)
			throw new KeyRegedException("null key is not allowed");
		if (passedMS == 0) // 零等待
			return null;
		Object ret = null;
		Reader reader; 
		synchronized (this.lock) {
			reader = new Reader();
			// A second select on a key that is still waiting ends here with KeyRegedException, and
			// the key stays with the first caller.
			if (!this.regReader(key, reader)) {
				this.logger.add("sol", "key=" + key + "is in hashmap, should not go here", LogLevel.Warning);
				throw new KeyRegedException(key);
			}
		}
		try {
			try {
				if (passedMS < 0) // <0解释为无休止等待
				{
					synchronized (reader) {
						// A single wait is done, not a loop, so any wake-up ends the select; a
						// timeout or close leaves data unset and the method returns null.
						if (reader.getData() == null)
							reader.wait(); // 由regValue或close唤醒
					}
				} else
				{
					synchronized (reader) {
						if (reader.getData() == null)
							reader.wait(passedMS); // 超时或被提早唤醒
					}
				}
			}catch (Exception e) {
				// An interrupt while waiting is logged, not rethrown; the select still unregisters
				// and returns whatever data was set.
				this.logger.add("sol", "DataNotify.select: reader.wait exception: " + e, LogLevel.Warning);
			}
		}
		finally {
			synchronized (this.lock) {
				// 反注册，之后reader只作为本地变量使用
				this.unregReader(key);
			} 
		}
		// Data is read after unregistering, so a value posted from here on finds no Reader and is
		// only logged by regValue.
		SelectableData key_data = reader.getData();
		if (key_data != null)
			ret = key_data.value;
		return ret;
	}

	private class SelectableData {
		Object key;
		Object value;
		
		public SelectableData(Object key, Object value) {
			this.key = key;
			this.value = value;
		}
	}
	
	private class Reader {
		private SelectableData data;

		SelectableData getData() {
			return this.data;
		}
		void setData(SelectableData data) {
			// The field is assigned under the monitor, so select sees data that arrives before
			// it starts waiting and does not wait at all.
			synchronized (this) {
				this.data = data;
				this.notifyAll();
			}
		}
	}
	
	public class KeyRegedException extends Exception {
		private static final long serialVersionUID = 1L;

		/**
		 * The message is key.toString(); the null-key check in select passes a text, so this
		 * constructor never receives null.
		 */
		KeyRegedException(Object key) {
			super(key.toString());
		}
	}
}
