/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.simple.tcp;

import com.valdanix.das.DasConfig;
import com.valdanix.das.NettyUtil;
import com.valdanix.das.cloud.Cloud;
import com.valdanix.das.core.InboundMsgProcessor;
import com.valdanix.das.msg.DeviceConnectionMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.simple.ISimpleMsgResolver;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public abstract class AbsSimpleTcpServer {
	private static final Logger LOGGER = LoggerFactory.getLogger(AbsSimpleTcpServer.class);

	@Autowired
	private DasConfig dasConfig;
	@Autowired
	private ISimpleMsgResolver msgResolver;
	@Autowired
	private InboundMsgProcessor msgProcessor;
	@Autowired
	private Cloud cloud;

	protected abstract ByteToMessageDecoder getFrameDecoder();

	public void start() {
		new ServerBootstrap().group(new NioEventLoopGroup(1), new NioEventLoopGroup())
				.channel(NioServerSocketChannel.class).childHandler(new ChannelInitializer<SocketChannel>() {
					@Override
					protected void initChannel(SocketChannel ch) {
						ch.pipeline().addLast(getFrameDecoder(), new SimpleChannelInboundHandler<ByteBuf>() {
							@Override
							protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) {
								List<IMsg> msgs = msgResolver.bufToMsg(ctx, frame.nioBuffer());
								if (msgs == null) {
									return;
								}
								for (IMsg msg : msgs) {
									if (msg instanceof DeviceConnectionMsg) {
										NettyUtil.setClientId(ctx.channel(), msg.getSourceDeviceId());
									}
									if (msgProcessor.processInboundMsg(msg)) {
										cloud.handUp(msg);
									}
								}
							}
						});
					}
				}).bind(dasConfig.getPort()).syncUninterruptibly();
		LOGGER.info("listening on port {}", dasConfig.getPort());
	}
}
