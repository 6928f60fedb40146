/*
 * Login packet: unpack hex-encodes the whole body and stores it as the device code, which the
 * resolver uses as the device id. pack yields nothing.
 */
package com.valdanix.rtu.das.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.rtu.common.protocol.RtuMsgCode;
import com.valdanix.rtu.common.protocol.RtuMsgParam;

public class Packet0x00 extends AbstractPacket {

	public Packet0x00() {
		setPacketId(RtuMsgCode.RTU_LOGIN);
	}
	
	@Override
	public byte[] pack() {
		return new byte[0];
	}

	@Override
	public void unpack(byte[] bytes) {
		String deviceId = ByteUtil.bytesToHexString(bytes);
		super.put(RtuMsgParam.DEVICE_CODE,deviceId);
	}

}
