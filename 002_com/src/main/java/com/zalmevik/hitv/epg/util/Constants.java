/*
 * Holds the program's shared codes as public static fields of a single class. They cover three CGI
 * path prefixes, the action names that follow them, and the enumerated codes for content types,
 * flags, sort orders, languages and list keys. No method runs here; callers read the fields by
 * class name. Every field is a String except FEATURECODE_LENGTH, so codes must be compared with
 * equals and not ==. Many values repeat across groups, such as "0", "1" and "GetCategoryList", so
 * a value only has meaning together with the group its field belongs to.
 */
package com.zalmevik.hitv.epg.util;

/**
 * All members are static, so the class is used by its name alone and holds no per-instance state.
 */
public class Constants {

	 /**
	  * Unlike most fields here, the TAGTYPE_ fields are not final. Any code can reassign them at
	  * runtime, and every reader then sees the new value. Because they are not compile-time
	  * constants, they also can't serve as case labels in a String switch.
	  */
	 public static String TAGTYPE_VOD = "0"; //普通VOD
	 public static String TAGTYPE_SITCOM = "4"; //卡通
	 public static String TAGTYPE_FREE = "5"; //免费
	 public static String TAGTYPE_3D = "7"; //3D
	 /**
	  * Holds the same "0" as TAGTYPE_VOD, so a tag type of "0" equals both fields and can't tell
	  * them apart.
	  */
	 public static String TAGTYPE_OTHER = "0"; 
	
	/**
	 * Object type codes are sparse: 0, 1, 3, 4, 5, 13, 16, 30 and 33. They are a separate code
	 * space from the TAGTYPE_ codes, even where the strings coincide, as with "0".
	 */
	public static final String OBJECTTYPE_PVOD = "1"; //影片
	public static final String OBJECTTYPE_SITCOM = "3"; //节目持续更新
	public static final String OBJECTTYPE_VOD = "0"; //普通VOD
	public static final String OBJECTTYPE_TVOD = "5"; //时移
	public static final String OBJECTTYPE_MTV = "13"; //音乐
	public static final String OBJECTTYPE_VIDEOCLIP= "16"; //视频剪辑
	public static final String OBJECTTYPE_EPISODE = "4";
	public static final String OBJECTTYPE_ALBUM = "33";
	public static final String OBJECTTYPE_APP = "30";
	
	/**
	 * Uses the same strings as OBJECTTYPE_PVOD and OBJECTTYPE_SITCOM ("1" and "3"), so for these
	 * two kinds a host package type equals the matching object type.
	 */
	public static final String HOSTPACKAGETYPE_PVOD = "1";
	public static final String HOSTPACKAGETYPE_SITCOM = "3";
	
	/**
	 * Follows the "1" = yes, "0" = no pattern that COMMON_YES/NO and ORDERFLAG_YES/NO also use.
	 */
	public static final String PREVIEW_YES = "1"; //可以预览
	public static final String PREVIEW_NO = "0"; //不可以预览
	
	public static final String COSTYPE_FREE = "2"; //免费
	
	
	
	
	/**
	 * Error codes are Strings, so a code read from a response matches only as exact text. "-9999"
	 * and "1" do not equal "01" or " 1".
	 */
	public static final String DEFAULT_ERRORCODE = "-9999";//默认错误码
	public static final String SESSION_EXPIRED_ERRORCODE = "1";//会话过期错误码
	public static final String DEFAULT_KEY = "YOUR_16_CHAR_KEY";//对密码加密时的Key
	/**
	 * Meant for APIs that take a charset name. UTF-8 is one of the charsets every Java platform
	 * must support, so a lookup by this name does not fail.
	 */
	public static final String DEFAULT_ENCODE = "UTF-8";//默认编码
		
	//分区对应服务器的前缀：
	public static final String EPG_PREFIX = "cgi-bin/epg_index.fcgi?action=";
	/**
	 * Each prefix ends in action=, so appending an action name forms the request path. For
	 * example, HICLOUD_PREFIX + HICLOUD_GETFILELISTACTION gives
	 * cgi-bin/snsportal_index.fcgi?action=GetFileList.
	 */
	public static final String HICLOUD_PREFIX = "cgi-bin/snsportal_index.fcgi?action="; //我的云的前缀使用另一个
	public static final String FMSP_PREFIX = "cgi-bin/fmsportal_index.fcgi?action=";//购物清单
	
