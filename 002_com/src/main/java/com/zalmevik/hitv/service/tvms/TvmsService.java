/*
 * Runs a background service that pulls text messages from an overlay network, stores them in the
 * local database and shows them one at a time as a scrolling notification. onCreate opens the
 * shared database connection and starts two tasks on the static executor. The reader task joins
 * the overlay and polls for unread messages. The sender task reads stored rows and animates them,
 * and the two tasks meet only through the database. Tapping the notification restarts the service
 * with a flag that ends the current scroll, and onDestroy stops both tasks, interrupts their
 * sleeps and closes the database last.
 */
package com.zalmevik.hitv.service.tvms;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.zalmevik.hitv.appstore.service.aidl.ServerInfo;
import com.zalmevik.hitv.service.HiTVServiceContext;
import com.zalmevik.hitv.service.R;
import com.zalmevik.hitv.service.db.DatabaseUtil;
import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U16;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.overlaypeer.JOL;
import com.zalmevik.hitv.service.tvms.overlaypeer.MSG;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TvmsService extends Service {
	
	/**
	 * Shared by both worker tasks; set in onCreate and closed in onDestroy only after the executor
	 * has had time to finish.
	 */
	private static DatabaseUtil dbUtil;
	/**
	 * Static so it outlives one service instance; onCreate replaces it when an earlier onDestroy
	 * has shut it down.
	 */
	private static ExecutorService exec = Executors.newCachedThreadPool();
	
	/**
	 * The reader multiplies this by 30, so by default it polls every 60 seconds.
	 */
	public static final int READ_TVMS_INTERVAL = 2;// default value
	/**
	 * Seconds the sender waits between rounds; a third of it, 1 second by default, separates
	 * successive plays.
	 */
	public static final int SEND_TVMS_INTERVAL = 3;// default value
	
	/**
	 * One fixed ID, so each scroll frame replaces the same notification and a single cancel
	 * removes it.
	 */
	public static final int TVMSG_NOTIF_ID = 666;
	
	public static final int NOTIF_TEXT_SIZE = 20; //notification textview text size now is 20SP!
	
	public static long sessionid = 0;
	
	public static boolean initOK = false;
	
	public static TVMSReaderThread reader = null;
	public static TVMSSenderThread sender = null;

	/**
	 * Server list handed to JOL; launchTVMSReader rebuilds it from the context's server list
	 * before each join.
	 */
	private static String[] bssns = { "10.0.64.115"};
	
	/**
	 * Overlay address of the last join; launchTVMSReader compares it with the registered address
	 * to decide whether a rejoin is needed.
	 */
	private static String myAddr = "STB3785639@4.0";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		dbUtil = DatabaseUtil.getConnection(this);
		if (exec.isShutdown())
			exec = Executors.newCachedThreadPool();
		launchTVMSReader();
		sender = new TVMSSenderThread();
		exec.execute(sender);
		initOK = true;
		LogManager.debug("TvmsService", "TVMS服务启动完毕！onCreate");
	}
	

	/**
	 * The notification's pending intent targets this service with fromNotif set, so a tap arrives
	 * here and ends the scroll the sender is running. Other starts leave the scroll alone.
	 * onCreate runs before this, so sender is already set.
	 */
	public int onStartCommand(Intent intent,int flags,int startId){
		LogManager.debug("TvmsService", "onStartCommand");
		super.onStart(intent, startId);
		boolean canCalcelNotif = intent != null && intent.getBooleanExtra("fromNotif", false);
		LogManager.debug("TvmsService", "cancelNotif=" + canCalcelNotif);
		if (canCalcelNotif)
			sender.cancelNotif();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * The join itself runs on the calling thread, because the reader's constructor calls
	 * joinOverlay, and only polling runs on the executor. If the join throws, the error is logged
	 * and reader stays null, so a later call tries again even with an unchanged address.
	 */
	public static void launchTVMSReader() {
		HiTVServiceContext ctx = HiTVServiceContext.getInstance();
		LogManager.debug("TvmsService", "启动TVMS服务！launchTVMSReader:myAddr="+myAddr);
		synchronized(ctx){
			if (ctx.psRegisterReply == null){
				LogManager.debug("TvmsService", "设备注册信息缺失！无法启动TVMS服务！ctx.psRegisterReply==null!!");
				return;
			}
			if(reader != null && myAddr.equals(ctx.psRegisterReply.overlayAddress)){
				LogManager.debug("TvmsService", "TVMS服务已经启动，并且overlay地址无变化，无需重新启动TVMS服务！overlayAddress=" + myAddr);
				return;
			}
			myAddr = ctx.psRegisterReply.overlayAddress;
		}
		
		LogManager.debug("TvmsService", "----myAddress" + myAddr);
		
		// The old reader must leave the overlay before a new one joins with the new address.
		if(reader!=null){
			LogManager.debug("TvmsService", "重新启动TVMS服务先杀掉原先的读取线程！reader="+reader);
			reader.die();
			reader = null;
		}
		
		if (ctx.SN_SERVERS.size() > 0) {
			bssns = new String[ctx.SN_SERVERS.size()];
			for (int i = 0; i < ctx.SN_SERVERS.size(); i++) {
				ServerInfo si = ctx.SN_SERVERS.get(i);
				bssns[i] = si.getServerip();
				LogManager.debug("TvmsService", "启动TVMS服务参数" + i + ": " + si);
			}
		}else{
			// Only slot 0 is overwritten here, so the array keeps its current length and any later
			// entries.
			bssns[0] = ctx.TMP_IP;
			LogManager.debug("TvmsService", "启动TVMS服务参数缺失，使用TMP作为默认overlay地址! bssn=" + ctx.TMP_IP);
		}
		
		LogManager.debug("TvmsService", "启动TVMS服务线程...");
		try {
			reader = new TVMSReaderThread();
			exec.execute(reader);
		} catch (RuntimeException e) {
			LogManager.debug("TvmsService", e);
		}
	}
	

	/**
	 * Both tasks are flagged to stop before the executor is interrupted, and the database is
	 * closed last.
	 */
	public void onDestroy() {
		if (reader != null) {
			reader.die();
			reader = null;
		}
		sender.die();
		// wake the threads from their sleeps and let them finish with the database before it closes
		exec.shutdownNow();
		try {
			exec.awaitTermination(5, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			LogManager.debug("TvmsService", e);
		}
		dbUtil.close();
		super.onDestroy();
	}


	static class TVMSReaderThread implements Runnable {
		private JOL jol;
		private volatile boolean stop = false;

		public TVMSReaderThread() {
			this(bssns, myAddr);
		}

		/**
		 * Joining happens in the constructor, so a failure reaches the creator as a
		 * RuntimeException instead of surfacing inside the executor.
		 */
		public TVMSReaderThread(String[] bssns, String myAddr) {
			try {
				jol = new JOL(bssns, myAddr);
				jol.joinOverlay();
			} catch (Exception e) {
				LogManager.debug("TVMSReaderThread", e);
				throw new RuntimeException(e);
			}
		}

		/**
		 * Each round fetches unread IDs, decodes each message's attributes and inserts its text,
		 * color and play count as one row for the sender. stop is checked only between rounds; an
		 * interrupt from onDestroy cuts the 60 second sleep short.
		 */
		public void run() {
			while (!stop) {
				LogManager.debug("TVMSReaderThread", "getting");
				Long[] ids = jol.getUnreadedMsg();
				LogManager.debug("TVMSReaderThread",ids.length + "");
				for (Long id : ids) {
					MSG msg = jol.getMsg(id);
					List<Attribute> attributes = parseMsg(msg.getData());
					String content = getAttrValue(attributes, Attribute.MARQUEE_TEXT);
					String color = getAttrValue(attributes, Attribute.FORE_COLOR);
					String times = getAttrValue(attributes, Attribute.PLAY_TIMES);
					
					LogManager.debug("TVMSReaderThread content",content);
					
					// parseInt throws NumberFormatException when the play count attribute is
					// absent, since getAttrValue then returns "", or when it is not a decimal
					// number.
					dbUtil.tvmsgInsert(content, color, Integer.parseInt(times));
				}
				try{
					TimeUnit.SECONDS.sleep(READ_TVMS_INTERVAL*30);
				}catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * The 32-byte header holds length, 16 reserved bytes, overlay id, sequence, another
		 * reserved word and the total byte count of the attributes. It is followed by type(2),
		 * length(4) and value records. Only that total drives the loop; the other header fields
		 * are read just to advance.
		 */
		private List<Attribute> parseMsg(byte[] data) {
			FromBytes reader;
			byte[] temp16 = new byte[2];
			byte[] temp32 = new byte[4];
			// multi-byte fields arrive reversed; each one is flipped and decoded on its own
			FromBytes dataReader = new FromBytes(data);

			U16 len = new U16();
			dataReader.next(temp16);
			reverse(temp16);
			reader = new FromBytes(temp16);
			reader.next(len);

			byte[] reserved = new byte[16];
			dataReader.next(reserved);

			U16 localStdOvlId = new U16();
			dataReader.next(temp16);
			reverse(temp16);
			reader = new FromBytes(temp16);
			reader.next(localStdOvlId);

			U32 tvmsgSeq = new U32();
			dataReader.next(temp32);
			reverse(temp32);
			reader = new FromBytes(temp32);
			reader.next(tvmsgSeq);

			System.out.println("seq:" + tvmsgSeq.getValue());

			U32 reserved32 = new U32();
			dataReader.next(temp32);
			reverse(temp32);
			reader = new FromBytes(temp32);
			reader.next(reserved32);

			U32 attr_value = new U32();
			dataReader.next(temp32);
			reverse(temp32);
			reader = new FromBytes(temp32);
			reader.next(attr_value);

			List<Attribute> list = new ArrayList<Attribute>();
			U16 type = new U16();
			U32 attrlen = new U32();
			final int headerLength = 2 + 16 + 2 + 4 + 4 + 4;
			int consumed = 0; // consume data bytes
			// consumed counts each record's 6 header bytes plus its value, measured against the
			// attribute total from the header.
			while (consumed < attr_value.getValue()) {
				dataReader.next(temp16);
				consumed += 2;
				reverse(temp16);
				reader = new FromBytes(temp16);
				reader.next(type);

				dataReader.next(temp32);
				consumed += 4;
				reverse(temp32);
				reader = new FromBytes(temp32);
				reader.next(attrlen);

				// Example: for a 50-byte message whose total is 18, consumed is 6 after the first
				// record header, so available is 50 - 32 - 6 = 12. A length of 12 fits, consumed
				// becomes 18 and the loop ends; a length of 13 stops parsing and returns the
				// records read so far.
				long available = (long) data.length - headerLength - consumed;
				if (attrlen.getValue() < 0 || attrlen.getValue() > available) {
					break;
				}

				Attribute attr = new Attribute((int) type.getValue(),
						(int) attrlen.getValue());
				dataReader.next(attr.value);

				consumed += attrlen.getValue();

				list.add(attr);
			}

			return list;
		}

		/**
		 * Returns the first attribute of that type as a string, or "" when none matches.
		 */
		private String getAttrValue(List<Attribute> attrs, int type) {
			String value = "";

			for (Attribute attr : attrs) {
				if (attr.type == type) {
					value = attr.getStringAttrValue();
					break;
				}
			}
			return value;
		}

		/**
		 * A run sleeping between rounds sees the flag only after its sleep ends or is interrupted.
		 */
		public void die() {
			stop = true;

			try {
				if (jol != null)
					jol.bye();
			} catch (Exception e) {
				LogManager.debug("TvmsService", "Error while saying bye..." + e.getMessage());
				LogManager.debug("TvmsService", e);
			}
		}

		/**
		 * Flips the array in place and returns the same array; the middle byte of an odd-length
		 * array stays put.
		 */
		public byte[] reverse(byte[] array) {
			byte temp;
			for (int i = 0; i < array.length / 2; i++) {
				temp = array[i];
				array[i] = array[array.length - 1 - i];
				array[array.length - 1 - i] = temp;
			}

			return array;

		}

	}

	/**
	 * An inner class because it needs the service's getSystemService and getPackageName; onCreate
	 * constructs it.
	 */
	class TVMSSenderThread implements Runnable {
		/**
		 * Rows loaded for the current round; cleared after each round so the next round reloads
		 * them from the database.
		 */
		List<TvMsg> tvmsgs = new ArrayList<TvMsg>();
		private Notification notification;
		private RemoteViews view;
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		private volatile boolean stop = false;
		/**
		 * Set by a notification tap or by die, and reset before each message is played.
		 */
		private volatile boolean cancelNotif = false;

		public TVMSSenderThread() {
			initNotification();
		}

		/**
		 * Built once; each scroll frame only rewrites the text view and re-posts it. A tap both
		 * removes the notification, through auto-cancel, and restarts this service with fromNotif
		 * set.
		 */
		private void initNotification() {
			notification = new Notification();
			notification.icon = R.drawable.icon;
			view = new RemoteViews(getPackageName(), R.layout.tvms_notif_layout);
			notification.contentView = view;

			Intent notifyIntent = new Intent(TvmsService.this,TvmsService.class);
			notifyIntent.putExtra("fromNotif", true);
			PendingIntent pIntent = PendingIntent.getService(TvmsService.this, 0,notifyIntent, 0);
			notification.contentIntent = pIntent;

			notification.flags = Notification.FLAG_AUTO_CANCEL;
		}
		
		private void getTVMS(){
			Cursor cursor = dbUtil.tvmsgSelect();			
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					long id = cursor.getLong(cursor.getColumnIndex("id"));
					String message = cursor.getString(cursor.getColumnIndex("message"));
					String color   = cursor.getString(cursor.getColumnIndex("color"));
					int times 	   = cursor.getInt(cursor.getColumnIndex("times"));
					int inserttime = cursor.getInt(cursor.getColumnIndex("inserttime"));
					tvmsgs.add(new TvMsg(id, message,color,times,inserttime));				
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		
		/**
		 * Blocks until the notification is tapped or the task stops, rotating the text left by one
		 * character every 500 ms. Example: "ABCD" at offset 1 shows "BCD   A", and offset wraps
		 * back to 0 when it reaches the text length.
		 */
		private void sendNotif(String text, int color){
			int offset = 0;
			while (cancelNotif == false && !stop) {
				try {
					TimeUnit.MILLISECONDS.sleep(500);
					offset++;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (offset >= text.length()) {
					offset = 0;
				}
				String shifted = text.substring(offset);
				shifted = shifted + "   ";
				shifted = shifted + text.substring(0, offset);
				view.setFloat(R.id.notif_text, "setTextSize", NOTIF_TEXT_SIZE);
				view.setTextViewText(R.id.notif_text, shifted);
				manager.notify(TVMSG_NOTIF_ID, notification);
			}
		}
			
		/**
		 * Each round loads all stored rows and plays each one once per tap, decrementing and
		 * saving its count after each play. It then clears the list and sleeps before reloading.
		 */
		public void run() {
			LogManager.debug("TVMSSenderThread","running");
			while (!stop) {
				getTVMS();
				for(int i=0;i<tvmsgs.size() && !stop;){
					TvMsg tvMsg = tvmsgs.get(i);
					
					cancelNotif = false;
					
					int color = Color.BLACK;
					try {
						color = Color.parseColor("#" + tvMsg.color);
					} catch (Exception e1) {
						LogManager.debug("TVMS", "Error Configuration! Render as Black! msg.color="+tvMsg.color);
					}
					
					sendNotif(tvMsg.message,color);
					// Removes the notification once the scroll loop has ended.
					manager.cancel(TVMSG_NOTIF_ID);
					tvMsg.times--;
					dbUtil.tvmsgUpdate(tvMsg.id, tvMsg.times);
					// the same message is shown again until its play count is used up
					if( tvMsg.times <= 0)
						i++;
						
					try {
						TimeUnit.SECONDS.sleep(SEND_TVMS_INTERVAL / 3);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
				}
				tvmsgs.clear();
				try {
					TimeUnit.SECONDS.sleep(SEND_TVMS_INTERVAL);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		public void cancelNotif() {
			cancelNotif = true;
		}

		public void die() {
			cancelNotif();
			stop = true;
		}
	}

}
