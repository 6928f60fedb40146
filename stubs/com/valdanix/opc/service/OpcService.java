/* Plain stand-in for the OPC client's service: no OPC server is at hand, so it logs each data point it would write. */
package com.valdanix.opc.service;

import com.valdanix.opc.data.dto.SimpleDataDto;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OpcService {
	private static final Logger LOGGER = LoggerFactory.getLogger(OpcService.class);

	public void send2Opc(List<SimpleDataDto> dataDtos, String deviceType) {
		for (SimpleDataDto dto : dataDtos) {
			for (Map.Entry<String, Object> point : dto.getDatas().entrySet()) {
				LOGGER.info("OPC write: {} {} time={} {}={}", deviceType, dto.getDeviceId(), dto.getTime(),
						point.getKey(), point.getValue());
			}
		}
	}
}