	//EPG相关各接口Action：
	public static final String EPG_SERVICELISTACTION = "CS_GetServiceList";//服务列表
	/**
	 * Action values are matched exactly as written, so case and spelling matter. A field name is
	 * not always its action: EPG_PROGRAMLISTACTION holds GetVodList.
	 */
	public static final String EPG_PROGRAMLISTACTION = "GetVodList";//点播节目列表
	public static final String EPG_GETPARTERLISTACTION = "GetPartnerInfo";
	public static final String EPG_TELETEXTLISTACTION ="GetTeleTextList";// 获取提词器节目列表接口
	public static final String EPG_TELETEXTMETAINFOACTION = "GetTeleTextMetaInfo"; // 获取提词器节目详情
	
	public static final String EPG_ORDERPROGRAMACTION = "OrderProgram";//点播
	public static final String EPG_ORDERCHANNELACTION = "OrderChannel";//直播
	public static final String EPG_PROGRAMPRICELISTACTION = "GetProgramPaymentInfo";
	public static final String EPG_ICSPLISTACTION = "GetIcspList";//获取icsp列表
	
	public static final String EPG_RATEPROGRAMACTION = "SaveProgramScore";
	public static final String EPG_PROGRAMMETAINFOACTION = "GetProgramMetaInfo";
	public static final String EPG_GETCATEGORYMODEACTION = "GetCategoryMode" ;

	/**
	 * Holds the same string as DYNAMICCHANNEL_GETPROGRAMCATEGORYLISTACTION, so the action text
	 * alone doesn't show which of the two is meant.
	 */
	public static final String EPG_CATEGORYLISTACTION = "GetCategoryList";
	
	
	public static final String EPG_GETPRODUCTDETAILACTION = "GetProductDetail";
	public static final String EPG_GETCASTINFOACTION="GetCastInfo";//根据节目id获取演职人员列表
	public static final String EPG_SAVEBOOKMARKACTION = "SaveBookmark";//根据个人用户收藏和取消收藏某个节目
	public static final String EPG_SAVEPROGRAMORDERTIMESACTION = "GetProgramOrderTimes";//获取节目的点播次数
	public static final String EPG_GETCUSTOMERPURCHASEPREFERENCEACTION = "GetPaymentPwdUsingFlag";//获取用户付款偏好
	public static final String EPG_SERIALVODEPISODEINFOACTION = "GetSerialvodEpisodeInfo";
	public static final String EPG_GETVIRTUALCHANNELINFOBARACTION = "GetVirtualChannelInfoBar";
	public static final String EPG_GETTVODCHANNELSCHEDULEACTION = "GetChannelSchedule";
	public static final String EPG_SAVEEPISODEINDEXACTION = "SaveEpisodeindex";//电视剧剧集记忆
	
	public static final String EPG_PREPAIDCARDRECHARGEACTION = "PrepaidCardRecharge";
	public static final String EPG_GETRECHARGESTATUSACTION = "PrepaidCardRechargeStatus";
	public static final String EPG_GETRECHARGEHISTORYACTION = "GetRechargeHistory";
	public static final String EPG_GETACCOUNTBALANCEACTION = "GetAccountBalance";//获取用户余额缓存信息	
	public static final String EPG_GETDEFAULTCHANNELINFOACTION = "GetDefaultChannel";//获取默认频道信息
	public static final String EPG_GETORDERHISTORYACTION = "GetOrderedHistory";
	public static final String EPG_GETCHANNELCATEGORYCONTENTLISTACTION = "GetChannelCategoryContent";//获取频道分类下节目单
	
	public static final String EPG_COMMENTAPPACTION = "CustomerCommentReq";
	public static final String EPG_RATEAPPACTION = "CustomerGradeReq";
	public static final String EPG_GETAPPCOMMENTSACTION = "GetCustomerComments";

	public static final String EPG_GETALLCHANNELINFOACTION = "GetChannelListInfo";
	public static final String EPG_GETPRODUCTGROUPSACTION = "GetProductGroups";
	public static final String EPG_GETPRODUCTGROUPCONTENTLISTACTION = "GetProductGroupsContent";

