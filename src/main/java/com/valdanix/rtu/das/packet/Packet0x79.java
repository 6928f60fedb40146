/*
 * Sensor-data packet: the body is UTF-8 text split on commas. The first field is a yyyyMMddHHmmss
 * sample time, and the rest are name:value readings stored as parameters.
 */
package com.valdanix.rtu.das.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.rtu.common.protocol.RtuMsgCode;
import com.valdanix.rtu.common.protocol.RtuMsgParam;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Packet0x79 extends AbstractPacket {

	//0x79消息未包含 device信息 需要外部处理
	private String deviceCode;
	public Packet0x79() {
		setPacketId(RtuMsgCode.RTU_DEFAULT);
	}
	
	@Override
	public byte[] pack() {
		return new byte[0];
	}

	@Override
	public void unpack(byte[] bytes) {
		String content = new String(bytes,Charset.forName("UTF-8"));
		String[] conts = content.split(",");
		//如果报文长度小于1，直接丢弃
		if(conts.length<1){
			logger.warn("0x79 length is to short,device {} : {}",deviceCode,ByteUtil.bytesToHexString(bytes));
			return;
		}
		//更新采样时间
		Date date ;
		try {
			date = new SimpleDateFormat("yyyyMMddHHmmss").parse(conts[0].trim());
		} catch (ParseException e) {
			logger.error("date format is error:{}",e.toString());
			// An unparsable time falls back to the current time, so the sample-time key is set
			// whenever this point is reached.
			date = new Date();
		}
		super.put(RtuMsgParam.ATTR_DATE_TIME, date.getTime());
		if(conts.length<2){
			logger.warn("0x79 length is to short,device {} : {}",deviceCode,ByteUtil.bytesToHexString(bytes));
			return;
		}else{
			for (int i = 1; i < conts.length; i++) {
				String pin = conts[i];
				// For body text ending ",T1:25.3,P2,H: 60" this stores T1 as "25.3" and H as "60"
				// and skips P2. Values stay strings.
				String[] pinSpl = pin.split(":");
				//按 名称:值 设置参数,没有值的项跳过
				if(pinSpl.length>1){
					super.put(pinSpl[0].trim(), pinSpl[1].trim());
				}
			}
		}
	}
	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

}
