package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.bean.sns.BlogList;
import com.zalmevik.hitv.hicloud.bean.sns.CommentList;
import com.zalmevik.hitv.hicloud.bean.sns.DelBlogCommentResult;
import com.zalmevik.hitv.hicloud.bean.sns.DesignCommentList;
import com.zalmevik.hitv.hicloud.bean.sns.FileFormatException;
import com.zalmevik.hitv.hicloud.bean.sns.ForwardBlogResult;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileInfo;
import com.zalmevik.hitv.hicloud.bean.sns.ProfileList;
import com.zalmevik.hitv.hicloud.bean.sns.ShareResultInfo;
import com.zalmevik.hitv.hicloud.bean.sns.SpecifiedBlogCount;
import com.zalmevik.hitv.hicloud.bean.storage.StatusInfo;
import com.zalmevik.hitv.hicloud.bean.storage.UpdateInfo;
import com.zalmevik.hitv.hicloud.service.impl.SNSServiceImpl;

import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;

/**
 * SNS API接口
 * 
 */
public abstract class HiCloudSNSService extends BaseApiService
{
    
    /** Get the SNS Service instance
     * 
     * @param hiSDKInfo sdk info param
     * @return HiCloudSNSService
     */
    public static HiCloudSNSService getService(HiSDKInfo hiSDKInfo)
    {
        // Obtains the service through the implementation's factory, so callers depend only on this
        // abstract API.
        return SNSServiceImpl.getInstance(hiSDKInfo);
    }
    /**
     * 构造函数
     * @param hiSDKInfo HiSDKInfo
     */
    protected HiCloudSNSService(HiSDKInfo hiSDKInfo)
    {
        // The SDK info supplies the common request fields that every SNS call sends.
        super(hiSDKInfo);
    }
    /**
     * 删除博客
     * @param param
     *            HashMap<String,String>
     * @return StatusInfo
     */
    public abstract StatusInfo deleteBlog(HashMap<String, String> param);
    
    /**
     * 获取热门微博列表
     * @param param
     *            HashMap<String,String>
     * @return BlogList
     */
    public abstract BlogList getHotBlogList(HashMap<String, String> param);
    
    /**
     * 获取特定类型的微博条数
     * 
     * @param param
     *            HashMap<String,String>
     * @return SpecifiedBlogCount
     */
    public abstract SpecifiedBlogCount getSpecifiedBlogCount(
        HashMap<String, String> param);
    
    /**
     * 搜索博客列表
     * @param param
     *  HashMap<String,String>
     * @return BlogList
     */
    public abstract BlogList searchBlogList(HashMap<String, String> param);
    
    /**
     * 获取个人微博列表
     * @param param
     *            HashMap<String,String>
     * @return BlogList
     */
    public abstract BlogList getBlogList(HashMap<String, String> param);
    
    /**
     * 更新博客的访问次数
     * @param param
     *            HashMap<String,String>
     * @return StatusInfo
     */
    public abstract StatusInfo markBlogViewTimes(HashMap<String, String> param);
    
    /**
     * 收藏博客
     * @param param
     *            HashMap<String,String>
     * @return UpdateInfo
     */
    public abstract UpdateInfo collectBlog(HashMap<String, String> param);
    
    /**
     * 取消收藏
     * @param param
     *            HashMap<String,String>
     * @return
     */
    public abstract StatusInfo cancelBlog(HashMap<String, String> param);
    
    /**
     * 批量取消收藏
     * @param param
     *            HashMap<String,String>
     * @return
     */
    public abstract StatusInfo batchCancelBlog(HashMap<String, String> param);
    
    /**
     * 获取用户收藏列表
     * @param param
     *            HashMap<String,String>
     * @return BlogList
     */
    public abstract BlogList getCollectionBlogList(HashMap<String, String> param);
    
    /**
     * 获取profile picture list
     * @param param
     *            HashMap<String,String>
     * @return ProfileList
     */
    public abstract ProfileList getUserProfilePictureList(
        HashMap<String, String> param);
    