	public static final String EPG_MODIFYCUSTOMERINFOACTION = "ModifyCustomerInfo";
	public static final String EPG_GETBILLINFOACTION = "QueryBillInfo";//账单信息
	public static final String EPG_GETBILLITEMSACTION = "QueryBillItems";
	public static final String EPG_GETSUPPORTBANKLISTACTION = "GetBankList";
	public static final String EPG_GETBANKCARDINFOACTION = "ReadBankCardInfo";
	public static final String EPG_DELETEBANKCARDINFOACTION = "DelBankCardInfo";
	public static final String EPG_BANKCARDRECHARGEACTION = "BankCardRecharge";
	
	public static final String EPG_GETAPPENGINEINFOACTION = "GetAppEngineInfo"; //获取应用商店引擎地址
	public static final String EPG_GETAPPPRESETACTION = "GetAppPreset";//获取应用商店预设简况
	public static final String EPG_GETAPPPRICEINFOACTION = "GetAppPaymentInfo";//获取应用价格订购等信息
	public static final String EPG_GETAPPLATESTVERSIONINFOACTION = "GetAppLatestVersion";//获取应用最新版本等相关信息
	public static final String EPG_ORDERAPPACTION = "OrderApp";
	public static final String EPG_GETAPPIDBYPACKAGENAMEACTION = "GetAppInfoByPackageName";
	public static final String EPG_GETLANGUAGELISTACTION = "GetLanguageList";
	public static final String EPG_GETSUBSCRIPTIONLISTACTION = "QuerySubscription";
	//----------------------------epg外网使用的接口------------------
	public static final String EPG_FOREIGN_GETADLISTINFOACTION = "getadlistinfo";//获取广告列表接口
	public static final String EPG_FOREIGN_GETAPPPROMOTIONLISTACTION = "apppromotionlist ";//获取APP推荐栏接口
	/**
	 * The foreign group mixes an all-lowercase action (getadlistinfo) with camel-case ones, and
	 * each is used exactly as written.
	 */
	public static final String EPG_FOREIGN_GETAPPMIXEDCATCONTENTLISTACTION = "GetMixedCatContentList";//获取OTT应用分类下列表接口(图文混排)
	public static final String EPG_FOREIGN_GETMIXEDCATCONTENTPICLISTACTION = "GetPcitureList";//获取OTT应用分类下列表接口(图片处理+分页+海报大图)
	//----------------------------epg外网使用的接口 结束----------------------------------
	
	public static final String EPG_GETAPPLISTACTION = "GetAppList";
	public static final String EPG_GETAPPCATEGORYCONTENTAMOUNTACTION = "GetAppCategoryContentCount";
	public static final String EPG_MODIFYPAYMENTPASSWORDACTION = "ModifyPaymentPassWord";
	public static final String EPG_CHECKPAYMENTPASSWORDACTION = "CheckPaymentPassWord";

	public static final String EPG_ORDERPRODUCTACTION = "OrderProduct";
	/**
	 * GetAdInfo is a different action string from the foreign getadlistinfo, although the notes on
	 * both describe fetching an ad list.
	 */
	public static final String EPG_GETADINFOACTION = "GetAdInfo";//获取广告列表 
	
	
	
	//我的云相关接口：
	public static final String HICLOUD_SERVICELISTACTION = "CS_GetServiceList";//服务列表
	/**
	 * HICLOUD_SERVICELISTACTION, just above, holds the same CS_GetServiceList as
	 * EPG_SERVICELISTACTION, so comparing action names cannot tell those two apart.
	 */
	public static final String HICLOUD_GETUPLOADPORTALINFOACTION = "GetUploaderIp";//上传
	public static final String HICLOUD_GETMEDIASIGNATUREACTION = "GetCloudStorageSignatureInfo";//云存储签名信息
	public static final String HICLOUD_GETFILELISTACTION = "GetFileList";//文件信息
	public static final String HICLOUD_SAVEFILEMETADATAACTION = "SaveFile";//文件信息
	
	public static final String HICLOUD_DELETEBLOGACTION = "DelBlog";//博客
	public static final String HICLOUD_DELETEFILEACTION = "DelFile";//文件
	public static final String HICLOUD_GET3RDBLOGBINDINGAUTHURLACTION = "GetThirdBlogServerAhthUrl";//获取第三方博客的url接口 
	public static final String HICLOUD_BIND3RDBLOGACTION = "ThirdBlogServerAuthVerifier"; //第三方博客接口
	
