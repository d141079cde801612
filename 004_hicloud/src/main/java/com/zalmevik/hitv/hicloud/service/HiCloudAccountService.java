/*
 * Defines the account contract: app authentication, registration and login (also through
 * third-party accounts), token refresh, field checks, password recovery, profile data, deposits
 * and bills, blog and third-party binding, scores, phone cloud calls and mobile verification
 * codes. getService returns the instance that AccountServiceImpl.getInstance gives for a
 * HiSDKInfo, so callers code only against this abstract type. Many operations come as overload
 * pairs: one takes a HashMap of request fields, the other takes typed positional arguments. Most
 * return typed reply beans, while getBindInfo and both bindAccount overloads return a plain
 * String. Unlike BaspService and ChcaService, this class extends RequestService.
 */
package com.zalmevik.hitv.hicloud.service;

import com.zalmevik.hitv.hicloud.bean.account.AppCodeReply;
import com.zalmevik.hitv.hicloud.bean.account.AppCodeSSO;
import com.zalmevik.hitv.hicloud.bean.account.BalanceReply;
import com.zalmevik.hitv.hicloud.bean.account.BillDetailReply;
import com.zalmevik.hitv.hicloud.bean.account.BillListReply;
import com.zalmevik.hitv.hicloud.bean.account.BillReply;
import com.zalmevik.hitv.hicloud.bean.account.BindRule;
import com.zalmevik.hitv.hicloud.bean.account.BlogAccessInfo;
import com.zalmevik.hitv.hicloud.bean.account.BlogStatusReply;
import com.zalmevik.hitv.hicloud.bean.account.ChargeListReply;
import com.zalmevik.hitv.hicloud.bean.account.ConsumptionDetailReply;
import com.zalmevik.hitv.hicloud.bean.account.ContactInfo;
import com.zalmevik.hitv.hicloud.bean.account.CustomerInfo;
import com.zalmevik.hitv.hicloud.bean.account.GetUriReply;
import com.zalmevik.hitv.hicloud.bean.account.OrderPasswordStatus;
import com.zalmevik.hitv.hicloud.bean.account.PicList;
import com.zalmevik.hitv.hicloud.bean.account.ReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.SignonReplyInfo;
import com.zalmevik.hitv.hicloud.bean.account.StringReply;
import com.zalmevik.hitv.hicloud.bean.account.ThirdAccountOauthLoginReplay;
import com.zalmevik.hitv.hicloud.bean.account.ThirdBindInfoReplay;
import com.zalmevik.hitv.hicloud.bean.account.ThirdPlatformType;
import com.zalmevik.hitv.hicloud.bean.account.UserScoreInfo;
import com.zalmevik.hitv.hicloud.bean.account.WasuBindInfoReply;
import com.zalmevik.hitv.hicloud.bean.global.HiSDKInfo;
import com.zalmevik.hitv.hicloud.service.impl.AccountServiceImpl;

import java.util.HashMap;

/**
 * 提供基本帐户、注册与登录功能，包括用户注册、登录与注销、忘记与修改密码等功能。
 */
public abstract class HiCloudAccountService extends RequestService {
    /**
     * The constructor is protected, so instances come only from subclasses, which pass the info to
     * RequestService.
     */
    protected HiCloudAccountService(HiSDKInfo hiSDKInfo) {
        super(hiSDKInfo);
    }

    /**
     * The declared return type is the abstract class, so the concrete AccountServiceImpl stays
     * hidden from callers.
     */
    public static HiCloudAccountService getService(HiSDKInfo hiSDKInfo) {
        return AccountServiceImpl.getInstance(hiSDKInfo);
    }

    /**
     * 应用认证，获取appCode。
     *
     * @param params 请求参数
     * @return 认证结果
     */
    public abstract AppCodeReply appAuth(HashMap<String, String> params);

    /**
     * The positional form of appAuth takes the key and the secret directly and returns the same
     * AppCodeReply as the map form.
     */
    public abstract AppCodeReply appAuth(String appKeyStr, String appSecret);

    /**
     * 应用认证，获取appCode，
     *用于单点登录
     * @param params 请求参数
     * @return 认证结果
     */
    public abstract AppCodeSSO appAuthSSO(HashMap<String, String> params);
    /**
     * 用户注册，获取该帐户的token
     *
     * @param params 请求参数
     * @return 注册结果
     */
    public abstract SignonReplyInfo register(HashMap<String, String> params);

    @Deprecated
    public abstract SignonReplyInfo register(String userName, String password, String appId, String deviceId, String verificationCode);

