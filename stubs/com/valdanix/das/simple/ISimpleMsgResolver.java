/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.simple;

import com.valdanix.das.msg.IMsg;

import io.netty.channel.ChannelHandlerContext;

import java.nio.ByteBuffer;
import java.util.List;

public interface ISimpleMsgResolver {

	List<IMsg> bufToMsg(ChannelHandlerContext ctx, ByteBuffer buf);

	ByteBuffer msgToBuf(IMsg msg);
}
