/*
 * Wraps a body in a header of four 16-bit fields: version, opcode, reply flag and error code. When
 * sending, setMessage supplies the body and toBytes writes the header and then the body. When
 * receiving, fromBytes parses only the header and keeps the remaining bytes. reInitMsg decodes
 * those bytes once the caller picks the body class.
 */
package com.zalmevik.hitv.c2j.overlaypeer.message.udp;

import com.zalmevik.hitv.c2j.FromBytes;
import com.zalmevik.hitv.c2j.ToBytes;
import com.zalmevik.hitv.c2j.cLogger.HiLogger;
import com.zalmevik.hitv.c2j.cLogger.LogLevel;
import com.zalmevik.hitv.c2j.cTypes.S16;

public class SolUdpMsg extends SolUdpMsgBody {
	S16 ver = new S16();
    private S16 op = new S16();
    S16 reply = new S16();
	S16 errcode = new S16();
	SolUdpMsgBody msg;
	byte[] msgBytes;

    public boolean isOkReply() {
        return reply.getValue() == 1;
    }

    public void setOp(int opcode) {
        op.setValue(opcode);
    }

    public S16 getOp() {
        return op;
    }

    public void setMessage(SolUdpMsgBody msg) {
        this.msg = msg;
    }

    @Override
    public int sizeOf() {
        // Reserves the base 128 bytes for the body plus room for the four 16-bit header fields.
        return super.sizeOf() + S16.size() * 4;
    }

    @Override
	public void fromBytes(byte[] b) {
		FromBytes fb = new FromBytes(b);
		fb.next(ver);
		fb.next(getOp());
		fb.next(reply);
		fb.next(errcode);

		msgBytes = fb.getBytesLeft();
	}

	public SolUdpMsgBody reInitMsg(Class cls){
        SolUdpMsgBody _msg = null;
        try {
            // The class needs a public no-argument constructor. On any failure the error is logged
            // and null is returned, though msg may already point at the new instance.
            _msg = (SolUdpMsgBody) cls.newInstance();
            msg = _msg;
            msg.init();
            _msg.fromBytes(msgBytes);
        } catch (Exception e) {
        	HiLogger.instance().add("sol", "SolUdpMsgBody reInitMsg exception: "+e, LogLevel.Error);
        	_msg = null;
        }
        return _msg;
    }

    @Override
	public byte[] toBytes() {
		ToBytes tb = new ToBytes(sizeOf());

		tb.next(ver);
		tb.next(getOp());
		tb.next(reply);
		tb.next(errcode);
        tb.next(msg);

        return tb.next();
    }

	@Override
	public void init() {
	}
}
