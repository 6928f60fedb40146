/* Plain stand-in for the cloud, a server that commands other machines: it only logs each message handed up. */
package com.valdanix.das.cloud;

import com.valdanix.das.msg.IMsg;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class Cloud {
	private static final Logger LOGGER = LoggerFactory.getLogger(Cloud.class);

	public void handUp(IMsg msg) {
		LOGGER.info("to cloud: {}", msg);
	}
}
