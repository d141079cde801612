/*
 * Parses the third-party blog server configuration XML. The text of ThirdBlogServerCount goes into
 * map under "cnt", and each ThirdBlogServerConfInfo element becomes a BlogFromEPG holding the id,
 * name, picture path and display order read from its children. Callers run setData, parse, then
 * getResult. The finished list is put under "list", and getResult returns the map unless error is
 * non-null.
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

public class ShareBlogParser extends EPGDataParser
{
	
	/**
	 * Holds both "cnt" and "list". Because "cnt" is stored as soon as it is read, it can be
	 * present even when a later exception stops "list" from being stored.
	 */
	Map<String,Object> map = new HashMap<String,Object>();
	/**
	 * Not cleared between calls, so reparsing with one instance appends duplicates.
	 */
	private List<BlogFromEPG> list = new ArrayList<BlogFromEPG>();
	private final String cnt="ThirdBlogServerCount";
	private final String node="ThirdBlogServerConfInfo";
	private final String serverid="ThirdBlogServerId";
	private final String name="ThirdBlogServerName";
	private final String picpath="ThirdBlogServerPic";
	private final String order="ThirdBlogServerDispOrder";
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
	      BlogFromEPG tBlog=null;
	      
	      
	      System.out.println("eventCode=="+eventCode);
	      System.out.println("XmlPullParser.END_DOCUMENT=="+XmlPullParser.END_DOCUMENT);
	      System.out.println("XmlPullParser.START_TAG=="+XmlPullParser.START_TAG);
	      
	      
	      while(eventCode!=XmlPullParser.END_DOCUMENT)
	      {
	    	  switch (eventCode)
	    	  {
	    	  case XmlPullParser.START_DOCUMENT:
	    		  break;   
	    		  
	    		  
	          case XmlPullParser.START_TAG:
	        	  
        	  String tag=xmlPullParser.getName();
        	  // The count is kept as raw text and is not checked against how many servers the list
        	  // ends up holding.
        	  if(tag.equals(cnt))
              {
        		  String str=xmlPullParser.nextText();
            	  System.out.println("str="+str);
            	  map.put("cnt", str);
              }        	  
        	  else if(tag.equals(node))
        	  {
        		  // tBlog is not cleared when an element closes, so child tags that come after a
        		  // closed element still write into the last object.
        		  tBlog=new BlogFromEPG();   		  
        	  }
        	  else if(tag.equals(serverid))
        	  {
        		  if(tBlog!=null)
        		  {
        		     String str=xmlPullParser.nextText();  		  
                	 // An empty id leaves serverid unset. Non-numeric text throws
                	 // NumberFormatException, which the generic catch prints, ending the parse
                	 // before "list" is stored.
                	 if(str!=null && !str.equals(""))
	    		       tBlog.setServerid(Integer.parseInt(str));
        		  }
        	  }
        	  else if(tag.equals(name))
        	  {
        		  if(tBlog!=null)
        		  {
        			  // Each server named here starts unselected with bind flag 0, whatever values
        			  // it had before.
        			  tBlog.setName(xmlPullParser.nextText());
        			  tBlog.setSelectStatus(false);
        			  tBlog.setBindFlag(0);
        		  }
        	  }
        	  else if(tag.equals(picpath))
        	  {
        		  if(tBlog!=null)
        			  tBlog.setPicpath(xmlPullParser.nextText());
        		  
        	  }
        	  else if(tag.equals(order))
        	  {
        		  // Parsed without an empty check, so an empty or non-numeric order aborts the
        		  // whole parse through the catch blocks.
        		  if(tBlog!=null)
        		      tBlog.setOrder(Integer.parseInt(xmlPullParser.nextText()));     		  
        	  }    		  
                  break;                           
	    		   
	    	  case XmlPullParser.END_TAG:
	    		  
	    		  
	    		  // One entry is added per closing ThirdBlogServerConfInfo tag, in document order.
	    		  if(xmlPullParser.getName().equals(node)&&(tBlog!=null))
	    		  {
	    			  list.add(tBlog);
	    		  }
	    	     	  
	    	  case XmlPullParser.TEXT:
	    		  
	    		  break;
	    		  
	          }//end switch
	   	  	  eventCode=xmlPullParser.next();
	      }//end while
	      
	      // Stored only after END_DOCUMENT. Null data makes StringReader throw
	      // NullPointerException first, so map then holds neither key.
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
