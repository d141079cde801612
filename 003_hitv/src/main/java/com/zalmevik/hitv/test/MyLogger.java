/*
 * Logger subclass that writes each level to standard output as the level name followed by the
 * text. Every method ignores the tag argument.
 */
package com.zalmevik.hitv.test;

import com.zalmevik.hitv.logging.Logger;

public class MyLogger extends Logger {

    @Override
    protected void verbose(String tag, String text) {
        System.out.println("verbose :" + text);
    }

    @Override
    protected void debug(String tag, String text) {
        System.out.println("debug :" + text);
    }

    @Override
    protected void info(String tag, String text) {
        System.out.println("info :" + text);
    }

    @Override
    protected void warn(String tag, String text) {
        System.out.println("warn :" + text);
    }

    @Override
    protected void error(String tag, String text) {
        System.out.println("error :" + text);
    }

    /**
     * Prints the level as spelled in the overridden method's name.
     */
    @Override
    protected void fetal(String tag, String text) {
        System.out.println("fetal :" + text);
    }

}
