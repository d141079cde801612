package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.util.List;

/** An area's weather warnings. */
public class WeatherWarningReply extends ReplyInfo {
	private static final long serialVersionUID = 1L;

	private List<WeatherWarningInfo> weatherWarningList;

	public List<WeatherWarningInfo> getWeatherWarningList() {
		return weatherWarningList;
	}

	public void setWeatherWarningList(List<WeatherWarningInfo> weatherWarningList) {
		this.weatherWarningList = weatherWarningList;
	}
}
