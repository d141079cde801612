package com.zalmevik.hitv.epg.bean;

import com.zalmevik.hitv.util.CommonTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Save EPG startup information.
 *
 */
public class EPGInfo {
	/**
	 * Url prefix.
	 */
	private String prefixUrl = "cgi-bin/epg_index.fcgi?action=";
	
	/**
	 * Language ID.
	 * <ul>
	 * <li>"0" for Simplified Chinese</li> 
	 * <li>"8" for Traditional Chinese</li> 
	 * <li>"1" for English</li> 
	 * </ul>
	 */
	private String languageId = "0";

	/**
	 * Features code.
	 */
	private String featureCode = "";

	/**
	 * Time zone.
	 */
	private String timeZone = "8";

	/**
	 * EPG server address.
	 */
	private String epgIp = "";

	/**
	 * EPG server port.
	 */
	private String epgPort = "";

	/**
	 * Subscriber ID.
	 */
	private String subscriberId = "";

	/**
	 * OS version.
	 */
	private String osVersion = "2.3";

	/**
	 * OS type.
	 */
	private String osType = "1";

	/**
	 * TV mode.
	 */
	private String tvMode = "HiPad";

	/**
	 * POR version.
	 */
	private String porVersion = "0";

	/**
	 * Device ID.
	 */
	private String deviceId = "";

	/**
	 * Login name.
	 */
	private String loginName = "";

	/**
	 * Session ID.
	 */
	private String sessionId = "";

	/**
	 * Subscriber status.
	 * <ul>
	 * <li>-1 Unknown</li> 
	 * <li>0 Registered successful</li> 
	 * <li>1 Registering username</li>
	 * <li>2 Client allow to connect to the interactive service</li> 
	 * <li>3 Client allow to connect to the noninteractive service</li> 
	 * <li>4 Unregistered successful</li> 
	 * <li>5 Logout successful</li> 
	 * <li>6 Forcing logout</li> 
	 * <li>7 Abnormal shutdown</li> 
	 * </ul>
	 */
	private int subscriberStatus = -1;

	/**
	 * ICSP mode.
	 * <ul>
	 * <li>1 Intranet mode</li> 
	 * <li>0 Non-intranet mode</li> 
	 * </ul>
	 */
	private String icspMode = "0";

	/**
	 * Source type.
	 */
	private String sourceType = "0";

	/**
	 * Encoding type.
	 */
	private String encode = "UTF-8";

	/**
	 * All action names.
	 */
	private HashMap<String, String> actions = new HashMap<String, String>();

	/**
	 * Program list data node, consisting of corresponding action name, the key in program list data response.
	 */
	private HashMap<String, String> programListKeys = new HashMap<String, String>();

	/**
	 * Application list data node, consisting of corresponding action name, the key in application list data response.
	 */
	private HashMap<String, String> appListKeys = new HashMap<String, String>();

	/**
	 * Category types of special business, like Game, Music, News.
	 */
	private HashMap<String, String> categoryTypes = new HashMap<String, String>();

	/**
	 * Service list data node.
	 */
	private String servicelistAction = "";

	/**
	 * Client IP.
	 */
	private String ip = "";

	/**
	 * Homepage menu list.
	 */
	private ArrayList<EPGMenu> menus = new ArrayList<EPGMenu>();

	/**
	 * The safe time information for children.
	 */
	private SafePlayTimeInfo safePlayTimeInfo = new SafePlayTimeInfo();

	/**
	 * Other parameters.
	 */
	private HashMap<String, String> miscellaneous = new HashMap<String, String>();
	
	/**
	 * Area ID.
	 */
	private String areaId = "";

	/**
	 * Get {@link EPGInfo#prefixUrl}.
	 * @return {@link EPGInfo#prefixUrl}.
	 */
	public String getPrefixUrl() {
		// An empty or null prefix, such as one stored through setPrefixUrl, is replaced by the
		// default on read, so callers never build a request URL without the action path.
		if (CommonTools.isEmpty(prefixUrl)) {
			// This must stay equal to the field initializer so the fallback and the initial value
			// agree.
			prefixUrl = "cgi-bin/epg_index.fcgi?action=";
		}
		// The returned prefix ends in "action=", so callers append only the action name.
		return prefixUrl;
	}
	