    /**
     * 用户注册，获取该帐户的token
     * 实现第三方账户邦定和获取第三方用户信息的
     *
     * @param params 请求参数
     * @return 注册结果
     */
    public abstract SignonReplyInfo registerBind(HashMap<String, String> params);
    /**
     * 登录帐户，获取该帐户的token
     *
     * @param params 请求参数
     * @return 登录结果
     */
    public abstract SignonReplyInfo signon(HashMap<String, String> params);

    /**
     * The deprecated positional login takes four fields, with no verification code, unlike the
     * deprecated register.
     */
    @Deprecated
    public abstract SignonReplyInfo signon(String userName, String password, String appID, String deviceID);

    /**
     * 登录帐户，获取该帐户的token
     * 实现第三方账户邦定和获取第三方用户信息的
     *
     * @param params 请求参数
     * @return 登录结果
     */
    public abstract SignonReplyInfo signonBind( HashMap<String, String> params);
    /**
     * 直接获取第三方用户信息的
     *
     * @param params 请求参数
     * @return 登录结果
     */
    public abstract SignonReplyInfo signonDirect(HashMap<String, String> params);
    /**
     * 刷新帐户token，更新该帐户的token，
     *
     * @param appId 应用ID
     * @return 刷新结果
     */
    public abstract SignonReplyInfo refreshToken(String appId);

    /**
     * This refreshToken overload takes no appId. It, refreshToken(String) and refreshToken2 all
     * return SignonReplyInfo.
     */
    public abstract SignonReplyInfo refreshToken();

    /**
     * The positional check takes userName and appId. Unlike validateEmail(String, String), it is
     * not deprecated.
     */
    public abstract ReplyInfo validateUserName(String userName, String appId);

    /**
     * 添加验证用户名是否存在
     *
     * @param params 请求参数
     * @return 校验结果
     */
    public abstract ReplyInfo validateUserName(HashMap<String, String> params);

    /**
     * The deprecated positional email check sits beside the map-based validateEmail, which is not
     * deprecated.
     */
    @Deprecated
    public abstract ReplyInfo validateEmail(String email, String appId);

    /**
     * 校验邮箱是否存在
     *
     * @param params 请求参数
     * @return 校验结果
     */
    public abstract ReplyInfo validateEmail(HashMap<String, String> params);
    /**
     * 校验该手机号码是否已存在
     *
     * @param params 请求参数
     * @return 校验结果
     */
    public abstract ReplyInfo validateMobile(HashMap<String, String> params);

    /**
     * The positional nickname check takes nickName and appId and returns ReplyInfo, like the map
     * form.
     */
    public abstract ReplyInfo validateNickName(String nickName, String appId);

    /**
     * 添加验证昵称是否存在
     *
     * @param params 请求参数
     * @return 校验结果
     */
    public abstract ReplyInfo validateNickName(HashMap<String, String> params);

    /**
     * Deprecated recovery by userName, email and appId. Its map-based counterpart follows
     * directly.
     */
    @Deprecated
    public abstract ReplyInfo findPassword( String userName, String email, String appId);

    /**
     * One of five map-based recovery methods that all return ReplyInfo, with findPassswordCode,
     * findPassswordEmail, findPassswordByCode and findPassswordByEmail. Their signatures match, so
     * only the name selects the call.
     */
    public abstract ReplyInfo findPassword(HashMap<String, String> params);
    /**
     * 提供帐户通过验证码找回密码的服务
     *
     * @param params 请求参数
     * @return 请求结果
     */
    public abstract ReplyInfo findPassswordCode(HashMap<String, String> params);
    /**
     * 提供帐户通过邮箱找回密码的服务
     *
     * @param params 请求参数
     * @return 请求结果
     */
    public abstract ReplyInfo findPassswordEmail(HashMap<String, String> params);

    /**
     * This has the same signature as findPassswordCode, so the compiler cannot catch a call to the
     * wrong one of the two.
     */
    public abstract ReplyInfo findPassswordByCode(HashMap<String, String> params);

    /**
     * This has the same signature as findPassswordEmail, so the compiler cannot catch a call to
     * the wrong one of the two.
     */
    public abstract ReplyInfo findPassswordByEmail(HashMap<String, String> params);
    /**
     * 修改帐户密码
     *
     * @param params 请求参数
     * @return 请求结果
     */
    public abstract ReplyInfo modifyPassword(HashMap<String, String> params);

    /**
     * The positional form takes old_passwd before new_passwd, and both are Strings, so swapped
     * arguments still compile.
     */
    public abstract ReplyInfo modifyPassword(String old_passwd, String new_passwd, String appId);

    /**
     * 用户登出接口
     *
     * @param params 请求参数
     * @return 请求结果
     */
    public abstract ReplyInfo logout(HashMap<String, String> params);

