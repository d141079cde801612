/*
 * Listens for WiFi supplicant connection changes and, on connect, starts one background thread.
 * That thread waits 6 seconds, then checks every 60 seconds until the service is logged in and
 * WiFi is connected, and then starts the service update.
 */
package com.zalmevik.hitv.service.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.util.NetworkUtil;

/**
 * 
 * WIFI广播接收器
 */
public class WifiBroadcastReceiver extends BroadcastReceiver{

	HiTVServiceContext ctx;
	Thread thread = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		ctx = HiTVServiceContext.getInstance();
		if(action.equals("android.net.wifi.supplicant.CONNECTION_CHANGE")){
			Boolean connect = intent.getExtras().getBoolean("connected");
			if(connect!=null&&connect){
				
				// While a polling thread is alive, further connect events start no new one.
				if(thread ==null){

					thread = new Thread(){
						@Override
						public void run() {
							super.run();

							try {
								Thread.sleep(6000);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}
							
							boolean done = false; 
							do{
								
								if(ctx.loginOk){
									NetworkUtil nu = NetworkUtil.getInstance();
	
									if (nu != null && nu.isWIFIConnected()) {
										Updater updater = Updater.getInstance();
										// updateCounter is set to 3 before every update this
										// receiver starts.
										updater.updateCounter = 3;
										updater.doHiTVServiceUpdate();
										done = true;
									}
								
								}

								if (!done) {
									try {
										Thread.sleep(60000);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}
								
							}while(!done);
							// Clearing the reference lets the next connect event start a new
							// poller.
							thread = null;
						}
					
					};
					thread.start();
					
				}
				
			}
		}
	}

}
