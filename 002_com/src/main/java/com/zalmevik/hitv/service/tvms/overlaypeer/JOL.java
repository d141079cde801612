/*
 * Keeps a peer joined to a super-node overlay and exchanges data messages through it. Joining
 * pings bootstrap super nodes over UDP and fetches a candidate list from the less-loaded one. It
 * then pings those candidates the same way and opens a TCP join session with the one chosen. The
 * beInOverlay flag and the shared client connection record the result. The Heart thread rejoins
 * whenever that flag drops and sends a UDP heartbeat about once a minute, while TcpReceiver reads
 * framed messages, routing replies to DataNotify waiters and other messages to the receive queue
 * with an acknowledgement.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer;

import com.zalmevik.hitv.service.log.LogManager;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.c2j.cNetwork.SendMessage;
import com.zalmevik.hitv.service.tvms.c2j.cNetwork.TCPClient;
import com.zalmevik.hitv.c2j.cSecurity.Md5;
import com.zalmevik.hitv.service.tvms.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U16;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U32;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.U8;
import com.zalmevik.hitv.service.tvms.c2j.cUtils.SmallKit;
import com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp.DataMessageHead;
import com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp.JoinMessage;
import com.zalmevik.hitv.service.tvms.overlaypeer.message.tcp.SolTcpMsg;
import com.zalmevik.hitv.service.tvms.overlaypeer.message.udp.SolFetchSns;
import com.zalmevik.hitv.service.tvms.overlaypeer.message.udp.SolPeerHearbeat;
import com.zalmevik.hitv.service.tvms.overlaypeer.message.udp.SolPingStuner;
import com.zalmevik.hitv.service.tvms.overlaypeer.message.udp.SolUdpMsg;
import com.zalmevik.hitv.service.tvms.overlaypeer.message.udp.SolUdpMsgBodyStuff;

import java.io.IOException;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * Set up by a constructor, then joinOverlay starts the worker threads; bye stops them.
 */
public class JOL {

	TCPClient client;//the tcp client which is used to communicate with super node.
	HiLogger logger = HiLogger.instance();//used to print debug messages
	/**
	 * Written by joinSOL, closeClient and askForNewBreath and read by both worker threads; the
	 * send and receive paths check it before touching client.
	 */
	private boolean beInOverlay = false;//if client has join overlay sucessfully
	Heart  heart = new Heart(); //a thread keep heartbeat with its supernode
	TcpReceiver receiver;//a thread to receive message from its parent sn
	MessageQueue msgQueueRcv = MessageQueue.getInstance();
	Seq seq = Seq.instance();//global sequence number
	String localIp;//local address
	
	/**
	 * Four 32-bit words forming a 128-bit group mask: group g sets bit (g-1)%32 of word (g-1)/32.
	 * It is sent in both the join request and the heartbeat.
	 */
	U32[] multicast = new U32[4];
	
	/**
	 * Filled by fetchSnList, at most 20 entries per fetch, each on the SN UDP port; getHost
	 * indexes into it and joinSOL connects to the chosen entry's ip.
	 */
	ArrayList<SN> snCache = new ArrayList<SN>();//some super node, fetched from BSSN
	/**
	 * Set by pingSnLoad when the address a super node reports seeing differs from localIp; carried
	 * in the join request.
	 */
	boolean behindNat = false;
	ArrayList<SN> bssn = new ArrayList<SN>();//the bootstrap super node list
	SOLAddress solAddr;//local address
	/**
	 * Converts each packed address to an SN on the default UDP port; the requested overlay address
	 * is parsed by SOLAddress.
	 */
	public JOL(U32[] bssn, String addr_He_want_use) throws Exception{
		init();
		for(int i=0; i<bssn.length; i++){
			SN sn = new SN(bssn[i]);
			this.bssn.add(sn);
		}
		solAddr = new SOLAddress(addr_He_want_use);
	}
	public JOL(SN[] bssn, String addr_He_want_use) throws Exception{
		init();
		for(int i=0; i<bssn.length; i++){
			
			this.bssn.add(bssn[i]);
		}
		solAddr = new SOLAddress(addr_He_want_use);
	}
	/**
	 * Bootstrap addresses given as strings are used unchanged as SN ip values.
	 */
	public JOL(String[] bssn, String addr_He_want_use) throws Exception{
		init();
		for(int i=0; i<bssn.length; i++){
			SN sn = new SN(bssn[i]);
			this.bssn.add(sn);
			
		}
		
		solAddr = new SOLAddress(addr_He_want_use);
	}
	
