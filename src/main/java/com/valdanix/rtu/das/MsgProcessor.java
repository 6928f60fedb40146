/*
 * Forwards inbound messages that carry a sample time to the OPC sending service under device type
 * RTUSE, and returns true for every message.
 */
package com.valdanix.rtu.das;

import com.valdanix.das.core.InboundMsgProcessor;
import com.valdanix.das.msg.IMsg;
import com.valdanix.rtu.common.protocol.RtuMsgParam;
import com.valdanix.rtu.data.service.SendOpcService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MsgProcessor implements InboundMsgProcessor{

	@Autowired
	private SendOpcService sendOpcService;

	public boolean processInboundMsg(IMsg msg) {
		boolean needThrowUp = true;
		// Among the packets here, only the sensor-data packet sets this key.
		if(msg.getParams().containsKey(RtuMsgParam.ATTR_DATE_TIME)){
			sendOpcService.sendOpcMsg(msg, "RTUSE");
		}
		return needThrowUp;
	}
}
