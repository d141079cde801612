package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DirInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DiskUsageInfo;
import com.zalmevik.hitv.hicloud.bean.storage.DownUrlInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileCountInfos;
import com.zalmevik.hitv.hicloud.bean.storage.FileDetailInfo;
import com.zalmevik.hitv.hicloud.bean.storage.FileList;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploadMetaInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UploaderInfo;
import com.zalmevik.hitv.hicloud.service.impl.HttpStorageService;

import java.util.HashMap;

/**
 * Abstract storage API whose methods each take a parameter map that the implementation forwards as
 * request arguments. Instances come from getService, not from the constructor.
 */
public abstract class HiCloudStorageService extends BaseApiService
{
    
    /**
     * Get the Storage Service instance
     * 
     * @param hiSDKInfo sdk info bean
     * @return HiCloudStorageService
     */
    public static HiCloudStorageService getService(HiSDKInfo hiSDKInfo)
    {
        // The concrete type is HttpStorageService; swapping the implementation means changing only
        // this factory line.
        return HttpStorageService.getInstance(hiSDKInfo);
    }
    
    /**
     * 构造函数
     * 
     * @param hiSDKInfo
     *            API通用信息
     */
    protected HiCloudStorageService(HiSDKInfo hiSDKInfo)
    {
        // The shared SDK info is held by the base class, so all storage calls use the same
        // credentials and domain.
        super(hiSDKInfo);
    }
    
    /**
     * 获取上传信息
     * 
     * @param param
     *            wrapper该接口（云存储IaaS平台请求权限）请求参数，带提示类类 型，无默认值，必选
     * @return UploaderInfo
     */
    public abstract UploaderInfo getUploaderInfo(HashMap<String, String> param);
    
    /**
     * 保存上传文件信息
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return UploadMetaInfo
     */
    public abstract UploadMetaInfo saveUploadMetaInfo(
        HashMap<String, String> param);
    
    /**
     * 删除文件
     * 
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo deleteFile(HashMap<String, String> param);
    
    /**
     * 更新文件元数据信息
     * 
     * @param param
     *            用户文件存储信息 文件名称与文件所属的文件夹ID，该参数为必选参数 HashMap<String,String>
     * 
     * @return StatusInfo
     */
    public abstract StatusInfo updateFileMetaData(HashMap<String, String> param);
    
    /**
     * 获取文件列表
     * 
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return FileList
     */
    public abstract FileList getFileList(HashMap<String, String> param);
    
    /**
     * 搜索文件列表
     * 
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return FileList
     */
    public abstract FileList searchFileList(HashMap<String, String> param);
    
    /**
     * 获取文件有效URL
     * 
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return DownUrlInfo
     */
    public abstract DownUrlInfo obtainEffectiveUrl(HashMap<String, String> param);
    
    /**
     * 获取文件（夹）数量
     * 
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return FileCountInfo
     */
    public abstract FileCountInfo getFileCount(HashMap<String, String> param);
    
    /**
     * 获取共享文件（夹）数量
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return FileCountInfos
     */
    public abstract FileCountInfos getShareFileCounts(
        HashMap<String, String> param);
    
    /**
     * 获取未读共享文件的个数
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return FileCountInfos
     */
    public abstract FileCountInfos getUnReadFileInfo(
        HashMap<String, String> param);
    
    /**
     * 复制文件
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return UpdateInfo
     */
    public abstract UpdateInfo copyFile(HashMap<String, String> param);
    
    /**
     * 移动文件
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo moveFile(HashMap<String, String> param);
    
    /**
     * 获取文件详情
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return FileDetailInfo
     */
    public abstract FileDetailInfo getFileDetail(HashMap<String, String> param);
    
    /**
     * 新增文件夹
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return UpdateInfo
     */
    public abstract UpdateInfo makeDir(HashMap<String, String> param);
    
    /**
     * 更新文件夹名
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo updateDirMetaData(HashMap<String, String> param);
    
    /**
     * 删除文件夹
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo deleteDir(HashMap<String, String> param);
    
    /**
     * 获取文件夹明细
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return DirInfo
     */
    public abstract DirInfo getDirDetail(HashMap<String, String> param);
    
    /**
     * 复制文件夹
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return UpdateInfo
     */
    public abstract UpdateInfo copyDir(HashMap<String, String> param);
    
    /**
     * 移动文件夹
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo moveDir(HashMap<String, String> param);
    
    /**
     * 获取磁盘空间信息
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return DiskUsageInfo
     */
    public abstract DiskUsageInfo getDiskUsageInfo(HashMap<String, String> param);
    
    /**
     * 获取回收站文件（夹）列表
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return FileList
     */
    public abstract FileList getRubbishFileList(HashMap<String, String> param);
    
    /**
     * 清空回收站
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo clearRubbish(HashMap<String, String> param);
    
    /**
     * 恢复回收站
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo recoveryRubbish(HashMap<String, String> param);
    
    /**
     * 删除回收站文件
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo deleteRubbishFile(HashMap<String, String> param);
    
    /**
     * 恢复回收站文件
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo recoveryRubbishFile(HashMap<String, String> param);
    
    /**
     * 删除回收站文件（夹）
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo clearRubbishDir(HashMap<String, String> param);
    
    /**
     * 恢复回收站文件夹
     * @param param
     *            wrapper该接口（云存储接口）请求参数，带提示类类 型，无默认值，必选
     * @return StatusInfo
     */
    public abstract StatusInfo recoveryRubbishDir(HashMap<String, String> param);
}
