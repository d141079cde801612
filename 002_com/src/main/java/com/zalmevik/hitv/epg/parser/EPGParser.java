/*
 * Base class for response parsers. setData and the one-argument constructor both store the raw
 * text and then run decryptData. After that, parse fills result for getResult; encode only holds a
 * charset name.
 */
package com.zalmevik.hitv.epg.parser;

public abstract class EPGParser
{
    protected EPGParser()
    {
        
    }

    protected EPGParser(String epgData)
    {
        this.data = epgData;
        decryptData();
    }

    protected Object result;
    protected String data = "";
    protected String encode = "UTF-8";

    public void setData(String data)
    {
        this.data = data;
        decryptData();
    }

    public String getEncode()
    {
        return encode;
    }

    public void setEncode(String encode)
    {
        this.encode = encode;
    }

    protected abstract void decryptData();

    public abstract void parse();

    public abstract Object getResult();

}
