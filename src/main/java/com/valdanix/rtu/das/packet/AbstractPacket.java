/*
 * Holds a packet's parameters in one map keyed by name, while each subclass supplies pack and
 * unpack to convert between the packet and its byte form.
 */
package com.valdanix.rtu.das.packet;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 功能:报文包基类,保存解析出的参数
 */
public abstract class AbstractPacket {
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	private String packetId;
	
	/**
	 * This map is final and belongs to this instance, and getParamMap returns it directly, so
	 * entries changed through that map also show up in get.
	 */
	private final Map<String, Object> paramMap = new HashMap<String, Object>();

	public void setPacketId(String packetId) {
		this.packetId = packetId;
	}
	
	public abstract byte[] pack();

	public abstract void unpack(byte[] bytes);

	public void put(String key, Object value) {
		paramMap.put(key, value);
	}

	public Object get(String key) {
		return paramMap.get(key);
	}

	public Map<String, Object> getParamMap() {
		return paramMap;
	}

}