	/**
	 * init multicast
	 */
	void init(){
		// Zeroes all four mask words, so no multicast group is enabled until multicastEnable is
		// called.
		for(int i=0; i<4; i++){
			multicast[i] = new U32(0);
		}
	}
	/**
	 * Join failures are only logged, so the method returns normally and the Heart thread keeps
	 * retrying joinSOL every three seconds while beInOverlay is false.
	 */
	public void joinOverlay() throws Exception{
		try{
			this.joinSOL();
		}catch(Exception e){
			logger.add("sol", "joinOverlay joinSOL exception:" + e, LogLevel.Warning);
			LogManager.debug("joinOverlay", e);
		}
		
		// Heart starts even after a failed join because it drives reconnection.
		heart.start();
		
		receiver = new TcpReceiver();
		receiver.start();
	}
	
	/**
	 * get a random number
	 * @param range
	 * @return [0, range-1]
	 */
	int getRandom(int range){//[0, range-1]
		// The value is the current time in milliseconds modulo range; e.g. 1234567 ms with range 5
		// gives 2. A range of 0 makes the modulo throw ArithmeticException.
		long t = System.currentTimeMillis();//ms
		t %= range;
		return (int)t;
	}
	/**
	 * close keep-live-connection with super node
	 */
	void closeClient(){
		// Nulling client and clearing beInOverlay makes the Heart thread rejoin on its next tick
		// and the receiver sleep meanwhile.
		if(client!=null){
			client.close();
			client = null;
		}
		beInOverlay = false;
		
	}
	
	/**
	 * 
	 * @param sn
	 * @return the load of this supernode, -1: failed to ping
	 * @throws IOException
	 */
	long pingSnLoad(SN sn) throws IOException{
		// Any exception while sending or parsing, including a null localIp in the compare, is
		// caught and reported as load -1, which callers treat as unreachable.
		try{
		SolUdpMsg msg = new SolUdpMsg();
		msg.init();
		// Operation 1 asks the super node for its load and for the outer address from which it saw
		// this request.
		msg.setOp(1);
		SolUdpMsgBodyStuff stf = new SolUdpMsgBodyStuff();
		stf.init();
		msg.setMessage(stf);
		LogManager.debug("tvms", "sendMsg(" + sn.ip + ", 7800, msg)");
		byte[] bs = SendMessage.sendWithAnswer(sn.ip, SOLDefine.SN_UDP_PORT, msg.toBytes());
		LogManager.debug("tvms", "sendMsg() returns " + (null==bs?-1:bs.length) + " bytes");
		msg.fromBytes(bs);
		SolPingStuner rep = (SolPingStuner)msg.reInitMsg(SolPingStuner.class);
		String ip = SmallKit.U32_Ip(rep.getMyOutIp());
		// localIp must already be set by joinSOL; a mismatch between the address the super node
		// observed and the local host address means traffic passes through NAT.
		if(ip.compareTo(localIp)!=0){
			behindNat = true;
			logger.add("sol", "I am behind NAT, outer IP:" + SmallKit.U32_Ip(rep.getMyOutIp()) + "local IP:" + localIp, LogLevel.Info);
		}else{
			logger.add("sol", "I am not behind NAT", LogLevel.Debug);
		}
		return rep.getLoad();
		}catch(Exception e){
			logger.add("sol", "pingSnLoad failed, sn ip=" + sn.ip, LogLevel.Error);
			LogManager.debug("tvms", e);
			return -1;
		}
	}
	/**
	 * Get a list of superNode from BSSNs.
	 * @return true if succeed to get a SN list, false if not. 
	 * @throws IOException
	 */
	boolean fetchFromBssn() throws IOException{
	    int         firstHost,     secondHost;
		long	    firstLoad,     secondLoad;
		int         start;
		int         chosen;
		boolean     fetched;
		int         i;

		firstLoad = -1;
		secondLoad = -1;
		firstHost = -1;
		secondHost = -1;
		fetched = false;
		// Probing starts at a time-derived index and walks the list circularly; an empty list
		// throws from getRandom.
		start = getRandom(bssn.size());
		i = start;
		do{
			// The first responsive node fills firstLoad and the next responsive one fills
			// secondLoad. The loop breaks on the iteration after both are known, and unreachable
			// nodes leave their slot at -1. At most one full lap is made.
			if (firstLoad < 0){
				firstLoad = pingSnLoad(bssn.get(i));
				if (firstLoad >= 0)
					firstHost = i;
			}
			else{
				if (secondLoad >= 0)
					break;
				secondLoad = pingSnLoad(bssn.get(i));
				if (secondLoad >= 0)
					secondHost = i;
			}
			i = (i + 1) % bssn.size();
		}while(i != start);
		
		chosen = -1;
		// The lower of two loads wins and a tie keeps the first; e.g. loads 40 and 25 choose
		// secondHost. With one responsive node it is used, and with none chosen stays -1.
		if ((firstLoad >= 0) && (secondLoad >= 0)){
			if (firstLoad > secondLoad)
				chosen = secondHost;
			else
				chosen = firstHost;
		}else if (firstLoad >= 0){
			chosen = firstHost;
		}
		if ((chosen >= 0) && (chosen < bssn.size())){
			fetched = fetchSnList(chosen, this.solAddr);
		}else{
			fetched = false;
			logger.add("sol", "can't get target BSSN, togo=" + chosen + ", bssn.size=" + bssn.size(), LogLevel.Error);
		}
		return fetched;
	}
	
