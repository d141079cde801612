package com.zalmevik.hitv.epg.factory;

import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.dynamicchannel.ServiceListParser;

/**
 * Dynamic channel parser factory.
 *
 */
public abstract class DynamicChannelDataParserFactory {
	
	/**
	 * Parser factory class name, you can define somebody else factory by extending {@link DynamicChannelDataParserFactory}.
	 */
	private static String factoryImplClassName = "com.zalmevik.hitv.epg.factory.impl.DynamicChannelDataParserFactoryImpl";

	/**
	 * Factory for creating various parser.
	 */
	private static DynamicChannelDataParserFactory factory = null;
	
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
	 * @return Dynamic channel parser factory, or null if it cannot be created.
	 */
	public static DynamicChannelDataParserFactory getInstance(String ... parserFactoryClassName) {
		// The first check skips the lock once the factory exists; the second check under the lock
		// stops two threads from both creating it.
		if (factory == null) {
			synchronized (lock) {
				if (factory == null) {
					try {						
						// The class name is read only on the first successful call; later calls
						// return the cached factory and ignore any name passed in.
						if(parserFactoryClassName != null && parserFactoryClassName.length != 0)
							factoryImplClassName = parserFactoryClassName[0];
						Class<?> factoryClass = Class.forName(factoryImplClassName);
						// The class needs a public no-argument constructor and must extend this
						// type, or the call fails and null is returned.
						factory = (DynamicChannelDataParserFactory) factoryClass
								.newInstance();
					} catch (Exception ex) {
						ex.printStackTrace();
						// On failure nothing is cached, so the next call tries again, using the
						// class name given in this failed call.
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
	public EPGParser getServiceListParser() {
		// Each call builds a new parser; subclasses may override this, and it uses the
		// dynamicchannel package's ServiceListParser.
		return new ServiceListParser();
	}
	/**
	 * Get parser for analyzing channel list.
	 * @return Parser for analyzing channel list.
	 */
	public abstract EPGParser getChannelListParser();
	/**
	 * Get parser for analyzing result of reporting channel information.
	 * @return Parser for analyzing result of reporting channel information.
	 */
	public abstract EPGParser getChannelInfoReportResultParser();
	/**
     *Get parser for analyzing result of category list of channel program information.
	 * @return Parser for analyzing result of category list of channel program information.
     */
	public abstract EPGParser getProgramCategoryListParser();
	/**
     *Get parser for analyzing result of channel program information.
	 * @return Parser for analyzing result of channel program information.
     */
	public abstract EPGParser getChannelProgramListParser();
}
