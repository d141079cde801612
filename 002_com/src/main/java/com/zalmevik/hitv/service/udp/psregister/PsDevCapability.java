/*
 * Describes device capabilities as a 256-byte block: five one-byte flag sets, six two-byte sizes
 * or speeds, three more one-byte fields, then reserved entries. Unlike the other senders, toBytes
 * writes no session id; it starts directly with the disc flags.
 */
package com.zalmevik.hitv.service.udp.psregister;

import com.zalmevik.hitv.service.c2j.ToBytes;
import com.zalmevik.hitv.service.c2j.cTypes.U16;
import com.zalmevik.hitv.service.c2j.cTypes.U8;
import com.zalmevik.hitv.service.common.AbstractSender;

/*
 * 设备能力
 * 设备对外能力描述，与服务器交换或协商时使用。
 */
public class PsDevCapability extends AbstractSender {

	/**
	 * Within each group the constants are distinct bits, so several can be ORed into one field;
	 * for example MEDIA_TS | MEDIA_MP4 gives media = 0x06.
	 */
	public static final byte DISC_SD = 0x01;
	public static final byte DISC_HD = 0x02;

	public static final byte MEDIA_PS = 0x01;
	public static final byte MEDIA_TS = 0x02;
	public static final byte MEDIA_MP4 = 0x04;
	public static final byte MEDIA_ASF = 0x08;
	public static final byte MEDIA_AVI = 0x10;
	public static final byte MEDIA_RM = 0x20;

	public static final byte VIDEO_MPEG2 = 0x01;
	public static final byte VIDEO_MPEG4 = 0x02;
	public static final byte VIDEO_H264 = 0x04;
	public static final byte VIDEO_VC1 = 0x08;

	public static final byte AUDIO_MPEG = 0x01;
	public static final byte AUDIO_AAC = 0x02;
	public static final byte AUDIO_AC3 = 0x04;
	public static final byte AUDIO_DTS = 0x08;
	public static final byte AUDIO_WMA = 0x10;

	public static final byte VIDEO_PHONE = 0x01;

	public static final byte MOUSE_SUPPORTED = 0x01;

	public static final byte GAMEPAD_STANDARD = 0x01;
	public static final byte GAMEPAD_DDR = 0x02;
	public static final byte GAMEPAD_WHEEL = 0x04;

	private static int size = 256;

	/**
	 * The written fields take 5 + 6 * 2 + 3 = 20 bytes, so the reserved part has 256 - 20 = 236
	 * entries; adding a field means shrinking it by the same amount.
	 */
	private static U8[] _reserved = new U8[size - 20];

	static {
		fillReserved(_reserved);
	}

	// 支持的光盘显示格式
	public byte disc = 0;
	// 支持解码的视频文件格式
	public byte media = 0;
	// 支持解码的视频流类型
	public byte video = 0;
	// 支持的音频流类型
	public byte audio = 0;
	// 可用的视频电话
	public byte videoPhone = 0;
	// 设备CPU能力
	public short cpuFreqInMHz = 0;
	// 虚拟内存空间
	public short memoryInM = 0;
	// flash存储空间
	public short flashSizeInM = 0;
	// 硬盘容量
	public short HDCFSizeInG = 0;
	public short HDCFRemainSizeInG = 0;
	// 网卡速率
	public short NetworkCardSpeedInM = 0;
	// 终端DRM类型
	public byte DRMType = 0;
	// 遥控器类型
	public byte gamepadType = 0;
	// 是否支持外部鼠标
	public byte mouse = 0;

	@Override
	public byte[] toBytes() {
		ToBytes toByteClass = new ToBytes(sizeOf());
		// One U8 holder and one U16 holder are reused, so each setValue is followed by its next
		// call before the value changes.
		U8 u8 = new U8();
		u8.setValue(disc);
		toByteClass.next(u8);
		u8.setValue(media);
		toByteClass.next(u8);
		u8.setValue(video);
		toByteClass.next(u8);
		u8.setValue(audio);
		toByteClass.next(u8);
		u8.setValue(videoPhone);
		toByteClass.next(u8);

		// The short fields are written as 16-bit values in declaration order, and that order is
		// the layout the receiver reads.
		U16 u16 = new U16();
		u16.setValue(cpuFreqInMHz);
		toByteClass.next(u16);
		u16.setValue(memoryInM);
		toByteClass.next(u16);
		u16.setValue(flashSizeInM);
		toByteClass.next(u16);
		u16.setValue(HDCFSizeInG);
		toByteClass.next(u16);
		u16.setValue(HDCFRemainSizeInG);
		toByteClass.next(u16);
		u16.setValue(NetworkCardSpeedInM);
		toByteClass.next(u16);

		u8.setValue(DRMType);
		toByteClass.next(u8);
		u8.setValue(gamepadType);
		toByteClass.next(u8);
		u8.setValue(mouse);
		toByteClass.next(u8);

		toByteClass.next(_reserved);

		byte[] ret = toByteClass.next();

		return ret;
	}

	@Override
	public int sizeOf() {
		return size;
	}

}
