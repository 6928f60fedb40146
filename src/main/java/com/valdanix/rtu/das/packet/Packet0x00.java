package com.valdanix.rtu.das.packet;

import com.valdanix.das.common.ByteUtil;

public class Packet0x00 extends AbstractPacket {

	public Packet0x00() {
		setPacketId("00");
	}
	
	@Override
	public byte[] pack() {
		return new byte[0];
	}

	@Override
	public void unpack(byte[] bytes) {
		String deviceId = ByteUtil.bytesToHexString(bytes);
		super.put("deviceCode",deviceId);
	}

}
