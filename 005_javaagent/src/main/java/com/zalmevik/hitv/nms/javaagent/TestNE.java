/*
 * Stub NE used by NEConstant.main; setConfig only logs, under NEAgentFacade's logger category.
 */
package com.zalmevik.hitv.nms.javaagent;

import com.zalmevik.hitv.nms.javaagent.dto.Param;

import java.util.List;

import org.apache.log4j.Logger;

public class TestNE implements NE {
	
	private static Logger log = Logger.getLogger(NEAgentFacade.class);
	
	public void getConfig(){
		
	}

	public void setConfig(List<Param> paramsList) {
		log.info("begin set config");
		
	}

}