	public static final String HICLOUD_UNBIND3RDBLOGACTION = "UnbindToThirdBlogServer"; //第三方博客取消绑定
	public static final String HICLOUD_GET3RDBLOGBINDINGINFOACTION = "QueryBindingInfo"; //第三方博客绑定信息
	public static final String HICLOUD_GETBLOGLISTACTION = "GetBlogList"; //博客列表
	public static final String HICLOUD_GET3RDBLOGCONFIGURATIONACTION = "GetThirdBlogServerConf"; //第三方博客服务器配置情况
	public static final String HICLOUD_COLLECTBLOGACTION = "BlogCollect"; //收藏博客
	public static final String HICLOUD_REMOVEBLOGCOLLECTIONACTION = "BlogUncollect"; //取消收藏博客
	public static final String HICLOUD_GETCOLLECTEDBLOGLISTACTION = "GetBlogCollectionList"; //获取已收藏的博客列表
	public static final String HICLOUD_GETLATESTBLOGCOUNTACTION = "GetNewArrivalBlogCount"; //最新博客通知操作
	public static final String HICLOUD_SAVEBLOGACTION = "SaveBlog"; //保存博客
	
	public static final String HICLOUD_MODIFYFILEMETADATAACTION = "ModifyMetaData";//云存储文件信息操作（重命名）
	public static final String HICLOUD_GETUSERPROFILEPICTUREACTION = "GetUserProfilePicList";//用户头像信息操作
	/**
	 * The only HICLOUD_ field whose name lacks the ACTION suffix; its value is still an action
	 * name like the rest of the group.
	 */
	public static final String HICLOUD_GETUSERPROFILEPICTURECONFIGURATION = "GetUserProfilePicConf";//用户头像服务器配置
	public static final String HICLOUD_SAVEUSERPROFILEPICTUREACTION = "SaveUserProfilePicConf";//用户头像保存	
	public static final String HICLOUD_GETBLOGCOMMENTSACTION="GetSystemBlogComments";//获取博客评论列表
	
	//购物相关接口
	public static final String FMSP_GETDEVICEACTION = "GetDeviceList";//设备列表
	public static final String FMSP_SENDSHORTMESSAGEACTION = "SendShortMessage";//发送短消息
	public static final String FMSP_SAVEPURCHASELISTACTION = "PurchaseListUpload";//上传购物清单
	public static final String FMSP_SAVEFOODINFOACTION = "FoodInfoUpload";//购物清单
	public static final String FMSP_SAVEFOODGENREACTION = "FoodGenreInfoUpload";//购物清单
	public static final String FMSP_ALARMTEMPERATUREACTION = "TemperatureAlarm";//温度报警
	public static final String FMSP_GETMESSAGEACTION = "GetMessage";//获取消息
	public static final String FMSP_GETFOODINFOACTION = "GetFoodInfo";//获取食品信息
	public static final String FMSP_GETFOODUNITINFOACTION = "GetFoodUnitInfo";//获取食品单位信息
	public static final String FMSP_GETFOODGENREACTION = "GetFoodGenre";//获取食品分类
	/**
	 * The shopping group's service-list action is its own string, Fms_ServiceList, and not the
	 * CS_GetServiceList shared by the EPG and cloud groups.
	 */
	public static final String FMSP_SERVICELISTACTION = "Fms_ServiceList";//服务列表
	public static final String FMSP_GETTEMPERATUREALARMINFOACTION = "GetTemperatureAlarmInfo";//获取温度报警信息
	
	public static final String FMSP_GETPURCHASELISTCONTENTACTION = "PurchaseListContentDownload";//购物清单
	public static final String FMSP_GETPURCHASELISTACTION = "PurchaseListDownload";//下载购物清单
	
