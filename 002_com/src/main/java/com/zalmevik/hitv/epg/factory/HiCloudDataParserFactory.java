/*
 * Hands out EPGParser objects for HiCloud responses through one shared factory object whose
 * concrete subclass is chosen at run time by class name. getInstance loads and instantiates that
 * class by reflection the first time it succeeds, then returns the cached object on every later
 * call, whatever arguments are passed. The service list parser is built directly here; the
 * subclass supplies all other parsers.
 */
package com.zalmevik.hitv.epg.factory;

import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.hicloud.ServiceListParser;

public abstract class HiCloudDataParserFactory {

	/**
	 * Monitor for the second null check in getInstance, so concurrent first calls create the
	 * factory object at most once.
	 */
	private static Object lock = new Object();
	
	/**
	 * Default implementation class. getInstance overwrites it with a caller-supplied name before
	 * loading, and the new name stays even if loading then fails.
	 */
	private static String factoryImplClassName = "com.zalmevik.hitv.epg.factory.impl.HiCloudDataParserFactoryImpl";

	private static HiCloudDataParserFactory factory = null;
	
	public static HiCloudDataParserFactory getInstance(String... parserFactoryClassName){
		if(HiCloudDataParserFactory.factory==null){
			synchronized(lock){
				if(HiCloudDataParserFactory.factory==null){
					try{
						// Only the first argument counts. A null or empty array keeps the current
						// name, and the argument is ignored once an instance exists.
						if(parserFactoryClassName!=null&&parserFactoryClassName.length!=0)
							HiCloudDataParserFactory.factoryImplClassName = parserFactoryClassName[0];
		     			Class<?> implClass = Class.forName(HiCloudDataParserFactory.factoryImplClassName);
		     			// The loaded class needs an accessible no-argument constructor and must
		     			// extend this class; otherwise the exception is caught below.
		     			HiCloudDataParserFactory.factory = (HiCloudDataParserFactory)(implClass.newInstance());
					}catch(Exception ex){
						ex.printStackTrace();
						// Returns null and leaves factory unset, so the next call tries to load
						// the class again.
						return null;
					}
					
				}
			}
		}
		
		return HiCloudDataParserFactory.factory;
	}
	
	// ********************************* Service list **********************************
	public EPGParser getServiceListParser(){
		return new ServiceListParser();
	}
	
	// ********************************* File related **********************************
	public abstract EPGParser getFileListParser();
	
	public abstract EPGParser getFileDeleteResultParser();
	
	public abstract EPGParser getFileMetaDataModifyResultParser();
	
	public abstract EPGParser getFileMetaDataSaveResultParser();
	
	
	
	// ********************************* Default user picture related **********************************
	public abstract EPGParser getUserProfilePictureParser();
	
	
	// ********************************* Modifying user picture related **********************************
	public abstract EPGParser getUserProfilePictureConfigurationParser();
	
	public abstract EPGParser getUserProfilePictureSaveResultParser();
	
	public abstract EPGParser getUploadPortalInfoParser();
	
	
	// ********************************* Blog-related **********************************
	public abstract EPGParser getLatestBlogCountParser();
	
	public abstract EPGParser getBlogListParser();
	
	public abstract EPGParser getCollectedBlogListParser();
	
	public abstract EPGParser getBlogCollectResultParser();
	
	public abstract EPGParser getBlogCollectionRemoveResultParser();
	
	public abstract EPGParser getBlogSaveResultParser();
	
	public abstract EPGParser getBlogDeleteResultParser();
	
	public abstract EPGParser getBlogCommentListParser();
	
	
	// ********************************* Third party blog-related **********************************
	public abstract EPGParser get3rdBlogConfigurationParser();
	
	public abstract EPGParser get3rdBlogBindingAuthURLParser();
	
	public abstract EPGParser get3rdBlogBindingInfoParser();
	
	public abstract EPGParser get3rdBlogBindResultParser();
	
	public abstract EPGParser get3rdBlogUnbindResultParser();
	
	//get media signature
	public abstract EPGParser getMediaSignatureParser();
}
