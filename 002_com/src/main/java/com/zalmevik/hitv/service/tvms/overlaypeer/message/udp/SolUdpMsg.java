/*
 * Wraps a body in a header of four S16 words: version, op, reply flag and error code. On receive,
 * fromBytes decodes the header and keeps the bytes after it, and a caller then passes a body class
 * to reInitMsg to build and decode the body. On send, setMessage or reInitMsg supplies the body
 * that toBytes appends after the header.
 */
package com.zalmevik.hitv.service.tvms.overlaypeer.message.udp;

import com.zalmevik.hitv.service.tvms.c2j.FromBytes;
import com.zalmevik.hitv.service.tvms.c2j.ToBytes;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.service.tvms.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.service.tvms.c2j.cTypes.S16;

public class SolUdpMsg extends SolUdpMsgBody {

    S16 ver = new S16();
    private S16 op = new S16();
    S16 reply = new S16();
    S16 errcode = new S16();

    byte[] msgBytes;

    SolUdpMsgBody msg;

    public int sizeOf() {
        // Reserves the base body size plus room for the four header words.
        return super.sizeOf() + S16.size() * 4;
    }

    public boolean isOkReply() {
        // Only a flag of exactly 1 counts as an OK reply.
        return reply.getValue() == 1;
    }

    public void init() {
    }

    public void fromBytes(byte[] data) {
        FromBytes byter = new FromBytes(data);
        byter.next(ver);
        byter.next(getOp());
        byter.next(reply);
        byter.next(errcode);
        msgBytes = byter.getBytesLeft();
    }

    public byte[] toBytes() {
        ToBytes byter = new ToBytes(sizeOf());
        byter.next(ver);
        byter.next(getOp());
        byter.next(reply);
        byter.next(errcode);
        byter.next(msg);
        return byter.next();
    }

    public SolUdpMsgBody reInitMsg(Class cls) {
        SolUdpMsgBody body = null;
        try {
            // The class needs a no-argument constructor; msg is set before init and decoding, so
            // it keeps the new body even when those throw and null is returned.
            body = (SolUdpMsgBody) cls.newInstance();
            msg = body;
            body.init();
            body.fromBytes(msgBytes);
        } catch (Exception e) {
            HiLogger.instance().add("sol",
                    "SolUdpMsgBody reInitMsg exception: " + e, LogLevel.Error);
            body = null;
        }

        return body;
    }

    public void setOp(int op) {
        this.op.setValue(op);
    }

    public S16 getOp() {
        return op;
    }

    public void setMessage(SolUdpMsgBody msg) {
        this.msg = msg;
    }
}
