/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.msg;

import java.util.Map;

public interface IMsg {

	Map<String, Object> getParams();

	String getSourceDeviceId();
}
