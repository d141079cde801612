package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

import java.util.List;

/** An area's weather forecast, one item a day. */
public class AreaWeatherForecastInfoReply extends ReplyInfo {
	private static final long serialVersionUID = 1L;

	private String publishTime;
	private List<WeatherForecastInfo> weatherForecastList;

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public List<WeatherForecastInfo> getWeatherForecastList() {
		return weatherForecastList;
	}

	public void setWeatherForecastList(List<WeatherForecastInfo> weatherForecastList) {
		this.weatherForecastList = weatherForecastList;
	}
}
