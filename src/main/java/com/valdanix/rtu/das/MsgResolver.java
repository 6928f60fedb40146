/*
 * Adapts the shared frame decoding to RTU messages. bufToMsg runs FrameCodec.decode, which calls
 * back onDecodeMsg with the wrapped frame. onDecodeMsg picks and fills a packet object by message
 * code and works out the device id. It then builds messages addressed from device type RTUSE to
 * the cloud. A login adds a connection message before its device message, while link tests and
 * sensor data add only a device message.
 */
package com.valdanix.rtu.das;

import com.google.common.collect.Lists;
import com.valdanix.das.DasConfig;
import com.valdanix.das.NettyUtil;
import com.valdanix.das.common.BusinessDataEnum;
import com.valdanix.das.msg.AbsDeviceMsg;
import com.valdanix.das.msg.DeviceConnectionMsg;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.pojo.DeviceGuid;
import com.valdanix.das.simple.ISimpleMsgResolver;
import com.valdanix.rtu.common.protocol.RtuMsgCode;
import com.valdanix.rtu.common.protocol.RtuMsgParam;
import com.valdanix.rtu.das.packet.AbstractPacket;
import com.valdanix.rtu.das.packet.Packet0x79;
import com.valdanix.rtu.das.util.CommonUtils;

import io.netty.channel.ChannelHandlerContext;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MsgResolver extends FrameCodec implements ISimpleMsgResolver {
	private final Logger logger = LoggerFactory.getLogger(MsgResolver.class);
	
	private String deviceCode;
	
	@Autowired
	DasConfig dasConfig;
	
	@Override
	public List<IMsg> bufToMsg(ChannelHandlerContext ctx, ByteBuffer buf) {
		List<IMsg> list = null;
		try {
			list = super.decode(ctx, buf);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public ByteBuffer msgToBuf(IMsg msg) {
		return null;
	}

	@Override
	protected List<IMsg> onDecodeMsg(ChannelHandlerContext ctx,MsgWrap wrap) {
		List<IMsg> msgList = Lists.newArrayList();
		String msgCode = wrap.getMsgCode();
		AbstractPacket packet = unPackByMsgCode(msgCode,wrap.getContent().array(),ctx);
		if(packet == null){
			// 没有找到请求消息对应的 bodyPacket
			logger.error("can not find bodyPacket: "+msgCode);
			return null;
		}
		
		// Login frames carry the terminal number in their body, so that value names the device.
		// Every other code uses the channel's client id.
		String deviceCode;
		if(msgCode.equalsIgnoreCase(RtuMsgCode.RTU_LOGIN)){
			//终端心跳指令,发送的报文会携带终端号
			deviceCode = (String) packet.get(RtuMsgParam.DEVICE_CODE);
		}else{
			deviceCode = NettyUtil.getClientId(ctx.channel());
		}
		
		// A code outside the three cases leaves the list empty rather than null.
		switch (msgCode) {
		case RtuMsgCode.RTU_LOGIN:
			/**
			 * 终端心跳指令 
			 */
			addDeviceConnectionMsg(ctx, msgList, deviceCode);
			addDeviceMsg(DeviceMsg.newMsgToCloud(),msgList,deviceCode,msgCode,packet.getParamMap(),null,false);
			break;
			
		case RtuMsgCode.RTU_LINKTEST:
			addDeviceMsg(DeviceMsg.newMsgToCloud(),msgList,deviceCode,msgCode,packet.getParamMap(),null,false);
			break;
			
		case RtuMsgCode.RTU_DEFAULT:
			/**
			 * 0x79 为解析报文携带的各个传感器数据
			 */
			addDeviceMsg(DeviceMsg.newMsgToCloud(),msgList,deviceCode,msgCode,packet.getParamMap(),null,false);
			break;

		default:
			break;
		}
		return msgList;
		
	}
	
	/**
	 * Builds the packet for the code and fills it from the body. An exception while unpacking is
	 * printed, and the partly filled packet is still returned.
	 */
	private AbstractPacket unPackByMsgCode(String msgCode, byte[] bodyBytes, ChannelHandlerContext ctx){
		AbstractPacket packet  = CommonUtils.getPacketInstance(msgCode);
		if(packet instanceof Packet0x79){
			//0x79消息不带终端号，使用通道的客户端标识
			((Packet0x79)packet).setDeviceCode(NettyUtil.getClientId(ctx.channel()));
		}
		try {
			packet.unpack(bodyBytes);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packet;
	}
	
	/**
	 * 添加终端连接消息
	 * @param ctx
	 * @param msgList
	 * @param sourceDeviceId
	 */
	private void addDeviceConnectionMsg(ChannelHandlerContext ctx, List<IMsg> msgList, String sourceDeviceId){
		// Marks the terminal as connected on this DAS node and records its remote IP, with the
		// cloud as the target.
		DeviceConnectionMsg dcMsg = new DeviceConnectionMsg();
		dcMsg.setSourceDevice("RTUSE", sourceDeviceId);
		dcMsg.setTargetDevice(DeviceGuid.getCloudType(), DeviceGuid.getCloudNum());
		dcMsg.setConnected(true);
		dcMsg.setDasNodeId(dasConfig.getDasNodeId());
		dcMsg.setTerminalIp( NettyUtil.getChannelRemoteIP(ctx.channel()) );
		msgList.add(dcMsg);
	}
	
	/**
	 * 添加 device 通用业务信息
	 *@param deviceMsg
	 * @param msgList
	 * @param deviceId 
	 * @param msgCode
	 * @param paramMap
	 * @param e
	 * @param hasTarget
	 */
	private void addDeviceMsg(AbsDeviceMsg deviceMsg ,List<IMsg> msgList ,String deviceId ,String msgCode,Map<String, Object> paramMap ,BusinessDataEnum e ,boolean hasTarget){
		// Every caller here passes hasTarget false and a null enum, so for these calls the target
		// is the cloud and no tag is set.
		deviceMsg.setSourceDevice("RTUSE", deviceId);
		if(!hasTarget){
			deviceMsg.setTargetDevice(DeviceGuid.getCloudType(), DeviceGuid.getCloudNum());
		}
		deviceMsg.setMsgCode(msgCode);
		// Packet parameters are copied into the message and add to any it already holds.
		deviceMsg.getParams().putAll(paramMap);
		if(e != null){
			deviceMsg.setTag(e.name());
		}
		msgList.add(deviceMsg);
	}
	
}
