/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.msg;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsDeviceMsg implements IMsg {
	private String sourceDeviceType;
	private String sourceDeviceId;
	private String targetDeviceType;
	private String targetDeviceId;
	private String msgCode;
	private String tag;
	private final Map<String, Object> params = new HashMap<String, Object>();

	public void setSourceDevice(String type, String id) {
		this.sourceDeviceType = type;
		this.sourceDeviceId = id;
	}

	public void setTargetDevice(String type, String id) {
		this.targetDeviceType = type;
		this.targetDeviceId = id;
	}

	public String getSourceDeviceId() {
		return sourceDeviceId;
	}

	public String getMsgCode() {
		return msgCode;
	}

	public void setMsgCode(String msgCode) {
		this.msgCode = msgCode;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Map<String, Object> getParams() {
		return params;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + sourceDeviceType + ":" + sourceDeviceId + " -> " + targetDeviceType + ":"
				+ targetDeviceId + " msgCode=" + msgCode + " tag=" + tag + " params=" + params;
	}
}
