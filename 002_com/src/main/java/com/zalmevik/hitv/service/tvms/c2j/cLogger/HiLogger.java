package com.zalmevik.hitv.service.tvms.c2j.cLogger;

/**
 * <code>HiLogger<code> is a logger class to help print log messages.
 * Messages are handed directly to the configured {@link LogPrint},
 * falling back to {@link StandardLogPrint} when none is set.
 */
public class HiLogger extends Thread {

	public boolean reportToTerminal;
	private LogPrint lp;
	public int level = LogLevel.Debug.lev;
    private static HiLogger instance = new HiLogger();
    private HiLogger() {
    	start();
    }
    
    public static HiLogger instance() { return instance; }
    public void add(String who, String why) {add(who,why,LogLevel.Info);}
    public void add(Class<?> who, String why) {
    	if (who != null)
    		add(who.getName(),why,LogLevel.Info);
    	else
    		add("Nulled class",why,LogLevel.Info);
    }
    public void add(String who, Exception why) {add(who,why.toString(),LogLevel.Error);}
    public void add(Class<?> who, Exception why) {
    	if (who != null)
    		add(who.getName(),why.toString(),LogLevel.Error);	
    	else
    		add("Nulled class",why.toString(),LogLevel.Error);
    }
    
    /**
     * print a log message. Drop messages less than <code>level</code>;
     * exceptions raised by the printer are caught.
     * 
     * @param who record who send this log, typically a class name
     * @param why record why sending this log,typically a message
     * @param level record log level, this indicate which kind of log message it is.
     */
    public void add(Class who, String why, LogLevel level) {
    	add(who.getName(),why,level);
    }
    
    /**
     * Messages whose level value is below the configured level are dropped; printer exceptions are
     * printed, not rethrown.
     */
    public void add(String who, String why, LogLevel lev) {
      if (level <= lev.lev) {
			LogInfo rep = new LogInfo(who,why,lev);
	    	try {
	           // The standard printer is chosen lazily, so setPrinter before the first message
	           // takes effect without a fallback.
	           if (lp == null) lp = StandardLogPrint.instance();
	           lp.print(rep);
			} catch (Exception e) {
				e.printStackTrace();
			}
      }
    }
    
    /**
     * Uses getMessage, which can be null, unlike the overloads above that use toString.
     */
    public void add(String who, Exception e, LogLevel level) {
    	add(who,e.getMessage(),level);
    }
    public void setPrinter(LogPrint printer) {
       lp = printer;
    }

    public void setLogLevel(LogLevel level) {
    	this.level = level.lev;
    }
    
  }
