package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * An app as the PS reports and the appinfo table know it. Two apps are equal when their package
 * names are, so the running-app lists can be compared with contains/remove.
 */
public class HiPadApp implements Parcelable {

	public Long appId;
	public String packageName;
	public String appVersion;
	public String apkVersion;
	public String appName;
	public int appSize;
	public String appIconUrl;
	public int versionCode;
	public String developer;
	public Long subscriberId;
	public Date timestamp;
	public Long behavior;
	public Long behaviorType;
	public long timestamp_start_behavior;
	public long timestamp_stop_behavior;
	public int status_start_behavior;
	public int status_stop_behavior;

	public static final Parcelable.Creator<HiPadApp> CREATOR = new Parcelable.Creator<HiPadApp>() {
		@Override
		public HiPadApp createFromParcel(Parcel in) {
			HiPadApp app = new HiPadApp();
			app.appId = (Long) in.readSerializable();
			app.packageName = in.readString();
			app.appVersion = in.readString();
			app.apkVersion = in.readString();
			app.appName = in.readString();
			app.appSize = in.readInt();
			app.appIconUrl = in.readString();
			app.versionCode = in.readInt();
			app.developer = in.readString();
			app.subscriberId = (Long) in.readSerializable();
			app.timestamp = (Date) in.readSerializable();
			app.behavior = (Long) in.readSerializable();
			app.behaviorType = (Long) in.readSerializable();
			app.timestamp_start_behavior = in.readLong();
			app.timestamp_stop_behavior = in.readLong();
			app.status_start_behavior = in.readInt();
			app.status_stop_behavior = in.readInt();
			return app;
		}

		@Override
		public HiPadApp[] newArray(int size) {
			return new HiPadApp[size];
		}
	};

	public HiPadApp() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeSerializable(appId);
		dest.writeString(packageName);
		dest.writeString(appVersion);
		dest.writeString(apkVersion);
		dest.writeString(appName);
		dest.writeInt(appSize);
		dest.writeString(appIconUrl);
		dest.writeInt(versionCode);
		dest.writeString(developer);
		dest.writeSerializable(subscriberId);
		dest.writeSerializable(timestamp);
		dest.writeSerializable(behavior);
		dest.writeSerializable(behaviorType);
		dest.writeLong(timestamp_start_behavior);
		dest.writeLong(timestamp_stop_behavior);
		dest.writeInt(status_start_behavior);
		dest.writeInt(status_stop_behavior);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HiPadApp)) {
			return false;
		}
		String other = ((HiPadApp) o).packageName;
		return packageName == null ? other == null : packageName.equals(other);
	}

	@Override
	public int hashCode() {
		return packageName == null ? 0 : packageName.hashCode();
	}

	@Override
	public String toString() {
		return "HiPadApp[appId:" + appId + ", packageName:" + packageName + ", appVersion:" + appVersion
				+ ", versionCode:" + versionCode + ", behaviorType:" + behaviorType + ", behavior:" + behavior + "]";
	}
}
