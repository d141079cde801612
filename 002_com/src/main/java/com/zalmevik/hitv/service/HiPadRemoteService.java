/*
 * Android bound service whose binder handles account sign-on, registration, log-off, per-app
 * authorization and payment screens for client apps. Most calls build a network task object,
 * submit it to a fresh single-thread executor, block on its Future, then write the outcome into
 * the shared static Global.loginResult map. They save named logins through DatabaseUtil and send a
 * SIGNON_BROADCAST intent carrying Global.generateInfo. In that map, status "1" marks a sign-on
 * with a non-empty login name, "-1" one with an empty name, and "0" a failure. onCreate opens the
 * database and registers the binder in HiTVServiceContext, so binder calls depend on it having
 * run.
 */
package com.zalmevik.hitv.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.zalmevik.hitv.appstore.service.aidl.IHiPadService;
import com.zalmevik.hitv.appstore.service.aidl.SignonInfo;
import com.zalmevik.hitv.service.aaa.AppAuthThread;
import com.zalmevik.hitv.service.aaa.AutoLoginThread;
import com.zalmevik.hitv.service.aaa.ErrorcodeMap;
import com.zalmevik.hitv.service.aaa.Global;
import com.zalmevik.hitv.service.aaa.RefreshSessionIDThread;
import com.zalmevik.hitv.service.aaa.RegisterThread;
import com.zalmevik.hitv.service.aaa.ResignonThread;
import com.zalmevik.hitv.service.aaa.SignonThread;
import com.zalmevik.hitv.service.aaa.ui.LogOnDialog;
import com.zalmevik.hitv.service.aaa.ui.RegisterDialog;
import com.zalmevik.hitv.service.aaa.ui.payment;
import com.zalmevik.hitv.service.c2j.cNetwork.UDPMessage;
import com.zalmevik.hitv.service.db.DatabaseUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HiPadRemoteService extends Service {

	/**
	 * Opened in onCreate and closed in onDestroy; every binder method that reads or writes stored
	 * logins goes through it.
	 */
	DatabaseUtil dbUtil;

	/**
	 * Binder methods block the calling binder thread on Future.get until the network task
	 * finishes, so callers wait for the whole round trip.
	 */
	private final IHiPadService.Stub mBinder = new IHiPadService.Stub() {

		@SuppressWarnings("rawtypes")
		@Override
		public void hiPadLogin(String loginname) throws RemoteException {

			// A Service has no task of its own, so NEW_TASK is required; CLEAR_TASK also drops any
			// earlier activities in that task.
			Intent intent = new Intent(HiPadRemoteService.this,
					LogOnDialog.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);

			Bundle bundle = new Bundle();
			// A null name is left out of the bundle rather than stored as a null value.
			if (loginname != null)
				bundle.putString("loginname", loginname);

			intent.putExtras(bundle);

			startActivity(intent);

		}

		@SuppressWarnings({ "rawtypes", "deprecation", "unchecked" })
		@Override
		public boolean appAuthentication(String packagename)
				throws RemoteException {

			// Without network, or when status is anything but "1" (including missing), this
			// returns true, so only named sign-ons are checked with the server.
			if (Global.isNetWorkAvailable(HiPadRemoteService.this)) {
				String status = (String) Global.loginResult.get("status");
				if (status != null && status.equals("1")) {
					Cursor cursor = dbUtil
							.appInfoSelectByPackageName(packagename);
					// A package missing from the local app table is refused without contacting the
					// server.
					if (cursor.getCount() == 0) {
						cursor.close();
						return false;
					} else {
						cursor.moveToNext();
						Long applicationid = cursor.getLong(cursor
								.getColumnIndex("appid"));
						// hiPadSignon stores subscriberid from the sign-on map, and it is cast to
						// Integer here and elsewhere.
						Integer subscriberid = (Integer) Global.loginResult
								.get("subscriberid");
						cursor.close();
						AppAuthThread authThread = new AppAuthThread(subscriberid,
								applicationid, Global.deviceid);
						// Each call gets its own executor, and the finally block shuts it down on
						// every return path, including the returns inside the try.
						ExecutorService es = Executors.newSingleThreadExecutor();
						try {
							Future<Map<String, String>> resultFuture = es
									.submit(authThread);
							Map<String, String> map = resultFuture.get();
							if (map.get("authresult") != null
									&& map.get("authresult").equals("1")) {
								return true;
							} else {
								// Error "-100" triggers a sign-on with the last saved credentials;
								// loginInfo[0] and loginInfo[1] go in as name and password. If
								// that succeeds, the whole check runs again recursively with a new
								// executor.
								if (map.get("error").equals("-100")) {
									String[] loginInfo = dbUtil.getLastLogin();
									SignonThread signonThread = new SignonThread(
											Global.deviceid, Global.IPAddress,
											loginInfo[0], loginInfo[1]);
									// Reusing the same executor is fine because the first future
									// has already completed, leaving its single thread free.
									Future<Map<String, Object>> signonFuture = es
											.submit(signonThread);
									try {
										Map<String, Object> signonmap = signonFuture
												.get();
										if (signonmap != null
												&& "1".equals(signonmap.get("result"))) {
											return appAuthentication(packagename);
										} else
											return false;
									} catch (InterruptedException e) {
										e.printStackTrace();
									} catch (ExecutionException e) {
										e.printStackTrace();
									}
								} else {
									return false;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							es.shutdownNow();
						}
					}
				} else
					return true;
			} else {
				return true;
			}
			// Reached only after an exception in the authorization or re-sign-on step, which
			// counts as a refusal.
			return false;
		}

		@SuppressWarnings("unchecked")
		@Override
		public void appPayment(String packagename, String merchantcode,
				String payid, int amount) throws RemoteException {
			// The payment screen opens only for a named sign-on with network; otherwise the call
			// does nothing and reports nothing.
			if (Global.isNetWorkAvailable(HiPadRemoteService.this)
					&& Global.loginResult.get("status").equals("1")) {
				Cursor cursor = dbUtil.appInfoSelectByPackageName(packagename);
				// Stays null for an unknown package, in which case the bundle carries no
				// applicationid key at all.
				Long applicationid = null;
				if (cursor.getCount() > 0) {
					cursor.moveToNext();
					applicationid = cursor.getLong(cursor
							.getColumnIndex("appid"));
				}
				cursor.close();
				Intent intent = new Intent(HiPadRemoteService.this,
						payment.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				Bundle bundle = new Bundle();
				bundle.putString("packagename", packagename);
				bundle.putString("merchantcode", merchantcode);
				bundle.putString("payid", payid);
				bundle.putInt("amount", amount);
				bundle.putInt("subscriberid",
						(Integer) Global.loginResult.get("subscriberid"));
				if (applicationid != null)
					bundle.putLong("applicationid", (Long) applicationid);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		}

		@SuppressWarnings("unchecked")
		@Override
		public Map hiPadRegister(String loginname, String password, String email)
				throws RemoteException {
			Map map = null;
			if (Global.isNetWorkAvailable(HiPadRemoteService.this)) {
				// Registration result map: status "1" means success; otherwise "error" holds the
				// server code used below.
				RegisterThread registerThread = new RegisterThread(
						Global.deviceid, Global.IPAddress, loginname, password,
						email);
				ExecutorService es = Executors.newSingleThreadExecutor();
				try {
					Future<Map<String, Object>> resultFuture = es
							.submit(registerThread);
					map = resultFuture.get();
					// On success the new account is saved as the stored login, announced by
					// broadcast and logged, just as a named sign-on would be.
					if (map != null && map.get("status").equals("1")) {
						dbUtil.insertLogin(loginname, password,
								(Integer) map.get("subscriberid"));
						Intent it = new Intent(
								"com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
						it.putExtra("SignonInfo",
								Global.generateInfo(map));
						HiPadRemoteService.this.sendBroadcast(it);
						dbUtil.insertLoginlog(loginname);
						return map;
					} else {
						if (map != null) {
							// Error "100" leads to a fresh sign-on, then a recursive retry of the
							// registration if it succeeds. A named session signs on again with the
							// last saved login; any other state signs on with empty name and
							// password.
							if (map.get("error").equals("100")) {
								if ("1".equals(Global.loginResult.get("status"))) {
									String[] loginInfo = dbUtil.getLastLogin();
									SignonThread signonThread = new SignonThread(
											Global.deviceid, Global.IPAddress,
											loginInfo[0], loginInfo[1]);
									Future<Map<String, Object>> signonFuture = es
											.submit(signonThread);
									Map<String, Object> resignMap = signonFuture.get();
									if (resignMap != null
											&& "1".equals(resignMap.get("result"))) {
										return hiPadRegister(loginname,
												password, email);
									} else
										return map;
								} else {
									SignonThread signonThread = new SignonThread(
											Global.deviceid, Global.IPAddress,
											"", "");
									Future<Map<String, Object>> signonFuture = es
											.submit(signonThread);
									Map<String, Object> resignMap = signonFuture.get();
									if (resignMap != null
											&& "1".equals(resignMap.get("result"))) {
										return hiPadRegister(loginname,
												password, email);
									} else
										return map;
								}
							} else {
								// Other errors get a readable reason: ErrorcodeMap turns the code
								// into a string resource id, which getString resolves.
								map.put("failedreason", getString(ErrorcodeMap.getErrorcode(
										ErrorcodeMap.Signon, (String) map.get("error"))));
								return map;
							}
						} else {

							return null;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception, including a failed Future.get, makes the method return null.
					map = null;
				} finally {
					es.shutdownNow();
				}
			} else {
				// Offline, a failure map with status "0" is built and still broadcast, so
				// listeners learn of the failure.
				map = new HashMap<String, Object>();
				map.put("status", "0");
				map.put("failedreason", getString(R.string.networkdown));

				Intent it = new Intent("com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
				it.putExtra("SignonInfo", Global.generateInfo(map));
				HiPadRemoteService.this.sendBroadcast(it);
			}
			return map;
		}

		@SuppressWarnings({ "rawtypes", "deprecation" })
		@Override
		public Map hiPadSignon(String loginname, String password, boolean exchange)
				throws RemoteException {
			// hiPadSignonWithPath repeats this flow, adding the path extra to each broadcast.
			Map map = null;
			if (Global.isNetWorkAvailable(HiPadRemoteService.this)) {
				SignonThread signonThread = new SignonThread(Global.deviceid,
						Global.IPAddress, loginname, password);
				ExecutorService es = Executors.newSingleThreadExecutor();
				try {
					Future<Map<String, Object>> resultFuture = es
							.submit(signonThread);
					map = resultFuture.get();
					// Clearing failedreason before each attempt keeps a reason from an earlier
					// failure out of a later successful result.
					Global.loginResult.put("failedreason", "");
					if (map != null && map.get("result").equals("1")) {
						Global.loginResult.put("deviceid", Global.deviceid);
						Global.loginResult.put("ipaddress", Global.IPAddress);
						Global.loginResult.put("loginname", loginname);
						Global.loginResult.put("subscriberid",
								map.get("subscriberid"));
						Global.loginResult.put("serverlist",
								map.get("serverlist"));
						// An empty or null name is a sign-on without an account, so it gets status
						// "-1" and is not saved in the database.
						if (loginname != null && !loginname.equals(""))
							Global.loginResult.put("status", "1");
						else
							Global.loginResult.put("status", "-1");
						if (loginname != null && !loginname.equals("")) {
							dbUtil.insertLogin(loginname, password,
									(Integer) Global.loginResult
											.get("subscriberid"));
							dbUtil.insertLoginlog(loginname);
						}

						Intent it = new Intent(
								"com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
						it.putExtra("SignonInfo", Global.generateInfo());
						HiPadRemoteService.this.sendBroadcast(it);
						HiTVServiceContext ctx = HiTVServiceContext.getInstance();
						// Background threads for this subscriber start only after loginResult is
						// filled and the broadcast has gone out.
						ctx.startThreads((Integer) map.get("subscriberid"));
						// Returns the shared Global.loginResult map itself rather than the
						// server's reply map.
						return Global.loginResult;
					} else {
						map.put("status", "0");
						map.put("failedreason", getResources().getString(
								ErrorcodeMap.getErrorcode(ErrorcodeMap.Signon,
										(String) map.get("error"))));
						// With exchange set, the failure goes back to the caller with no
						// broadcast, and the saved login is left in place.
						if (exchange)
							return map;
						else {
							dbUtil.deleteLogin();
							// Errors 24, 30 and 31 end with a failure broadcast; any other error
							// falls back to an anonymous sign-on. Example: error "5" deletes the
							// stored login, the anonymous sign-on succeeds, and loginResult gets
							// status "-1", an empty loginname and the reason for "5".
							if (map.get("error").equals("24")
									|| map.get("error").equals(
											"30")
									|| map.get("error").equals(
											"31")) {
								Intent it = new Intent(
										"com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
								it.putExtra("SignonInfo",
										Global.generateInfo(map));
								HiPadRemoteService.this.sendBroadcast(it);
								return map;
							} else {
								SignonThread anonymousThread = new SignonThread(
										Global.deviceid, Global.IPAddress, "",
										"");
								Future<Map<String, Object>> anonymousFuture = es
										.submit(anonymousThread);
								Map<String, Object> anonymousLogin = anonymousFuture
										.get();
								if (anonymousLogin != null
										&& anonymousLogin.get("result").equals(
												"1")) {
									Global.loginResult.put("status", "-1");
									Global.loginResult.put("deviceid",
											Global.deviceid);
									Global.loginResult.put("ipaddress",
											Global.IPAddress);
									Global.loginResult.put("loginname", "");
									Global.loginResult.put("subscriberid",
											anonymousLogin.get("subscriberid"));
									Global.loginResult.put("serverlist",
											anonymousLogin.get("serverlist"));
									// The reason for the named failure is kept on the anonymous
									// result so listeners can still show why the account sign-on
									// failed.
									Global.loginResult.put(
											"failedreason",
											getResources().getString(
													ErrorcodeMap
															.getErrorcode(
																	ErrorcodeMap.Signon,
																	(String) map
																			.get("error"))));
									Intent it = new Intent(
											"com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
									it.putExtra("SignonInfo",
											Global.generateInfo());
									HiPadRemoteService.this.sendBroadcast(it);
									System.out
											.println("loginResult map failereason:"
													+ Global.loginResult
															.get("failedreason"));
									return Global.loginResult;
								} else {
									Intent it = new Intent(
											"com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
									it.putExtra("SignonInfo",
											Global.generateInfo(map));
									HiPadRemoteService.this.sendBroadcast(it);
									return map;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					map = null;
				} finally {
					es.shutdownNow();
				}
			} else {
				map = new HashMap<String, Object>();
				map.put("status", "0");
				map.put("failedreason", getString(R.string.networkdown));

				Intent it = new Intent("com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
				it.putExtra("SignonInfo", Global.generateInfo(map));
				HiPadRemoteService.this.sendBroadcast(it);
			}
			return map;
		}

		// Log-off only acts when deleteLogin removed at least one row. It then replaces
		// loginResult with an empty map and starts an auto-login with empty credentials on a
		// thread that is not awaited.
		@Override
		public boolean hiPadLogoff() throws RemoteException {
			boolean result = false;
			int count = dbUtil.deleteLogin();
			if (count != 0) {
				result = true;
				Global.loginResult = new HashMap<String, Object>();
				AutoLoginThread loginThread = new AutoLoginThread(
						HiPadRemoteService.this, "", "", Global.deviceid,
						Global.IPAddress);
				Thread thread = new Thread(loginThread);
				thread.start();
			}
			return result;
		}

		@SuppressWarnings({ "rawtypes", "deprecation" })
		@Override
		public Map getHiPadLoginResult(boolean autoLogin) throws RemoteException {
			if (Global.isNetWorkAvailable(HiPadRemoteService.this)) {
				// A new anonymous sign-on runs when there is no result or status, or when status
				// is not "1" and is either an unknown value or autoLogin is false. Example: status
				// "-1" with autoLogin false signs on again; status "0" with autoLogin true does
				// not.
				if (Global.loginResult == null
						|| Global.loginResult.get("status") == null
						|| (!Global.loginResult.get("status").equals("1")
								&& ((!Global.loginResult.get("status").equals("0") && !Global.loginResult
										.get("status").equals("-1"))
								|| !autoLogin))) {
					return hiPadSignon("", "", false);
				}
				// Reached with status "0" or "-1" and autoLogin true, or with "1"; the first two
				// open the log-on screen, and the current map is returned unchanged.
				if (!Global.loginResult.get("status").equals("1")) {
					Intent intent = new Intent(HiPadRemoteService.this,
							LogOnDialog.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			}
			return Global.loginResult;
		}

		@Override
		public boolean selfTest() throws RemoteException {
			// Returns true without checking anything, so it only shows that the binder answers.
			return true;
		}

		@Override
		public void toHiPadRegister() throws RemoteException {
			// The result is ignored, so the register dialog opens whether or not the network is
			// up.
			Global.isNetWorkAvailable(HiPadRemoteService.this);
			Intent intent = new Intent(HiPadRemoteService.this,
					RegisterDialog.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Bundle bundle = new Bundle();
			bundle.putString("deviceid", Global.deviceid);
			bundle.putInt("ipaddress", Global.IPAddress);

			intent.putExtras(bundle);
			startActivity(intent);
		}

		@SuppressWarnings("unchecked")
		@Override
		public SignonInfo getSignonInfo(boolean autoLogin) throws RemoteException {
			Map signonResult = null;
			if (Global.isNetWorkAvailable(HiPadRemoteService.this)) {
				// With autoLogin, a failed ("0") or anonymous ("-1") state opens the log-on screen
				// and then returns the current info. No new sign-on happens on this path.
				if (Global.loginResult != null
						&& Global.loginResult.get("status") != null
						&& (Global.loginResult.get("status").equals("0") || Global.loginResult
								.get("status").equals("-1"))
						&& autoLogin) {
					Intent intent = new Intent(HiPadRemoteService.this,
							LogOnDialog.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


					startActivity(intent);

				} else if (Global.loginResult == null
						|| Global.loginResult.get("status") == null
						|| (Global.loginResult.get("status").equals("0") && Global.loginResult
								.get("errorcode") == null)
						|| (Global.loginResult.get("status").equals("0")
								&& Global.loginResult.get("errorcode") != null && (((Integer) Global.loginResult
								.get("errorcode")).equals(30)
								|| ((Integer) Global.loginResult
										.get("errorcode")).equals(31) || ((Integer) Global.loginResult
								.get("errorcode")).equals(32)))) {
					signonResult = hiPadSignon("", "", false);
					return Global.generateInfo(signonResult);
				} else {
					return Global.generateInfo();
				}
			}

			// Offline, the info is built from whatever loginResult currently holds.
			return Global.generateInfo();
		}

		@Override
		public String getDeviceID() throws RemoteException {
			// Fills Global.deviceid lazily on first use, then returns the cached value.
			if (Global.deviceid == null)
				Global.getDeviceID(HiPadRemoteService.this);
			return Global.deviceid;
		}

		@SuppressWarnings("deprecation")
		@Override
		public long getSessionID() throws RemoteException {
			return Global.sessionid;
		}

		@SuppressWarnings("deprecation")
		@Override
		public long refreshSessionID() throws RemoteException {
			// Starts from the cached id, so the old value comes back when offline or when the
			// refresh task fails.
			long sessionid = Global.sessionid;
			if (Global.isNetWorkAvailable(HiPadRemoteService.this)) {
				RefreshSessionIDThread refreshThread = new RefreshSessionIDThread(
						HiPadRemoteService.this);
				ExecutorService es = Executors.newSingleThreadExecutor();
				try {
					Future<Long> resultFuture = es.submit(refreshThread);
					sessionid = resultFuture.get();
				} catch (Exception e) {
					e.printStackTrace();
					sessionid = Global.sessionid;
				} finally {
					es.shutdownNow();
				}
			}
			return sessionid;
		}

		@Override
		public void hiPadLoginWithPath(String loginname, String path)
				throws RemoteException {
			// Unlike hiPadLogin, this only opens the dialog when the network is up, does not clear
			// the task, and hands the path to the dialog.
			if (Global.isNetWorkAvailable(HiPadRemoteService.this)) {
				Intent intent = new Intent(HiPadRemoteService.this,
						LogOnDialog.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				Bundle bundle = new Bundle();
				if (loginname != null)
					bundle.putString("loginname", loginname);
				bundle.putString("path", path);

				intent.putExtras(bundle);
				startActivity(intent);
			}

		}

		@SuppressWarnings({ "rawtypes", "deprecation", "unchecked" })
		@Override
		public Map hiPadSignonWithPath(String loginname, String password,
				boolean exchange, String path) throws RemoteException {
			Map map = null;
			if (Global.isNetWorkAvailable(HiPadRemoteService.this)) {
				SignonThread signonThread = new SignonThread(Global.deviceid,
						Global.IPAddress, loginname, password);
				ExecutorService es = Executors.newSingleThreadExecutor();
				try {
					Future<Map<String, Object>> resultFuture = es
							.submit(signonThread);
					map = resultFuture.get();
					// Unlike hiPadSignon, failedreason in loginResult is not cleared before the
					// attempt, so an earlier reason can remain after a success.
					if (map != null && map.get("result").equals("1")) {
						Global.loginResult.put("deviceid", Global.deviceid);
						Global.loginResult.put("ipaddress", Global.IPAddress);
						Global.loginResult.put("loginname", loginname);
						Global.loginResult.put("subscriberid",
								map.get("subscriberid"));
						Global.loginResult.put("serverlist",
								map.get("serverlist"));
						if (loginname != null && !loginname.equals(""))
							Global.loginResult.put("status", "1");
						else
							Global.loginResult.put("status", "-1");
						if (loginname != null && !loginname.equals("")) {
							dbUtil.insertLogin(loginname, password,
									(Integer) Global.loginResult
											.get("subscriberid"));
							dbUtil.insertLoginlog(loginname);
						}

						Intent it = new Intent(
								"com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
						it.putExtra("SignonInfo", Global.generateInfo());
						it.putExtra("path", path);
						HiPadRemoteService.this.sendBroadcast(it);
						HiTVServiceContext ctx = HiTVServiceContext.getInstance();
						ctx.startThreads((Integer) map.get("subscriberid"));
						return Global.loginResult;
					} else {
						map.put("status", "0");
						map.put("failedreason", getString(ErrorcodeMap.getErrorcode(
								ErrorcodeMap.Signon, (String) map.get("error"))));
						if (exchange)
							return map;
						else {
							dbUtil.deleteLogin();
							if (map.get("error").equals("24")
									|| map.get("error").equals(
											"30")
									|| map.get("error").equals(
											"31")) {
								Intent it = new Intent(
										"com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
								it.putExtra("SignonInfo",
										Global.generateInfo(map));
								it.putExtra("path", path);
								HiPadRemoteService.this.sendBroadcast(it);
								return map;
							} else {
								SignonThread anonymousThread = new SignonThread(
										Global.deviceid, Global.IPAddress, "",
										"");
								Future<Map<String, Object>> anonymousFuture = es
										.submit(anonymousThread);
								Map<String, Object> anonymousLogin = anonymousFuture
										.get();
								if (anonymousLogin != null
										&& anonymousLogin.get("result").equals(
												"1")) {
									Global.loginResult.put("status", "-1");
									Global.loginResult.put("deviceid",
											Global.deviceid);
									Global.loginResult.put("ipaddress",
											Global.IPAddress);
									Global.loginResult.put("loginname", "");
									Global.loginResult.put("subscriberid",
											anonymousLogin.get("subscriberid"));
									Global.loginResult.put("serverlist",
											anonymousLogin.get("serverlist"));
									// Copies the failure reason already resolved into map at the
									// start of the failure branch, instead of resolving it again.
									Global.loginResult.put("failedreason",
											map.get("failedreason"));
									Intent it = new Intent(
											"com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
									it.putExtra("SignonInfo",
											Global.generateInfo());
									it.putExtra("path", path);
									HiPadRemoteService.this.sendBroadcast(it);
									return Global.loginResult;
								} else {
									Intent it = new Intent(
											"com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
									it.putExtra("SignonInfo",
											Global.generateInfo(map));
									it.putExtra("path", path);
									HiPadRemoteService.this.sendBroadcast(it);
									return map;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					map = null;
				} finally {
					es.shutdownNow();
				}
			} else {
				map = new HashMap<String, Object>();
				map.put("status", "0");
				map.put("failedreason", getString(R.string.networkdown));
				Intent it = new Intent("com.zalmevik.hitv.appstore.service.SIGNON_BROADCAST");
				it.putExtra("SignonInfo", Global.generateInfo(map));
				it.putExtra("path", path);
				HiPadRemoteService.this.sendBroadcast(it);
			}
			return map;
		}

		@Override
		public SignonInfo ngbSignon(String loginname, String password)
				throws RemoteException {
			// Always returns null; no sign-on happens through this entry point.
			return null;
		}

		@SuppressWarnings("deprecation")
		@Override
		public Map checkUser(String loginname, String email)
				throws RemoteException {

			Map<String, String> result = null;
			// A non-empty login name takes precedence over email, and the two use different
			// message types (4 for a name, 6 for an email). With both empty the result is null.
			if (!TextUtils.isEmpty(loginname)) {
				UDPMessage retMsg = null;
				try {
					retMsg = UDPMessage.sendMsg(Global.getSignonMsg(
							(short) 4, loginname,
							Global.deviceid, Global.IPAddress, "", ""),
							Global.getTMPAddress(), 7000,
							548);
					// The reply body is parsed into a string map, and "type" records which field
					// was checked; an IOException yields null instead.
					result = Global.getCommonResult(retMsg.getBody());
					result.put("type", "name");
				} catch (IOException e) {
					result = null;
				}
			} else if (!TextUtils.isEmpty(email)) {
				UDPMessage retMsg = null;
				try {
					retMsg = UDPMessage.sendMsg(Global.getSignonMsg(
							(short) 6, "",
							Global.deviceid, Global.IPAddress, "", email),
							Global.getTMPAddress(), 7000,
							548);
					result = Global.getCommonResult(retMsg.getBody());
					result.put("type", "email");
				} catch (IOException e) {
					result = null;
				}
			}
			return result;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Every bind gets the same stub instance, so all clients share it and the static Global
		// state.
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The database must be open before the binder is published, since binder calls use dbUtil
		// right away.
		dbUtil = DatabaseUtil.getConnection(this);
		HiTVServiceContext.getInstance().aaaService = mBinder;
		// The re-sign-on task runs on a plain thread that is not awaited, so onCreate returns
		// before it finishes.
		new Thread(new ResignonThread(this)).start();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		// The database is closed before super.onDestroy; binder calls arriving after this would
		// use a closed connection.
		dbUtil.close();
		super.onDestroy();
	}

}
