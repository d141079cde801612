/*
 * Parses an XML reply into BlogSubmitFromEPG objects, one per root element, each holding the text
 * of its OperationStatus child. The call order is setData, then parse, then getResult. parse
 * gathers the objects into list and stores it in map under "list". getResult returns that map
 * unless error is non-null.
 */
package com.zalmevik.hitv.hisdk.activity.commonepg;

import com.zalmevik.hitv.epg.bean.ErrorInfo;
import com.zalmevik.hitv.epg.parser.EPGDataParser;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BlogSubmitParser extends EPGDataParser
{
	/**
	 * getResult hands this exact map back to the caller, so the caller sees the list that parse
	 * stored.
	 */
	Map<String,Object> map = new HashMap<String,Object>();
	/**
	 * Shared across parse calls and never reset, so repeated parsing on one instance accumulates
	 * entries.
	 */
	private List<BlogSubmitFromEPG> list = new ArrayList<BlogSubmitFromEPG>();
	private final String node="root";
	private final String authdata="OperationStatus";
	private ErrorInfo error;
	
	@Override
	public void setData(String data)
	{
		this.data = data;
	}

	@Override
	public Object getResult()
	{
		System.out.println("getResult come in");		
		if(error==null)
		{
		  return map;
		}
		else
		{
			return error;
		}
	}

	@Override
	public void parse() 
	{
		try
		{
		  XmlPullParserFactory factory=XmlPullParserFactory.newInstance();
		  
		  System.out.println("parse come in");		  
		  Reader s_reader=new StringReader(data);
          factory.setNamespaceAware(true);
		  XmlPullParser xmlPullParser=factory.newPullParser();
		  
		  
		  xmlPullParser.setInput(s_reader);
		  

	      int eventCode=xmlPullParser.getEventType();
	      BlogSubmitFromEPG tComment=null;
	      
	      
	      System.out.println("eventCode=="+eventCode);
	      System.out.println("XmlPullParser.END_DOCUMENT=="+XmlPullParser.END_DOCUMENT);
	      System.out.println("XmlPullParser.START_TAG=="+XmlPullParser.START_TAG);
	      
	      
	      while(eventCode!=XmlPullParser.END_DOCUMENT)
	      {
	    	  switch (eventCode)
	    	  {	
	              case XmlPullParser.START_TAG:
	            	  String tag=xmlPullParser.getName();
	            	   	  
            	  // A new root tag replaces the current object. OperationStatus tags outside any
            	  // root are ignored while tComment is null.
            	  if(tag.equals(node))
            	  {
            		  tComment=new BlogSubmitFromEPG();   		  
            	  }
            	  else if(tag.equals(authdata)&&(tComment!=null))
            	  {
            		  // nextText consumes the status text and stops on the closing tag, so the
            		  // loop's next() continues after the element.
            		  String str=xmlPullParser.nextText();
            	  	  
            	  	  tComment.setOperationStatus(str);                  	  
                  	  
            	  }
                  break;                           
	    		   
	    	  case XmlPullParser.END_TAG:
	    		  
	    		  
	    		  // Added on the closing root tag. A root without an OperationStatus child still
	    		  // yields an object with a null status.
	    		  if(xmlPullParser.getName().equals(node)&&(tComment!=null))
	    		  {
	    			  list.add(tComment);
	    		  }
	    	     	  
	    	  case XmlPullParser.TEXT:
	    		  
	    		  break;
	    		  
	          }//end switch
	   	  	  eventCode=xmlPullParser.next();
	      }//end while
	      
	      // Skipped if any exception escapes the loop, for example a NullPointerException when
	      // data is null. Callers then find no "list" key and get null from map.get("list").
	      map.put("list", list);
		}//end try
		catch(XmlPullParserException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	    catch(Exception e)
		{
			e.printStackTrace();
		}
	    
		
	}

}