	//数据类型
	public static final String LANGUAGE_CHINESE_S = "0";
	/**
	 * Language codes run from "0" to "8" with no gaps. Simplified and traditional Chinese sit at
	 * the two ends, "0" and "8".
	 */
	public static final String LANGUAGE_ENGLISH = "1";
	public static final String LANGUAGE_KOREAN = "2";
	public static final String LANGUAGE_JAPANESE= "3";
	public static final String LANGUAGE_FRENCH ="4";
	public static final String LANGUAGE_GERMEN = "5";
	public static final String LANGUAGE_ITALIAN = "6";
	public static final String LANGUAGE_SPANISH = "7";
	public static final String LANGUAGE_CHINESE_T = "8";
	
	
	/**
	 * Only one message type code is defined.
	 */
	public static final String MESSAGETYPE_SYSTEM = "1";

	
	
	//EPG service 
	public static final String DYNAMICCHANNEL_GETPROGRAMCATEGORYLISTACTION = "GetCategoryList";//获取分类列表
	public static final String DYNAMICCHANNEL_GETCHANNELPROGRAMLISTACTION = "GetProgramList";//获取频道节目列表
	public static final String DYNAMICCHANNEL_GETALLCHANNELLISTACTION = "GetAllChannelList";//获取所有频道列表
	/**
	 * DChannel_GetServiceList differs from CS_GetServiceList and Fms_ServiceList, so this group's
	 * service-list request has its own action text.
	 */
	public static final String DYNAMICCHANNEL_SERVICELISTACTION = "DChannel_GetServiceList";//获取动态服务URL列表
	public static final String DYNAMICCHANNEL_REPORTCHANNELINFOACTION = "ReportChannelInfo";//上报频道信息
	
	/**
	 * Keys that name which channel program list a result belongs to. The string value, not the
	 * field name, is what gets matched.
	 */
	public static final String CHANNELPROGRAMLISTKEY_CHANNELPROGLIST = "ChannelProgList";
	public static final String CHANNELPROGRAMLISTKEY_PROGCATEGORYCONTENTLIST = "ProgCategoryContentList";	
	public static final String CHANNELPROGRAMLISTKEY_PROGSEARCHLIST = "ProgSearchList";
	
	/**
	 * Only CATEGORYTYPE_CHANNEL in this group is final; the other CATEGORYTYPE_ fields can be
	 * reassigned at runtime. CATEGORYTYPE_TELETEXT holds a bare code, "8", where the rest hold
	 * words.
	 */
	public static final String CATEGORYTYPE_CHANNEL = "CategoryChannel";
	public static String CATEGORYTYPE_VOD = "CategoryVod";
	public static String CATEGORYTYPE_TVOD = "CategoryTvod ";
	public static String CATEGORYTYPE_MTV = "CategoryMtv ";
	public static String CATEGORYTYPE_APP = "CategoryApp";
	public static String CATEGORYTYPE_TELETEXT = "8";
	
	/**
	 * The only int among these fields; it gives 24 as the length of a feature code.
	 */
	public static final int FEATURECODE_LENGTH = 24;//特征码的长度
	/**
	 * Search type uses "1" for short spelling and "2" for whole word. SEARCHMODE_ reuses the same
	 * two strings with a different meaning, keyword versus speech.
	 */
	public static final String SEARCHTYPE_SHORTSPELL = "1";//简拼搜索
	public static final String SEARCHTYPE_WHOLEWORD = "2";//全拼搜索
	
	public static final String SEARCHMODE_KEYWORD = "1";//关键字搜索
	public static final String SEARCHMODE_SPEECH = "2";//语音搜索
	
	/**
	 * "0" selects all sale modes and "1" a single one.
	 */
	public static final String SALEMODE_ALL = "0";
	public static final String SALEMODE_SINGLE = "1";
	
	public static final String OPERATIONFLAG_FILENAME = "1";
	public static final String OPERATIONFLAG_SHAREABLE = "2";
	
	/**
	 * "1" asks for the original picture and "2" for the compressed one.
	 */
	public static final String PICMODE_ORIGINAL = "1";
	public static final String PICMODE_COMPRESSED = "2";

	/**
	 * In cost-type filters, "0" stands for all items and "1" for paid ones.
	 */
	public static final String COSTTYPE_ALL = "0";
	public static final String COSTTYPE_PAID = "1";

