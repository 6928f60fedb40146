/* Stand-in for the OPC client (not to be had): written from this project's callers only. */
package com.valdanix.opc.data.dto;

import java.util.Map;

public class SimpleDataDto {
	private String deviceId;
	private Long time;
	private Map<String, Object> datas;

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public Map<String, Object> getDatas() {
		return datas;
	}

	public void setDatas(Map<String, Object> datas) {
		this.datas = datas;
	}
}
