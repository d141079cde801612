/*
 * Reads an XML reply held in the inherited data string with an Android pull parser and builds one
 * EPGInfo from it. If no Functions element appears, only an ErrorInfo is left. parse walks start
 * and end tags in document order. startElementFlag records which section is open, so each leaf
 * element inside that section goes into the matching map of info. Menu elements fill a shared
 * EPGMenu that is appended to the menu list when its end tag arrives. State lives in fields that
 * are never reset, so after one full parse endTag stays true and a later call on the same instance
 * reads nothing.
 */
package com.zalmevik.hitv.epg.parser.impl;

import android.util.Xml;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.bean.EPGMenu;
import com.zalmevik.hitv.epg.bean.ErrorInfo;
import com.zalmevik.hitv.epg.parser.EPGDataParser;
import com.zalmevik.hitv.logging.HiLog;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class ServiceListParser extends EPGDataParser{
	
	/**
	 * Filled from error_code and error_name wherever they occur, but getResult returns it only
	 * while info is still null.
	 */
	private ErrorInfo error=new ErrorInfo();
	private EPGInfo info;
	public ServiceListParser(){}
	String temp="";
	/**
	 * Set when the root end tag is seen; it stops the loop even before END_DOCUMENT and is never
	 * cleared.
	 */
	boolean endTag=false;
	// section being read: 1 Functions, 2 FunctionTypes, 3 GetAppListType,
	// 4 GetVodListType, 5 GetCategoryTypes, 6 Menu, 7 Others, 0 none
	int startElementFlag=0;
	final String rootTag="root";
	final String functionsTag="Functions";
	final String functionTypesTag="FunctionTypes";
	final String getAppListTypeTag="GetAppListType";
	final String getVodListTypeTag="GetVodListType";
	final String getCategoryTypesTag="GetCategoryTypes";
	final String errorCodeTag="error_code";
	final String errorNameTag="error_name";
	final String subscriberStatusTag="SubscriberStatus";
	final String menuListTag="Menus";
	final String menuTag="Menu";
	final String menuNameTag="MenuName";
	final String displayOrderTag="DisplayOrder";
	final String menuIDTag="MenuID";
	final String menuPackageNameTag="MenuPackageName";
	final String menuIconURLTag="MenuIconURL";
	final String menuAppNameTag="MenuAppName";
	final String menuParamTag="MenuParam";
	final String SafePlayTimeInfoTag="SafePlayTimeInfo";
	final String begineTimeTag="BegineTime";
	final String endTimeTag="EndTime";
	final String messageTag="MsgContent";
	final String othersTag="Others";
	/**
	 * Menu being filled; a fresh object is made at each Menu start tag and added to info at its
	 * end tag.
	 */
	EPGMenu menu;
	
	@Override
	public void parse() {
		
		String xmlString=data;
		XmlPullParser parser =null ;
		Reader reader=null;
		try{
		parser=Xml.newPullParser();
		 reader=new StringReader(xmlString);
		parser.setInput(reader);
		
		int eventType=parser.getEventType();
		while(eventType!=XmlPullParser.END_DOCUMENT && !endTag){
			// Cleared on every event so a value read for one element cannot leak into the next.
			temp="";
			switch (eventType) {
				case XmlPullParser.START_TAG:
					String name=parser.getName();
					if(name.equals(errorCodeTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						error.setErrorCode(temp);
					} else if(name.equals(errorNameTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						error.setErrorName(temp);
					} else if(name.equals(functionsTag)){
						// info is created only here, so every branch that writes into info relies
						// on a Functions element appearing earlier in the document.
						info= new EPGInfo();
						startElementFlag=1;
					} else if(name.equals(functionTypesTag)){
						// No branch below handles flag 2, so the children of FunctionTypes are not
						// stored anywhere.
						startElementFlag=2;
					} else if(name.equals(getAppListTypeTag)){
						startElementFlag=3;
					} else if(name.equals(getVodListTypeTag)){
						startElementFlag=4;
					} else if(name.equals(getCategoryTypesTag)){
						startElementFlag=5;
					} else if(name.equals(menuTag)){
						startElementFlag=6;
						menu=new EPGMenu();
					} else if(name.equals(othersTag)){
						startElementFlag=7;
					} else if(name.equals(begineTimeTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						info.getSafePlayTimeInfo().setBeginTime(temp);
					} else if(name.equals(endTimeTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						info.getSafePlayTimeInfo().setEndTime(temp);
					} else if(name.equals(messageTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						info.getSafePlayTimeInfo().setMessage(temp);
					}
					// This chain handles any start tag inside the open section except the section
					// tag itself. nextText reads the element's text and moves to its end tag, so a
					// child such as <Search>url</Search> inside Functions stores the pair "Search"
					// -> "url" in actions.
					if(startElementFlag==1 && !name.equals(functionsTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						info.getActions().put(name, temp);
					} else if(startElementFlag==3 && !name.equals(getAppListTypeTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						info.getAppListKeys().put(name, temp);
					} else if(startElementFlag==4 && !name.equals(getVodListTypeTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						info.getProgramListKeys().put(name, temp);
					} else if(startElementFlag==5 && !name.equals(getCategoryTypesTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						info.getCategoryTypes().put(name, temp);
					} else if(startElementFlag==6 && !name.equals(menuTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						menu.getProperties().put(name, temp);
						if(name.equals(menuNameTag)){
							menu.setMenuName(temp);
						} else if(name.equals(displayOrderTag)){
							menu.setDisplayOrder(temp);
						} else if(name.equals(menuIDTag)){
							menu.setMenuId(temp);
						} else if(name.equals(menuPackageNameTag)){
							menu.setMenuPackageName(temp);
						} else if(name.equals(menuIconURLTag)){
							menu.setMenuIconUrl(temp);
						} else if(name.equals(menuAppNameTag)){
							menu.setMenuAppName(temp);
						} else if(name.equals(menuParamTag)){
							menu.setMenuParam(temp);
						}
					} else if(startElementFlag==7 && !name.equals(othersTag)){
						temp=parser.nextText();
						temp=(temp!=null)?temp.trim():"";
						info.getMiscellaneous().put(name, temp);
						// Empty text leaves the status unset; non-numeric text throws
						// NumberFormatException, which the outer catch absorbs, ending the parse
						// with whatever was already collected.
						if(name.equals(subscriberStatusTag) && !temp.equals("")){
							info.setSubscriberStatus(Integer.parseInt(temp));
						}
					}
					break;

				case XmlPullParser.END_TAG:
					String endName=parser.getName();
					if(endName.equals(rootTag)){
						endTag=true;
					} else if(endName.equals(functionsTag)){
						startElementFlag=0;
					} else if(endName.equals(functionTypesTag)){
						startElementFlag=0;
					} else if(endName.equals(getAppListTypeTag)){
						startElementFlag=0;
					} else if(endName.equals(getVodListTypeTag)){
						startElementFlag=0;
					} else if(endName.equals(getCategoryTypesTag)){
						startElementFlag=0;
					} else if(endName.equals(menuTag)){
						// The flag is not reset here, so later menu children stay in section 6
						// until the Menus end tag clears it.
						info.getMenus().add(menu);
					} else if(endName.equals(menuListTag)){
						startElementFlag=0;
					}  else if(endName.equals(othersTag)){
						startElementFlag=0;
					}
					break;
			}
			 eventType=parser.next();
			}
		} catch (Exception e){
			e.printStackTrace();
		} finally{
			if (reader!=null)
			{
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
					HiLog.e("DataParser", "error in parse data");
				}
			}
		}
	}

	@Override
	public Object getResult() {
		// A created info wins even when error_code and error_name were also read.
		return (info==null)? error:info;
	}

}
