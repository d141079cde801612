/*
 * Holds the process-wide service state as a lazily created singleton: server addresses and ports,
 * timing constants, login and registration flags, subscriber and device identity, and the
 * SignonInfo server lists split by type. startThreads is the entry point after login. It records
 * the subscriber, fills the server lists and NAT IP, and starts the PsLogMonitor report, heartbeat
 * and registration work. Repeat calls for the same subscriber return early. Log reporting, upgrade
 * download and broadcast setup run only on the first call that gets past that check.
 */
package com.zalmevik.hitv.service;

import android.content.Context;
import android.content.Intent;

import com.zalmevik.hitv.appstore.service.aidl.HiCloudSDKService;
import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.appstore.service.aidl.PsLogService;
import com.zalmevik.hitv.appstore.service.aidl.ServerInfo;
import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.sdk.HiTVApplication;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.c2j.cTypes.U32;
import com.zalmevik.hitv.service.cfg.DeviceConfig;
import com.zalmevik.hitv.service.cfg.DeviceConfigManager;
import com.zalmevik.hitv.service.common.SimpleThread;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.monitor.PsLogMonitor;
import com.zalmevik.hitv.service.tvms.TvmsService;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatReply;
import com.zalmevik.hitv.service.udp.psregister.PsRegisterReply;
import com.zalmevik.hitv.service.update.ui.BroadcastTask;
import com.zalmevik.hitv.service.util.UpgradeContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HiTVServiceContext {
	public static boolean WIFI_CONNECTED;

	/**
	 * Created by getInstance(Context). The no-argument getInstance returns null until that has
	 * run.
	 */
	private static HiTVServiceContext instance = null;

	public Context serviceContext;

	public String DEVICE_TYPE = "861006009000100000000070";

	/**
	 * Each interval is built as seconds times 1000. For example, 1800L * 1000 = 1,800,000, which
	 * is 30 minutes in milliseconds, and 900L * 1000 is 15 minutes.
	 */
	public final long RETRY_REGISTER = 1800L * 1000;
	public final long RETRY_HEARTBEAT = 900L * 1000;
	public final long RETRY_REPORT_INSTALLED = 900L * 1000;
	public final long RETRY_REPORT_UNINSTALLED = 900L * 1000;
	public final long INTERVAL_FULL_APPS = 6 * 3600 * 1000L;

	public long next_full_apps = -1;

	// 每分钟看看行为信息有没有变化
	public final long RETRY_BEHAVIOR = 60 * 1000;
	// 每5分钟全量补报一次
	public final long INTERVAL_FULL_BEHAVIOR = 5 * 60 * 1000L;
	public long next_full_behavior = -1;
	public final int BEHAVIOR_CYCLE = 72;
	public final int BEHAVIOR_RETRY_TIMES = 3;

	public final long INTERVAL_UPGRADE = 24 * 3600 * 1000L;

	public final long INTERVAL_LOGS = 3 * 3600 * 1000L;
	public final long RETRY_REPORT_LOG = 14 * 64;

	public int UPDATE_PORT = 10000;

	public boolean loginOk = false;
	public boolean registered = false;
	public boolean heartBeatAlive = false;
	
	public Long subscriberId;
	public Long previousSubscriberId;
	public Long terminalType = 100663296L;
	public String deviceId;
	public String stbVersion;
	public String currentVersion;
	public String natIP;
	public Long systemTime;
	
	//语言能力集
	public String languageAbility = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
	public String deviceAbility = "FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF";
	public String natMask = "255.255.255.0";

	public String TMP_IP = "10.0.64.115";
	public int TMP_PORT = 7010;
	public int LOG_SERVER_PORT = 7030;

	public PsRegisterReply psRegisterReply = null;
	public PsHeartBeatReply psHeartBeatReply = null;

	public int timeZone = 8;

	/**
	 * Final, so the constructor assigns it exactly once, either as a path or as null.
	 */
	public final String LOG_ROOT;
	public final String LOG_TERMINAL = "terminal.log";
	public final String LOG_APP_LOG = "app.log";
	public final String LOG_DEBUG = "debug.log";

	public final DeviceConfig deviceConfig;
	
	public SimpleThread threadRregister = null;
	public SimpleThread threadAppInstallation = null;
	public SimpleThread threadAppRuns = null;
	public SimpleThread threadHeartbeat = null;
	// AAA服务AIDL接口
	public IHiPadService aaaService = null;
	// 日志上报服务(PS/T800)AIDL接口
	public PsLogService psLogService = null;
	
	public HiCloudSDKService hiCloudSDKService = null;

	/**
	 * Counts the startThreads calls that got past the same-subscriber check. A value above zero
	 * means the one-time log, upgrade and broadcast setup has already run.
	 */
	private int startThreadsCount = 0;

	public List<ServerInfo> EPG_SERVERS = new ArrayList<ServerInfo>();
	public List<ServerInfo> SN_SERVERS = new ArrayList<ServerInfo>();
	public List<ServerInfo> BC_SERVERS = new ArrayList<ServerInfo>();

	/**
	 * If getFilesDir throws, LOG_ROOT is set to null rather than letting construction fail.
	 * deviceConfig is read once here from DeviceConfigManager.
	 */
	private HiTVServiceContext(Context cont) {
		String logPath = null;
		try {
			logPath = cont.getFilesDir().getAbsolutePath() + File.separator + "logs";
		} catch (Exception e) {
			logPath = null;
		}
		LOG_ROOT = logPath;
		deviceConfig = DeviceConfigManager.getInstance(cont).getDeviceConfig();
	}

	public synchronized static HiTVServiceContext getInstance() {
		return instance;
	}

	/**
	 * Synchronized, so concurrent first calls create only one instance. Later calls ignore their
	 * Context argument.
	 */
	public synchronized static HiTVServiceContext getInstance(Context cont) {
		if (instance == null) {
			instance = new HiTVServiceContext(cont);
		}

		return instance;
	}

	/**
	 * Wraps the int as a U32 and formats it through U32_Ip into dotted text in natIP.
	 */
	public void setNatIp(int natIpInt) {
		U32 natIp = new U32(natIpInt);

		natIP = U32_Ip(natIp);

		LogManager.debug("HiTVServiceContext", "setNatIp(" + natIpInt + "); natIp=" + natIP);
	}

	@Override
	public String toString() {
		StringBuffer info = new StringBuffer("HiTVServiceContext@" + hashCode() + "[").append("LOG_ROOT:").append(LOG_ROOT).append(";")
				.append("next_full_apps:").append(next_full_apps).append(";").append("next_full_behavior:").append(next_full_behavior)
				.append(";").append("loginOk:").append(loginOk).append(";").append("registered:").append(registered).append(";")
				.append("heartBeatAlive:").append(heartBeatAlive).append(";").append("subscriberId:").append(subscriberId).append(";")
				.append("deviceId:").append(deviceId).append(";").append("stbVersion:").append(stbVersion).append(";")
				.append("currentVersion:").append(currentVersion).append(";").append("natIP:").append(natIP).append(";").append("systemTime:")
				.append(systemTime).append(";").append("timeZone:").append(timeZone).append(";").append("psRegisterReply:")
				.append(psRegisterReply);

		return info.toString();
	}

	/**
	 * Each byte is masked with 0xFF so it prints as 0 to 255: the byte -64 becomes 192, not -64.
	 * Every byte gets a trailing dot, and setLength then drops the final dot, so four bytes give
	 * "a.b.c.d".
	 */
	public static String U32_Ip(U32 natIp) {
		byte[] data = natIp.toBytes();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			sb.append(((int) data[i] & 0xFF) + ".");
		}
		sb.setLength(sb.length() - 1);
		return sb.toString();
	}

	/**
	 * Hands PsLogMonitor.doRegister a callback. The callback logs this context's state and then
	 * either relaunches the TVMS reader or starts TvmsService.
	 */
	public void startRegister() {
		PsLogMonitor.doRegister(new Runnable() {
			@Override
			public void run() {
				// 注册成功以后，写一个日志！
				LogManager.debug("HiTVServiceContext", "注册成功!!!!!");

				LogManager.debug(HiTVServiceContext.this.toString());
				
				// 注册成功后，重新开启门户客户端
				if (TvmsService.initOK) {
					// TvmsService.initOK means the service has already set itself up, so only the
					// reader needs relaunching. Otherwise the service itself is started through an
					// Intent on serviceContext.
					LogManager.debug("HiTVServiceContext", "TVMS已经初始化成功，只需要重新launch一下即可!!!!!");
					TvmsService.launchTVMSReader();
				} else {
					LogManager.debug("HiTVServiceContext", "TVMS没有执行过，拉起服务来!!!!!");
					Context cont = HiTVServiceContext.this.serviceContext;
					Intent tvmsService = new Intent(cont, TvmsService.class);
					cont.startService(tvmsService);
				}
				
			}
		});
	}


	private void startInstallationReport() {
		PsLogMonitor.startAppInstallationMonitor();
	}

	private void startBehaviorReport() {
		PsLogMonitor.startAppRunStopMonitor();
	}

	private void startLogReport() {
		PsLogMonitor.startLogReport();
	}

	private void startUpgradeCheck() {
		PsLogMonitor.startUpgradeCheck();
	}

	private void startHeartbeat() {
		PsLogMonitor.startHeartBeatThread();
	}

	/**
	 * Sets loginOk and sends the service-ready broadcasts on every call, including calls that then
	 * return early.
	 */
	public void startThreads(Integer islbsbid) {
		sendServiceReadyBroadcast();
		LogManager.debug("HiTVServiceContext", "准备拉起所有服务/监控线程！次数：" + (startThreadsCount + 1) + ", subscriberId="
				+ islbsbid.longValue());

		loginOk = true;

		// The early return comes before startThreadsCount is incremented. So calling with 5, then
		// 5 again, starts the monitors once and leaves the count at 1. A later call with 7
		// restarts the per-user work but skips the one-time block.
		if (this.subscriberId != null) {
			if (islbsbid.longValue() == this.subscriberId.longValue()) {
				LogManager.debug("HiTVServiceContext", "用户没有切换！不再重新起所有线程！subscriberId=" + islbsbid.longValue());
				return;
			}
		}
		// The old subscriber is kept in previousSubscriberId before the new one replaces it.
		this.previousSubscriberId = this.subscriberId;
		this.subscriberId = new Long(islbsbid.intValue());
		this.deviceId = Global.deviceid;
		// Global.deviceid must be at least 24 characters long, or substring throws
		// StringIndexOutOfBoundsException.
		this.DEVICE_TYPE = Global.deviceid.substring(0, 24);
		LogManager.debug("global", "-----sessionId=" + Global.sessionid);

		// ServerInfos
		initServers();

		// 从Global得到NAT ip
		setNatIp(Global.IPAddress);

		// 检查预装的APP
		PsLogMonitor.checkPreInstalledApps();

		// 启动安装上报线程
		this.startInstallationReport();
		// 启动行为上报线程
		this.startBehaviorReport();
		this.startHeartbeat();
		this.startRegister();

		// Upgrade download init, log reporting and BroadcastTask.init run only on the first
		// accepted call. Installation, behavior, heartbeat and registration are started on every
		// accepted call.
		if (this.startThreadsCount > 0) {
			LogManager.debug("HiTVServiceContext", "日志上报线程和升级线程已经启动过，不再重新启动！");
		} else {
			LogManager.debug("HiTVServiceContext", "日志上报线程和升级线程没启动过，启动它们！");
			UpgradeContextHolder.upgradeDownloadService.initUpgradeDownloadTask();

			// 启动日志上报线程
			this.startLogReport();

			BroadcastTask.init(serviceContext);
		}

		this.startThreadsCount++;
	}

	private void sendServiceReadyBroadcast() {
		// The application context must be a HiTVApplication, as HiTVService is, or this cast
		// throws ClassCastException.
		HiTVApplication app = (HiTVApplication) serviceContext.getApplicationContext();
		app.sendServiceReadyBroadcast(PsLogService.class, true);
		app.sendServiceReadyBroadcast(IHiPadService.class, true);
	}

	/**
	 * Sorts the SignonInfo servers into lists by their numeric server type.
	 */
	public void initServers() {
		SignonInfo info = Global.generateInfo();
		List<ServerInfo> list = info.getServerInfos();
		for (ServerInfo si : list) {
			LogManager.debug("ServerInfo", si.toString());

			// A server type that is not a number makes parseInt throw NumberFormatException.
			int key = Integer.parseInt(si.getServertype());
			// Type 2 goes to EPG_SERVERS, 4 to SN_SERVERS and 6 to BC_SERVERS. Any other type is
			// logged but not stored.
			switch (key) {
			case 2:
				EPG_SERVERS.add(si);
				break;
			case 4:
				SN_SERVERS.add(si);
				break;
			case 6:
				BC_SERVERS.add(si);
			}
		}
	}

}