    /**
     * This logout form takes the token as an explicit argument rather than inside a map.
     */
    public abstract ReplyInfo logout(String token, String appId);

    /**
     * The profile picture list for a given appId.
     */
    public abstract PicList getCustomerPicList(String appId);

    /**
     * This overload takes no appId and returns the same PicList type.
     */
    public abstract PicList getCustomerPicList();

    /**
     * The profile data for a given appId.
     */
    public abstract CustomerInfo getCustomerInfo(String appId);

    /**
     * This overload takes no appId and returns the same CustomerInfo type.
     */
    public abstract CustomerInfo getCustomerInfo();

    /**
     * 用于用户更新个人信息
     *
     * @param params 请求参数
     * @return 请求结果
     */
    public abstract ReplyInfo updateCustomerInfo(HashMap<String, String> params);
    /**
     * 用户手机充值卡充值
     *
     * @param params 请求参数
     * @return 充值结果
     */
    public abstract BillReply phoneCardDeposit(HashMap<String, String> params);

    /**
     * The amount is a double, so cent values are subject to binary floating-point rounding.
     */
    public abstract BillReply phoneCardDeposit(String accId, String cardNo, String cardPassword, double amount);

    /**
     * 用户银行卡充值
     *
     * @param params 请求参数
     * @return 充值结果
     */
    public abstract BillReply bankCardDeposit(HashMap<String, String> params);

    /**
     * Six positional fields, with the amount again passed as a double.
     */
    public abstract BillReply bankCardDeposit(String bankAccId, String bankCode, String bankUserId, String cardNo, String mobile, double amount);

    /**
     * The map form of the charge history query.
     */
    public abstract ChargeListReply getChargeList(HashMap<String, String> params);

    /**
     * Times are longs, and start and end are int bounds distinct from beginTime and endTime. type
     * is an int selector.
     */
    public abstract ChargeListReply getChargeList(String accId, long beginTime, long endTime, int start, int end, int type);

    /**
     * The balance for a given appId.
     */
    public abstract BalanceReply getBalance(String appId);

    /**
     * This overload takes no appId and returns the same BalanceReply type.
     */
    public abstract BalanceReply getBalance();

    /**
     * Takes no arguments and returns an OrderPasswordStatus.
     */
    public abstract OrderPasswordStatus getOrderPasswordStatus();

    /**
     * Changes the order password from a field map and returns ReplyInfo, like modifyPassword.
     */
    public abstract ReplyInfo modifyOrderPassword(HashMap<String, String> params);

    /**
     * The bill list takes only a map, with no positional overload.
     */
    public abstract BillListReply getBillList(HashMap<String, String> params);

    /**
     * The map form of the bill detail query.
     */
    public abstract BillDetailReply getBillDetail(HashMap<String, String> params);

    /**
     * The positional bill detail query, keyed by month, vendorId and batchNo, with start and end
     * bounds.
     */
    public abstract BillDetailReply getBillDetailByDate(String accId, long month, long vendorId, int batchNo, int start, int end);

    /**
     * The consumption details come only through a map.
     */
    public abstract ConsumptionDetailReply getConsumptionDetailList(HashMap<String, String> params);

    /**
     * Takes no arguments and returns ReplyInfo.
     */
    public abstract ReplyInfo verifyEmail();

    /**
     * Takes no arguments, unlike verifyMobile below, which takes a map.
     */
    public abstract ReplyInfo verifyMobileCode();

    /**
     * Verification of a mobile from a field map.
     */
    public abstract ReplyInfo verifyMobile(HashMap<String, String> params);

    /**
     * Contact data returned as a ContactInfo bean.
     */
    public abstract ContactInfo getContactInfo(HashMap<String, String> params);

    /**
     * Returns BlogStatusReply, the same type as getThirdPlatformList and both getBlogBindStatus
     * overloads.
     */
    public abstract BlogStatusReply getBinders();

    /**
     * Returns a BlogAccessInfo built from the request map.
     */
    public abstract BlogAccessInfo getBindAccess(HashMap<String, String> params);

    /**
     * 获取第三方绑定信息，从账号系统中获取第三方绑定信息
     *
     * @param type
     */
    public abstract String getBindInfo(int type);

    /**
     * Selects the platform with a ThirdPlatformType value rather than an int or a String.
     */
    public abstract BlogStatusReply getThirdPlatformList(ThirdPlatformType platform);

    /**
     * blogIds is passed as one String, not a list.
     */
    public abstract BlogStatusReply getBlogBindStatus(String blogIds);

    /**
     * This overload takes no blogIds and returns the same BlogStatusReply type.
     */
    public abstract BlogStatusReply getBlogBindStatus();