	/**
	 * get a set of super node list from BSSN list
	 * @param togo
	 * @param addr
	 * @return true: succeed to get a SN list, false: failed
	 * @throws IOException
	 */
	boolean fetchSnList(int togo, SOLAddress addr) throws IOException{
		boolean b;
		SolUdpMsg msg = new SolUdpMsg();
		msg.init();
		// Operation 2 asks the chosen bootstrap node for super nodes serving this overlay address.
		msg.setOp(2);
		SolFetchSns sfs = new SolFetchSns();
		sfs.init();
		sfs.setSOL(addr);
		msg.setMessage(sfs);
		byte[] bs = SendMessage.sendWithAnswer(bssn.get(togo).ip, SOLDefine.SN_UDP_PORT, msg.toBytes());
		msg.fromBytes(bs);
		if(msg.isOkReply()){
			SolFetchSns sfs1 = (SolFetchSns)msg.reInitMsg(SolFetchSns.class);
			U32[] u32s = sfs1.getSNList();
			int num = sfs1.getNumber();
			// Copies at most 20 addresses, fewer when the reply's count is smaller, appending them
			// to snCache.
			for(int i=0; i<20&&i<num; i++){
				snCache.add(new SN(u32s[i], SOLDefine.SN_UDP_PORT));
			}
			b = true;
		}else{
			b = false;
		}
		return b;
	}
	/**
	 * 
	 * @return the index of super node, which can be use to join overlay
	 * @throws Exception
	 */
	int getHost() throws Exception{
		int firstHost, secondHost;		/* random the address of supernodes */
		long  firstLoad, secondLoad;
		int     count;
		int     index, chosen;
		int     start;
		
		firstHost = -1;
		secondHost = -1;
		firstLoad = -1;
		secondLoad = -1;
		chosen = -1;
		
		// An empty cache means no fetch has succeeded; the exception propagates through joinSOL.
		count = snCache.size();
		if(count==0)
			throw new Exception("No SN cached");
		start = getRandom(count);
		index = start;
		// Same two-probe selection as fetchFromBssn, over snCache; -1 comes back when no cached
		// node answers, which joinSOL turns into a failed join.
		do{
			if (firstLoad < 0){
				firstLoad = pingSnLoad(snCache.get(index));
				if (firstLoad >= 0)
					firstHost = index;
			}else{
				if (secondLoad >= 0)
					break;
				secondLoad = pingSnLoad(snCache.get(index));
				if (secondLoad >= 0)
					secondHost = index;
			}
			
			index = (index + 1) % count;
		}while(index != start);
		
		chosen = -1;
		if((firstLoad>=0) && (secondLoad>=0)){
			if(firstLoad>secondLoad)
				chosen = secondHost;
			else
				chosen = firstHost;
		}else if(firstLoad>=0){
			chosen = firstHost;
		}
		if((chosen<0) || (chosen>=count))
			chosen = -1;
		return chosen;
	}
	boolean joinSOL() throws Exception{
		int r;
		SolTcpMsg msg;
		// Already joined, so repeated calls from Heart and joinOverlay do not open a second
		// session.
		if (beInOverlay){
			return true;
		}
		// localIp must be set before fetchFromBssn because pingSnLoad compares against it.
		InetAddress addr = InetAddress.getLocalHost();
		localIp = addr.getHostAddress();
		// Runs once: a failed fetch returns false, a successful one breaks out to the join
		// attempts.
		while(true){
			if(fetchFromBssn()){
				
			}else{
				beInOverlay = false;
				return false;
			}
			break;
		}
		
		TCPClient clientor = null;
		while(true){
			int i;
			// Up to three attempts, each re-selecting a super node by pinging. Each sends a join
			// request (type 1, operation 1) carrying the overlay address, a fresh sequence number,
			// the NAT flag and the multicast mask.
			for(i=0; i<3; i++){
				r = getHost();
				if(-1==r){
					beInOverlay = false;
					return false;
				}
				
				msg = new SolTcpMsg();
				msg.init();
				msg.setMsgType(1);
				msg.setMSGOp(1);
				JoinMessage join = new JoinMessage();
				join.init();
				join.setSOLAddress(solAddr);
				join.setSeq(seq.next());
				join.setBehindNat(behindNat);
				join.setMulitcastMask(multicast);
				msg.setMsg(join);
				clientor = new TCPClient(snCache.get(r).ip, SOLDefine.SN_TCP_PORT);
				// The security header is addressed to the super node's TCP port and IP and
				// encrypts the serialized join body before the frame is written.
				SecurityHeader sec = msg.secrityHeader();
				sec.setRecv_port(SOLDefine.SN_TCP_PORT);
				sec.setRecvIp(InetAddress.getByName(snCache.get(r).ip).getAddress());
				sec.encryptMsg(join.toBytes());
				clientor.write(msg);
				// The reply is read into the same msg; only an OK reply keeps the connection,
				// otherwise it is closed and the next attempt starts.
				clientor.read(msg);
				if(msg.isOkReply())
					break;
				else{
					clientor.close();
				}
			}
			// i reaches 3 only when all three attempts were refused.
			if(i==3){
				beInOverlay = false;
				return false;
			}
			break;
		}
		// client is assigned before beInOverlay is set, so the worker threads, which check the
		// flag first, find it set.
		client = clientor;
		beInOverlay = true;
		logger.add("sol", "join overlay succeed, TCP connected with sn:" + clientor.getRemoteIp(), LogLevel.Info);
		return true;
	}
	
