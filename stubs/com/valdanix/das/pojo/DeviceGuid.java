/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.pojo;

public class DeviceGuid {

	public static String getCloudType() {
		return "CLOUD";
	}

	public static String getCloudNum() {
		return "0";
	}
}
