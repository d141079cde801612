/*
 * Connects this node to a peer overlay and carries its messages. joinSOL pings the bootstrap
 * servers over UDP and takes the least loaded one. It then fetches a supernode list from that
 * server, opens a TCP connection to a lightly loaded supernode and sends an encrypted join
 * message. After joinOverlay, two threads share the beInOverlay flag and the client field: Heart
 * rejoins while the flag is false and otherwise sends a UDP heartbeat about once a minute, and
 * TcpReceiver reads data messages, sending replies to DataNotify and everything else to the shared
 * MessageQueue. Callers construct an instance, call joinOverlay once, then post, send or reply,
 * and finally call bye.
 */
package com.zalmevik.hitv.c2j.overlaypeer;

import com.zalmevik.hitv.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.c2j.cNetwork.SendMessage;
import com.zalmevik.hitv.c2j.cNetwork.TCPClient;
import com.zalmevik.hitv.c2j.cSecurity.SecurityHeader;
import com.zalmevik.hitv.c2j.cTypes.U32;
import com.zalmevik.hitv.c2j.cTypes.U8;
import com.zalmevik.hitv.c2j.cUtils.SmallKit;
import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.DataMessageHead;
import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.JoinMessage;
import com.zalmevik.hitv.c2j.overlaypeer.message.tcp.SolTcpMsg;
import com.zalmevik.hitv.c2j.overlaypeer.message.udp.SolFetchSns;
import com.zalmevik.hitv.c2j.overlaypeer.message.udp.SolPeerHearbeat;
import com.zalmevik.hitv.c2j.overlaypeer.message.udp.SolPingStuner;
import com.zalmevik.hitv.c2j.overlaypeer.message.udp.SolUdpMsg;
import com.zalmevik.hitv.c2j.overlaypeer.message.udp.SolUdpMsgBodyStuff;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

/**
 * SOL overlay 网络中的一个节点：从 BSSN 获取 SN 列表，通过 TCP 加入 overlay，
 * 收发数据消息，并由心跳线程维持连接。
 * <p>
 * postMessage 是异步的，sendMessage 等待回复。bye() 停止所有线程。
 */
public class JOL {
	/**
	 * 一个 supernode 的地址，默认 UDP 端口 7800。
	 */
	class SN {
		String ip;
		int port;

		public SN(String str_ip) {
			this.ip = str_ip;
			this.port = SOLDefine.SN_UDP_PORT;
		}

		public SN(String str_ip, int port) {
			this.ip = str_ip;
			this.port = port;
		}

		/**
		 * The U32 address is turned into a string by SmallKit, and the port falls back to
		 * SOLDefine.SN_UDP_PORT, as in the one-argument string constructor.
		 */
		public SN(U32 u32_ip) {
			this.ip = SmallKit.U32_Ip(u32_ip);
			this.port = SOLDefine.SN_UDP_PORT;
		}

		public SN(U32 u32_ip, int port) {
			this.ip = SmallKit.U32_Ip(u32_ip);
			this.port = port;
		}
	}

	/**
	 * 心跳线程：不在 overlay 中时每 3 秒尝试 joinSOL，否则每 60 秒向当前 SN 发送一次心跳。
	 */
	class Heart extends Thread {
		/**
		 * Counts one-second loop passes, not seconds of wall time, so a beat happens after 60
		 * passes plus whatever time each pass spends.
		 */
		final int BEATTIME = 60;
		private int beatCount = 0;
		
		/**
		 * 通过 UDP 向当前连接的 SN 发送一个心跳消息。
		 * 
		 * @return 是否收到成功的回复
		 * @throws IOException
		 */
		private boolean beat() throws IOException {
			// Op 3 marks a heartbeat. The payload carries the next sequence number, this node's
			// address parts and the current multicast mask, so changes made by multicastEnable or
			// multicastDisable reach the supernode at the next beat.
			SolUdpMsg msg = new SolUdpMsg();
			msg.init();
			msg.setOp(3);

			SolPeerHearbeat hbt = new SolPeerHearbeat();
			hbt.init();
			hbt.setSeq(seq.next());
			hbt.setPeerAddr(solAddr.U8Addr());
			hbt.setDomain(solAddr.getDomain());
			hbt.setSubDomain(solAddr.getSubDomain());
			hbt.setMulitcastMask(multicast);
			msg.setMessage(hbt);
			JOL.this.logger.add("sol"," try to send heartbeat: "+solAddr.getAddrStr()+" seq="+hbt.getSeq(),LogLevel.Info);
			
			// The UDP heartbeat goes to the IP at the far end of the current TCP connection, and
			// the reply bytes are parsed back into the same msg object before isOkReply is
			// checked.
			msg.fromBytes(SendMessage.sendWithAnswer(client.getRemoteIp()
					.toCharArray(), SOLDefine.SN_UDP_PORT, msg.toBytes(), 1000));
			
			if (msg.isOkReply())
				return true;
			else
				return false;
		}

