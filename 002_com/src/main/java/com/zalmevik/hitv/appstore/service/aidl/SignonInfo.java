/*
 * Carries the outcome of a sign-on call across a Parcel, using a layout that depends on status.
 * writeToParcel always writes the same eight slots in the same order. For status "0" it fills
 * every slot after failedreason with empty or zero values, and for "-1" it blanks loginname.
 * readFromParcel reads all eight slots back without looking at status. CREATOR builds through the
 * private constructor, which first runs the public one so the server list exists before
 * readTypedList fills it.
 */
package com.zalmevik.hitv.appstore.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SignonInfo implements Parcelable {
	
	private String status;
	private String deviceid;
	private Integer ipaddress;
	private String loginname;
	private Integer subscriberid;
	private List<ServerInfo> serverInfos = null;
	private String failedreason;
	private Long sessionid;
	public static final Parcelable.Creator<SignonInfo> CREATOR = new Parcelable.Creator<SignonInfo>(){
		
		@Override
		public SignonInfo[] newArray(int size) {
			return new SignonInfo[size];
		}
		
		@Override
		public SignonInfo createFromParcel(Parcel source) {
			return new SignonInfo(source);
		}
	}; 
	 
	public SignonInfo(){
		serverInfos = new ArrayList<ServerInfo>();
	}
	
	/**
	 * Builds a one-line dump. With two servers A and B it ends "serverInfos:[A, B]]", with an
	 * empty list it ends "serverInfos:[]]", and with a null list it ends "serverInfos:[(null)]]".
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer("SignonInfo@").append(hashCode())
				.append("[status:").append(status)
				.append(", failedreason:").append(failedreason)
				.append(", deviceid:").append(deviceid)
				.append(", ipaddress:").append(ipaddress)
				.append(", loginname:").append(loginname)
				.append(", subscriberid:").append(subscriberid)
				.append(", sessionid:").append(sessionid)
				.append(", serverInfos:[");
		if(serverInfos != null && serverInfos.size()> 0){
			// first suppresses the separator before the first element, so commas appear only
			// between entries.
			boolean first = true;
			for(ServerInfo si : serverInfos){
				if(!first)sb.append(", ");
				sb.append(si);
				first = false;
			}
		}else{
			sb.append(serverInfos==null?"(null)":"");
		}
		sb.append("]]");
		return sb.toString();
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(status);
		// status must be non-null here, because equals is called on it directly.
		if(status.equals("0")){
			dest.writeString(failedreason);
			// These placeholder slots keep the layout fixed, so readFromParcel, which reads every
			// slot unconditionally, stays aligned.
			dest.writeString("");
			dest.writeInt(0);
			dest.writeString("");
			dest.writeInt(0);
			dest.writeLong(0);
			dest.writeTypedList(null);
		}else{
			dest.writeString(failedreason);
			dest.writeString(deviceid);
			// On this branch ipaddress, subscriberid and sessionid are unboxed, so each must be
			// set or this method throws NullPointerException.
			dest.writeInt(ipaddress);
			// Any status other than "0" (handled above) and "-1" sends the real loginname.
			if(!status.equals("-1"))
				dest.writeString(loginname);
			else
				dest.writeString("");
			dest.writeInt(subscriberid);
			dest.writeLong(sessionid);
			dest.writeTypedList(serverInfos);
		}
		
	}
	private SignonInfo(Parcel source){
		// Runs the public constructor first, so serverInfos is a fresh ArrayList instead of the
		// null from its field initializer when readTypedList fills it.
		this();
		readFromParcel(source);
	}
	
	/**
	 * Reads the slots in the order writeToParcel writes them. For status "0" the values read back
	 * are the empty strings and zeros written as placeholders.
	 */
	public void readFromParcel(Parcel source){

		status = source.readString();
		failedreason = source.readString();
		deviceid = source.readString();
		ipaddress  = source.readInt();
		loginname = source.readString();
		subscriberid = source.readInt();
		sessionid = source.readLong();
		source.readTypedList(serverInfos, ServerInfo.CREATOR);
		
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getDeviceid() {
		return deviceid;
	}
	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}
	public Integer getIpaddress() {
		return ipaddress;
	}
	public void setIpaddress(Integer ipaddress) {
		this.ipaddress = ipaddress;
	}
	public String getLoginname() {
		return loginname;
	}
	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}
	public Integer getSubscriberid() {
		return subscriberid;
	}
	public void setSubscriberid(Integer subscriberid) {
		this.subscriberid = subscriberid;
	}
	public List<ServerInfo> getServerInfos() {
		return serverInfos;
	}
	public void setServerInfos(List<ServerInfo> serverInfos) {
		this.serverInfos = serverInfos;
	}
	public void setFailedreason(String failedreason) {
		this.failedreason = failedreason;
	}
	public String getFailedreason() {
		return failedreason;
	}
	public Long getSessionid() {
		return sessionid;
	}
	public void setSessionid(Long sessionid) {
		this.sessionid = sessionid;
	}
	
	
}
