package com.zalmevik.hitv.service.monitor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.common.SimpleRunnable;
import com.zalmevik.hitv.service.common.SimpleThread;
import com.zalmevik.hitv.service.db.DatabaseHelper;
import com.zalmevik.hitv.service.db.DatabaseUtil;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.pslog.PsLogBusinessHelperImpl;
import com.zalmevik.hitv.service.pslog.PsLogServiceController;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatSender;
import com.zalmevik.hitv.service.udp.psregister.PsRegisterSender;
import com.zalmevik.hitv.service.util.AppUtil;
import com.zalmevik.hitv.service.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class PsLogMonitor {
	private static final HiTVServiceContext ctx = HiTVServiceContext.getInstance();
	private static final AppUtil appUtil;
	private static final DatabaseUtil databaseUtil;
	private static final NetworkUtil networkUtil;
	private static final PsLogBusinessHelperImpl psLog;
	static {
		final PackageManager pm = ctx.serviceContext.getPackageManager();
		final ActivityManager am = (ActivityManager) ctx.serviceContext.getSystemService(Context.ACTIVITY_SERVICE);
		appUtil = AppUtil.getInstance(pm, am);
		databaseUtil = DatabaseUtil.getConnection(ctx.serviceContext);
		
		final ConnectivityManager cm = (ConnectivityManager) ctx.serviceContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		final WifiManager wifiManager = (WifiManager) ctx.serviceContext.getSystemService(Context.WIFI_SERVICE);
		networkUtil = NetworkUtil.getInstance(cm, wifiManager);
		psLog = PsLogServiceController.psLog;
		
	}

	/**
	 * 上报应用运行信息
	 */
	public static void startAppRunStopMonitor(){
		LogManager.debug("PsLogMonitor","开始监控应用运行：startAppRunStopMonitor");
		// Only the flag of the old thread is cleared. It stops after its current sleep ends, so
		// for a while two monitor threads can overlap.
		if (ctx.threadAppRuns != null) {
			// 如果一个线程重复开启，需要关闭上一个
			ctx.threadAppRuns.setRunnableFlag(false);
			LogManager.debug("PsLogMonitor","应用运行监控已经运行，停止该服务...stop old thread...");
		}
		
		LogManager.debug("PsLogMonitor","开启监控应用运行线程...");
		ctx.threadAppRuns = new SimpleThread("AppRunMonitor", new SimpleRunnable() {
			/**
			 * 线程开始运行
			 */
			@Override
			public void run() {
				LogManager.debug("PsLogMonitor","监控应用运行线程开启成功...");
			    AppRunMonitor apprun = AppRunMonitor.getInstance();
				int cycle = 0;
				int retry = 0;
				// runningFlag is checked again after scanAppRun, so a thread stopped during a scan
				// exits without reporting or sleeping.
				while (runningFlag) {
					long currentTimeStamp = System.currentTimeMillis();
					// 扫描当前运行的应用，并计算增量
					apprun.scanAppRun();
					if (runningFlag) {
						String type = "";
						if (cycle == 0) {
							type = "全量";
						} else {
							type = "增量";
						}
						if (networkUtil.isNetworkAvailable() && ctx.loginOk) {
							try {
								LogManager.debug("PsLogMonitor","监控应用运行线程进行"+type+"行为上报，retry="+retry);
								if (cycle == 0) {
									doFullBehaviorReport(apprun);
								} else {
									doIncBehaviorReport(apprun);
								}
								retry = 0;
								// 如果是周期里的某一次，那么只增加计数器，
								//计数器达到周期次数时，计数器归零
								cycle++;
								// cycle runs from 0 to 72, giving 73 rounds in all. Only round 0
								// sends a full report, so a full report goes out once every 73
								// five-minute periods (about 6 hours) and the rounds in between
								// send increments.
								if (cycle > 72) {
									cycle = 0;
								}
							} catch (PsException e) {
								/*
								 * 如果上报异常，则重试次数增加，休眠一分钟后重试，
								 * 若超过3次则放弃本次上报，等待下次上报
								 */
								retry ++; 
								LogManager.debug("PsLogMonitor","监控应用运行线程进行"+type+"行为上报失败，次数："+retry);
								LogManager.debug("监控应用运行线程进行"+type+"行为上报失败，次数："+retry, e);
							}
						} else {
							// 如果网络不通，或者未登录成功，那么也算失败
							// 根据3次那么就放弃上报，等待下次上报
							retry ++;
							LogManager.debug("PsLogMonitor","监控应用运行线程进行"+type+"行为上报失败，"+
									"原因是网络不通，或者未登录成功，直接算作失败。"+
									"次数："+retry);
							LogManager.debug("PsLogMonitor","监控应用运行线程进行"+type+"行为上报失败，"+
									"NetworkAvailable="+networkUtil.isNetworkAvailable());
							LogManager.debug("PsLogMonitor","监控应用运行线程进行"+type+"行为上报失败，"+
									"loginOk="+ctx.loginOk);
						}
						// 放弃本次重试，模拟增量上报结束，等待下次上报
						if (retry > 3) {
							LogManager.debug("PsLogMonitor",
									"监控应用运行线程进行"+type+"行为上报失败，"+
									"次数："+retry+
									"，放弃上报，等待下次上报");
							retry = 0;
							// 如果是周期里的某一次，那么只增加计数器，
							//计数器达到周期次数时，计数器归零
							cycle++;
							if (cycle > 72) {
								cycle = 0;
							}
						}
						long timestamp = System.currentTimeMillis();
						long timecost = timestamp - currentTimeStamp;
						// 如果有重试，则休眠固定时间
						// 如果正常上报，那么直接休眠到下次上报时间
						if (retry > 0) {
							try {
								LogManager.debug("PsLogMonitor",
										"监控应用运行线程进行"+type+"行为上报失败，"+
										"等候"+(60000L-timecost)+
										"毫秒后重试。"+
										"次数："+retry);
								// A failed attempt waits 60000 ms measured from the start of the
								// cycle. If timecost ever exceeds 60000, the argument is negative
								// and Thread.sleep throws IllegalArgumentException, which the
								// catch below swallows, so the retry runs at once.
								Thread.sleep(60000L-timecost);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						} else {
							// On success, the next run is aligned to the cycle start plus 300000
							// ms (5 minutes) minus the time already spent. Example: a cycle starts
							// at 0 and takes 2000 ms, so next_full_behavior is 298000 and the
							// thread sleeps 296000 ms.
							ctx.next_full_behavior = 
									currentTimeStamp+300000L-timecost;
							// 如果由于业务原因，休眠的时间跳过了下次上报时间
							// 那么将时间向后顺移到下个周期的时间点
							while(ctx.next_full_behavior < timestamp) {
								ctx.next_full_behavior = 
										ctx.next_full_behavior+300000L;
							}
							try {
								LogManager.debug("PsLogMonitor",
										"监控应用运行线程下次进行行为上报还需等候"+
										(ctx.next_full_behavior-timestamp)+
										"毫秒");
								Thread.sleep(ctx.next_full_behavior-timestamp);
							} catch (Exception e2) {
								e2.printStackTrace();
							}
						}
					}
				}
			}
		});
		ctx.threadAppRuns.start();
	}
	
	/**
	 * While the full report is being sent, the full list is marked with status_start_behavior 1.
	 * It is reset to 0 whether the send succeeds or not. Only after success are pending increments
	 * moved to 2, the reportable state.
	 */
	static void doFullBehaviorReport(AppRunMonitor apprun) 
			throws PsException {
		List<HiPadApp> fullRunningApps = apprun.getMyRunningApps();
		try {
			PsLogServiceController.checkReportBehavior();
			LogManager.debug("PsLogMonitor","监控应用运行线程进行全量行为上报数据长度为"+
					fullRunningApps.size());
			for (HiPadApp app : fullRunningApps) {
				// 设置全量启动状态
				app.status_start_behavior = 1;
			}
			try {
				psLog.doFullPsStbReportBehaviorGroup(fullRunningApps);
			} finally {
				// 无论上报是否成功，都重置全量启动状态
				for (HiPadApp app : fullRunningApps) {
					app.status_start_behavior = 0;
				}
			}
			// 上报成功后，将增量的启动扭转到可上报状态
			List<HiPadApp> newRunning = apprun.getNewRunningApps();
			for (HiPadApp app : newRunning) {
				// 设置增量启动状态
				app.status_start_behavior = 2;
			}
			List<HiPadApp> newStopped = apprun.getNewStoppedApps();
			for (HiPadApp app : newStopped) {
				// 设置增量结束状态
				app.status_stop_behavior = 2;
			}
			
		} catch (PsException ex) {
			// A reply of -8 or above counts as a report failure and is rethrown so the caller
			// retries. Lower replies mean reporting is not allowed; they are only logged, and the
			// caller treats the round as successful.
			if (ex.reply >= -8) {
				for (HiPadApp app : fullRunningApps) {
					// 重置全量启动状态
					app.status_start_behavior = 0;
				}
				throw ex;
			} else {
				LogManager.debug("不允许上报", ex);
			}
		}

	}

	/**
	 * Both lists are taken before checkReportBehavior. Entries are marked 1 only while the send is
	 * in flight and are always restored to 2 afterwards, so this method never leaves an app in
	 * state 1.
	 */
	static void doIncBehaviorReport(AppRunMonitor apprun) 
			throws PsException {
		List<HiPadApp> newRunning = 
				apprun.getNewRunningApps();
		List<HiPadApp> newStopped = 
				apprun.getNewStoppedApps();

		try {
			PsLogServiceController.checkReportBehavior();
			List<HiPadApp> incrementalAppBehaviors = 
					new ArrayList<HiPadApp>();
			incrementalAppBehaviors.addAll(newRunning);
			incrementalAppBehaviors.addAll(newStopped);
			// An empty increment is not sent and does not count as a failure.
			if (incrementalAppBehaviors.size() >0) {
				LogManager.debug("PsLogMonitor","监控应用运行线程进行增量行为上报数据长度为"+
						incrementalAppBehaviors.size());
				for (HiPadApp app : newRunning) {
					// 设置增量启动状态
					app.status_start_behavior = 1;
				}
				for (HiPadApp app : newStopped) {
					// 设置增量结束状态
					app.status_stop_behavior = 1;

				}
				try {
					psLog.doIncrementalPsStbReportBehaviorGroup(incrementalAppBehaviors);
				} finally {
					// 无论上报是否成功，都恢复增量状态
					for (HiPadApp app : newRunning) {
						// 设置增量启动状态
						app.status_start_behavior = 2;
					}
					for (HiPadApp app : newStopped) {
						// 设置增量结束状态
						app.status_stop_behavior = 2;

					}
				}
			} else {
				LogManager.debug("PsLogMonitor","监控应用运行线程进行增量行为上报数据"+
						"长度为0，不上报！");
			}
		} catch (PsException ex) {
			if (ex.reply >= -8) {
				throw ex;
			} else {
				LogManager.debug("不允许上报", ex);
			}
		}
	}

	/**
	 * 上报应用安装信息
	 */
	public static void startAppInstallationMonitor(){
		// 安装列表每隔6小时会全量上报一次
		if (ctx.threadAppInstallation != null) {
			ctx.threadAppInstallation.setRunnableFlag(false);
			LogManager.debug("PsLogMonitor","监控应用安装线程已经运行，停止该服务...stop old thread...");
		}
		LogManager.debug("PsLogMonitor","开启监控应用安装线程...");
		ctx.threadAppInstallation = new SimpleThread("AppInstallMonitor", new SimpleRunnable() {
			@Override
			public void run() {
				LogManager.debug("PsLogMonitor","监控应用安装线程开启成功...threadId="+Thread.currentThread().getId());
				int retry = 0;
				long currentTimeStamp = 0L;
				while(runningFlag) {
					// currentTimeStamp is fixed at the first attempt of a round. Retries therefore
					// do not push back the next full report, which stays 21600000 ms (6 hours)
					// after that first attempt.
					if (retry == 0) {
						// 只在没有重试时记录本轮开始的时间戳，
						// 重试不改变下次全量上报的时间点
						currentTimeStamp = System.currentTimeMillis();
					}
					List<HiPadApp> installedApps = databaseUtil.queryAllApps();
					List<HiPadApp> remainingApps = appUtil.getInstalledHiPadApps(installedApps);
					
					// The initial capacity assumes remainingApps is no larger than installedApps.
					// If it were larger, the ArrayList constructor would throw on a negative
					// capacity.
					List<HiPadApp> uninstalledApps = 
							new ArrayList<HiPadApp>(installedApps.size() - remainingApps.size());
					for (HiPadApp app: installedApps) {
						if (!remainingApps.contains(app)) {
							uninstalledApps.add(app);
						}
					}
					try {
						LogManager.debug("PsLogMonitor","监控应用安装线程发现新卸载的应用："
								+uninstalledApps);
						LogManager.debug("PsLogMonitor","监控应用安装线程同步卸载结果到数据库...threadId="
								+Thread.currentThread().getId());
						// Uninstalled apps are synced before the report, and a sync failure does
						// not change retry. Only the report outcome drives retries.
						psLog.removeInstalledApps(uninstalledApps);
					} catch (PsException e) {
						// 同步失败只记录日志
						e.printStackTrace();
						LogManager.debug("PsLogMonitor","监控应用安装线程同步卸载结果到数据库失败，次数："+retry);
						LogManager.debug("监控应用安装线程同步卸载结果到数据库，次数："+retry, e);
					}
					if (!runningFlag){
						return;
					}
					LogManager.debug("PsLogMonitor","监控应用安装线程更新当前的已安装应用列表："
							+remainingApps);
					if (networkUtil.isNetworkAvailable() && ctx.loginOk) {
						try {
							LogManager.debug("PsLogMonitor","监控应用安装线程进行全量应用上报...threadId="
									+Thread.currentThread().getId());
							if (remainingApps.size() > 0) {
								try {
									PsLogServiceController.checkReportStatistic();
									psLog.doFullPsAppStatistic(remainingApps);								
								} catch  (PsException ex) {
									if (ex.reply >= -8) {
										throw ex;
									} else {
										LogManager.debug("不允许上报", ex);
									}
								}
							} else {
								LogManager.debug("PsLogMonitor","监控应用安装线程进行全量安装上报数据长度为0，不上报！");
							}
							retry = 0;
						} catch (PsException e) {
							/*
							 * 如果上报异常，增加重试次数，当超出指定次数后，
							 * 放弃本次上报，等待下次上报
							 */
							retry ++; 
							LogManager.debug("PsLogMonitor","监控应用安装线程进行全量应用上报失败，次数："+retry);
							LogManager.debug("监控应用安装线程进行全量应用上报失败，次数："+retry, e);
						}
					} else {
						// 如果网络不通，或者未登录错误，那么也算失败
						// 根据3次那么就放弃上报，等待下次上报
						retry++;
						LogManager.debug("PsLogMonitor","监控应用安装线程进行全量安装上报失败，"+
								"原因是网络不通，或者未登录成功，或者列表无数据，直接算作失败。"+
								"次数："+retry);
						LogManager.debug("PsLogMonitor","监控应用安装线程进行全量安装上报失败，"+
								"NetworkAvailable="+networkUtil.isNetworkAvailable());
						LogManager.debug("PsLogMonitor","监控应用安装线程进行全量安装上报失败，"+
								"loginOk="+ctx.loginOk);
					}
					
					// 放弃本次重试，等待下次上报
					if (retry > 3) {
						LogManager.debug("PsLogMonitor",
								"监控应用安装线程进行全量安装上报失败，"+
								"次数："+retry+
								"，放弃全量上报，等待下次全量上报");
						retry = 0;
					}
					// 如果有重试，则休眠固定时间
					// 如果正常上报，那么直接休眠到下次上报时间
					if (retry > 0) {
						try {
							LogManager.debug("PsLogMonitor",
									"监控应用安装线程进行全量安装上报失败，"+
									"等候"+900000L+
									"毫秒后重试");
							// Install retries wait a fixed 900000 ms (15 minutes), not measured
							// from the start of the cycle.
							Thread.sleep(900000L);
						} catch (Exception e2) {
							e2.printStackTrace();
						}
					} else {
						ctx.next_full_apps = currentTimeStamp+21600000L;
						// Unlike the behaviour monitor, an overrun target is not stepped forward.
						// The new target becomes now plus a full 6 hours.
						if (ctx.next_full_apps < System.currentTimeMillis()) {
							// 如果由于业务原因，休眠的时间跳过了下次上报时间
							// 那么新建时间点，到下个周期
							ctx.next_full_apps = 
									System.currentTimeMillis()+21600000L;
						}
						
						try {
							long delta = ctx.next_full_apps-System.currentTimeMillis();
							LogManager.debug("PsLogMonitor",
									"监控应用安装线程下次进行全量安装上报还需等候"+
									delta+
									"毫秒");
							Thread.sleep(delta);
						} catch (Exception e2) {
							e2.printStackTrace();
						}							
					}
				}

			}
		});
		ctx.threadAppInstallation.start();
	}
	
	public static void startUpgradeCheck(){

	}

	public static void startHeartBeatThread() {
		LogManager.debug("PsLogMonitor","开始心跳线程：startHeartBeatThread");
		ctx.psHeartBeatReply = null;
		if (ctx.threadHeartbeat != null) {
			LogManager.debug("PsLogMonitor","已有心跳线程，需要先停止该线程，并发一次用户离线心跳");
			ctx.threadHeartbeat.setRunnableFlag(false);
			// heartBeatAlive is cleared under the ctx lock. The new thread below checks and sets
			// it under the same lock, so it exits if an old loop still holds it.
			synchronized (ctx) {
				ctx.heartBeatAlive = false;
			}
			// previousSubscriberId is a boxed value: the null check comes first, and the
			// comparison with 0 then unboxes it.
			if (ctx.previousSubscriberId != null && 
					ctx.previousSubscriberId != 0) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						LogManager.debug("PsLogMonitor","发用户离线心跳消息，前一个subscriberId:"+ctx.previousSubscriberId);
						PsHeartBeatSender sender = 
								new PsHeartBeatSender(ctx.previousSubscriberId, ctx.natIP);
						// 用户离线状态
						sender.status = 4;
						// The offline heartbeat (status 4) is tried at most 3 times, 15 minutes
						// apart, and stops at the first success. An interrupted sleep moves
						// straight to the next attempt.
						for (int index = 3; index > 0; index--) {
							try {
								psLog.doHeartBeat(sender);
								return;
							} catch (PsException e) {
								LogManager.debug("Heartbeat Logoff failed!", e);
							}
							try {
								// 如果退出心跳发生异常，那么等候15分钟
								Thread.sleep(900000L);
							} catch (Exception e2) {
								continue;
							}
						}
					}
				}).start();
			}
		}
		LogManager.debug("PsLogMonitor","开启心跳线程：subscriberId:"+ctx.subscriberId);
		ctx.threadHeartbeat = new SimpleThread("Heartbeater", new SimpleRunnable() {
			@Override
			public void run() {
				LogManager.debug("PsLogMonitor","心跳线程开启成功：threadId="+Thread.currentThread().getId());
				int errors = 0;
				synchronized (ctx) {
					if (ctx.heartBeatAlive) return;
					else ctx.heartBeatAlive = true;
				}
				while(ctx.heartBeatAlive && runningFlag){
					PsHeartBeatSender sender = 
							new PsHeartBeatSender(ctx.subscriberId, ctx.natIP);
					long duration = 0;
					try {
						long t1 = System.currentTimeMillis();
						LogManager.debug("PsLogMonitor","心跳线程进行心跳...");
						ctx.psHeartBeatReply = psLog.doHeartBeat(sender);
						ctx.timeZone = ctx.psHeartBeatReply.timeZone.intValue();
						long t2 = System.currentTimeMillis();
						duration = t2 - t1;
						errors = 0;
						try {
							duration = 
								ctx.psHeartBeatReply.nextHeartTime * 1000L - duration;
							LogManager.debug("PsLogMonitor","下一次心跳需等候"+ctx.psHeartBeatReply.nextHeartTime+
									"秒，实际需要等候"+
									duration+"毫秒");
							Thread.sleep(duration);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} catch (PsException e) {
						LogManager.debug("PsLogMonitor","心跳线程进行心跳异常...");
						LogManager.debug("心跳线程进行心跳异常", e);
						errors++;
						// The thread stops after the fourth consecutive heartbeat error. A single
						// success resets the count.
						if (errors < 4) {
							try {
								LogManager.debug("PsLogMonitor","心跳线程进行心跳异常次数："+errors+
										"，等候"+(900000L-duration)+
										"毫秒重试心跳");
								// duration is still 0 when doHeartBeat throws, so the error wait
								// is always a full 900000 ms.
								Thread.sleep(900000L-duration);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						} else {
							ctx.heartBeatAlive = false;
							LogManager.debug("PsLogMonitor","心跳线程心跳异常次数已达"+errors+
									"次，停止心跳线程。");
							break;
						}
					}
				}
				// Clearing the flag when this loop was not stopped lets a later startHeartBeatThread
				// start a new loop; a stopped loop leaves the flag to the thread that replaced it.
				synchronized (ctx) {
					if (runningFlag) ctx.heartBeatAlive = false;
				}
			}
		});
		ctx.threadHeartbeat.start();
		
	}
	
	public static void startLogReport(){
		LogManager.debug("PsLogMonitor","开始日志文件定时上报线程：startLogReport");
		new Thread(new Runnable() {
			@Override
			public void run() {
				LogManager.debug("PsLogMonitor","日志文件定时上报线程开始运行："
						+ "threadId="+Thread.currentThread().getId());
				// This loop has no stop flag and runs for the life of the process, once every
				// 10800000 ms (3 hours). Calling startLogReport again adds another loop.
				while(true) {
					try {
						PsLogServiceController.checkReportLog();
						LogManager.debug("PsLogMonitor","日志文件定时上报线程开始检查日志并上报...");
						LogManager.reportAppLog();
						LogManager.reportTerminalLog();
						LogManager.reportCrashLog();
					} catch (PsException e) {
						// 上报检查或上报失败时只记录日志
						LogManager.debug(e);
					}
					try {
						long reportLogTime = 10800000L;
						LogManager.debug("PsLogMonitor","日志文件定时上报线程开始休眠，时间："+reportLogTime+"毫秒");
						Thread.sleep(reportLogTime);
					} catch (Exception e2) {
						continue;
					}
				}
			}
		}).start();
	}

	public static void doRegister(final Runnable tvms) {
		LogManager.debug("PsLogMonitor","开始设备注册线程：doRegister");
		LogManager.debug("register", "subscriberId="+ctx.subscriberId);
		LogManager.debug("register", "deviceId="+ctx.deviceId);
		LogManager.debug("register", "natIP="+ctx.natIP);
		LogManager.debug("register", "natMask="+ctx.natMask);
		final PsRegisterSender  sender = new PsRegisterSender(
				ctx.subscriberId, ctx.deviceId, ctx.natIP, ctx.natMask);
		// Only one registration thread runs at a time. A second call while it runs is ignored,
		// including its new sender and tvms.
		if (ctx.threadRregister == null) {
			ctx.psRegisterReply = null;
			ctx.threadRregister = new SimpleThread("Register", new SimpleRunnable() {
				boolean registered = false;
				@Override
				public void run() {
					LogManager.debug("PsLogMonitor","设备注册线程已经开启：threadId="+Thread.currentThread().getId());
					// Registration retries every 1800000 ms (30 minutes) until success. tvms is
					// started exactly once, on its own thread, after success.
					while(!registered && runningFlag) {
						try {
							LogManager.debug("PsLogMonitor","设备注册线程尝试注册...");
							ctx.psRegisterReply = psLog.doRegister(sender);
							ctx.registered = true;
							registered = true;
							LogManager.debug("PsLogMonitor","设备注册线程尝试注册成功，准备拉起TVMS服务");
							(new Thread(tvms)).start();
						} catch (PsException e) {
							LogManager.debug("PsLogMonitor","设备注册线程尝试注册失败！");
							LogManager.debug("设备注册线程尝试注册失败", e);
							ctx.registered = false;
							try {
								LogManager.debug("PsLogMonitor","设备注册线程尝试注册失败，休眠"+
										1800000L+"毫秒后重试");
								Thread.sleep(1800000L);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
						}
					}
					// Clearing the reference lets doRegister start a new thread later.
					ctx.threadRregister = null;
				}
			});
			ctx.threadRregister.start();
		} else {
			LogManager.debug("PsLogMonitor","设备注册线程已经开启，仍在运作");
		}
		
	}

	public static void checkPreInstalledApps() {
		LogManager.debug("PsLogMonitor","检查是否需要导入预安装应用信息...");
		// Preinstalled apps are imported only when the database was just created or upgraded.
		if ( DatabaseHelper.createOrUpdateDB ) {
			LogManager.debug("PsLogMonitor",
					"数据库已创建或更新，正在完成导入预安装应用信息...");
			int rows = databaseUtil.checkPreInstalledApps();
			LogManager.debug("PsLogMonitor",
					"预安装应用信息已经完成导入，行数："+rows);
		} else {
			LogManager.debug("PsLogMonitor",
					"没有创建或者更新数据库，本次不导入预安装应用信息");
		}
	}
}
