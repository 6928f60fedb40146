/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.msg;

public class DeviceMsg extends AbsDeviceMsg {

	public static DeviceMsg newMsgToCloud() {
		return new DeviceMsg();
	}
}
