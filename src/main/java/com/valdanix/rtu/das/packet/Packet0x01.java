package com.valdanix.rtu.das.packet;

public class Packet0x01 extends AbstractPacket {

	public Packet0x01() {
		setPacketId("01");
	}
	
	@Override
	public byte[] pack() {
		return new byte[0];
	}

	@Override
	public void unpack(byte[] bytes) {
	}

}