	/**
	 * Sort codes pair up by key: the even value sorts ascending and the next odd value descending.
	 * With key index k (update time 0, score 1, downloads 2, price 3), ascending is 2k and
	 * descending is 2k+1. Price descending is therefore 2*3+1 = 7.
	 */
	public static final String SORTTYPE_UPDATETIME_ASC = "0";//更新时间升序
	public static final String SORTTYPE_UPDATETIME_DESC= "1";//更新时间降序
	public static final String SORTTYPE_SCORE_ASC = "2";//评分升序
	public static final String SORTTYPE_SCORE_DESC = "3";//评分降序
	public static final String SORTTYPE_DOWNLOADTIMES_ASC = "4";//下载次数升序
	public static final String SORTTYPE_DOWNLOADTIMES_DESC = "5";//下载次数降序
	public static final String SORTTYPE_PRICE_ASC = "6";//价格升序
	public static final String SORTTYPE_PRICE_DESC = "7";//价格降序
	
	/**
	 * Share types cover "0" to "8" with no gaps, and "0" is the catch-all for anything else.
	 */
	public static final String SHARETYPE_OTHER = "0";//其他
	public static final String SHARETYPE_LOCALEPICTURE = "1";//图片
	public static final String SHARETYPE_CLOUDPICTURE= "2";//云图片
	public static final String SHARETYPE_KONWNAPP = "3";//已知应用
	public static final String SHARETYPE_UNKOWNAPP = "4";//未知应用
	public static final String SHARETYPE_LOCALEVIDEO = "5";//本地视频
	public static final String SHARETYPE_REMOTEVIDEO = "6";//浏览器视频
	public static final String SHARETYPE_HTML = "7";//网页
	public static final String SHARETYPE_MUSIC = "8";//音乐
	
	/**
	 * "2" stands for all genres, not for a third kind beside system "0" and manual "1".
	 */
	public static final String FOODGENRETYPE_SYSTEM = "0";//系统分类
	public static final String FOODGENRETYPE_MANUAL = "1";//自定义分类
	public static final String FOODGENRETYPE_ALL = "2";//所有分类
	
	public static final String PURCHASELISTTYPE_SYSTEM = "0";
	public static final String PURCHASELISTTYPE_MANUAL = "1";
	
	/**
	 * "0" marks a customer account and "1" a subscriber (terminal) account.
	 */
	public static final String ACCOUNTTYPE_CUSTOMER = "0";//用户（客户）
	public static final String ACCOUNTTYPE_SUBSCRIBER = "1";//订户（终端）
	
	public static final String SOURCETYPE_MANUAL = "0";//手动添加
	public static final String SOURCETYPE_GENRE= "1";//分类添加
	
	/**
	 * Sync ranges start at "1", not "0". "2" and "4" are windows of the last N days or months; the
	 * others are the current day, month or year.
	 */
	public static final String SYNTYPE_TODAY = "1";//当日
	public static final String SYNTYPE_NDAY = "2";//最近N天
	public static final String SYNTYPE_MONTH = "3";//当月
	public static final String SYNTYPE_NMONTH = "4";//最近N月
	public static final String SYNTYPE_YEAR= "5";//当年
	
	/**
	 * "0" means all blog types, matching BLOGRANGE_ALL below, which also uses "0" for all.
	 */
	public static final String BLOGTYPE_ALL = "0";//全部
	public static final String BLOGTYPE_VIDEO = "1";//视频
	public static final String BLOGTYPE_PICTURE = "2";//图片
	public static final String BLOGTYPE_APP = "3";//应用
	public static final String BLOGTYPE_HTML = "4";//页面
	public static final String BLOGTYPE_OTHER = "5";//其他

	public static final String BLOGRANGE_ALL = "0";//所有
	public static final String BLOGRANGE_SHAREABLE = "1";//具备共享属性的

	/**
	 * "0" queries only the given category and "1" includes its sub-categories.
	 */
	public static final String QUERYSCOPE_NOSUB = "0";//不包含子级分类
	public static final String QUERYSCOPE_ALL = "1";//包含子级分类

	public static final String COMMON_YES = "1";
	public static final String COMMON_NO = "0";
	public static final String ORDERFLAG_YES = "1";
	public static final String ORDERFLAG_NO = "0";
	/**
	 * Reversed from COMMON_YES and ORDERFLAG_YES: here "0" means yes and "1" means no, so these
	 * flags can't be used interchangeably with the other yes/no pairs.
	 */
	public static final String INFOSAVEFLAG_YES = "0";
	public static final String INFOSAVEFLAG_NO = "1";
	
