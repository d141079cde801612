package com.zalmevik.hitv.epg.service;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.factory.EPGDataParserFactory;
import com.zalmevik.hitv.epg.factory.EPGParserFactory;
import com.zalmevik.hitv.epg.service.impl.EPGDataServiceImpl;
import com.zalmevik.hitv.http.HttpClientHandler;
import com.zalmevik.hitv.logging.HiLog;

import java.util.HashMap;

/**
 * EPGDataService is the parent DataService class of EPG system, which fetches
 * XML from the HTTP server and parses it with the parsers of its factory.
 * Subclasses implement the functions of the service.
 */
public abstract class EPGDataService extends EPGService {
    /**
     * Every request parses its response with a parser taken from this factory. The factory is
     * chosen once, in the constructor, from the given class names.
     */
    protected EPGDataParserFactory factory;

    @Override
    protected void trace(String methodName) {
        HiLog.v("to do method " + methodName);
    }

    /**
     * protected constructor method for subclass.
     * 
     * @param epgInfo
     * @param parserFactoryClassName
     *            used to get the EPGDataParserFactory
     */
    protected EPGDataService(EPGInfo epgInfo, String... parserFactoryClassName) {
        // The superclass reads the encoding from epgInfo here, so a null epgInfo fails at
        // construction.
        super(epgInfo);
        this.factory = EPGParserFactory.getEPGDataParserFactory(parserFactoryClassName);
    }

    /**
     * protected constructor method, which only for subclass use.
     */
    protected EPGDataService(String... parserFactoryClassName) {
        // This form leaves the EPGInfo and the encoding null. getServiceList dereferences
        // getEpgInfo(), so setEpgInfo must run before it. Even then the encoding stays null,
        // because only the other constructor sets it.
        this.factory = EPGParserFactory.getEPGDataParserFactory(parserFactoryClassName);
    }

    /**
     * Delegates creation or lookup to the implementation class. Whether a fresh instance is
     * returned is decided there, not here.
     */
    public static EPGDataService getService(EPGInfo epgInfo, String[] parserFactoryClassName) {
        return EPGDataServiceImpl.getInstance(epgInfo, parserFactoryClassName);
    }

    /**
     * Fetches the content service list and copies its settings into the current EPGInfo. The
     * caller gets the shared EPGInfo when the parser yields one. Otherwise it gets the raw parse
     * result, such as an error object or the "" that execute returns when the parser has no
     * result.
     */
    public Object getServiceList() {
        // This only logs at verbose level and does not affect the request.
        trace("getServiceList");

        String action = getEpgInfo().getServicelistAction();

        // A null or empty configured action falls back to the default service list action. Without
        // this, assembleEPGUrl would return "" and the request would have no URL.
        if (action == null || action.equals("")) {
            action = "CS_GetServiceList";
        }

        // The URL is the base URL, then the action, then the default params. It relies on refresh
        // having built the base URL for this EPGInfo.
        String strUrl = assembleEPGUrl(action);

        // get raw data
        String data = HttpClientHandler.getString(strUrl, encode);

        // select data method
        Object result = execute(factory.getServiceListParser(), data);

        // The fields are copied one by one instead of replacing the EPGInfo. This keeps the server
        // address, port, prefix, subscriber and session values that the URL building depends on. A
        // field not listed here is not updated by a new service list.
        if (result instanceof EPGInfo) {
            getEpgInfo().setActions(((EPGInfo) result).getActions());
            getEpgInfo().setAppListKeys(((EPGInfo) result).getAppListKeys());
            getEpgInfo().setProgramListKeys(((EPGInfo) result).getProgramListKeys());
            getEpgInfo().setCategoryTypes(((EPGInfo) result).getCategoryTypes());
            getEpgInfo().setSubscriberStatus(((EPGInfo) result).getSubscriberStatus());
            getEpgInfo().setMenus(((EPGInfo) result).getMenus());
            getEpgInfo().setSafePlayTimeInfo(((EPGInfo) result).getSafePlayTimeInfo());
            getEpgInfo().setMiscellaneous(((EPGInfo) result).getMiscellaneous());
            // Returning the shared instance means callers and this service keep seeing the same
            // object after the merge.
            result = getEpgInfo();
        }

        return result;
    }

    /**
     * get one channel all of the program list
     */
    public abstract Object getAllProgramList(HashMap<String, String> params);

    /**
     * get program category content list
     */
    public abstract Object getProgramCategoryContentList(HashMap<String, String> params);

