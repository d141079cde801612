package com.zalmevik.hitv.epg.factory;

import com.zalmevik.hitv.epg.parser.EPGParser;

/**
 * International EPG client parser factory.
 */
public abstract class EPGForeignDataParserFactory {

	/**
	 * Parser factory class name, you can define your own factory by extending {@link EPGForeignDataParserFactory}.
	 */
	private static String factoryImplClassName = "com.zalmevik.hitv.epg.factory.impl.EPGForeignDataParserFactoryImpl";

	/**
	 * Factory for creating various parser.
	 */
	private static EPGForeignDataParserFactory factory = null;
	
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
    public static EPGForeignDataParserFactory getInstance(String ... parserFactoryClassName) {
        // The check is repeated under the lock so that two threads cannot each create a factory.
        if (factory == null) {
			synchronized (lock) {
				if (factory == null) {
					try {
						// The first name passed wins and replaces the default for every later
						// attempt; once a factory exists, names are ignored.
						if(parserFactoryClassName != null && parserFactoryClassName.length != 0)
							factoryImplClassName = parserFactoryClassName[0];
						Class<?> factoryClass = Class.forName(factoryImplClassName);
						// Loading by reflection means a bad name, a missing no-argument
						// constructor or the wrong supertype only shows up at run time.
						factory = (EPGForeignDataParserFactory) factoryClass
								.newInstance();
					} catch (Exception ex) {
						ex.printStackTrace();
						// Null is returned and nothing is cached, so a later call repeats the
						// attempt.
						return null;
					}
				}
			}
		}
        return factory;
    }

    /**
     * Get parser for analyzing advertisement information.
     * @return Parser for analyzing advertisement information.
     */
    public abstract EPGParser getADInfoParser();

    /**
     * Get parser for analyzing applications list.
     * @return Parser for analyzing applications list.
     */
    public abstract EPGParser getMixedCatContentAppListParser();

    /**
     * Get parser for analyzing picture list.
     * @return Parser for analyzing picture list.
     */
    public abstract EPGParser getMixedCatContentPicListParser();

	/**
	 * Get parser for analyzing Promotion Apps list.
	 * @return Parser for analyzing Promotion Apps list.
	 */
	public abstract EPGParser getAppPromotionListParser();
}
