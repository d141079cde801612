package com.zalmevik.hitv.hicloud.bean.basp;


import java.io.Serializable;

/** One day of a weather forecast, by day and by night. */
public class WeatherForecastInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String dayTemperature;
	private String dayWeatherCode;
	private String dayWeatherName;
	private String dayWindForce;
	private String dayWindDirectionCode;
	private String dayWindDirectionName;
	private String nightTemperature;
	private String nightWeatherCode;
	private String nightWeatherName;
	private String nightWindForce;
	private String nightWindDirectionCode;
	private String nightWindDirectionName;

	public void setDayTemperature(String dayTemperature) {
		this.dayTemperature = dayTemperature;
	}

	public void setDayWeatherCode(String dayWeatherCode) {
		this.dayWeatherCode = dayWeatherCode;
	}

	public void setDayWeatherName(String dayWeatherName) {
		this.dayWeatherName = dayWeatherName;
	}

	public void setDayWindForce(String dayWindForce) {
		this.dayWindForce = dayWindForce;
	}

	public void setDayWindDirectionCode(String dayWindDirectionCode) {
		this.dayWindDirectionCode = dayWindDirectionCode;
	}

	public void setDayWindDirectionName(String dayWindDirectionName) {
		this.dayWindDirectionName = dayWindDirectionName;
	}

	public void setNightTemperature(String nightTemperature) {
		this.nightTemperature = nightTemperature;
	}

	public void setNightWeatherCode(String nightWeatherCode) {
		this.nightWeatherCode = nightWeatherCode;
	}

	public void setNightWeatherName(String nightWeatherName) {
		this.nightWeatherName = nightWeatherName;
	}

	public void setNightWindForce(String nightWindForce) {
		this.nightWindForce = nightWindForce;
	}

	public void setNightWindDirectionCode(String nightWindDirectionCode) {
		this.nightWindDirectionCode = nightWindDirectionCode;
	}

	public void setNightWindDirectionName(String nightWindDirectionName) {
		this.nightWindDirectionName = nightWindDirectionName;
	}
}