	/**
	 * 
	 * @param dst destination address
	 * @param pdata send what
	 * @param isReply if true you must provide a MSG.id
	 * @param msgId send with this msgid
	 * @return -1: error ;else :the identify of message
	 * @throws Exception
	 */
	private long iSendTCPMsg(SOLAddress dst, byte[] pdata, boolean isReply, long msgId) throws Exception{
		
		long ret = 0;
		// Returns -1 without sending while not in the overlay; callers map -1 to failure.
		if (!beInOverlay){
			ret = -1;
		}else {
			SolTcpMsg msg = new SolTcpMsg();
			msg.init();
			msg.setPeerType(1);
			// Type 2 marks a data frame, the only type TcpReceiver accepts.
			msg.setMsgType(2);
			if(pdata!=null)
				msg.setDataLen(pdata.length);
			SecurityHeader sh = msg.secrityHeader();
			sh.setRecv_port(SOLDefine.SN_TCP_PORT);
			sh.setRecvIp(InetAddress.getByName(client.getRemoteIp()).getAddress());
			
			DataMessageHead dmsg = new DataMessageHead();
			dmsg.init();
			dmsg.setDst(dst);
			// A reply reuses the id it answers and is flagged OK, which makes the receiving
			// TcpReceiver route it to DataNotify; a new message takes the next global sequence
			// number, which is also returned.
			if(isReply){
				msg.setOKReply();
				dmsg.setSeqId(msgId);
				ret = msgId;
			}else{
				dmsg.setSeqId(seq.next());
				ret = dmsg.getSeqId();
			}
			dmsg.setSrc(this.solAddr);
			msg.setMsg(dmsg);
			msg.setMaxTTL(7);
			// Data head and payload are encrypted together as one list, matching TcpReceiver,
			// which decrypts header bytes and payload as a pair.
			ArrayList<byte[]> list = new ArrayList<byte[]>();
			list.add(dmsg.toBytes());
			if(pdata!=null)
				list.add(pdata);
			sh.encryptMsg(list);
			logger.add("sol", "Trying to send a message with id " + ret, LogLevel.Info);
			// Locking client keeps each frame and its payload adjacent when threads send
			// concurrently. A write failure hands reconnection to Heart via askForNewBreath and
			// surfaces as a generic Exception.
			synchronized(client){
				try{
					client.write(msg);
					client.write(pdata);
				}catch(IOException e){
					heart.askForNewBreath();
					throw new Exception("send failure: network failure");
				}
			}
		}
		return ret;
	}
	