    /**
     * get channels content sorted by type
     */
    public abstract Object getChannelCategoryContentList(HashMap<String, String> params);

    /**
     * get programs also viewed, guess the program you would like.
     */
    public abstract Object getProgramAlsoViewedList(HashMap<String, String> params);

    /**
     * get program categories by mode
     */
    public abstract Object getCategoryMode(HashMap<String, String> params);

    /**
     * get advertise content
     */
    public abstract Object getADInfo(HashMap<String, String> params);

    /**
     * get all channels info
     */
    public abstract Object getAllChannelInfo(HashMap<String, String> params);

    /**
     * get the default channel info
     */
    public abstract Object getDefaultChannelInfo(HashMap<String, String> params);

    /**
     * get program list by cast id
     */
    public abstract Object getProgramListByCastID(HashMap<String, String> params);

    /**
     * get language lists
     */
    public abstract Object getLanguageList(HashMap<String, String> params);

    /**
     * get account balance details
     */
    public abstract Object getAccountBalance(HashMap<String, String> params);

    /**
     * get bank card information
     */
    public abstract Object getBankCardInfo(HashMap<String, String> params);

    /**
     * recharge user account with bank card
     */
    public abstract Object bankCardRecharge(HashMap<String, String> params);

    /**
     * prepaid card recharge to user account
     */
    public abstract Object prepaidCardRecharge(HashMap<String, String> params);

    /**
     * get account recharge status
     */
    public abstract Object getRechargeStatus(HashMap<String, String> params);

    /**
     * get supported payment bank list
     */
    public abstract Object getSupportedBankList(HashMap<String, String> params);

    /**
     * Check whether payment password is valid.
     */
    public abstract Object checkPaymentPassword(HashMap<String, String> params);

    /**
     * Get order history.
     */
    public abstract Object getOrderHistory(HashMap<String, String> params);

    /**
     * unbind exist bank card.
     */
    public abstract Object deleteBankCardInfo(HashMap<String, String> params);

    /**
     * Get customer recharge history.
     */
    public abstract Object getRechargeHistory(HashMap<String, String> params);

    /**
     * Get customer purchase preference.
     */
    public abstract Object getCustomerPurchasePreference(HashMap<String, String> params);

    /**
     * Modify customer personal information.
     */
    public abstract Object modifyCustomerInfo(HashMap<String, String> params);

    /**
     * Modify customer payment password.
     */
    public abstract Object modifyPaymentPassword(HashMap<String, String> params);

    /**
     * Get customer bill info.
     */
    public abstract Object getBillInfo(HashMap<String, String> params);

    /**
     * Get customer bill items.
     */
    public abstract Object getBillItems(HashMap<String, String> params);

    /**
     * Order a product.
     */
    public abstract Object orderProduct(HashMap<String, String> params);

    /**
     * orderProgram(Order program).
     */
    public abstract Object orderProgram(HashMap<String, String> params);

    /**
     * getTeletextMetaInfo(Get teletext meta information).
     */
    public abstract Object getTeletextMetaInfo(HashMap<String, String> params);

    /**
     * getTeletextList(Get teletext list information).
     */
    public abstract Object getTeletextList(HashMap<String, String> params);

    /**
     * saveBookMark(save content book mark information).
     */
    public abstract Object saveBookMark(HashMap<String, String> params);

    /**
     * getSerialVODEpisodeInfo(get episode information).
     */
    public abstract Object getSerialVODEpisodeInfo(HashMap<String, String> params);

    /**
     * saveEpisodeIndex(save episode index information).
     */
    public abstract Object saveEpisodeIndex(HashMap<String, String> params);

    /**
     * getPVODContentList(get pvod content information).
     */
    public abstract Object getPVODContentList(HashMap<String, String> params);

    /**
     * getProgramRecentWatchingList().
     */
    public abstract Object getProgramRecentWatchingList(HashMap<String, String> params);

    /**
     * getProgramPriceList().
     */
    public abstract Object getProgramPriceList(HashMap<String, String> params);

    /**
     * getSubscriptionList().
     */
    public abstract Object getSubscriptionList(HashMap<String, String> params);

    /**
     * getTVODChannelSchedule().
     */
    public abstract Object getTVODChannelSchedule(HashMap<String, String> params);

    /**
     * getCastInfo().
     */
    public abstract Object getCastInfo(HashMap<String, String> params);

