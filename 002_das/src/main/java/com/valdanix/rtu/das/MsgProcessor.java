package com.valdanix.rtu.das;

import com.valdanix.das.core.InboundMsgProcessor;
import com.valdanix.das.msg.IMsg;

import org.springframework.stereotype.Component;

@Component
public class MsgProcessor implements InboundMsgProcessor{

	public boolean processInboundMsg(IMsg msg) {
		boolean needThrowUp = true;
		return needThrowUp;
	}
}