	public MSG sendMessage(SOLAddress dst, byte[] data, int timeout) throws Exception{
		long ret;
		MSG msg;
		// A non-positive timeout or null data returns null before anything is sent.
		if((timeout<=0)||(data==null)){
			logger.add("sol", "parameter invalid, readTimeout=" + timeout + ", data=" + data, LogLevel.Error);
			return null;
		}
		
		ret = iSendTCPMsg(dst, data, false, 0);
		if(ret==-1){
			msg = null;
		}else{
			// Waits up to timeout for TcpReceiver to register a reply under the same sequence id;
			// null on timeout.
			msg = (MSG)DataNotify.instance.select(ret, timeout);
			if(msg==null){
				logger.add("sol", "sol, reply not received msgid=" + ret, LogLevel.Debug);
				msg = null;
			}else{
				SolTcpMsg sol_msg = msg.getWrapper();
				// A reply without the OK flag counts as an error and also yields null.
				if(sol_msg.isOkReply()){
					logger.add("sol", "reply received msgid=" + ret + ", from " + dst, LogLevel.Debug);
				}else{
					logger.add("sol", "ERROR reply received msgid = " + ret + ", from " + dst, LogLevel.Error);
					msg = null;
				}
			}
		}
		return msg;
	}
	
	public boolean postMessage(SOLAddress dst, byte[] data) throws Exception{
		long msgId;

		// Succeeds when the frame was written, without waiting for any reply.
		msgId = iSendTCPMsg(dst, data, false, 0);

		return (msgId != -1);
	}
	
	public boolean multicastMessage(byte[] pdata, U32 domain, U32 sub_domain, U8 multicast_group) throws Exception{
		boolean ok = false;
		 /* 1 -- 128 */
		if ((multicast_group.getValue() > 128) || (multicast_group.getValue() == 0)){
			logger.add("sol", "multicastMessage, multicast_group=" + multicast_group + "not supported. [1, 128] is ok", LogLevel.Error);
		}else if (sub_domain.getValue() > 65535L){
			logger.add("sol", "multicastMessage, subdomain=" + sub_domain + ", not supported. [0, 65535] is ok", LogLevel.Error);
		}else{
			String  dst;
			// The address follows the pattern multicast_<group>@<domain>.<subdomain>, built from
			// the string forms of the arguments, and is posted without waiting for a reply.
			dst = "multicast_" + multicast_group + "@" + domain + "." + sub_domain;
			ok = postMessage(new SOLAddress(dst), pdata);
		}
		return ok;
	}
	
	public int multicastEnable(U8 multicast_group_cached){
	    int      ok = 0;
	    long     group_id, groupBit;
		
		// Group g in 1..128 sets bit (g-1)%32 in word (g-1)/32; e.g. group 35 sets bit 2 of
		// multicast[1]. The mask reaches the super node with the next heartbeat or join;
		// out-of-range ids return -1 and change nothing.
		group_id = multicast_group_cached.getValue();
	    if ((group_id > 0) && (group_id <= 32)){
	        groupBit = 1<<((int)(group_id - 1));
			multicast[0].setValue(multicast[0].getValue() | groupBit);
	    }else if ((group_id > 32) && (group_id <= 64)){
			groupBit = 1<<((int)(group_id - 33));
			multicast[1].setValue(multicast[1].getValue() | groupBit);
		}else if ((group_id > 64) && (group_id <= 96)){
			groupBit = 1<<((int)(group_id - 65));
			multicast[2].setValue(multicast[2].getValue() | groupBit);
		}else if ((group_id > 96) && (group_id <= 128)){
			groupBit = 1<<((int)(group_id - 97));
			multicast[3].setValue(multicast[3].getValue() | groupBit);
		}else{
			logger.add("sol", "multicastEnable, group_id=" + multicast_group_cached + ", not supported now. [1, 128] is ok\n", LogLevel.Error);
			ok = -1;
	    }
	    return ok;
	}
	
