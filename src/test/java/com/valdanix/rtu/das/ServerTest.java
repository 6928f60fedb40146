package com.valdanix.rtu.das;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;

import com.valdanix.das.cloud.Cloud;
import com.valdanix.das.msg.AbsDeviceMsg;
import com.valdanix.das.msg.DeviceConnectionMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.opc.data.dto.SimpleDataDto;
import com.valdanix.opc.service.OpcService;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.bean.override.mockito.MockitoSpyBean;

@SpringBootTest(properties = "das.port=19099")
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ServerTest {
	private static final String LOGIN = "\u0000\u0012\u0034\u0056\u0078\r\n";
	private static final long SAMPLE_TIME = LocalDateTime.of(2026, 12, 17, 9, 30).atZone(ZoneId.systemDefault())
			.toInstant().toEpochMilli();

	@MockitoSpyBean
	Cloud cloud;
	@MockitoSpyBean
	OpcService opcService;
	@Autowired
	Server server;

	@BeforeAll
	void start() {
		server.start();
	}

	/** Sends each write on one connection and returns the first count messages handed up to the cloud. */
	private List<IMsg> send(int count, String... writes) throws Exception {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), 19099)) {
			OutputStream out = socket.getOutputStream();
			for (String write : writes) {
				out.write(write.getBytes(StandardCharsets.ISO_8859_1));
				out.flush();
				Thread.sleep(100);
			}
			ArgumentCaptor<IMsg> up = ArgumentCaptor.forClass(IMsg.class);
			verify(cloud, timeout(5000).times(count)).handUp(up.capture());
			return up.getAllValues();
		}
	}

	private static void assertDeviceMsg(IMsg msg, String msgCode) {
		assertThat(msg.getSourceDeviceId()).isEqualTo("12345678");
		assertThat(((AbsDeviceMsg) msg).getMsgCode()).isEqualTo(msgCode);
	}

	@Test
	void loginGivesConnectionAndDeviceMsg() throws Exception {
		List<IMsg> up = send(2, LOGIN);
		assertThat(up.get(0)).isInstanceOf(DeviceConnectionMsg.class);
		assertThat(up.get(0).getSourceDeviceId()).isEqualTo("12345678");
		assertDeviceMsg(up.get(1), "00");
		assertThat(up.get(1).getParams()).containsEntry("deviceCode", "12345678");
	}

	@Test
	void linkTestComesFromLoggedInDevice() throws Exception {
		assertDeviceMsg(send(3, LOGIN, "\u0001\r\n").get(2), "01");
		verify(opcService, never()).send2Opc(any(), any());
	}

	@Test
	void sensorDataSentWithLoginInOneWrite() throws Exception {
		long before = System.currentTimeMillis();
		List<IMsg> up = send(4, LOGIN + "20261217093000,temp:21.5,hum:40\r\n", "abc,temp:1\r\n");
		assertDeviceMsg(up.get(2), "79");
		assertThat(up.get(2).getParams()).isEqualTo(Map.of("date_time", SAMPLE_TIME, "temp", "21.5", "hum", "40"));
		assertDeviceMsg(up.get(3), "79");
		assertThat((Long) up.get(3).getParams().get("date_time")).isBetween(before, System.currentTimeMillis());
		assertThat(up.get(3).getParams()).containsEntry("temp", "1");
	}

	@Test
	void sensorDataReachesOpcAndKeepsItsTime() throws Exception {
		List<IMsg> up = send(3, LOGIN, "20261217093000,temp:21.5,hum:40\r\n");
		ArgumentCaptor<List<SimpleDataDto>> written = ArgumentCaptor.captor();
		verify(opcService).send2Opc(written.capture(), eq("RTUSE"));
		SimpleDataDto dto = written.getValue().get(0);
		assertThat(dto.getDeviceId()).isEqualTo("RTUSER_12345678");
		assertThat(dto.getTime()).isEqualTo(SAMPLE_TIME);
		assertThat(dto.getDatas()).isEqualTo(Map.of("temp", "21.5", "hum", "40"));
		assertThat(up.get(2).getParams()).containsEntry("date_time", SAMPLE_TIME);
	}
}