	/**
	 * ICSPMODE_ICSP is "1" and ICSPMODE_HITV is "0".
	 */
	public static final String ICSPMODE_ICSP = "1";
	public static final String ICSPMODE_HITV= "0";
			
	/**
	 * Default client values are kept as Strings even where they look numeric, such as
	 * DEFAULT_TIMEZONE, so arithmetic on them needs parsing first.
	 */
	public static final String DEFAULT_OSTYPE = "1";
	public static final String DEFAULT_TVMODE = "HiPad";
	public static final String DEFAULT_OSVERSION = "2.3";

	public static final String DEFAULT_TIMEZONE = "8";
	public static final String DEFAULT_PORVERSION = "0";
	
	/**
	 * LISTKEY_ values are the literal list keys, and several differ from their field names.
	 * LISTKEY_VODRANKLIST holds VodTopViewedList and LISTKEY_APPRANKLIST holds AppTopDownList, so
	 * refer to the field rather than guessing the string.
	 */
	public static final String LISTKEY_PVODCATEGORYCONTENTLIST = "PvodCategoryContentList";
	public static final String LISTKEY_APPSEARCHRESULTLIST = "AppSearchList";
	public static final String LISTKEY_VODSEARCHRESULTLIST = "VodSearchList";
	public static final String LISTKEY_MTVCATGEORYCONTENTLIST = "MtvCatgeoryContentList";
	public static final String LISTKEY_TVODCATEGORYCONTENTLIST = "TvodCategoryContentList";
	
	public static final String LISTKEY_SVODCONTENTLIST = "SvodContentList";
	
	public static final String LISTKEY_VODCATEGORYCONTENTLIST = "VodCategoryContentList";
	public static final String LISTKEY_VODRANKLIST = "VodTopViewedList";
	public static final String LISTKEY_VODRECENTWATCHINGLIST = "VodRecentWatchcingList";
	public static final String LISTKEY_VODNEWARRIVALLIST = "VodNewArrivalList";
	public static final String LISTKEY_VODENDSOONLIST = "VodEndSoonList";
	public static final String LISTKEY_VODCATEGORYPROMOTIONLIST = "VodCategoryPromotionList";
	public static final String LISTKEY_VODICSPPROMOTIONLIST = "VodIcspPromotionList";
	public static final String LISTKEY_VODICSPHOTLIST = "VodIcspHotList";
	public static final String LISTKEY_VODMOSTWATCHINGLIST = "VodMostWatchingList";
	public static final String LISTKEY_VODALSOVIEWEDLIST = "VodAlsoViewedList";
	public static final String LISTKEY_APPRANKLIST= "AppTopDownList";
	public static final String LISTKEY_APPCATEGORYCONTENTLIST= "AppCategoryContentList";
	public static final String LISTKEY_APPNEWARRIVALLIST= "AppNewArrivalList";
	public static final String LISTKEY_APPHOTLIST= "AppHotList";
	public static final String LISTKEY_APPPROMOTIONLIST= "AppPromotionList";
	public static final String LISTKEY_APPDETAILINFO= "AppListDetailInfo";
	public static final String LISTKEY_APPRELATEDLIST= "AppRelatedList";
	public static final String LISTKEY_MEDIASHELFLIST= "MediaShelfList";
	/**
	 * The notes on this key and the next two describe what each one selects: all programs, all
	 * programs ordered from highest to lowest score, and the programs featuring one cast member.
	 */
	public static final String LISTKEY_GETALLPROGRAMLIST= "AllVodList";//获取所有节目列表的接口
	public static final String LISTKEY_GETPROGRAMLISTSORTEDBYRATE= "VodListbyScore";//根据评分由高到低显示全部影片
	public static final String LISTKEY_GETPROGRAMLISTBYCASTID= "VodListforCast";//根据演职人员ID获取参演影片列表
	/**
	 * AppCatPromotionList is a separate key from VodCategoryPromotionList in
	 * LISTKEY_VODCATEGORYPROMOTIONLIST. The App and Vod prefixes of the values keep the two
	 * promotion lists apart.
	 */
	public static final String LISTKEY_APPCATEGORYPROMOTIONLIST= "AppCatPromotionList";
	
}