	public int multicastDisable(U8 multicast_group_cached){
	    int      ok = 0;
	    long     group_id, mask;
		
		// Clears the bit multicastEnable sets by AND-ing with the inverted single-bit mask; e.g.
		// group 35 clears bit 2 of multicast[1]. Ids outside 1..128 return -1.
		group_id = multicast_group_cached.getValue();
	    if ((group_id > 0) && (group_id <= 32)){
	        mask = 1<<((int)(group_id - 1));
	        mask ^= 0xffffffffffffffffL;
			multicast[0].setValue(multicast[0].getValue() & mask);
	    
	    }else if ((group_id > 32) && (group_id <= 64)){
			mask = 1<<((int)(group_id - 33));
			mask ^= 0xffffffffffffffffL;
			multicast[1].setValue(multicast[1].getValue() & mask);
	    
	    }else if ((group_id > 64) && (group_id <= 96)){
			mask = 1<<((int)(group_id - 65));
			mask ^= 0xffffffffffffffffL;
			multicast[2].setValue(multicast[2].getValue() & mask);		
	    
	    }else if ((group_id > 96) && (group_id <= 128)){
			mask = 1<<((int)(group_id - 97));
			mask ^= 0xffffffffffffffffL;
			multicast[3].setValue(multicast[3].getValue() & mask);
	    }else{
			logger.add("sol", "multicastDisable, group_id=" + multicast_group_cached + ", not supported now. [1, 128] is ok\n", LogLevel.Error);
			ok = -1;
	    }
	    return ok;
	}
	
	public boolean replyMessage(MSG msg_recved, byte[] data) throws Exception{
		// Answers the sender recorded in the received data head, reusing its sequence id so the
		// sender's sendMessage can match it; false when the send was refused for not being in the
		// overlay.
		long msg_id = msg_recved.getWrapper().getDataHead().getSeqId();
		long msg_id2 = this.iSendTCPMsg(msg_recved.getWrapper().getDataHead().getSrc(), data, true, msg_id);
		return msg_id == msg_id2;
	}
	
	public boolean chkInOverlay(){
		return beInOverlay;
	}
	
	public Long[] getUnreadedMsg(){
		return msgQueueRcv.getIds();
	}
	
	public MSG getMsg(long id){
		return msgQueueRcv.consume(id);
	}
	
	public void bye(){
		// The receiver's close also closes the TCP connection.
		heart.close();
		receiver.close();
		msgQueueRcv.close();
		
	}
	class Heart extends Thread{
		boolean killme = false;
		
		@Override
		public void run(){
			// Counts one-second ticks while joined, so a heartbeat goes out every 60 ticks, about
			// once a minute.
			int hb_counts = 0;
			while(!killme){
				if(!beInOverlay){
					logger.add("sol", "heartbeat thread: disconnected from overlay, try to join", LogLevel.Warning);
					try{
						// Join errors are logged and retried after a three-second pause.
						joinSOL();
					}catch(Exception e){
						logger.add("sol, joinSOL failed in Heart.run ", e);
					}
					try{
						sleep(3000);
					}catch(InterruptedException e){
						logger.add("sol, sleep failed in Heart.run ", e);
					}
					continue;
				}else{
					hb_counts += 1;
					if(hb_counts==60){
						hb_counts = 0;
						try{
							// A refused or failed heartbeat closes the connection, which clears
							// beInOverlay so the next tick rejoins.
							if(!beat()){
								closeClient();
							}
						}catch(Exception e){
							closeClient();
							logger.add("sol, heartbeat failed: ", e);
						}
						
					}
				}
				
				try{
					sleep(1000);
				}catch(InterruptedException e){
					logger.add("sol, sleep2 failed in Heart.run ", e);
				}
			}
		}
		
		/**
		 * Called from the send path and the receiver on I/O errors; close errors are swallowed and
		 * client is nulled in finally, leaving Heart to rejoin.
		 */
		synchronized void askForNewBreath(){
			try {
				logger.add("sol", " askForNewBreath ", LogLevel.Info);
				beInOverlay = false;
				if(client!=null){
					client.close();
				}
			} catch (Exception e) {
			} finally{
				client = null;
			}
		}
		
		private boolean beat() throws IOException{
			SolUdpMsg msg = new SolUdpMsg();
			msg.init();
			// Operation 3 is the UDP heartbeat, sent to the connected super node's IP on the UDP
			// port with the same address, domain, subdomain and multicast mask as the join.
			msg.setOp(3);
			SolPeerHearbeat hb = new SolPeerHearbeat();
			hb.init();
			hb.setSeq(seq.next());
			hb.setPeerAddr(solAddr.U8Addr());
			hb.setDomain(solAddr.getDomain());
			hb.setSubDomain(solAddr.getSubDomain());
			hb.setMulitcastMask(multicast);
			msg.setMessage(hb);
			logger.add("sol", " try to send heartbeat: " + solAddr.getAddrStr() + " seq=" + hb.getSeq(), LogLevel.Info);
			byte[] bs = SendMessage.sendWithAnswer(client.getRemoteIp().toCharArray(), SOLDefine.SN_UDP_PORT, msg.toBytes(), 1000);
			msg.fromBytes(bs);
			if(msg.isOkReply())
				return true;
			else
				return false;	
		}
		
