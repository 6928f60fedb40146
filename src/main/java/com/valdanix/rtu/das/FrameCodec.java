/*
 * Turns one complete frame, already cut at its CR LF tail, into business messages. decode sets the
 * buffer order and then calls matchedFrame. matchedFrame reads the first byte to pick a message
 * code and copies the body, without its tail, into a MsgWrap. The subclass's onDecodeMsg then
 * turns that wrapper into messages.
 */
package com.valdanix.rtu.das;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.msg.IMsg;
import com.valdanix.rtu.common.protocol.RtuMsgCode;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public abstract class FrameCodec {

	/** 帧结构的字节序。 */
	final ByteOrder ORDER = ByteOrder.BIG_ENDIAN; 
	
	/** 帧结构帧尾部分的长度。 */
	static final int END_LEN = 2;

	protected List<IMsg> decode(ChannelHandlerContext ctx, ByteBuffer buf) throws IOException {
		buf.order(ORDER);
		// 拆解消息,验证报文,解决粘包半包
		MsgWrap msg = matchedFrame(buf);
		if (msg == null) {
			// 未成功构成完整的帧
			return null;
		} else {
			// 解码业务消息模块
			return onDecodeMsg(ctx,msg);
		}
	}
	
	/**
	 * 解码出业务消息对象时通过本方法通知过去。
	 */
	protected abstract List<IMsg> onDecodeMsg(ChannelHandlerContext ctx,MsgWrap wrap) ;
	
	/**
	 * 拆解消息,验证报文,解决粘包半包
	 */
	private MsgWrap matchedFrame(ByteBuffer buf) {
		ByteBuf nBuf = Unpooled.wrappedBuffer(buf);
		MsgWrap msgWrap = new MsgWrap();
		//mark是标记当前readerIndex位置，reset是重置当前readerIndex到mark的位置
		nBuf.markReaderIndex();
		// Only the first byte is examined. Its hex text is compared, ignoring case, with the login
		// and link-test codes.
		String tempByte = ByteUtil.toHexString(nBuf.readByte());
		boolean isSetedMsgCode = false;
		if(tempByte.equalsIgnoreCase(RtuMsgCode.RTU_LOGIN)){
			msgWrap.setMsgCode(RtuMsgCode.RTU_LOGIN);
			isSetedMsgCode = true;
		}
		if(tempByte.equalsIgnoreCase(RtuMsgCode.RTU_LINKTEST)){
			msgWrap.setMsgCode(RtuMsgCode.RTU_LINKTEST);
			isSetedMsgCode = true;
		}
		if(isSetedMsgCode){
			// The code byte is already consumed, so a 10-byte frame gives a body of 10 - 1 - 2 = 7
			// bytes.
			ByteBuf tempBuf = Unpooled.copiedBuffer(nBuf.readBytes(nBuf.readableBytes()-END_LEN));
			msgWrap.setContent(tempBuf);
			return msgWrap;
		}else{
			// Any other first byte counts as sensor data and stays in the body, so a 10-byte frame
			// gives 8 bytes.
			nBuf.resetReaderIndex();
			msgWrap.setMsgCode(RtuMsgCode.RTU_DEFAULT);
			ByteBuf tempBuf = Unpooled.copiedBuffer(nBuf.readBytes(nBuf.readableBytes()-END_LEN));
			msgWrap.setContent(tempBuf); //0D-0A为结尾
			return msgWrap;
		}
	}

	class MsgWrap {
		// 消息码
		private String msgCode;
		// 数据内容字节buf
		private ByteBuf content;

		public String getMsgCode() {
			return msgCode;
		}

		public void setMsgCode(String msgCode) {
			this.msgCode = msgCode;
		}

		public ByteBuf getContent() {
			return content;
		}

		public void setContent(ByteBuf content) {
			this.content = content;
		}

	}


}
