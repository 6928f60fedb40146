/*
 * Uplink message function codes, each a two-digit hex string constant.
 */
package com.valdanix.rtu.common.protocol;

/**
 * 
 * 功能:上行报文具体功能码
 */
public interface RtuMsgCode {
	/** 0x00 RTU登入 **/
	public static final String RTU_LOGIN = "00";
	
	/** 0x01 RTU链路测试 **/
	public static final String RTU_LINKTEST = "01";
	
	/**
	 * 0x79 default function code.
	 */
	public static final String RTU_DEFAULT = "79";
}
