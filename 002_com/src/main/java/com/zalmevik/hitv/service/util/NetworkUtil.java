package com.zalmevik.hitv.service.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.zalmevik.hitv.service.aaa.Global;

import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Network state of the device, from the connectivity and Wi-Fi managers handed over at start.
 */
public class NetworkUtil {

	private static NetworkUtil instance;

	private final ConnectivityManager connManager;
	private final WifiManager wifiManager;

	private NetworkUtil(ConnectivityManager connManager, WifiManager wifiManager) {
		this.connManager = connManager;
		this.wifiManager = wifiManager;
	}

	public static synchronized NetworkUtil getInstance(ConnectivityManager connManager, WifiManager wifiManager) {
		if (instance == null) {
			instance = new NetworkUtil(connManager, wifiManager);
		}
		return instance;
	}

	/** Null until the application has handed over its managers. */
	public static synchronized NetworkUtil getInstance() {
		return instance;
	}

	public boolean isNetworkAvailable() {
		NetworkInfo info = connManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public boolean isWIFIConnected() {
		NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return wifiManager.isWifiEnabled() && info != null && info.isConnected();
	}

	/** The local address this device uses to reach the platform server. */
	public static InetAddress getLocalIPAddress() {
		try {
			DatagramSocket s = new DatagramSocket();
			try {
				s.connect(Global.getTMPAddress(), 7000);
				return s.getLocalAddress();
			} finally {
				s.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
