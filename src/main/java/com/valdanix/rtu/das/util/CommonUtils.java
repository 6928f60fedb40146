/*
 * Turns a message code into a new, empty packet of the matching type.
 */
package com.valdanix.rtu.das.util;

import com.valdanix.rtu.common.protocol.RtuMsgCode;
import com.valdanix.rtu.das.packet.AbstractPacket;
import com.valdanix.rtu.das.packet.Packet0x00;
import com.valdanix.rtu.das.packet.Packet0x01;
import com.valdanix.rtu.das.packet.Packet0x79;

public class CommonUtils {

	/**
	 * 
	 * @desp 按消息码取得报文包实例
	 * @param msgCode 消息码
	 * @return 新的报文包,未知消息码返回null
	 */
	public static AbstractPacket getPacketInstance(String msgCode){
		// A null msgCode makes this String switch throw NullPointerException instead of returning
		// null. Each call builds a new instance, so callers never share a packet.
		switch (msgCode) {
		case RtuMsgCode.RTU_LOGIN:
			return new Packet0x00();
		case RtuMsgCode.RTU_LINKTEST:
			return new Packet0x01();
		case RtuMsgCode.RTU_DEFAULT:
			return new Packet0x79();
		default:
			return null;
		}
	}

}
