/*
 * Pull-parses the XML string in data and stores each child of the functions element in a new
 * EPGInfo's actions map, keyed by tag name with trimmed text. Text of code and desc elements goes
 * into an ErrorInfo. Parsing stops at the closing functions or root tag, whichever comes first.
 * getResult returns the EPGInfo if a functions element was seen, and the ErrorInfo otherwise.
 * Flags live in fields and are not reset, so parse should run once per instance.
 */
package com.zalmevik.hitv.epg.parser.impl.fmsp;

import android.text.TextUtils;
import android.util.Xml;

import com.zalmevik.hitv.epg.bean.EPGInfo;
import com.zalmevik.hitv.epg.bean.ErrorInfo;
import com.zalmevik.hitv.epg.parser.EPGDataParser;
import com.zalmevik.hitv.logging.HiLog;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;

public class ServiceListParser extends EPGDataParser
{

	/**
	 * Remains null when data is empty or has no functions element, which makes getResult fall back
	 * to err.
	 */
	private EPGInfo info;
	String temp="";
	/**
	 * Receives the text of code and desc elements met before parsing stops.
	 */
	private ErrorInfo err=new ErrorInfo();
	/**
	 * Set by the closing root or functions tag to end the loop early.
	 */
	boolean endTag=false;
	/**
	 * True only between the start and end tags of functions.
	 */
	boolean startElementFlag=false;
	/**
	 * All tag names here are matched with equalsIgnoreCase, so <Functions> and <functions> are
	 * treated alike.
	 */
	final String rootTag="root";
	final String functionsTag="functions";
	final String errorCodeTag="code";
	final String errorNameTag="desc";
	@Override
	public void parse()
	{
		// Null or empty data skips parsing entirely, so getResult then returns an ErrorInfo with
		// nothing set.
		if (!TextUtils.isEmpty(data))
		{
		Reader reader = null;
        
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            reader = new StringReader(data);
            pullParser.setInput(reader);
            int  eventType=pullParser.getEventType();
			// The loop ends at the document end or once endTag is set.
			while(eventType!=XmlPullParser.END_DOCUMENT&&endTag==false)
            {
            	temp="";
            	 String tagName;
            	switch(eventType)
            	{
            	case XmlPullParser.START_TAG:
            		tagName=pullParser.getName();
            		if(tagName.equalsIgnoreCase(errorCodeTag))
            		{       
            			// nextText consumes the element's text and leaves the parser on its
            			// END_TAG.
            			temp = pullParser.nextText();
                        temp = temp != null ? temp.trim() : "";
            			err.setErrorCode(temp);
            		}else if(tagName.equalsIgnoreCase(errorNameTag))
            		{
            			temp = pullParser.nextText();
                        temp = temp != null ? temp.trim() : "";
        				err.setErrorName(temp);
            		}else if(tagName.equalsIgnoreCase(functionsTag))
            		{
            			// Creating info here is what switches getResult from err to info.
            			info=new EPGInfo();
            			startElementFlag=true;
            		}       
            		// Every non-container tag inside functions becomes an action; for example,
            		// <Login>x</Login> stores Login mapped to "x".
            		if(startElementFlag&&!tagName.equalsIgnoreCase(functionsTag))
            		{
            			 temp = pullParser.nextText();
                         temp = temp != null ? temp.trim() : "";
                         info.getActions().put(tagName,temp);
            		}
            		break;
            	case XmlPullParser.END_TAG:
            		tagName=pullParser.getName();
            		// Only the switch is broken out of; next() runs once more before the loop
            		// condition sees endTag.
            		if(tagName.equalsIgnoreCase(rootTag))
            		{
            				endTag=true;
            				break;
            	
            		}else if(tagName.equalsIgnoreCase(functionsTag))
            		{
            			startElementFlag=false;
            			// Ending at the close of functions means code or desc elements that appear
            			// after it are never read.
            			endTag=true;
            		}
            		break ;
            		
            	 default:
                     break;

            	}
            	// After nextText this moves past the leaf element's END_TAG.
            	eventType = pullParser.next();
            }

        } catch (Exception e) {
            // Errors are logged, and whatever was parsed up to that point is kept.
            e.printStackTrace();
            HiLog.e("DataParser","error in parse data");
        } finally {
            try {
            	if(reader!=null)
					reader.close();
            } catch (IOException e) {
                e.printStackTrace();
                HiLog.e("DataParser","error in parse data");
            }
        }
		}
	}

	@Override
	public Object getResult() {
		// Returns the EPGInfo when functions was found and the ErrorInfo otherwise, so callers
		// must check the returned type.
		return (info==null)?err:info;
	}

}
