/*
 * Sends device reports over UDP and writes local log records for a TV service. Register,
 * heartbeat, app-statistic and behavior-group packets go to the address and port held in the
 * shared HiTVServiceContext singleton, after a network check. The list-based report methods split
 * app lists into fixed-size packets on one reused sender. Terminal, third-party and crash logs are
 * formatted as pipe-separated lines or file names and handed to LogManager. The installed-app
 * methods open a DatabaseUtil connection, run one query or update, then close it.
 */
package com.zalmevik.hitv.service.pslog;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.db.DatabaseUtil;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.udp.UdpMessenger;
import com.zalmevik.hitv.service.udp.psbehavior.PsBehaviorGroupSender;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatReply;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatSender;
import com.zalmevik.hitv.service.udp.psregister.PsRegisterReply;
import com.zalmevik.hitv.service.udp.psregister.PsRegisterSender;
import com.zalmevik.hitv.service.udp.psstatistic.PsAppStatisticSender;
import com.zalmevik.hitv.service.util.NetworkUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PsLogBusinessHelperImpl implements PsLogBusinessHelper {

	/**
	 * Singleton captured once, but its fields (target IP and port, subscriber id, time zone,
	 * device id) are read at each call, so later changes to them are seen.
	 */
	HiTVServiceContext ctx = HiTVServiceContext.getInstance();

	NetworkUtil network = NetworkUtil.getInstance();

	/**
	 * Called before every UDP send so no packet is attempted offline; the exception carries codes
	 * 2 and -1.
	 */
	private void checkNetworkAvailable() throws PsException {
		if (!network.isNetworkAvailable())
			throw new PsException(2, -1,
					"Network is not available!");
	}

	@Override
	public PsRegisterReply doRegister(PsRegisterSender sender)
			throws PsException {
		LogManager
				.debug("PsLogBusinessHelperImpl", "设备注册：doRegister(sender))");

		checkNetworkAvailable();
		return UdpMessenger.doPsRegister(ctx.TMP_IP, ctx.TMP_PORT, sender);
	}

	@Override
	public PsHeartBeatReply doHeartBeat(PsHeartBeatSender sender)
			throws PsException {
		LogManager
				.debug("PsLogBusinessHelperImpl", "发送心跳：doHeartBeat(sender)");

		checkNetworkAvailable();
		return UdpMessenger.doPsHeartBeat(ctx.TMP_IP, ctx.TMP_PORT, sender);
	}

	@Override
	public void doPsAppStatistic(PsAppStatisticSender sender)
			throws PsException {
		LogManager
				.debug("PsLogBusinessHelperImpl",
						"发送应用上报数据包：doPsAppStatistic(sender)");

		checkNetworkAvailable();
		UdpMessenger.doPsStatistic(ctx.TMP_IP, ctx.TMP_PORT, sender);
	}

	@Override
	public void doPsAppStatistic(final List<HiPadApp> apps, final int type)
			throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"应用上报底层：doPsAppStatistic(apps(" + apps.size() + "), " + type
						+ ")");
		// Callers may not ask for type 1 directly; the loop below assigns it itself to the packets
		// after the first of a full report.
		if (type == PsAppStatisticSender.TYPE_FULL_SLAVE)
			throw new PsException(1,
					"type=1(TYPE_FULL_SLAVE)");
		// An empty list is rejected with code 1, so no empty statistic packet is ever sent.
		if (apps == null || apps.size() == 0)
			throw new PsException(1, "size=0");

		// One sender is reused for every packet: timestamp (in seconds) and subscriber are set
		// once, so all packets of a report share them, and only apps and possibly type change per
		// round.
		PsAppStatisticSender sender = new PsAppStatisticSender();
		sender.timestamp = System.currentTimeMillis() / 1000;
		sender.subscriberId = ctx.subscriberId;
		sender.type = type;
		int i = 0;
		int max = apps.size();
		// send the apps in packets of at most 43
		do {
			int start = i * 43;
			int end = start + 43;
			if (end > max)
				end = max;
			List<HiPadApp> list = sender.apps = new ArrayList<HiPadApp>(end
					- start);
			for (int j = start; j < end; j++)
				list.add(apps.get(j));
			LogManager
					.debug("PsLogBusinessHelperImpl", "应用上报底层：本轮发送应用 ("
							+ apps.size() + " 个, 类型：" + type);

			// For a full report (type 0) every packet after the first is marked type 1; because
			// the sender is reused, the type stays 1 for the rest.
			if (i > 0 && type == 0)
				sender.type = 1;

			// The first failed packet aborts the report and is rethrown; packets already sent stay
			// sent.
			try {
				this.doPsAppStatistic(sender);
			} catch (PsException pe) {
				LogManager.debug("PsLogBusinessHelperImpl", pe);
				LogManager.debug("PsLogBusinessHelperImpl",
						"应用上报底层：本轮上报应用重试全部失败！放弃本轮所有上报，等待下次上报！");
				throw pe;
			}
		} while (++i * 43 < max);
	}

	@Override
	public void doFullPsAppStatistic(List<HiPadApp> apps) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"应用全量上报：doFullPsAppStatistic(apps)");
		// Type 0 is a full report.
		this.doPsAppStatistic(apps, 0);
	}

	@Override
	public void doIncrementalPsAppStatistic(List<HiPadApp> apps)
			throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"应用增量上报：doIncrementalPsAppStatistic(apps)");
		// Type 2 is an incremental report.
		this.doPsAppStatistic(apps,
				2);
	}

	@Override
	public void doDecrementalPsAppStatistic(List<HiPadApp> apps)
			throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"应用减量上报：doDecrementalPsAppStatistic(apps)");
		// Type 3 is a decremental report.
		this.doPsAppStatistic(apps,
				3);
	}

	/**
	 * 上报行为
	 */
	@Override
	public void doPsStbReportBehaviorGroup(PsBehaviorGroupSender sender)
			throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"发送行为上报数据包：doPsStbReportBehaviorGroup(sender)");

		checkNetworkAvailable();

		UdpMessenger.doPsBehaviorGroup(ctx.TMP_IP, ctx.TMP_PORT, sender);
	}

	@Override
	public void doPsStbReportBehaviorGroup(final List<HiPadApp> apps,
			final int type) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl", "行为上报底层：doPsStbReportBehaviorGroup(apps(" + apps.size()
				+ ", " + type + "))");
		// Same packing as the statistic report but with 30 apps per packet and no empty check: an
		// empty list still sends one packet with no apps, since start 0 and end min(30, 0)=0.
		if (type == PsBehaviorGroupSender.TYPE_FULL_SLAVE)
			throw new PsException(1,
					"type=1(TYPE_FULL_SLAVE)");

		PsBehaviorGroupSender sender = new PsBehaviorGroupSender();
		sender.timestamp = System.currentTimeMillis() / 1000;
		sender.subscriberId = ctx.subscriberId;
		sender.type = type;
		int i = 0;
		int max = apps.size();
		// send the apps in packets of at most 30
		do {
			int start = i * 30;
			int end = start + 30;
			if (end > max)
				end = max;
			List<HiPadApp> list = sender.apps = new ArrayList<HiPadApp>(end
					- start);

			for (int j = start; j < end; j++)
				list.add(apps.get(j));
			if (i > 0
					&& type == 0)
				sender.type = 1;

			try {
				this.doPsStbReportBehaviorGroup(sender);
			} catch (PsException pe) {

				LogManager.debug("PsLogBusinessHelperImpl",
						"应用上报底层：上报行为失败！放弃本轮所有上报，等待下次上报！");
				throw pe;
			}
		} while (++i * 30 < max);
	}

	@Override
	public void doFullPsStbReportBehaviorGroup(List<HiPadApp> apps)
			throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"全量行为上报：doFullPsStbReportBehaviorGroup(apps(" + apps.size()
						+ "))");
		this.doPsStbReportBehaviorGroup(apps,
				0);
	}

	@Override
	public void doIncrementalPsStbReportBehaviorGroup(final List<HiPadApp> apps)
			throws PsException {
		LogManager
				.debug("PsLogBusinessHelperImpl",
						"增量行为上报：doIncrementalPsStbReportBehaviorGroup(apps("
								+ apps.size() + "))");
		// Unlike the full behavior report, an empty incremental list is rejected, with code -11.
		if (apps == null || apps.size() == 0)
			throw new PsException(-11, "size=0");

		this.doPsStbReportBehaviorGroup(apps,
				2);
	}

	private void doAppBehaviorLog(final HiPadApp app, long type, long behavior)
			throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl", "应用行为日志记录：doAppBehaviorLog(app(" + app.appId + ", "
				+ type + ", " + behavior + "))");
		// Type 7 maps to terminal type 3 (app started), every other value to -3 (app stopped);
		// behavior is only logged.
		doTerminalLogRecord(app, type == 7 ? 3 : -3);

	}

	@Override
	public void doAppStartLogRecord(List<HiPadApp> apps) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"应用开始运行日志记录：doAppStartLogRecord(apps(" + apps.size() + "))");

		// Each app is recorded on its own; the single-app overload swallows its exceptions, so one
		// bad app does not stop the rest.
		for (HiPadApp app : apps)
			doAppStartLogRecord(app);

	}

	/**
	 * Never throws: any failure is printed and dropped.
	 */
	public void doAppStartLogRecord(final HiPadApp app) {
		try {
			doAppBehaviorLog(app, 7, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doAppStopLogRecord(List<HiPadApp> apps) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"应用终止运行日志记录：doAppStopLogRecord(apps(" + apps.size() + "))");

		for (HiPadApp app : apps)
			doAppStopLogRecord(app);
	}

	public void doAppStopLogRecord(final HiPadApp app) {
		try {
			doAppBehaviorLog(app, 1, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void doTerminalLogRecord(final HiPadApp app, final int type)
			throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"终端日志记录：doTerminalLogRecord(app(" + app.appId + "), " + type + ")");

		// Builds "1.2|code|subscriberId|times|appId|timeZone"; e.g. type -3 with start 1000000 ms
		// and stop 5000000 ms gives "1.2|3|sub|1000|5000|appId|tz".
		StringBuffer sb = new StringBuffer("1.2|");

		// Start (3) and stop (-3) both write code 3; they differ only in which time field is 0.
		sb.append(Math.abs(type)).append("|");

		sb.append(ctx.subscriberId).append("|");

		long timestart, timestop;
		boolean error = false;

		switch (type) {

		case -3:
			LogManager
					.debug("PsLogBusinessHelperImpl", "终端日志记录==>应用终止运行！app" + app);
			timestart = app.timestamp_start_behavior / 1000;
			timestop = app.timestamp_stop_behavior / 1000;

			// A stop record without a start time is still built but flagged, so it is never
			// written.
			if (timestart > 0)
				sb.append(timestart);
			else {
				sb.append("0");

				LogManager
						.debug("PsLogBusinessHelperImpl",
								"终端日志记录==>应用终止运行，但由于只有结束时间，丢弃该日志！app"
										+ app);
				error = true;
			}
			sb.append("|").append(timestop);

			break;
		case 3:
			LogManager
					.debug("PsLogBusinessHelperImpl", "终端日志记录==>应用开始运行！app" + app);
			timestart = app.timestamp_start_behavior / 1000;

			// A start record has no stop time yet, so its second field is "0".
			sb.append(timestart).append("|").append("0");
			break;
		case 4:
			LogManager
					.debug("PsLogBusinessHelperImpl", "终端日志记录==>应用下载成功！app" + app);
			timestop = app.timestamp_stop_behavior / 1000;

			// A download record carries a single time field, the stop time.
			sb.append(timestop);
			break;
		// Any other type is silently dropped rather than thrown.
		default:
			error = true;
			break;
		}
		sb.append("|").append(app.appId)
				.append("|").append(ctx.timeZone);
		if (!error)
			LogManager.terminalLog(sb.toString());
	}

	@Override
	public void doAppLogRecord(HiPadApp app, String log) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"第三方应用日志记录：doAppLogRecord(app(" + app.appId + "), '" + log
						+ "')");
		// Accepts 1 to 128 characters; the exception carries -4 and the length, or -1 for null.
		if (log == null || log.length() == 0 || log.length() > 128)
			throw new PsException(-4, log == null ? -1
							: log.length(), "Log length out of bounds! length="
							+ (log == null ? -1 : log.length()));

		// Builds "1.0|subscriberId|appId|timeZone|millis|log"; the time here is in milliseconds,
		// unlike the seconds used by terminal records.
		StringBuffer sb = new StringBuffer("1.0|");

		sb.append(ctx.subscriberId).append("|");
		sb.append(app.appId).append("|");
		sb.append(ctx.timeZone).append("|");
		sb.append(System.currentTimeMillis()).append("|");
		sb.append(log);

		LogManager.appLog(sb.toString());
	}

	@Override
	public void doAppCrashLogRecord(HiPadApp app, String filePath)
			throws PsException {
		LogManager.debug(
				"PsLogBusinessHelperImpl",
				"应用崩溃日志记录：doAppCrashLogRecord(app(" + app.appId + "), '"
						+ filePath + "')");

		// Keeps only the part after the last separator, e.g. "/data/x.log" becomes "x.log" and
		// then "crash_<appVersion>_<deviceId>_x.log"; with no separator, lastIndexOf gives -1 and
		// the whole path is kept.
		String fileName = filePath.substring(filePath
				.lastIndexOf(File.separator) + 1);
		fileName = "crash_" + app.appVersion + "_"
				+ ctx.deviceId + "_" + fileName;

		LogManager.crashLog(filePath, fileName);

	}

	@Override
	public HiPadApp queryInstalledApp(String packageName) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"查询应用：queryInstalledApp('" + packageName + "')");

		// Each query opens its own connection and closes it before returning.
		DatabaseUtil du = DatabaseUtil.getConnection(ctx.serviceContext);
		HiPadApp app = du.queryInstalledApp(packageName);
		du.close();

		LogManager.debug("PsLogBusinessHelperImpl",
				"return queryInstalledApp(" + app + ")");
		return app;
	}

	@Override
	public HiPadApp queryInstalledApp(Long appId) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl", "查询应用：queryInstalledApp('"
				+ appId + "')");

		DatabaseUtil du = DatabaseUtil.getConnection(ctx.serviceContext);
		HiPadApp app = du.queryInstalledApp(appId);
		du.close();

		LogManager.debug("PsLogBusinessHelperImpl",
				"return queryInstalledApp(" + app + ")");
		return app;
	}

	@Override
	public List<HiPadApp> queryInstalledApps() throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl", "查询应用列表：queryInstalledApps()");

		DatabaseUtil du = DatabaseUtil.getConnection(ctx.serviceContext);
		List<HiPadApp> apps = du.queryAllApps();
		du.close();
		LogManager.debug("PsLogBusinessHelperImpl",
				"return queryInstalledApps(apps(" + apps.size() + "))");

		return apps;
	}

	@Override
	public void saveInstalledApp(HiPadApp app) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl", "保存应用：saveInstalledApp("
				+ app + ")");

		DatabaseUtil du = DatabaseUtil.getConnection(ctx.serviceContext);
		// Inserts the whole app record; removal below uses the package name only.
		du.insertHiPadApp(app);
		du.close();
	}

	@Override
	public void removeInstalledApp(HiPadApp app) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl", "删除应用：removeInstalledApp("
				+ app + ")");

		DatabaseUtil du = DatabaseUtil.getConnection(ctx.serviceContext);
		du.deleteInstalledApp(app.packageName);
		du.close();
	}

	@Override
	public void removeInstalledApps(List<HiPadApp> apps) throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"删除应用列表：removeInstalledApps(apps(" + apps.size() + "))");

		// One connection serves every deletion in the list, each matched by package name.
		DatabaseUtil du = DatabaseUtil.getConnection(ctx.serviceContext);
		for (HiPadApp app : apps)
			du.deleteInstalledApp(app.packageName);
		du.close();
	}

	@Override
	public int queryInstalledAppCount() throws PsException {
		LogManager.debug("PsLogBusinessHelperImpl",
				"查询已安装的应用个数：queryInstalledAppCount()");

		DatabaseUtil du = DatabaseUtil.getConnection(ctx.serviceContext);
		// Counts via the database rather than loading the app list.
		int count = du.queryAllAppCount();
		du.close();
		LogManager.debug("PsLogBusinessHelperImpl",
				"return queryInstalledAppCount(count=" + count + ")");

		return count;
	}
}
