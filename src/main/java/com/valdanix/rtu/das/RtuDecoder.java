/*
 * Splits the TCP byte stream into frames ending in CR LF. It drops oversized input and holds back
 * partial frames until more bytes arrive.
 */
package com.valdanix.rtu.das;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.rtu.das.util.CodecUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RtuDecoder extends ByteToMessageDecoder {
	private static final Logger logger = LoggerFactory
			.getLogger(RtuDecoder.class);
	
	/**
	 * 最大解析帧长度.
	 */
	private static final int MAX_FRAME_LENGTH = 1024;
	/**
	 * 结尾标记 \r\n
	 */
	private static final byte[] END = {0x0d,0x0a};
	
	/**
	 * 是否在等待剩余数据.
	 */
	private boolean isWaitLeft =  false;
	
	@Override
	protected void decode(ChannelHandlerContext ctx, ByteBuf in,
			List<Object> out) throws Exception {
		int readableBytes = in.readableBytes();
		// mark current reader index
		in.markReaderIndex();
		// data too long, drop
		if(readableBytes > MAX_FRAME_LENGTH) {
			byte[] tempBytes = new byte[readableBytes];
			in.readBytes(tempBytes);
			isWaitLeft = false;
			logger.error("data[{}] more than max length[{}], drop",ByteUtil.bytesToHexString(tempBytes), MAX_FRAME_LENGTH);
			return;
		}
		// find end
		int endIndex = CodecUtil.indexOfBytes(in, in.readerIndex(), in.writerIndex(), END);
		// can not find end
		if(endIndex == CodecUtil.NOT_FIND || endIndex == CodecUtil.FIND_END) {
			
			byte[] tempBytes = new byte[in.writerIndex()-in.readerIndex()];
			in.readBytes(tempBytes);
			isWaitLeft = true;
			// Resetting to the mark leaves the partial frame unread, so ByteToMessageDecoder keeps
			// it and calls decode again with the next bytes appended.
			in.resetReaderIndex();
			
			logger.error("data[{}] can not find end, wait", ByteUtil.bytesToHexString(tempBytes));
			return;
		}
		// found end
		byte[] resultBytes = new byte[endIndex+END.length-in.readerIndex()];
		in.readBytes(resultBytes);
		ByteBuf outBuf = Unpooled.wrappedBuffer(resultBytes);
		out.add(outBuf);
	}

}