    /**
     * 用户保存Profile Picture图片
     * @param param
     *            HashMap<String,String>
     * @return StatusInfo
     */
    public abstract StatusInfo saveUserProfilePicture(
        HashMap<String, String> param);
    
    /**
     * 获取用户的Profile Picture
     * @param param
     *            HashMap<String,String>
     * @return ProfileInfo
     */
    public abstract ProfileInfo getUserProfileConf(HashMap<String, String> param);
    
    /**
     * 获取评论列表
     * @param param
     *            HashMap<String,String>
     * @return CommentList
     */
    public abstract CommentList getCommentList(HashMap<String, String> param);
    
    /**
     * 分享视频链接
     * @param param
     *            HashMap<String,String>
     * @return ShareResultInfo
     */
    public abstract ShareResultInfo shareVideoLink(HashMap<String, String> param);
    
    /**
     * 分享视频链接
     * @param title 视频标题
     * @param url 视频链接
     * @param description 视频描述信息
     * @param tags 标签信息
     * @param thumbnail 视频缩略图地址的URL
     * @param userId hisense_id字段的值(用户帐号ID)
     * @return ShareResultInfo
     */
    public abstract ShareResultInfo shareVideoLink(String title, String url,
        String description, List<String> tags, String thumbnail,String userId);
    
    /**
     * 上传图片并创建微博
     * @param param
     *            HashMap<String,String>
     * @return ShareResultInfo
     */
    public abstract ShareResultInfo sharePic(HashMap<String, String> param);
    
    /**
     * 上传图片并创建微博
     * @param description 描述信息
     * @param userId hisense_id
     * @param fileList 待上传文件列表
     * @return ShareResultInfo
     * @throws FileNotFoundException 文件未找到异常
     * @throws FileFormatException 文件格式异常
     * 
     */
    public abstract ShareResultInfo sharePic(String description, String userId,
        List<String> fileList)throws FileFormatException,FileNotFoundException;
    
    /**
     * 分享应用
     * @param param
     *            HashMap<String,String>
     * @return ShareResultInfo
     */
    public abstract ShareResultInfo shareApp(HashMap<String, String> param);
    
    /**
     * 分享网页
     * @param param
     *            HashMap<String,String>
     * @return ShareResultInfo
     */
    public abstract ShareResultInfo shareWeb(HashMap<String, String> param);
    
    /**
     * 转发微博
     * @param param
     *            HashMap<String,String>
     * @return ForwardBlogResult
     */
    public abstract ForwardBlogResult forwardBlog(HashMap<String, String> param);
    
    /**
     * 主题详情评论列表
     * @param param
     *            HashMap<String,String>
     * @return DesignCommentList
     */
    public abstract DesignCommentList getDesignCommentList(
        HashMap<String, String> param);
    
    /**
     * 删除评论
     * @param param
     *            HashMap<String,String>
     * @return DelBlogCommentResult
     */
    public abstract DelBlogCommentResult delBlogComment(
        HashMap<String, String> param);
    
    /**
     * 重新转发微博
     * @param param
     *            HashMap<String,String>
     * @return StatusInfo
     */
    public abstract StatusInfo repostBlog(
        HashMap<String, String> param);
    
    /**
     * 获取推荐视频
     * @param pageIndex 页数
     * @param page_size 每页大小
     * @return String 返回推荐视频内容
     */
    public abstract String getRecommendVideo(int pageIndex,int page_size);
    
    /**
     * 获取分享的视频
     * @param page_start 开始页
     * @param page_length 每页长度
     * @return String 返回分享视频内容
     */
    public abstract String getFriendsSharedVideo(int page_start,int page_length);
    
    /**
     * 获取视频的点击量和评论数
     * @param share_id
     * @param token
     * @param pcode
     * @param hisense_id
     * @return String
     */
    public abstract String getVideoHits(int share_id,String token,String pcode,String hisense_id);
    
    /**
     * 点赞
     * @param share_id
     * @param token
     * @param pcode
     * @param hisense_id
     * @return String
     */
    public abstract String upVideo(int share_id,String token,String pcode,String hisense_id);
    
}
