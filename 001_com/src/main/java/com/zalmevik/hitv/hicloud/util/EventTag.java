package com.zalmevik.hitv.hicloud.util;

/**
 * One event code of an ExceptionReport strategy and its status ("1": upload it).
 */
class EventTag {
	private String eventCode;
	private String eventStatus;

	EventTag(ExceptionReport owner) {
	}

	public String getEventCode() {
		return eventCode;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}

	public String getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(String eventStatus) {
		this.eventStatus = eventStatus;
	}
}
