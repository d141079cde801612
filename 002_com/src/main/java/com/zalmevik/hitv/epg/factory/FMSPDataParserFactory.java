package com.zalmevik.hitv.epg.factory;

import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.ServiceListParser;

/**
 * FMSP parser factory.
 */
public abstract class FMSPDataParserFactory {

	/**
	 * Parser factory class name.
	 */
	private static String factoryImplClassName = "com.zalmevik.hitv.epg.factory.impl.FMSPDataParserFactoryImpl";
	
	/**
	 * Factory for creating various parser.
	 */
	private static FMSPDataParserFactory factory = null;
	
	/**
	 * Locker for createing factory instance.
	 */
	private static Object lock = new Object();
	
	/**
	 * Get specified factory instance.
	 * <p>A customized implementation class can be set directly in the method params;
	 * if class name is not specified, the default implementation class is used.
	 * The instance is created only once.</p>
	 * @param parserFactoryClassName Parser factory class name. 
	 * @return A specified factory instance, or null if it cannot be created.
	 */
	public static FMSPDataParserFactory getInstance(String ... parserFactoryClassName){
		// The factory is built once under the lock; later calls return it without locking.
		if (factory == null) {
			synchronized (lock) {
				if (factory == null) {
					try {
						// A name takes effect only on the call that creates the factory.
						if(parserFactoryClassName != null && parserFactoryClassName.length != 0)
							factoryImplClassName = parserFactoryClassName[0];
						Class<?> factoryClass = Class.forName(factoryImplClassName);
						// The class must have an accessible no-argument constructor and extend
						// FMSPDataParserFactory.
						factory = (FMSPDataParserFactory) factoryClass
								.newInstance();
					} catch (Exception ex) {
						ex.printStackTrace();
						// The failure is printed and null is returned, with nothing cached, so the
						// next call tries again.
						return null;
					}
				}
			}
		}
		return factory;
	}

	/**
	 * Get parser for analyzing service list.
	 * @return Parser for analyzing service list.
	 */
	public EPGParser getServiceListParser(){
		// Each call gives a new parser from the fmsp package, which is separate from the other
		// factories' ServiceListParser classes.
		return new ServiceListParser();
	}

    /**
     * Get parser for analyzing message list.
     * @return Parser for analyzing message list.
     */
    public abstract EPGParser getMessageListParser();

    /**
     * Get parser for analyzing short message send result.
     * @return Parser for analyzing short message send result.
     */
    public abstract EPGParser getShortMessageSendResultParser();

    /**
     * Get parser for analyzing device list.
     * @return Parser for analyzing device list.
     */
    public abstract EPGParser getDeviceListParser();
	
	/**
     * Get parser for analyzing food genre list.
     * @return parser for analyzing food genre list.
     */
	public abstract EPGParser getFoodGenreListParser();
	
	/**
     * Get parser for analyzing food unit list.
     * @return parser for analyzing food unit list.
     */
	public abstract EPGParser getFoodUnitListParser();
	
	/**
     * Get parser for analyzing purchase list.
     * @return parser for analyzing purchase list.
     */
	public abstract EPGParser getPurchaseListParser();
	
	/**
     * Get parser for analyzing purchase list content.
     * @return parser for analyzing purchase list content.
     */
	public abstract EPGParser getPurchaseListContentParser();
	
	/**
     * Get parser for analyzing purchase list save result.
     * @return parser for analyzing purchase list save result.
     */
	public abstract EPGParser getPurchaseListSaveResultParser();
	
	/**
     * Get parser for analyzing food info list.
     * @return parser for analyzing food info list.
     */
	public abstract EPGParser getFoodInfoListParser();
	
	/**
     * Get parser for analyzing food info save result.
     * @return parser for analyzing food info save result.
     */
	public abstract EPGParser getFoodInfoSaveResultParser();
	
	/**
     * Get parser for analyzing food genre save result.
     * @return parser for analyzing food genre save result.
     */
	public abstract EPGParser getFoodGenreSaveResultParser();
	
	/**
     * Get parser for analyzing temperature alarm info.
     * @return parser for analyzing temperature alarm info.
     */
	public abstract EPGParser getTemperatureAlarmInfoParser();
	
	/**
     * Get parser for analyzing temperature alarm info result.
     * @return parser for analyzing temperature alarm info result.
     */
	public abstract EPGParser getTemperatureAlarmResultParser();

}
