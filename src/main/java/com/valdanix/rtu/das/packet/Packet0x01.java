/*
 * Link-test packet with no fields: unpack ignores the body and pack returns an empty array.
 */
package com.valdanix.rtu.das.packet;

import com.valdanix.rtu.common.protocol.RtuMsgCode;

public class Packet0x01 extends AbstractPacket {

	public Packet0x01() {
		setPacketId(RtuMsgCode.RTU_LINKTEST);
	}
	
	@Override
	public byte[] pack() {
		return new byte[0];
	}

	@Override
	public void unpack(byte[] bytes) {
	}

}