    /**
     * 获取第三方授权页，获取授权页的URI，跳转授权页
     *
     * @param params
     * @return 授权页信息
     */
    public abstract GetUriReply getUri(HashMap<String, String> params);

    /**
     * The positional form of getUri, with blogId as an int between the redirect URL and endParam.
     */
    public abstract GetUriReply getUri(String redirectUrl, int blogId, String endParam);

    /**
     * 第三方博客绑定
     *
     * @param params
     * @return 绑定结果
     */
    public abstract StringReply bindBlog(HashMap<String, String> params);

    /**
     * The deprecated positional blog binding. The map-based bindBlog above is the undeprecated
     * form.
     */
    @Deprecated
    public abstract StringReply bindBlog(String deviceId, int blogId, String appId, String code, String endParam);

    /**
     * 第三方账号绑定
     *
     * @param accId
     * @param openId
     */
    public abstract String bindAccount(String accId, int thirdPlatform, long openId);

    /**
     * 第三方账号绑定
     *
     * @param accId
     * @param openId
     * @param uid
     */
    public abstract String bindAccount(String accId, int thirdPlatform, long openId, String uid);

    /**
     * Unbinding from a field map.
     */
    public abstract ReplyInfo unbindBlog(HashMap<String, String> params);

    /**
     * This positional unbind needs only deviceId and blogId.
     */
    public abstract ReplyInfo unbindBlog(String deviceId, int blogId);

    /**
     * Quick registration from a map, returning SignonReplyInfo like register.
     */
    public abstract SignonReplyInfo quickregister(HashMap<String, String> params);

    /**
     * Takes the same first four fields as the deprecated register, but no verificationCode, and is
     * not deprecated.
     */
    public abstract SignonReplyInfo quickregister(String userName, String password, String appId, String deviceId);

    /**
     * 刷新帐户token
     *
     * @param params
     * @return 刷新结果
     */
    public abstract SignonReplyInfo refreshToken2(HashMap<String, String> params);

    /**
     * 用户积分查询
     */
    public abstract UserScoreInfo getUserScoreInfo();

    /**
     * 用户积分绑定接口
     */

    public abstract ReplyInfo bindScore();

    /**
     * 获取积分绑定规则
     */

    public abstract BindRule getScoreBindRule();

    /**
     * 手机云数据拷贝
     */

    public abstract ReplyInfo phoneCloudDataCopy(String fileId, String opterType, String appId);

    /**
     * 手机云请求
     *
     * @param accId
     * @param digest
     */
    public abstract ReplyInfo phoneCloudRequest(String accId, String digest);

    /**
     * 不登陆发送手机验证码
     *
     * @param mobile
     * @param verification
     */

    public abstract ReplyInfo sendMobileAuthCode(String mobile, String verification);

    /**
     * 不登陆校验手机验证码
     *
     * @param mobile
     * @param verificationCode
     */
    public abstract ReplyInfo checkMobileAuthCode(String mobile, String verificationCode, String model);

    /**
     * 不登陆根据手机验证码注册登录
     *
     * @param params
     */

    public abstract SignonReplyInfo mobileAuthCodeRegist(HashMap<String, String> params);

    /**
     * 获取第三方绑定信息
     *
     * @param userName
     * @param password
     * @param verificationCode
     * @param token
     */
    public abstract WasuBindInfoReply getWasuBindInfo(String userName, String password, String verificationCode, String token);

    /**
     * 根据第三方绑定信息获取Hitv绑定信息
     *
     * @param params
     */

    public abstract SignonReplyInfo getHitvBindInfoByWasu(HashMap<String, String> params);

    /**
     * 获得第三方用户信息
     *
     * @param params
     */
    public abstract ThirdAccountOauthLoginReplay thirdAccountOauthLogin(HashMap<String, String> params);

    /**
     * 在二维码页面轮询请求SSo状态（二维码登录）
     *
     * @param deviceId
     * @param appId
     */

    public abstract ReplyInfo pollingSSo(String deviceId, String appId);

    /**
     * 登录前检测账号密码是否正确
     *
     * @param userName
     * @param password
     */
    public abstract ReplyInfo checkPassword(String userName, String password);

    /**
     * 从Hitv获取第三方绑定信息
     *
     * @param userName
     * @param password
     */
    public abstract ThirdBindInfoReplay getThirdBindInfoByHitv(String userName, String password);

    /**
     * 根据第三方绑定信息获取Hitv绑定信息
     *
     * @param params
     */
    public abstract SignonReplyInfo getHitvBindInfoByThird(HashMap<String, String> params);
}