		// 同步方法：设置 beInOverlay = false，并关闭连接。
		synchronized void askForNewBreath() {
			try {
				JOL.this.logger.add("sol"," askForNewBreath ",LogLevel.Info);
				beInOverlay = false;
				if (client != null)
					client.close();
			} catch (Exception e) {

			} finally {
				JOL.this.client = null;
			}

		}

		/**
		 * Checked only at the top of each loop pass; close also interrupts the thread, so a
		 * pending sleep ends early, the InterruptedException is logged and the loop then exits.
		 */
		boolean killme = false;

		void close() {
			killme = true;
			JOL.this.logger.add("sol","killing heart",LogLevel.Warning);
			this.interrupt();
		}

		public void run() {
			while (!killme) {
				if (!beInOverlay) {
					JOL.this.logger.add("sol","heartbeat thread: disconnected from overlay, try to join",
							LogLevel.Warning);
					try {
						joinSOL();
					} catch (Exception e) {
						JOL.this.logger.add("sol"+", joinSOL failed in Heart.run ", e);
					}
					try {
						sleep(3000);
					} catch (InterruptedException e) {
						JOL.this.logger.add("sol"+", sleep failed in Heart.run ", e);
					}
				} else {

					// beatCount is not reset when the connection drops from TcpReceiver, so after
					// a rejoin the first beat comes when the old count reaches 60.
					beatCount++;
					if (beatCount == BEATTIME) {
						try {
							// A non-OK reply and a thrown exception are handled alike: closeClient
							// clears the flag, so the next pass takes the join branch after a 3 s
							// pause.
							if (!beat()) {
								closeClient();
							}
							beatCount = 0;
						} catch (Exception e) {
							closeClient();
							JOL.this.logger.add("sol"+", heartbeat failed: ", e);
							beatCount = 0;
						}
					}
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						JOL.this.logger.add("sol"+", sleep2 failed in Heart.run ", e);
					}
				}
			}
		}
	}// end innerclass heart

	/**
	 * 从 TCP 连接接收 overlay 的数据消息。读取失败时通过 askForNewBreath 断开，
	 * 由心跳线程重新加入 overlay。
	 */
	class TcpReceiver extends Thread {
		boolean killme = false;

		/**
		 * Closing the socket makes a blocked read return or throw, so the thread can see killme.
		 * The field is copied to a local because the other thread may set it to null between the
		 * check and the close.
		 */
		void close() {
			killme = true;
			logger.add("sol","killing Receiver",LogLevel.Warning);
			this.interrupt();
			logger.add("sol","closng client",LogLevel.Warning);
			TCPClient c = client;
			if (c != null)
				c.close();
		}

		public void run() {
			logger.add("sol","recever startted",LogLevel.Info);
			while (!killme) {
				// While out of the overlay this thread only polls every 2 s; rejoining is left to
				// Heart.
				if (!beInOverlay) {
					logger
							.add("sol","TcpReceiver sleep while not in overlay",
									LogLevel.Info);
					try {
						sleep(2000);
					} catch (InterruptedException e) {
						logger.add("sol","TcpReceiver sleep exception " + e,
								LogLevel.Warning);
					}
					continue;
				}
				// 先读取 280 字节的消息头，读不满则认为连接出错。
				byte[] hugeBuffer = new byte[280];
				boolean tcpError = false;
				try {
					// A read that returns fewer than 280 bytes counts as a broken connection.
					// askForNewBreath then clears the flag, so the next pass goes into the sleep
					// branch.
					if (client.read(hugeBuffer) != 280)
						tcpError = true;
				} catch (Exception e) {
					tcpError = true;
					logger.add("sol","TCP recever read exception" + e,
							LogLevel.Warning);
				}
				if (tcpError) {
					logger.add("sol","TCP recever read error", LogLevel.Warning);
					heart.askForNewBreath();
					continue;
				}

				// Type 2 is the data type that iSendTCPMsg also sets; any other type is logged and
				// the connection is dropped.
				SolTcpMsg msg = new SolTcpMsg();
				msg.init();
				msg.fromBytes(hugeBuffer);

				// 处理msg
				if (msg.getMsgType() == 2) {
					logger.add("sol"," got a msg from overlay ",LogLevel.Debug);
					SecurityHeader secHdr = msg.secrityHeader();
					// The payload of the same header is read as a DataMessageHead to obtain the
					// message id and source address.
					DataMessageHead dataHead = (DataMessageHead) msg
							.reInit(DataMessageHead.class);
					long msgId = dataHead.getId();
					int data_len = msg.getDataLen();

					// A length below 1 skips the message but keeps the connection, because there
					// is no body to read from the stream.
					if (data_len < 1) {
						logger.add("sol",
								"garbage msg received from overlay, data_len:"
										+ data_len, LogLevel.Warning);
						continue;
					}

					logger
							.add(
									"sol"," got a msg from sol_address "+ dataHead.getSrc()+ "IP: "+client.getRemoteIp(),
									LogLevel.Info);

					byte[] body;
					boolean failed = false;
					try {
						// data_len comes from the network; if the allocation fails, the message is
						// skipped.
						body = new byte[data_len];
					} catch (OutOfMemoryError e) {
						logger.add("sol",
								"Out of memory error when we ask for bytes:"
										+ data_len, LogLevel.Error);
						continue;
					}

					int readDataCount = 0;
					try {
						// A single read must fill the whole body; a short count or an exception
						// drops the connection, and Heart rejoins.
						readDataCount = client.read(body);

					} catch (Exception e) {
						failed = true;
					}
					if (readDataCount != data_len || failed) {
						logger
								.add(
										"sol","we can not read enough data from network.  "
												+ data_len
												+ "!="
												+ readDataCount,
										LogLevel.Error);
						heart.askForNewBreath();
						continue;
					} else {
						// The header's message bytes and the body are decrypted together, in the
						// same order iSendTCPMsg encrypts them: data head first, then application
						// bytes. A failed decrypt drops only this message.
						ArrayList<byte[]> buffs = new ArrayList<byte[]>();
						buffs.add(msg.getMsgbytes());
						buffs.add(body);
						boolean res = secHdr.decryptMsg(buffs);
						if (!res) {
							logger.add("sol","failed to decrypt message from addr="
											+ dataHead.getSrc()
											+ ", msgid="
											+ msgId
											+ ", data_len=" + data_len,
									LogLevel.Error);
							continue;
						}
					}

					// The OK-reply flag separates answers from new messages. Answers go to
					// DataNotify under msgId, where sendMessage is waiting in select. Everything
					// else is queued under its id for getUnreadedMsg and getMsg, and a full queue
					// drops the message with a log entry.
					if (msg.isOkReply()) {
						DataNotify.instance.regValue(msgId, new MSG(msg, body,
								msgId));
						logger.add("sol"," a reply msg received, seq="
								+ msgId,LogLevel.Debug);
					} else {
						try {
							synchronized (msgQueueRcv) {
								msgQueueRcv.add(msgId, msg, body);
								logger
										.add(
												"sol"," add a message to queue, length="
														+ msgQueueRcv
																.getIds().length,
												LogLevel.Debug);
							}
						} catch (TooManyMessageException e) {
							logger
									.add(getClass(), e
											+ "too many msg received, but application not handle it");
						}
					}
				} else {
					logger.add("sol",
							"bogus message not data message coming in from IP:"
									+ client.getRemoteIp(),
							LogLevel.Warning);
					heart.askForNewBreath();
				}
			} // end while
		}
	} // end rcv

	/**
	 * The current connection to the chosen supernode. joinSOL replaces it, and askForNewBreath and
	 * closeClient set it to null, so code on other threads copies it to a local before use.
	 */
	TCPClient client;

	TcpReceiver receiver;
	HiLogger logger = HiLogger.instance();

	// 当心跳失效后将beInOverlay设为false，无人负责唤醒它。所以只能由核心成员Heart负责。
	private boolean beInOverlay = false;
	/**
	 * Created with the object but started only in joinOverlay; a Java Thread cannot be started
	 * twice, so joinOverlay can run only once per instance.
	 */
	Heart heart = new Heart();
	MessageQueue msgQueueRcv = MessageQueue.getInstance();
	Seq seq = Seq.instance();

	/**
	 * Four 32-bit words form a 128-bit group mask: group n uses bit (n-1)%32 of word (n-1)/32.
	 * init sets every word to zero.
	 */
	U32[] multicast = new U32[4];
	/**
	 * Filled by fetchSnList and indexed by getHost during joinSOL.
	 */
	ArrayList<SN> snCache = new ArrayList<SN>();
	ArrayList<SN> bssn;
	SOLAddress solAddr;
	/**
	 * pingSnLoad sets this to true when a supernode reports an outer IP that differs from localIp.
	 * Nothing here sets it back to false, and joinSOL sends it in each join message.
	 */
	boolean behindNat = false;
	/**
	 * Set at the start of each joinSOL call, before any ping, because pingSnLoad compares the
	 * reported outer IP with it.
	 */
	String localIp;

	/**
	 * Each U32 becomes an SN on the default UDP port. The constructor opens no connection;
	 * joinOverlay must follow.
	 */
	public JOL(U32[] bssn, String sol_addr) throws Exception {
		this.bssn = new ArrayList<SN>();
		init();
		for (int i = 0; i < bssn.length; i++) {
			SN sn = new SN(bssn[i]);
			this.bssn.add(sn);
		}
		this.solAddr = new SOLAddress(sol_addr);

	}

	/**
	 * SN is a non-static inner class, so the elements passed here must have been created through
	 * an existing JOL instance.
	 */
	public JOL(SN[] bssn, String sol_addr) throws Exception {
		this.bssn = new ArrayList<SN>();
		init();
		for (int i = 0; i < bssn.length; i++) {
			this.bssn.add(bssn[i]);
		}
		this.solAddr = new SOLAddress(sol_addr);

	}

	public JOL(String[] bssn, String sol_addr) throws Exception {
		this.bssn = new ArrayList<SN>();
		init();
		for (int i = 0; i < bssn.length; i++) {
			SN sn = new SN(bssn[i]);
			this.bssn.add(sn);
		}
		this.solAddr = new SOLAddress(sol_addr);
	}

	void init() {
		for (int i = 0; i < 4; i++) {
			multicast[i] = new U32(0L);
		}

	}

	/**
	 * Returns -1 when not in the overlay, otherwise the message id. In the reply case the given id
	 * is kept and the OK-reply flag is set so the peer's receiver treats the message as an answer;
	 * otherwise the next sequence number becomes the id, so postMessage's 0 is replaced.
	 */
	private long iSendTCPMsg(SOLAddress base, byte[] appMsg,
			boolean messagesInReplyCase, long id) throws Exception {
		if (!this.beInOverlay) {
			id = -1;
		} else {
			SolTcpMsg solTcpMsg = new SolTcpMsg();
			solTcpMsg.init();
			solTcpMsg.setPeerType(1);
			solTcpMsg.setMsgType(2);

			if (appMsg != null) {
				solTcpMsg.setDataLen(appMsg.length);
			}
			// The security header is keyed to the supernode's TCP port and the IP of the current
			// connection's far end.
			SecurityHeader secHeader = solTcpMsg.secrityHeader();
			secHeader.setRecv_port(SOLDefine.SN_TCP_PORT);
			secHeader.setRecvIp(InetAddress.getByName(client.getRemoteIp()).getAddress());

			DataMessageHead dataHead = new DataMessageHead();
			dataHead.init();

			dataHead.setDst(base);
			if (messagesInReplyCase) {
				solTcpMsg.setOKReply();
				dataHead.setSeqId(id);
			} else {
				dataHead.setSeqId(seq.next());
				id = dataHead.getSeqId();
			}
			dataHead.setSrc(this.solAddr);

			solTcpMsg.setMsg(dataHead);
			solTcpMsg.setMaxTTL(7);

			// The data head and the application bytes are encrypted as one list, matching the
			// order the receiver uses to decrypt.
			ArrayList<byte[]> queryBuffs = new ArrayList<byte[]>();
			queryBuffs.add(dataHead.toBytes());
			if (appMsg != null)
				queryBuffs.add(appMsg);
			secHeader.encryptMsg(queryBuffs);

			logger.add("sol","Trying to send a message with id " + id,
					LogLevel.Info);

			// The header and the body are two separate writes, and the lock keeps concurrent
			// senders from interleaving them. An IOException drops the connection and is rethrown
			// as a generic send failure.
			synchronized (client) {
				try {
					client.write(solTcpMsg);
					client.write(appMsg);
				} catch (java.io.IOException e) {
					heart.askForNewBreath();
					throw (new Exception("send failure: network failure"));
				}
			}
		}
		return id;
	}

	/**
	 * receiver is created only in joinOverlay, so bye requires joinOverlay to have run. Heart is
	 * stopped first so it cannot rejoin while the receiver closes the socket.
	 */
	public void bye() {
		heart.close();
		receiver.close();
		msgQueueRcv.close();
	}

	public boolean chkInOverlay() {
		return beInOverlay;
	}

	/**
	 * Used by Heart after a failed beat; unlike askForNewBreath it takes no lock.
	 */
	void closeClient() {
		TCPClient c = client;
		if (c != null)
			c.close();
		client = null;
		beInOverlay = false;
	}

	/**
	 * The bootstrap list is walked circularly from a time-based start, pinging until two servers
	 * answer. For example, with four servers, start 2, index 2 at load 5, index 3 unreachable and
	 * index 0 at load 3, index 0 is chosen. A tie goes to the first server found, and a single
	 * answer is used alone.
	 */
	boolean fetchFromBssn() throws IOException {

		int host1 = -1, host2 = -1, index;
		index = this.getRandom(bssn.size());
		long load1 = -1;
		long load2 = -1;
		int i = index;
		do {
			if (load1 < 0) {
				load1 = pingSnLoad(bssn.get(i));
				if (load1 >= 0)
					host1 = i;
			} else if (load2 < 0) {
				load2 = pingSnLoad(bssn.get(i));
				if (load2 >= 0)
					host2 = i;
			} else
				break;
			i++;
			i %= bssn.size();
		} while (i != index);

		if (load1 < 0 || load2 < 0) {
			if (load1 >= 0)
				host2 = host1;
			else
				host2 = -1;
		} else {
			if (load1 <= load2)
				host2 = host1;
		}
		if (host2 < 0 || host2 >= bssn.size()) {
			logger.add("sol","can't get target BSSN, togo=" + host2
					+ ", bssn.size=" + bssn.size(), LogLevel.Error);
			return false;
		} else {
			return fetchSnList(host2, solAddr);
		}
		
	}

	/**
	 * Op 2 asks the chosen bootstrap server for supernodes on its UDP port. On an OK reply, the
	 * first min(20, number) addresses are appended to snCache with the default UDP port.
	 */
	boolean fetchSnList(final int index, final SOLAddress sol)
			throws IOException {
		boolean retValue;

		SolUdpMsg msg = new SolUdpMsg();
		msg.init();
		msg.setOp(2);

		SolFetchSns sns = new SolFetchSns();
		sns.init();
		sns.setSOL(sol);
		msg.setMessage(sns);
		msg.fromBytes(SendMessage.sendWithAnswer(bssn.get(index).ip,
				SOLDefine.SN_UDP_PORT, msg.toBytes()));

		if (!msg.isOkReply()) {
			retValue = false;
		} else {
			sns = (SolFetchSns) msg.reInitMsg(SolFetchSns.class);
			U32[] snlist = sns.getSNList();
			int num = sns.getNumber();
			// 最多缓存 20 个 SN。
			for (int i = 0; i < 20 && i < num; i++) {
				snCache.add(new SN(snlist[i], SOLDefine.SN_UDP_PORT));
			}
			retValue = true;
		}
		return retValue;
	}

	/**
	 * Uses the same two-ping selection as fetchFromBssn over snCache and returns the index, or -1
	 * when no supernode answers. An empty cache throws instead.
	 */
	int getHost() throws Exception {
		int host1 = -1, host2 = -1, index;
		int size = snCache.size();
		if (size == 0)
			throw new Exception("No SN cached");
		index = this.getRandom(size);
		long load1 = -1;
		long load2 = -1;
		int i = index;
		do {
			if (load1 < 0) {
				load1 = pingSnLoad(snCache.get(i));
				if (load1 >= 0)
					host1 = i;
			} else if (load2 < 0) {
				load2 = pingSnLoad(snCache.get(i));
				if (load2 >= 0)
					host2 = i;
			} else
				break;
			i++;
			i %= size;
		} while (i != index);

		if (load1 < 0 || load2 < 0) {
			if (load1 >= 0)
				host2 = host1;
			else
				host2 = -1;
		} else {
			if (load1 <= load2)
				host2 = host1;
		}
		if (host2 < 0 || host2 >= size)
			return -1;
		else
			return host2;
	}

	/**
	 * get one Message give its id
	 * 
	 * @param msgId
	 * @return
	 */
	public MSG getMsg(long msgId) {
		// Looks the id up in the shared receive queue; the ids come from getUnreadedMsg.
		return msgQueueRcv.consume(msgId);
	}

	/**
	 * 用当前毫秒数取模得到一个 [0, index) 内的下标。
	 * 
	 * @return
	 */
	int getRandom(int index) {
		// A millisecond clock of ...1234 with index 5 gives 4. An index of 0 makes the modulo
		// throw ArithmeticException.
		return (int) (System.currentTimeMillis() % index);
	}

	/**
	 * @return array of message ids. 需要注意的是： 在该方法调用过程中， 在TCP
	 *         Receiver中，可能有新的 message。
	 */
	public Long[] getUnreadedMsg() {
		return msgQueueRcv.getIds();
	}

	/**
	 * 尝试加入 overlay，然后启动心跳线程和 TCP 接收线程。加入失败只记录日志，
	 * 之后由心跳线程继续尝试。
	 * 
	 * @throws Exception
	 */
	public void joinOverlay() throws Exception {
		// A failed first join is only logged; both threads start either way, and Heart keeps
		// retrying every 3 s.
		try {
			joinSOL();
		} catch (Exception e) {
			logger.add("sol","joinOverlay joinSOL exception:" + e, LogLevel.Warning);
		}
		
		this.heart.start();
		this.receiver = new TcpReceiver();
		this.receiver.start();
	}

	/**
	 * 从 BSSN 获取 SN 列表，选择负载最低的 SN 建立 TCP 连接并发送加入消息，最多尝试 3 次。
	 * 
	 * @return 是否已在 overlay 中
	 * @throws IOException
	 */
	boolean joinSOL() throws Exception {
		// Called from joinOverlay and from the Heart thread. Each of up to three attempts lets
		// getHost choose a supernode afresh, writes an encrypted join message (type 1, op 1) and
		// reads the answer into the same message object. A non-OK answer closes that connection.
		// The local client shadows the field until an attempt succeeds; the field is then set
		// before the flag turns true, so the receiver finds a connection.
		if (beInOverlay)
			return true;
		this.localIp = InetAddress.getLocalHost().getHostAddress();

		TCPClient client = null;
		if (fetchFromBssn()) {
			int i = 0;
			for (; i < 3; i++) {
				int iuIndex = getHost();
				if (-1 == iuIndex) {
					beInOverlay = false;
					return false;
				}

				SolTcpMsg tcpMsg = new SolTcpMsg();
				tcpMsg.init();
				tcpMsg.setMsgType(1);
				tcpMsg.setMSGOp(1);

				JoinMessage jMsg = new JoinMessage();
				jMsg.init();
				jMsg.setSOLAddress(solAddr);
				jMsg.setSeq(seq.next());
				jMsg.setBehindNat(behindNat);
				jMsg.setMulitcastMask(multicast);
				tcpMsg.setMsg(jMsg);

				client = new TCPClient(snCache.get(iuIndex).ip, SOLDefine.SN_TCP_PORT);
				SecurityHeader rHdr = tcpMsg.secrityHeader();
				rHdr.setRecv_port(SOLDefine.SN_TCP_PORT);
				rHdr.setRecvIp(InetAddress.getByName(snCache.get(iuIndex).ip).getAddress());
				rHdr.encryptMsg(jMsg.toBytes());
				client.write(tcpMsg);
				client.read(tcpMsg);
				if (tcpMsg.isOkReply())
					break;
				else {
					client.close();
				}
			}
			if (i == 3) {
				beInOverlay = false;
				return false;
			} else {
				this.client = client;
				beInOverlay = true;
				logger.add("sol","join overlay succeed, TCP connected with sn:"
						+ this.client.getRemoteIp(), LogLevel.Info);
			}
		} else {
			beInOverlay = false;
			return false;
		}
		return true;
	}

	/**
	 * 关闭一个多播组。
	 * 
	 * @param multicastId
	 *            128 是多播组的数目了。
	 */
	public int multicastDisable(U8 multicastId) {
		// Clears the group's bit. For example, id 40 falls in 33..64 and clears bit 7 of word 1.
		// Ids outside 1..128 are logged and return -1, and the new mask reaches the supernode with
		// the next heartbeat or join.
		int ret = 0;
		long multicastId_long = multicastId.getValue();
		if (multicastId_long > 0 && multicastId_long <= 32)
			multicast[0].setValue(multicast[0].getValue()
					& ~(long) (1 << (int) (multicastId_long - 1)));
		else if (multicastId_long > 32 && multicastId_long <= 64)
			multicast[1].setValue(multicast[1].getValue()
					& ~(long) (1 << (int) (multicastId_long - 33)));
		else if (multicastId_long > 64 && multicastId_long <= 96)
			multicast[2].setValue(multicast[2].getValue()
					& ~(long) (1 << (int) (multicastId_long - 65)));
		else if (multicastId_long > 96 && multicastId_long <= 128)
			multicast[3].setValue(multicast[3].getValue()
					& ~(long) (1 << (int) (multicastId_long - 97)));
		else {
			logger.add("sol", "multicastDisable, group_id=" + multicastId
					+ ", not supported now. [1, 128] is ok\n", LogLevel.Error);
			ret = -1;
		}
		return ret;
	}

	/**
	 * 打开一个多播组。
	 */
	public int multicastEnable(U8 multicastId) {
		int ret = 0;
		long multicastId_long = multicastId.getValue();
		// Sets the group's bit with the same mapping; for example, id 1 sets bit 0 of word 0.
		if (multicastId_long > 0 && multicastId_long <= 32)
			multicast[0].setValue((1 << (int) (multicastId_long - 1))
					| multicast[0].getValue());
		else if (multicastId_long > 32 && multicastId_long <= 64)
			multicast[1].setValue((1 << (int) (multicastId_long - 33))
					| multicast[1].getValue());
		else if (multicastId_long > 64 && multicastId_long <= 96)
			multicast[2].setValue((1 << (int) (multicastId_long - 65))
					| multicast[2].getValue());
		else if (multicastId_long > 96 && multicastId_long <= 128)
			multicast[3].setValue((1 << (int) (multicastId_long - 97))
					| multicast[3].getValue());
		else {
			logger.add("sol", "multicastEnable, group_id=" + multicastId
					+ ", not supported now. [1, 128] is ok\n", LogLevel.Error);
			ret = -1;
		}
		return ret;
	}

	/**
	 * 向 multicast_group@domain.subdomain 异步发送一个多播消息。
	 * 
	 * @param message
	 * @param domain
	 * @param subdomain
	 * @param multicast_group
	 * @return
	 */
	public boolean multicastMessage(byte[] message, U32 domain,
			U32 subdomain, U8 multicast_group) throws Exception {
		// Groups outside 1..128 (0x80) and subdomains above 65535 are logged and return false.
		// Otherwise a multicast_ address is built and handed to postMessage, which also returns
		// false when not in the overlay.
		boolean result = false;
		if (multicast_group.getValue() > 0x80 || multicast_group.getValue()==0) {
			logger
					.add(
							"sol",
							"multicastMessage, multicast_group=" + multicast_group
									+ "not supported. [1, 128] is ok",
							LogLevel.Error);
		} else if (subdomain.getValue() > 0xFFFF) {
			logger
					.add(
							"sol",
							"multicastMessage, subdomain=" + subdomain
									+ ", not supported. [0, 65535] is ok",
							LogLevel.Error);
		} else {
			String dst = "multicast_" + multicast_group + '@'  + domain + '.' + subdomain;
			SOLAddress base = new SOLAddress(dst);
			result = postMessage(base, message);
		}
		return result;
	}

	/**
	 * @param sn
	 * @return load
	 */
	long pingSnLoad(SN sn) throws IOException {
		// Op 1 sends an empty body, and the reply is read as the node's outer IP and the server's
		// load. Any exception, including no reply, yields -1, which the two selection loops treat
		// as unreachable.
		long retValue;
		try {
			SolUdpMsg msg = new SolUdpMsg();
			msg.init();
			msg.setOp(1);

			SolUdpMsgBodyStuff msgBStuff = new SolUdpMsgBodyStuff();
			msgBStuff.init();
			msg.setMessage(msgBStuff);
			msg.fromBytes(SendMessage.sendWithAnswer(sn.ip, SOLDefine.SN_UDP_PORT,
					msg.toBytes()));

			SolPingStuner pt = (SolPingStuner) msg
					.reInitMsg(SolPingStuner.class);
			String my_out = SmallKit.U32_Ip(pt.getMyOutIp());
			if (my_out.compareTo(localIp) != 0) {
				behindNat = true;
				logger.add("sol", "I am behind NAT, outer IP:"
						+ SmallKit.U32_Ip(pt.getMyOutIp()) + "local IP:"
						+ localIp, LogLevel.Info);
			} else {
				logger.add("sol", "I am not behind NAT", LogLevel.Debug);
			}

			retValue = pt.getLoad();
		} catch (Exception e) {
			logger.add("sol", "pingSnLoad failed, sn ip=" + sn.ip,
					LogLevel.Error);
			retValue = -1;
		}
		return retValue;
	}

	/**
	 * 异步发送消息。
	 * 
	 * @param base
	 *            SolID
	 * @param appMsg
	 *            消息
	 * @return
	 */
	public boolean postMessage(SOLAddress base, byte[] appMsg)
			throws Exception {

		// Returns as soon as the bytes are written; true means this node was in the overlay and a
		// new id was assigned.
		return (iSendTCPMsg(base, appMsg, false, 0) == -1 ? false : true);
	}

	/**
	 * Reuses the incoming message's id and answers its source address; iSendTCPMsg echoes the id
	 * only when in the overlay, so false means nothing was sent.
	 */
	public boolean replyMessage(MSG msg, byte[] appMsg) throws Exception {
		long id = msg.getWrapper().getDataHead().getSeqId();
		return iSendTCPMsg(msg.getWrapper().getDataHead().getSrc(), appMsg, true,
						id) == id;
	}

	/**
	 * 同步发送消息，在 readTimeout 内等待回复。
	 * 
	 * @param base
	 *            SolID
	 * @param appMsg
	 *            消息
	 * @return
	 */
	public MSG sendMessage(SOLAddress base, byte[] appMsg, int readTimeout)
			throws Exception {
		// A non-positive timeout or a null body returns null without sending. Otherwise the call
		// blocks in DataNotify.select until TcpReceiver registers an OK reply under the same id or
		// the timeout passes, and returns null on timeout.
		MSG res;
		if (readTimeout <= 0 || appMsg == null) {
			logger.add("sol", "parameter invalid, readTimeout=" + readTimeout
					+ ", data=" + appMsg, LogLevel.Error);
			res = null;
		} else {
			long id = iSendTCPMsg(base, appMsg, false, 0);
			if (id == -1)
				res = null;
			else {
				res = (MSG) DataNotify.instance.select(id, readTimeout);
				if (res == null) {
					logger.add("sol", "sol, reply not received msgid=" + id,
							LogLevel.Debug);
					res = null;
				} else if (res.getWrapper().isOkReply()) {
					logger.add("sol",
							"reply received msgid=" + id + ", from " + base,
							LogLevel.Debug);
				} else {
					logger.add("sol", "ERROR reply received msgid = " + id
							+ ", from " + base, LogLevel.Error);
					res = null;
				}
			}
		}
		return res;
	}
}
