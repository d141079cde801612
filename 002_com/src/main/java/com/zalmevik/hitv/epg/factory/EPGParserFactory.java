package com.zalmevik.hitv.epg.factory;

/**
 * EPG application parser factory.
 *
 * @see EPGServiceFactory
 */
public class EPGParserFactory {

    /**
     * Get default EPG client parser factory instance.
     * @return default EPG client parser factory instance.
     */
    public static EPGDataParserFactory getDefault() {
        // The default factory is whichever one was created first; if one was already built from a
        // custom class name, that one is returned here.
        return getEPGDataParserFactory();
    }

    /**
     * Get EPG client parser factory instance.
     * @param parerFactoryClasssName Factory Class Name.
     * @return EPG client parser factory instance.
     */
    public static EPGDataParserFactory getEPGDataParserFactory(String ... parerFactoryClasssName) {        
        // Passing a name after the factory already exists has no effect, because the instance is
        // created once per class.
        return EPGDataParserFactory.getInstance(parerFactoryClasssName);
    }
    
    /**
     * Get EPG SmartTV client parser factory instance.
     * @param parerFactoryClasssName Factory Class Name.
     * @return EPG SmartTV client parser factory instance.
     */
    public static EPGSmartTVDataParserFactory getEPGSmartTVDataParserFactory(String ... parerFactoryClasssName) {        
        return EPGSmartTVDataParserFactory.getInstance(parerFactoryClasssName);
    }

    /**
     * Get EPG foreign parser factory instance.
     * @param parerFactoryClasssName Factory Class Name.
     * @return EPG foreign parser factory instance.
     */
    public static EPGForeignDataParserFactory getEPGForeignDataParserFactory(String ... parerFactoryClasssName) {
        // The same null return on load failure applies, so callers must check the result.
        return EPGForeignDataParserFactory.getInstance(parerFactoryClasssName);
    }

    /**
     * Get FMSP parser factory instance.
     * @param parerFactoryClasssName Factory Class Name.
     * @return FMSP parser factory instance.
     */
    public static FMSPDataParserFactory getFMSPDataParserFactory(String ... parerFactoryClasssName){
        return FMSPDataParserFactory.getInstance(parerFactoryClasssName);
    }

    /**
     * Get Hicloud parser factory instance.
     * @param parerFactoryClasssName Factory Class Name.
     * @return Hicloud parser factory instance.
     */
    public static HiCloudDataParserFactory getHiCloudDataParserFactory(String ... parerFactoryClasssName){
        return HiCloudDataParserFactory.getInstance(parerFactoryClasssName);
    }

	/**
	 * Get Dynamic channel parser factory instance.
	 *
	 * @param parerFactoryClasssName Factory Class Name.
	 * @return Dynamic channel parser factory instance.
	 */
	public static DynamicChannelDataParserFactory getDynamicChannelDataParserFactory(String ... parerFactoryClasssName){
		// The returned factory builds the dynamicchannel ServiceListParser, not the parser.impl
		// one used by the default factory.
		return DynamicChannelDataParserFactory.getInstance(parerFactoryClasssName);
	}
}
