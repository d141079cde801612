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

	public String getDayTemperature() {
		return dayTemperature;
	}

	public void setDayTemperature(String dayTemperature) {
		this.dayTemperature = dayTemperature;
	}

	public String getDayWeatherCode() {
		return dayWeatherCode;
	}

	public void setDayWeatherCode(String dayWeatherCode) {
		this.dayWeatherCode = dayWeatherCode;
	}

	public String getDayWeatherName() {
		return dayWeatherName;
	}

	public void setDayWeatherName(String dayWeatherName) {
		this.dayWeatherName = dayWeatherName;
	}

	public String getDayWindForce() {
		return dayWindForce;
	}

	public void setDayWindForce(String dayWindForce) {
		this.dayWindForce = dayWindForce;
	}

	public String getDayWindDirectionCode() {
		return dayWindDirectionCode;
	}

	public void setDayWindDirectionCode(String dayWindDirectionCode) {
		this.dayWindDirectionCode = dayWindDirectionCode;
	}

	public String getDayWindDirectionName() {
		return dayWindDirectionName;
	}

	public void setDayWindDirectionName(String dayWindDirectionName) {
		this.dayWindDirectionName = dayWindDirectionName;
	}

	public String getNightTemperature() {
		return nightTemperature;
	}

	public void setNightTemperature(String nightTemperature) {
		this.nightTemperature = nightTemperature;
	}

	public String getNightWeatherCode() {
		return nightWeatherCode;
	}

	public void setNightWeatherCode(String nightWeatherCode) {
		this.nightWeatherCode = nightWeatherCode;
	}

	public String getNightWeatherName() {
		return nightWeatherName;
	}

	public void setNightWeatherName(String nightWeatherName) {
		this.nightWeatherName = nightWeatherName;
	}

	public String getNightWindForce() {
		return nightWindForce;
	}

	public void setNightWindForce(String nightWindForce) {
		this.nightWindForce = nightWindForce;
	}

	public String getNightWindDirectionCode() {
		return nightWindDirectionCode;
	}

	public void setNightWindDirectionCode(String nightWindDirectionCode) {
		this.nightWindDirectionCode = nightWindDirectionCode;
	}

	public String getNightWindDirectionName() {
		return nightWindDirectionName;
	}

	public void setNightWindDirectionName(String nightWindDirectionName) {
		this.nightWindDirectionName = nightWindDirectionName;
	}
}
