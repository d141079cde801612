package com.zalmevik.hitv.service.pslog;

import com.zalmevik.hitv.appstore.service.aidl.HiPadApp;
import com.zalmevik.hitv.service.exception.PsException;
import com.zalmevik.hitv.service.udp.psbehavior.PsBehaviorGroupSender;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatReply;
import com.zalmevik.hitv.service.udp.psheart.PsHeartBeatSender;
import com.zalmevik.hitv.service.udp.psregister.PsRegisterReply;
import com.zalmevik.hitv.service.udp.psregister.PsRegisterSender;
import com.zalmevik.hitv.service.udp.psstatistic.PsAppStatisticSender;

import java.util.List;

/**
 * 向Platform Service提交Log的业务接口
 */
public interface PsLogBusinessHelper {

	/**
	 * 保存已安装的APP
	 * 
	 * @param appInfo
	 * @throws PsException
	 */
	public void saveInstalledApp(HiPadApp appInfo) throws PsException;

	/**
	 * 查询已安装的全部APP
	 * 
	 * @return
	 * @throws PsException
	 */
	public List<HiPadApp> queryInstalledApps() throws PsException;
	
	/**
	 * 查询已安装的某个APP
	 * 
	 * @param appId
	 * @return
	 * @throws PsException
	 */
	public HiPadApp queryInstalledApp(Long appId) throws PsException;

	/**
	 * 查询已安装的某个APP
	 * 
	 * @param packageName
	 * @return
	 * @throws PsException
	 */
	public HiPadApp queryInstalledApp(String packageName) throws PsException;

	/**
	 * 删除应用
	 * 
	 * @param appInfos
	 * @throws PsException
	 */
	public void removeInstalledApps(List<HiPadApp> appInfos) throws PsException;

	/**
	 * 删除应用
	 * 
	 * @param app
	 * @throws PsException
	 */
	public void removeInstalledApp(HiPadApp app) throws PsException;

	/**
	 * 返回已安装应用总数。
	 * 
	 * @return
	 * @throws PsException
	 */
	public int queryInstalledAppCount() throws PsException;
	
	/**
	 * 记录 appLog
	 * 
	 * @param app
	 * @param crashInfo
	 * @throws PsException
	 */
	public void doAppLogRecord(HiPadApp app, String crashInfo)
			throws PsException;
	
	/**
	 * 记录 crashLog
	 * 
	 * @param app
	 * @param crashInfo
	 * @throws PsException
	 */
	public void doAppCrashLogRecord(HiPadApp app, String crashInfo)
			throws PsException;
	
	/**
	 * 记录启动、重启事件
	 * 
	 * @param app
	 * @param status
	 * @throws PsException
	 */
	public void doTerminalLogRecord(HiPadApp app, int status) throws PsException;

	/**
	 * 注册
	 * 
	 * @param request
	 * @throws PsException
	 */
	public PsRegisterReply doRegister(PsRegisterSender request)
			throws PsException;

	/**
	 * 心跳
	 * 
	 * @param request
	 * @throws PsException
	 */
	public PsHeartBeatReply doHeartBeat(PsHeartBeatSender request)
			throws PsException;

	/**
	 * 记录应用启动时间
	 * 
	 * @param packageName
	 * @throws PsException
	 */
	public void doAppStartLogRecord(List<HiPadApp> packageName) throws PsException;

	/**
	 * 记录应用关闭时间
	 * 
	 * @param packageName
	 * @throws PsException
	 */
	public void doAppStopLogRecord(List<HiPadApp> packageName) throws PsException;

	/**
	 * The full, incremental and decremental variants differ by scope, going by their names; their
	 * rules are set by implementations.
	 */
	public void doFullPsAppStatistic(List<HiPadApp> packageNames) throws PsException;

	public void doIncrementalPsAppStatistic(List<HiPadApp> packageNames)
			throws PsException;

	public void doDecrementalPsAppStatistic(List<HiPadApp> packageNames)
			throws PsException;

	public void doFullPsStbReportBehaviorGroup(List<HiPadApp> packageNames)
			throws PsException;

	public void doIncrementalPsStbReportBehaviorGroup(List<HiPadApp> packageNames)
			throws PsException;

	/**
	 * Sends an already built behavior-group request.
	 */
	public void doPsStbReportBehaviorGroup(PsBehaviorGroupSender request)
			throws PsException;

	public void doPsAppStatistic(PsAppStatisticSender request)
			throws PsException;

	/**
	 * The operate value selects the operation; the meaning of its codes belongs to
	 * implementations.
	 */
	public void doPsStbReportBehaviorGroup(List<HiPadApp> packageNames, int operate) throws PsException;

	public void doPsAppStatistic(List<HiPadApp> packageNames, int operate) throws PsException;
}
