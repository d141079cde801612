package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the server list a sign-on returns: its type (2 EPG, 4 super node, 6 download),
 * address and port.
 */
public class ServerInfo implements Parcelable {

	private String servertype;
	private String serverip;
	private String serverport;

	public static final Parcelable.Creator<ServerInfo> CREATOR = new Parcelable.Creator<ServerInfo>() {
		@Override
		public ServerInfo createFromParcel(Parcel in) {
			return new ServerInfo(in.readString(), in.readString(), in.readString());
		}

		@Override
		public ServerInfo[] newArray(int size) {
			return new ServerInfo[size];
		}
	};

	public ServerInfo(String servertype, String serverip, String serverport) {
		this.servertype = servertype;
		this.serverip = serverip;
		this.serverport = serverport;
	}

	public String getServertype() {
		return servertype;
	}

	public String getServerip() {
		return serverip;
	}

	public String getServerport() {
		return serverport;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(servertype);
		dest.writeString(serverip);
		dest.writeString(serverport);
	}

	@Override
	public String toString() {
		return "ServerInfo[type:" + servertype + ", ip:" + serverip + ", port:" + serverport + "]";
	}
}
