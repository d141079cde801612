package com.zalmevik.hitv.epg.factory;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.service.DynamicChannelDataService;
import com.zalmevik.hitv.epg.service.EPGDataService;
import com.zalmevik.hitv.epg.service.EPGForeignDataService;
import com.zalmevik.hitv.epg.service.EPGSmartTVDataService;
import com.zalmevik.hitv.epg.service.FMSPDataService;
import com.zalmevik.hitv.epg.service.HiCloudDataService;

/**
 *EPG application service factory.
 *
 * @see EPGParserFactory
 */
public class EPGServiceFactory {

    /**
     * Get EPGDataService instance with the default parser factory.
     * @param info EPGInfo
     * @return EPGDataService instances.
     */
    public static EPGDataService getDefault(EPGInfo info) {
       // No parser factory class name is passed, so the service gets whichever parser factory
       // exists or the built-in default.
       return getEPGDataService(info);
    }
    
    /**
     * Get the EPGDataService instance.
     * @param info EPGInfo.
     * @param parserFactoryClassName Factory Class Name.
     * @return EPGDataService instance.
     */
    public static EPGDataService getEPGDataService(EPGInfo info,String ... parserFactoryClassName) {
        // The info object and the optional factory class name are handed on unchanged; how the
        // service uses them is set by EPGDataService.
        return EPGDataService.getService(info, parserFactoryClassName);
    }
    
    /**
     * Get the EPGSmartTVDataService instance.
     * @param info EPGInfo.
     * @param parserFactoryClassName Factory Class Name.
     * @return EPGSmartTVDataService instance.
     */
    public static EPGSmartTVDataService getEPGSmartTVDataService(EPGInfo info,String ... parserFactoryClassName) {
        return EPGSmartTVDataService.getService(info, parserFactoryClassName);
    }
    
    /**
     * Get the EPGForeignDataService instance.
     * @param info EPGInfo.
     * @param parserFactoryClassName Factory Class Name.
     * @return EPGForeignDataService instance.
     */
    public static EPGForeignDataService getEPGForeignDataService(EPGInfo info,String ... parserFactoryClassName) {
        return EPGForeignDataService.getService(info, parserFactoryClassName);
    }

    /**
     * Get the FMSP service instance.
     * @param info  EPGInfo.
     * @param parserFactoryClassName Factory Class Name.
     * @return      FMSP service instance.
     */
    public static FMSPDataService getFMSPDataService(EPGInfo info, String ... parserFactoryClassName){
        return FMSPDataService.getService(info, parserFactoryClassName);
    }

    /**
     * Get the Hicloud service instance.
     * @param info  EPGInfo.
     * @param parserFactoryClassName Factory Class Name.
     * @return      Hicloud service instance
     */
    public static HiCloudDataService getHiCloudDataService(EPGInfo info, String ... parserFactoryClassName){
        return HiCloudDataService.getService(info, parserFactoryClassName);
    }
	/**
	 * Get the Dynamic channel service instance.
	 * @param info  EPGInfo.
	 * @param parserFactoryClassName Factory Class Name.
	 * @return      Dynamic channel service instance
	 */
	public static DynamicChannelDataService getDynamicChannelDataService(EPGInfo info, String ... parserFactoryClassName){
		// Like the others, this only delegates, so any caching or null handling depends on the
		// service's getService.
		return DynamicChannelDataService.getService(info, parserFactoryClassName);
	}

}
