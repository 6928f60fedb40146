/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.core;

import com.valdanix.das.msg.IMsg;

public interface InboundMsgProcessor {

	/** @return true when the message is to be handed up to the cloud */
	boolean processInboundMsg(IMsg msg);
}
