package com.valdanix.rtu.common.protocol;

/**
 * 
 * 功能:上行报文参数名
 */
public interface RtuMsgParam {

	/** 日期时间 **/
	public static final String ATTR_DATE_TIME = "date_time";
	/** 设备编号 **/
	public static final String DEVICE_CODE = "deviceCode";
	
}