    /**
     * getProgramIcspPromotionList().
     */
    public abstract Object getProgramIcspPromotionList(HashMap<String, String> params);

    /**
     * getIcspList().
     */
    public abstract Object getIcspList(HashMap<String, String> params);

    /**
     * getProductGroupContentList().
     */
    public abstract Object getProductGroupContentList(HashMap<String, String> params);

    /**
     * getVirtualChannelInfoBar().
     */
    public abstract Object getVirtualChannelInfoBar(HashMap<String, String> params);

    /**
     * getProgramList().
     */
    public abstract Object getProgramList(HashMap<String, String> params);

    /**
     * getProgramListSortedByRate().
     */
    public abstract Object getProgramListSortedByRate(HashMap<String, String> params);

    /**
     * getCategoryList()
     */
    public abstract Object getCategoryList(HashMap<String, String> params);

    /**
     * getPresetAppList()
     */
    public abstract Object getPresetAppList(HashMap<String, String> params);

    /**
     * getAppRankList()
     */
    public abstract Object getAppRankList(HashMap<String, String> params);

    /**
     * getAppNewArrivalList()
     */
    public abstract Object getAppNewArrivalList(HashMap<String, String> params);

    /**
     * getAppIdByPackageName()
     */
    public abstract Object getAppIdByPackageName(HashMap<String, String> params);

    /**
     * getAppCategoryContentList()
     */
    public abstract Object getAppCategoryContentList(HashMap<String, String> params);

    /**
     * getAppSearchResultList()
     */
    public abstract Object getAppSearchResultList(HashMap<String, String> params);

    /**
     * getAppDetail()
     */
    public abstract Object getAppDetail(HashMap<String, String> params);

    /**
     * getAppLatestVersionInfo()
     */
    public abstract Object getAppLatestVersionInfo(HashMap<String, String> params);

    /**
     * getAppEngineInfo()
     */
    public abstract Object getAppEngineInfo(HashMap<String, String> params);

    /**
     * getAppCategoryPromotionList()
     */
    public abstract Object getAppCategoryPromotionList(HashMap<String, String> params);

    /**
     * getAppPromotionList()
     */
    public abstract Object getAppPromotionList(HashMap<String, String> params);

    /**
     * getAppPriceInfo()
     */
    public abstract Object getAppPriceInfo(HashMap<String, String> params);

    /**
     * getRelatedAppList()
     */
    public abstract Object getRelatedAppList(HashMap<String, String> params);

    /**
     * orderApp()
     */
    public abstract Object orderApp(HashMap<String, String> params);

    /**
     * commentApp()
     */
    public abstract Object commentApp(HashMap<String, String> params);

    /**
     * getAppComments()
     */
    public abstract Object getAppComments(HashMap<String, String> params);

    /**
     * rateApp()
     */
    public abstract Object rateApp(HashMap<String, String> params);

    /**
     * getProductGroupList()
     */
    public abstract Object getProductGroupList(HashMap<String, String> params);

    /**
     * getProductDetail()
     */
    public abstract Object getProductDetail(HashMap<String, String> params);

    /**
     * rateProgram()
     */
    public abstract Object rateProgram(HashMap<String, String> params);

    /**
     * saveProgramOrderTimes()
     */
    public abstract Object saveProgramOrderTimes(HashMap<String, String> params);

    /**
     * getProgramMostWatchingList()
     */
    public abstract Object getProgramMostWatchingList(HashMap<String, String> params);

    /**
     * getProgramRankList()
     */
    public abstract Object getProgramRankList(HashMap<String, String> params);

    /**
     * getAppList()
     */
    public abstract Object getAppList(HashMap<String, String> params);

    /**
     * getAppCategoryContentAmount()
     */
    public abstract Object getAppCategoryContentAmount(HashMap<String, String> params);

    /**
     * getParterList()
     */
    public abstract Object getParterList(HashMap<String, String> params);

    /**
     * getProgramEndSoonList()
     */
    public abstract Object getProgramEndSoonList(HashMap<String, String> params);

    /**
     * getProgramMetaInfo()
     */
    public abstract Object getProgramMetaInfo(HashMap<String, String> params);

    /**
     * getProgramNewArrivalList()
     */
    public abstract Object getProgramNewArrivalList(HashMap<String, String> params);

    /**
     * getProgramSearchResultList()
     */
    public abstract Object getProgramSearchResultList(HashMap<String, String> params);

    /**
     * orderChannel()
     */
    public abstract Object orderChannel(HashMap<String, String> params);
}
