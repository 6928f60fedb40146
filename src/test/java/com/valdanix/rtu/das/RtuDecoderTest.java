/*
 * Checks that RtuDecoder, in an embedded Netty channel, splits ASCII input into whole
 * CRLF-terminated frames and emits them in order.
 */
package com.valdanix.rtu.das;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class RtuDecoderTest {

	/**
	 * All writes go to one channel, as if on one connection, and the frames must come out in the
	 * given order. The final null check proves that nothing extra was emitted.
	 */
	private static void assertFrames(List<String> writes, String... frames) {
		EmbeddedChannel channel = new EmbeddedChannel(new RtuDecoder());
		for (String write : writes) {
			channel.writeInbound(Unpooled.copiedBuffer(write, StandardCharsets.US_ASCII));
		}
		for (String frame : frames) {
			assertEquals(frame, channel.<ByteBuf>readInbound().toString(StandardCharsets.US_ASCII));
		}
		assertNull(channel.readInbound());
	}

	@Test
	void framesComeOutWholeAndInOrder() {
		assertFrames(List.of("20261217120000,t:1,h:2\r\n20261217120001,t:2\r\n"), "20261217120000,t:1,h:2\r\n",
				"20261217120001,t:2\r\n");
		// Here the \r\n terminator is split across two writes, and the decoder still yields one
		// frame.
		assertFrames(List.of("20261217120000,t:1\r", "\n"), "20261217120000,t:1\r\n");
		assertFrames(List.of("20261217120000,t:1", ",h:2\r\n"), "20261217120000,t:1,h:2\r\n");
		// A lone \r does not end a frame; only the pair \r\n does.
		assertFrames(List.of("2026\r1217,t:1\r\n"), "2026\r1217,t:1\r\n");
	}
}
