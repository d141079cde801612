/*
 * Implements FMSPDataParserFactory by binding each getter to one concrete parser from the fmsp
 * package, returned under the EPGParser base type. Every call builds a new instance. Callers then
 * drive that instance through setData, parse and getResult, so no two requests share its data or
 * result.
 */
package com.zalmevik.hitv.epg.factory.impl;

import com.zalmevik.hitv.epg.factory.FMSPDataParserFactory;
import com.zalmevik.hitv.epg.parser.EPGParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.DeviceListParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.FoodGenreListParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.FoodGenreSaveResultParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.FoodInfoListParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.FoodInfoSaveResultParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.FoodUnitListParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.MessageListParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.PurchaseListContentParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.PurchaseListParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.PurchaseListSaveResultParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.ShortMessageSendResultParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.TemperatureAlarmInfoParser;
import com.zalmevik.hitv.epg.parser.impl.fmsp.TemperatureAlarmResultParser;

/**
 * Holds no fields, so one factory instance can serve any number of callers; all per-request state
 * lives in the parsers it returns.
 */
public class FMSPDataParserFactoryImpl extends FMSPDataParserFactory
{

    @Override
    public EPGParser getFoodGenreListParser()
    {
        // A fresh object per call matters because setData overwrites a parser's data; a cached
        // parser reused by two requests could have one request's text replaced before its parse
        // ran.
        return new FoodGenreListParser();
    }

    @Override
    public EPGParser getDeviceListParser()
    {
        return new DeviceListParser();
    }

    @Override
    public EPGParser getFoodGenreSaveResultParser()
    {
        return new FoodGenreSaveResultParser();
    }

    @Override
    public EPGParser getFoodInfoSaveResultParser()
    {
        return new FoodInfoSaveResultParser();
    }

    @Override
    public EPGParser getFoodInfoListParser()
    {
        return new FoodInfoListParser();
    }

    @Override
    public EPGParser getPurchaseListParser()
    {
        return new PurchaseListParser();
    }

    @Override
    public EPGParser getPurchaseListContentParser()
    {
        return new PurchaseListContentParser();
    }

    @Override
    public EPGParser getMessageListParser()
    {
        return new MessageListParser();
    }

    @Override
    public EPGParser getPurchaseListSaveResultParser()
    {
        return new PurchaseListSaveResultParser();
    }

    @Override
    public EPGParser getTemperatureAlarmResultParser()
    {
        // Callers only see the EPGParser type, so the value from getResult is an Object they must
        // cast to whatever this parser produces.
        return new TemperatureAlarmResultParser();
    }

    @Override
    public EPGParser getTemperatureAlarmInfoParser()
    {
        return new TemperatureAlarmInfoParser();
    }

    @Override
    public EPGParser getFoodUnitListParser()
    {
        return new FoodUnitListParser();
    }

    @Override
    public EPGParser getShortMessageSendResultParser()
    {
        return new ShortMessageSendResultParser();
    }

}
