/*
 * Reads the XML string in data with an Android pull parser and builds an EPGInfo from two
 * sections. Each child of Functions is stored in the actions map, keyed by its tag name with
 * trimmed text. Each child of GetProgramListType is stored the same way in the program list keys
 * map. Text of error_code and error_name elements goes into an ErrorInfo instead. getResult
 * returns the EPGInfo once a Functions element has been seen, and the ErrorInfo otherwise. Parse
 * state lives in fields and is never reset, so parse should run once per instance.
 */
package com.zalmevik.hitv.epg.parser.impl.dynamicchannel;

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
	 * Stays null until a Functions start tag is met; while it is null, getResult returns err.
	 */
	private EPGInfo info;
	/**
	 * Filled from error_code and error_name elements found anywhere in the document.
	 */
	private ErrorInfo err=new ErrorInfo();
	/**
	 * Holds the text of the element being read; it is cleared on every pass of the loop.
	 */
	String temp="";
	/**
	 * Set by the closing root tag so the loop stops before END_DOCUMENT.
	 */
	boolean endTag=false;
	// 1 while inside Functions, 2 while inside GetProgramListType, 0 otherwise
	int startElementFlag=0;
	/**
	 * Tag names are compared case-sensitively with equals.
	 */
	final String rootTag="root";
	final String functionsTag="Functions";
	final String functionTypesTag="FunctionTypes";
	final String getProgramListTypeTag="GetProgramListType";
	final String errorCodeTag="error_code";
	final String errorNameTag="error_name";

	EPGMenu menu;
	@Override
	public void parse() 
	{
		// Declared outside the try so the finally block can close it.
		Reader reader = null;
        
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            reader = new StringReader(data);
            pullParser.setInput(reader);
            int  eventType=pullParser.getEventType();
			// Stops at whichever comes first: the end of the document or the closing root tag.
			while(eventType!=XmlPullParser.END_DOCUMENT&&endTag==false)
            {
            	temp="";
            	 String tagName;
            	switch(eventType)
            	{
            	case XmlPullParser.START_TAG:
            		tagName=pullParser.getName();
            		if(tagName.equals(errorCodeTag))
            		{       
            			// nextText returns the text of a text-only element and leaves the parser
            			// on that element's END_TAG.
            			temp = pullParser.nextText();
                         // Guards against null and trims, so stored values carry no surrounding
                         // whitespace.
                         temp = temp != null ? temp.trim() : "";
            			err.setErrorCode(temp);
            		}else if(tagName.equals(errorNameTag))
            		{
            			temp = pullParser.nextText();
                        temp = temp != null ? temp.trim() : "";
        				err.setErrorName(temp);
            		}else if(tagName.equals(functionsTag))
            		{
            			// A new EPGInfo is made on each Functions start, so a second Functions
            			// element discards the actions collected from the first.
            			info=new EPGInfo();
            			startElementFlag=1;

            		}else if(tagName.equals(getProgramListTypeTag))
            		{
            			startElementFlag=2;
                     
            		}        
            		
            		// The container tag itself is skipped, and every other start tag inside it
            		// becomes a name/value pair; for example, <Play>abc</Play> stores Play mapped
            		// to "abc" in actions.
            		if(startElementFlag==1&&!tagName.equals(functionsTag))
            		{
            			 temp = pullParser.nextText();
                         temp = temp != null ? temp.trim() : "";
                         info.getActions().put(tagName,temp);
            		}
            		
            		else if(startElementFlag==2&&!tagName.equals(getProgramListTypeTag))
            		{
            			 temp = pullParser.nextText();
                         temp = temp != null ? temp.trim() : "";
                         // Writes into the same info, so this section needs a Functions element
                         // earlier in the document to have created it.
                         info.getProgramListKeys().put(tagName, temp);
            		}
            		break;

            	case XmlPullParser.END_TAG:
            		
            		tagName=pullParser.getName();
            		// This break only leaves the switch; next() still runs once, and then the loop
            		// condition sees endTag and stops.
            		if(tagName.equals(rootTag))
            		{
            				endTag=true;
            				break;
            	
            		}else if(tagName.equals(functionsTag))
            		{
            			// Clearing the flag on each section's end tag stops later sibling tags
            			// from being collected into that section.
            			startElementFlag=0;
            		}else if(tagName.equals(getProgramListTypeTag))
            		{
            			startElementFlag=0;
            		}
            		
            		break ;
            		
            	 default:
                     break;

            	}
            	// After nextText this steps past the element's END_TAG, so the END_TAG case never
            	// sees the end tags of collected leaf elements.
            	eventType = pullParser.next();
            }

        } catch (Exception e) {
            // Any parse error ends the loop and is only printed, so info and err keep whatever was
            // gathered before it.
            e.printStackTrace();
        } 
		finally 
        {
            try 
            {
            	if(reader!=null)
            	{
            		// Closed in finally, so the reader is released on both success and error.
            		reader.close();
            	}
            } catch (IOException e) 
            {
                e.printStackTrace();
                HiLog.e("DataParser","error in parse data");
            }
        }
	}


	@Override
    public Object getResult() 
	{
		// A document with only error_code and error_name yields the ErrorInfo; any Functions
		// element yields the EPGInfo, even when error tags are also present.
		return (info==null)?err:info;
	}
}