		void close(){
			// Interrupting wakes the thread from sleep; the loop then sees killme and exits.
			killme = true;
			logger.add("sol", "killing heart", LogLevel.Warning);
			interrupt();
		}
	}
	
	/**
	 * Reads one frame at a time: a 280-byte SolTcpMsg header, then data_len payload bytes.
	 */
	class TcpReceiver extends Thread{
		boolean killme;
		TcpReceiver(){
			killme = false;
		}
		
		
		@Override
		public void run(){
			boolean  failure;
			int 		 size, data_len;
			byte[]          bss;
			long     seq_id;

			logger.add("sol", "recever startted", LogLevel.Info);
			while(true){
				if(killme)
					return;
				// While out of the overlay client may be null, so the thread polls every two
				// seconds instead of reading.
				if(!beInOverlay){
					logger.add("sol", "TcpReceiver sleep while not in overlay", LogLevel.Info);
					
					try{
						sleep(2000);
						continue;
					}catch(InterruptedException e){
						
						
						logger.add("sol", "TcpReceiver sleep exception "+e, LogLevel.Warning);
						continue;
					}
					
				}
				bss = new byte[280];
				failure = false;
				try{
					size = client.read(bss);
					logger.add("size", ""+size, LogLevel.Warning);
					logger.add("SolTcpMsg.size", ""+280, LogLevel.Warning);
					// A short header read leaves later frames misaligned, so it triggers
					// reconnection.
					if (size != 280)
						failure = true;
				}catch(Exception e){
					logger.add("sol", "TCP recever read exception"+e, LogLevel.Warning);
					failure = true;
				}
				
				if(failure){
					logger.add("sol", "TCP recever read error", LogLevel.Warning);
					heart.askForNewBreath();
					continue;
				}
				SolTcpMsg msg = new SolTcpMsg();
				msg.init();
				msg.fromBytes(bss);
				
				// Only data frames (type 2) are expected on this connection; anything else drops
				// the session.
				if (msg.getMsgType() != 2){ 
					/* bogus message not dat msg */
					logger.add("sol", "bogus message not data message coming in from IP:"+client.getRemoteIp(), LogLevel.Warning);
					heart.askForNewBreath();
					continue;
				}
				
				logger.add("sol", " got a msg from overlay ", LogLevel.Debug);
				SecurityHeader sh = msg.secrityHeader();
				DataMessageHead dMsg = (DataMessageHead)msg.reInit(DataMessageHead.class);
				seq_id = dMsg.getId();
				data_len = msg.getDataLen();
				// A frame without payload is skipped without reconnecting.
				if (data_len < 1){
					logger.add("sol", "garbage msg received from overlay, data_len:"+data_len, LogLevel.Warning);
					continue;
				}
				logger.add("sol", " got a msg from sol_address " + dMsg.getSrc()+ "IP: "+client.getRemoteIp(), LogLevel.Info);
				
				byte[] pdata = null;
				try{
					// data_len comes off the wire, so a huge value can fail allocation; that frame
					// is then skipped.
					pdata = new byte[data_len];
				}catch(OutOfMemoryError e){
					logger.add("sol", "Out of memory error when we ask for bytes:"+ data_len, LogLevel.Error);
					continue;
				}
				
				/* read data part of message */
				
				size = 0;
				failure = false;
				try{
					size = client.read(pdata);
				}catch(Exception e){
					failure = true;
				}
				// A short payload read desynchronizes the stream, so the session is dropped.
				if((size != data_len) || failure){
					logger.add("sol", "we can not read enough data from network.  "+data_len + "!="+size, LogLevel.Error);
					heart.askForNewBreath();
					continue;
				}else{
					ArrayList<byte[]> array = new ArrayList<byte[]>();
					byte[] b1 = msg.getMsgbytes();
					array.add(b1);
					array.add(pdata);
					// Header bytes and payload are decrypted as a pair, mirroring iSendTCPMsg; a
					// failed decrypt discards the frame.
					if(!sh.decryptMsg(array)){
						logger.add("sol", "failed to decrypt message from addr="+dMsg.getSrc()+", msgid="+seq_id+", data_len="+data_len, LogLevel.Error);
						pdata = null;
						continue;
					}
					
					// OK-flagged frames answer this peer's own sendMessage calls and are handed to
					// DataNotify under their sequence id; they get no acknowledgement.
					if (msg.isOkReply()){
						/* this is a reply packet for a message sent by sendMessage() */
						DataNotify.instance.regValue(seq_id, new MSG(msg, pdata, seq_id));
						logger.add("sol", " a reply msg received, seq="+seq_id, LogLevel.Debug);
						continue;
					}else{
						// Other frames are queued for getUnreadedMsg and getMsg; a full queue
						// drops the message, but it is still acknowledged.
						synchronized(msgQueueRcv){
							try {
								msgQueueRcv.add(seq_id, msg, pdata);
								logger.add("sol", " add a message to queue, length="+msgQueueRcv.getIds().length, LogLevel.Debug);
							} catch (TooManyMessageException e) {
								logger.add(this.getClass(), e + "too many msg received, but application not handle it");
							}
						}
					}
					{
						
						final String BK = "HITV";
						final String REASON = "success";
						
						byte[] md5 = new byte[16];

						byte[]  sum = new byte[6];
						// The acknowledgement echoes 6 bytes from payload offset 18, so payloads
						// shorter than 24 bytes get none.
						if (pdata.length < 18 + sum.length){
							logger.add("sol", "message too short to acknowledge, data_len:"+data_len, LogLevel.Warning);
							continue;
						}
						System.arraycopy(pdata, 18, sum, 0, 6);
						
						U32 res = new U32(0);
						// attr_size is the 7-byte reason text plus 13 bytes of attribute fields,
						// 20 in all; pl_len adds the 32-byte fixed part for 52, and the builder
						// holds 56 with the 4 trailing key bytes.
						int attr_size = REASON.length() + 13;
						U32 atts = new U32(attr_size);
						U16 att_type = new U16(1);
						U32 att_len = new U32(1);
						U8 att_data = new U8(0);

						int pl_len =  attr_size + 32;
						ToBytes to = new ToBytes(pl_len + BK.length());
						// Layout: 2-byte length, 16-byte digest slot still zero, echoed 6 bytes,
						// 4-byte result 0, 4-byte attribute length, the attribute fields and
						// reason text, then the key.
						to.next(new U16(pl_len).htonl());
						
						to.next(md5);//md5 16
						to.next(sum);//sum 6
						to.next(res.htonl());//result 4
						to.next(atts.htonl());//attribute length
						to.next(att_type.htonl());//attribue type 2
						to.next(att_len.htonl());//attribute length 4
						to.next(att_data.htonl());
						to.next(new U16(2).htonl());
						to.next(new U32(REASON.length()).htonl());//text length
						to.next(REASON.toCharArray());//text
						to.next(BK.toCharArray());//bk 
						// The digest covers the whole buffer with a zero digest slot and the
						// trailing key; it is then written into bytes 2..17 and the key is cut off
						// by copying only the first pl_len bytes.
						MessageDigest d = Md5.getInstance();
						byte[] b = to.next();
						d.update(b);
						md5 = d.digest();
						
						System.out.println();
						System.arraycopy(md5, 0, b, 2, 16);
						
						byte[] bb = new byte[pl_len];
						System.arraycopy(b, 0, bb, 0, pl_len);
						try {
							logger.add("sol", "write reply msg to " + client.getRemoteIp(), LogLevel.Warning);
							
							// The acknowledgement goes back to the sender as an ordinary posted
							// message; send errors are logged and the loop continues.
							postMessage(msg.getDataHead().getSrc(), bb);
							logger.add("sol", "write reply msg to " + client.getRemoteIp() + " over!", LogLevel.Warning);
							
						}catch (Exception e) {
							logger.add("sol", "TCP recever write reply msg error", LogLevel.Warning);
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		/**
		 * Besides stopping the loop, also closes the current TCP connection.
		 */
		void close(){
			killme = true;
			logger.add("sol", "killing Receiver", LogLevel.Warning);
			interrupt();
			logger.add("sol", "closng client", LogLevel.Warning);
			if(client!=null){
				client.close();
			}
		}
	}

	/**
	 * Super-node endpoint: ip holds text, converted from a packed U32 where one is given, and port
	 * defaults to the SN UDP port.
	 */
	class SN{
		String ip;
		int port;
		public SN(U32 newIp, int newPort){
			ip = SmallKit.U32_Ip(newIp);
			port = newPort;
		}
		
		public SN(U32 newIp){
			ip = SmallKit.U32_Ip(newIp);
			port = SOLDefine.SN_UDP_PORT;
		}
		
		public SN(String newIp){
			ip = newIp;
			port = SOLDefine.SN_UDP_PORT;
		}
		
		public SN(String newIp, int newPort){
			ip = newIp;
			port = newPort;
		}
	}
}
