/*
 * Parses an XML reply and builds one BlogBindUrlFromEPG for each root element, storing the text of
 * its BingdingAuthUrl child as the url. Callers call setData, then parse, then getResult. parse
 * collects the objects into list and puts that list into map under "list". getResult returns map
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

public class BlogBindUrlParser extends EPGDataParser
{	
	/**
	 * Result holder for parse. It stays package-visible, and getResult returns this same map
	 * object rather than a copy.
	 */
	Map<String,Object> map = new HashMap<String,Object>();
	/**
	 * Never cleared, so calling parse twice on one instance appends the second reply's entries
	 * after the first's.
	 */
	private List<BlogBindUrlFromEPG> list = new ArrayList<BlogBindUrlFromEPG>();
	private final String node="root";
	private final String url="BingdingAuthUrl";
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
	      BlogBindUrlFromEPG tComment=null;
	      
	      
	      System.out.println("eventCode=="+eventCode);
	      System.out.println("XmlPullParser.END_DOCUMENT=="+XmlPullParser.END_DOCUMENT);
	      System.out.println("XmlPullParser.START_TAG=="+XmlPullParser.START_TAG);
	      
	      
	      while(eventCode!=XmlPullParser.END_DOCUMENT)
	      {
	    	  switch (eventCode)
	    	  {	
	              case XmlPullParser.START_TAG:
	            	  String tag=xmlPullParser.getName();
	            	   	  
            	  // Each opening root tag starts a fresh object. A url tag seen before any root is
            	  // skipped because tComment is still null.
            	  if(tag.equals(node))
            	  {
            		  tComment=new BlogBindUrlFromEPG();   		  
            	  }
            	  else if(tag.equals(url)&&(tComment!=null))
            	  {
            		  // nextText returns the element's text and leaves the parser on that
            		  // element's end tag, so the next() below moves past the url element.
            		  String str=xmlPullParser.nextText();
            	  	  
            	  	  tComment.setUrl(str);                  	  
                  	  
            	  }
                  break;                           
	    		   
	    	  case XmlPullParser.END_TAG:
	    		  
	    		  
	    		  // The object is stored only when its root closes, giving one entry per root
	    		  // element, with url unset if no BingdingAuthUrl child appeared.
	    		  if(xmlPullParser.getName().equals(node)&&(tComment!=null))
	    		  {
	    			  list.add(tComment);
	    		  }
	    	     	  
	    	  case XmlPullParser.TEXT:
	    		  
	    		  break;
	    		  
	          }//end switch
	   	  	  eventCode=xmlPullParser.next();
	      }//end while
	      
	      // Reached only when the loop reaches END_DOCUMENT. Any exception, such as a
	      // NullPointerException from null data in the StringReader, skips this line and leaves
	      // map without a "list" entry.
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
