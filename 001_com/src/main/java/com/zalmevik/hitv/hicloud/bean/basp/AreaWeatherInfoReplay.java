package com.zalmevik.hitv.hicloud.bean.basp;

import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;

/** An area's current weather and air quality. */
public class AreaWeatherInfoReplay extends ReplyInfo {
	private static final long serialVersionUID = 1L;

	private String publishTime;
	private int temperature;
	private int humidity;
	private String weatherCode;
	private String weatherName;
	private int windForce;
	private String windDirectionCode;
	private String windDirectionName;
	private String aqiPublishTime;
	private int aqi;
	private int pm25;

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public int getHumidity() {
		return humidity;
	}

	public void setHumidity(int humidity) {
		this.humidity = humidity;
	}

	public String getWeatherCode() {
		return weatherCode;
	}

	public void setWeatherCode(String weatherCode) {
		this.weatherCode = weatherCode;
	}

	public String getWeatherName() {
		return weatherName;
	}

	public void setWeatherName(String weatherName) {
		this.weatherName = weatherName;
	}

	public int getWindForce() {
		return windForce;
	}

	public void setWindForce(int windForce) {
		this.windForce = windForce;
	}

	public String getWindDirectionCode() {
		return windDirectionCode;
	}

	public void setWindDirectionCode(String windDirectionCode) {
		this.windDirectionCode = windDirectionCode;
	}

	public String getWindDirectionName() {
		return windDirectionName;
	}

	public void setWindDirectionName(String windDirectionName) {
		this.windDirectionName = windDirectionName;
	}

	public String getAqiPublishTime() {
		return aqiPublishTime;
	}

	public void setAqiPublishTime(String aqiPublishTime) {
		this.aqiPublishTime = aqiPublishTime;
	}

	public int getAqi() {
		return aqi;
	}

	public void setAqi(int aqi) {
		this.aqi = aqi;
	}

	public int getPm25() {
		return pm25;
	}

	public void setPm25(int pm25) {
		this.pm25 = pm25;
	}
}
