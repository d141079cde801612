package com.zalmevik.hitv.service.tvms.overlaypeer;

import com.zalmevik.hitv.service.tvms.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.LogLevel;

import java.util.HashMap;
import java.util.Iterator;

// DataNotify is used as follows: thread A calls select to wait for B
// B calls regValue to notify A, then select will return
// make sure no keys are the same
public class DataNotify {
	public static final DataNotify instance = new DataNotify();
	HiLogger logger = HiLogger.instance();
	private Object lock = new Object();
	private HashMap<Object, Reader> readers;

	public DataNotify() {
		readers = new HashMap<Object, Reader>();
	}

	public void regValue(Object key, Object value) {
		SelectableData data = new SelectableData(key, value);
		synchronized (lock) {
			Reader reader = readers.get(key);
			if (reader != null) {
				reader.setData(data);
			} else
				logger.add("sol", "key=" + key + "not found in regValue",
						LogLevel.Warning);
		}
	}

	/**
	 * A timeout of 0 returns null at once, a negative timeout waits with no limit, and a positive
	 * one waits that many milliseconds.
	 */
	public Object select(Object key, int timeout) throws KeyRegedException {
		if (key == null)
			throw new KeyRegedException("null key is not allowed");

		// This return comes before the key is registered, so no reader is ever left in the map.
		if (timeout == 0)
			return null;

		Reader reader = null;
		// add reader
		synchronized (lock) {
			reader = new Reader();
			// Only one select per key may wait at a time; a second caller gets KeyRegedException
			// while the first one is still registered.
			if (regReader(key, reader)) { // reg ok, continue select
			} else {
				logger.add("sol", "key=" + key
						+ "is in hashmap, should not go here",
						LogLevel.Warning);
				throw new KeyRegedException(key);
			}
		}

		// here is outside the lock
		// check timeout and wait for reader to receice value
		try {
			if (timeout < 0) { // wait forever
				synchronized (reader) {
					if (reader.getData() == null)
						reader.wait();
				}
			} else {// wait for timeout ms
				synchronized (reader) {
					if (reader.getData() == null)
						reader.wait(timeout);
				}
			}
		} catch (Exception x) {
			logger.add("sol", "DataNotify.select: reader.wait exception: " + x,
					LogLevel.Warning);
		} finally {
			// clear reader before return or throw {any exception}
			synchronized (lock) {
				// Removing the key here, even on an exception, lets the same key be selected again
				// later and stops regValue from reaching a reader that is finished.
				unregReader(key);
			}
		}
		// Null is returned both on timeout and after close, so callers cannot tell these apart
		// from a null value.
		SelectableData data = reader.getData();
		return data == null ? null : data.value;
	}

	private void unregReader(Object key) {
		synchronized (readers) {
			readers.remove(key);
		}
	}

	// no relation with mutex
	private boolean regReader(Object key, Reader reader) {
		synchronized (readers) {
			Reader r = readers.get(key);
			if (r == null) {
				readers.put(key, reader);
				return true;
			} else {
				return false;
			}
		}
	}

	// need close when service is closed
	boolean isClosed = false;

	/**
	 * Wakes every waiting select once and empties the map; further calls do nothing.
	 */
	public void close() {
		synchronized (lock) {
			if (!isClosed) {
				logger.add("sol", "closing this Selector",
						LogLevel.Warning);
				isClosed = true;

				synchronized (readers) {
					for (Iterator<Reader> itr = readers.values().iterator(); itr
							.hasNext();) {
						Reader rd = itr.next();
						synchronized (rd) {
							rd.notifyAll();
						}
					}

					readers.clear();
				}
			}
		}
	}

	public boolean isClosed() {
		return isClosed;
	}

	private class Reader {
		private SelectableData data;

		/**
		 * The data is stored before notifyAll, so a woken waiter reads the new value.
		 */
		void setData(SelectableData data) {
			this.data = data;
			synchronized (this) {
				this.notifyAll();
			}
		}
		
		SelectableData getData() {
			return data;
		}
	}

	private class SelectableData {
		Object key;
		Object value;

		public SelectableData(Object key, Object value) {
			this.key = key;
			this.value = value;
		}
	}

	public class KeyRegedException extends Exception {
		private static final long serialVersionUID = 1L;

		KeyRegedException(Object o) {
			super(o.toString());
		}
	}
}