	/**
	 * Set {@link EPGInfo#prefixUrl}.
	 * @param prefixUrl {@link EPGInfo#prefixUrl}.
	 */
	public void setPrefixUrl(String prefixUrl) {
		// No check happens here; an empty value is caught later by getPrefixUrl, but other fields
		// get no such fallback.
		this.prefixUrl = prefixUrl;
	}
	
    /**
     * Get {@link EPGInfo#languageId}.
     * @return {@link EPGInfo#languageId}.
     */
	public String getLanguageId() {
		return languageId;
	}

    /**
     * Set {@link EPGInfo#languageId}.
     * A value without "_" is taken as the ID itself; a locale string is mapped to its ID.
     * @param languageInfo {@link EPGInfo#languageId}.
     */
	public void setLanguageId(String languageInfo) {
		// A value with no underscore, for example "8", is stored as the ID unchanged and is not
		// checked against the known IDs.
		if(languageInfo.indexOf("_") == -1){
			this.languageId = languageInfo;
		}else{
			// Only the part before the first underscore is kept for the English test, so "en_US"
			// and "en_GB" both give "1".
			String language = languageInfo.substring(0, languageInfo.indexOf("_"));
			// The Chinese locales are compared as whole strings, so "zh_CN" gives "0" and "zh_TW"
			// gives "8", while "zh_HK" matches neither.
			if (languageInfo.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.toString())) {
				this.languageId = "0";
			} else if (languageInfo.equalsIgnoreCase(Locale.TRADITIONAL_CHINESE.toString())) {
				this.languageId = "8";
			} else if (language.equalsIgnoreCase(Locale.ENGLISH.toString())) {
				this.languageId = "1";
			}
		}
	}

    /**
     * Get {@link EPGInfo#featureCode}.
     * @return {@link EPGInfo#featureCode}.
     */
	public String getFeatureCode() {
		return featureCode;
	}

    /**
     * Set {@link EPGInfo#featureCode}.
     * @param featureCode {@link EPGInfo#featureCode}.
     */
	public void setFeatureCode(String featureCode) {
		// Setters store the value as given, null included; these fields are otherwise initialised
		// to "" or a default, never null.
		this.featureCode = featureCode;
	}

    /**
     * Get {@link EPGInfo#timeZone}.
     * @return {@link EPGInfo#timeZone}.
     */
	public String getTimeZone() {
		return timeZone;
	}

    /**
     * Set {@link EPGInfo#timeZone}.
     * @param timeZone {@link EPGInfo#timeZone}.
     */
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

    /**
     * Get {@link EPGInfo#epgIp}.
     * @return {@link EPGInfo#epgIp}.
     */
	public String getEpgIp() {
		return epgIp;
	}

    /**
     * Set {@link EPGInfo#epgIp}.
     * @param epgIp {@link EPGInfo#epgIp}.
     */
	public void setEpgIp(String epgIp) {
		this.epgIp = epgIp;
	}

    /**
     * Get {@link EPGInfo#epgPort}.
     * @return {@link EPGInfo#epgPort}.
     */
	public String getEpgPort() {
		return epgPort;
	}

    /**
     * Set {@link EPGInfo#epgPort}.
     * @param epgPort {@link EPGInfo#epgPort}.
     */
	public void setEpgPort(String epgPort) {
		this.epgPort = epgPort;
	}

    /**
     * Get {@link EPGInfo#subscriberId}.
     * @return {@link EPGInfo#subscriberId}.
     */
	public String getSubscriberId() {
		return subscriberId;
	}

    /**
     * Set {@link EPGInfo#subscriberId}.
     * @param subscriberId {@link EPGInfo#subscriberId}.
     */
	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

    /**
     * Get {@link EPGInfo#osVersion}.
     * @return {@link EPGInfo#osVersion}.
     */
	public String getOsVersion() {
		return osVersion;
	}

    /**
     * Set {@link EPGInfo#osVersion}.
     * @param osVersion {@link EPGInfo#osVersion}.
     */
	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

    /**
     * Get {@link EPGInfo#osType}.
     * @return {@link EPGInfo#osType}.
     */
	public String getOsType() {
		return osType;
	}

    /**
     * Set {@link EPGInfo#osType}.
     * @param osType {@link EPGInfo#osType}.
     */
	public void setOsType(String osType) {
		this.osType = osType;
	}

    /**
     * Get {@link EPGInfo#tvMode}.
     * @return {@link EPGInfo#tvMode}.
     */
	public String getTvMode() {
		return tvMode;
	}

    /**
     * Set {@link EPGInfo#tvMode}.
     * @param tvMode {@link EPGInfo#tvMode}.
     */
	public void setTvMode(String tvMode) {
		this.tvMode = tvMode;
	}

    /**
     * Get {@link EPGInfo#porVersion}.
     * @return {@link EPGInfo#porVersion}.
     */
	public String getPorVersion() {
		return porVersion;
	}

    /**
     * Set {@link EPGInfo#porVersion}.
     * @param porVersion {@link EPGInfo#porVersion}.
     */
	public void setPorVersion(String porVersion) {
		this.porVersion = porVersion;
	}

    /**
     * Get {@link EPGInfo#deviceId}.
     * @return {@link EPGInfo#deviceId}.
     */
	public String getDeviceId() {
		return deviceId;
	}

    /**
     * Set {@link EPGInfo#deviceId}.
     * @param deviceId {@link EPGInfo#deviceId}.
     */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

    /**
     * Get {@link EPGInfo#loginName}.
     * @return {@link EPGInfo#loginName}.
     */
	public String getLoginName() {
		return loginName;
	}

    /**
     * Set {@link EPGInfo#loginName}.
     * @param loginName {@link EPGInfo#loginName}.
     */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

    /**
     * Get {@link EPGInfo#sessionId}.
     * @return {@link EPGInfo#sessionId}.
     */
	public String getSessionId() {
		return sessionId;
	}

    /**
     * Set {@link EPGInfo#sessionId}.
     * @param sessionId {@link EPGInfo#sessionId}.
     */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

    /**
     * Get {@link EPGInfo#subscriberStatus}.
     * @return {@link EPGInfo#subscriberStatus}.
     */
	public int getSubscriberStatus() {
		return subscriberStatus;
	}

    /**
     * Set {@link EPGInfo#subscriberStatus}.
     * @param subscriberStatus {@link EPGInfo#subscriberStatus}.
     */
	public void setSubscriberStatus(int subscriberStatus) {
		// Any int is accepted here; the documented statuses cover only -1 to 7.
		this.subscriberStatus = subscriberStatus;
	}

    /**
     * Get {@link EPGInfo#icspMode}.
     * @return {@link EPGInfo#icspMode}.
     */
	public String getIcspMode() {
		return icspMode;
	}

    /**
     * Set {@link EPGInfo#icspMode}.
     * @param icspMode {@link EPGInfo#icspMode}.
     */
	public void setIcspMode(String icspMode) {
		this.icspMode = icspMode;
	}

    /**
     * Get {@link EPGInfo#sourceType}.
     * @return {@link EPGInfo#sourceType}.
     */
	public String getSourceType() {
		return sourceType;
	}

    /**
     * Set {@link EPGInfo#sourceType}.
     * @param sourceType {@link EPGInfo#sourceType}.
     */
	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

    /**
     * Get {@link EPGInfo#encode}.
     * @return {@link EPGInfo#encode}.
     */
	public String getEncode() {
		return encode;
	}

    /**
     *Set {@link EPGInfo#encode}.
     *@param encode  {@link EPGInfo#encode}.
     */
	public void setEncode(String encode) {
		this.encode = encode;
	}

    /**
     *Get {@link EPGInfo#actions}.
     *@return {@link EPGInfo#actions}.
     */
	public HashMap<String, String> getActions() {
		// The live map is returned, so changes made by a caller are visible to every later reader
		// of this EPGInfo.
		return actions;
	}

    /**
     * Set {@link EPGInfo#actions}.
     * @param actions {@link EPGInfo#actions}.
     */
	public void setActions(HashMap<String, String> actions) {
		// The given map is kept by reference, not copied; later changes the caller makes to it
		// show through here.
		this.actions = actions;
	}

    /**
     * Get {@link EPGInfo#programListKeys}.
     * @return {@link EPGInfo#programListKeys}.
     */
	public HashMap<String, String> getProgramListKeys() {
		return programListKeys;
	}

    /**
     * Set {@link EPGInfo#programListKeys}.
     * @param programListKeys {@link EPGInfo#programListKeys}.
     */
	public void setProgramListKeys(HashMap<String, String> programListKeys) {
		this.programListKeys = programListKeys;
	}

    /**
     * Get {@link EPGInfo#appListKeys}.
     * @return {@link EPGInfo#appListKeys}.
     */
	public HashMap<String, String> getAppListKeys() {
		return appListKeys;
	}

    /**
     * Set {@link EPGInfo#appListKeys}.
     * @param appListKeys {@link EPGInfo#appListKeys}.
     */
	public void setAppListKeys(HashMap<String, String> appListKeys) {
		this.appListKeys = appListKeys;
	}

    /**
     * Get {@link EPGInfo#servicelistAction}.
     * @return {@link EPGInfo#servicelistAction}.
     */
	public String getServicelistAction() {
		return servicelistAction;
	}

    /**
     * Set {@link EPGInfo#servicelistAction}.
     * @param servicelistAction {@link EPGInfo#servicelistAction}.
     */
	public void setServicelistAction(String servicelistAction) {
		this.servicelistAction = servicelistAction;
	}

    /**
     * Get {@link EPGInfo#categoryTypes}.
     * @return {@link EPGInfo#categoryTypes}.
     */
	public HashMap<String, String> getCategoryTypes() {
		return categoryTypes;
	}

    /**
     * Set {@link EPGInfo#categoryTypes}.
     * @param categoryTypes {@link EPGInfo#categoryTypes}.
     */
	public void setCategoryTypes(HashMap<String, String> categoryTypes) {
		this.categoryTypes = categoryTypes;
	}

    /**
     * Get {@link EPGInfo#ip}.
     * @return {@link EPGInfo#ip}.
     */
	public String getIp() {
		return ip;
	}

    /**
     * Set {@link EPGInfo#ip}.
     * @param ip {@link EPGInfo#ip}.
     */
	public void setIp(String ip) {
		this.ip = ip;
	}

    /**
     * Set {@link EPGInfo#menus}.
     * @param menus {@link EPGInfo#menus}.
     */
    public void setMenus(ArrayList<EPGMenu> menus) {
        // The list is kept by reference, so later changes to the caller's list change this menu
        // list too.
        this.menus = menus;
    }

    /**
     * Get {@link EPGInfo#menus}.
     * @return {@link EPGInfo#menus}.
     */
    public ArrayList<EPGMenu> getMenus() {
        // The returned list is the stored list itself, so callers can add or remove menus in
        // place.
        return menus;
    }

    /**
     * Get {@link EPGInfo#safePlayTimeInfo}.
     * @return {@link EPGInfo#safePlayTimeInfo}.
     */
    public SafePlayTimeInfo getSafePlayTimeInfo() {
        return safePlayTimeInfo;
    }

    /**
     * Set {@link EPGInfo#safePlayTimeInfo}.
     * @param safePlayTimeInfo {@link EPGInfo#safePlayTimeInfo}.
     */
    public void setSafePlayTimeInfo(SafePlayTimeInfo safePlayTimeInfo) {
        // A null value is stored as given, and getSafePlayTimeInfo then returns null instead of
        // the default instance.
        this.safePlayTimeInfo = safePlayTimeInfo;
    }

    /**
     * Set {@link EPGInfo#miscellaneous}.
     * @param miscellaneous {@link EPGInfo#miscellaneous}.
     */
    public void setMiscellaneous(HashMap<String, String> miscellaneous) {
        // The map is kept by reference and is not merged with earlier entries, so any parameters
        // stored before are dropped.
        this.miscellaneous = miscellaneous;
    }

    /**
     * Get {@link EPGInfo#miscellaneous}.
     * @return {@link EPGInfo#miscellaneous}.
     */
    public HashMap<String, String> getMiscellaneous() {
        return miscellaneous;
    }

    /**
     * Get {@link EPGInfo#areaId}.
     * @return {@link EPGInfo#areaId}.
     */
	public String getAreaId() {
		return areaId;
	}
	
    /**
     * Set {@link EPGInfo#areaId}.
     * @param areaId {@link EPGInfo#areaId}.
     */
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
}
