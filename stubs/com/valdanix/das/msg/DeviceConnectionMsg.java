/* Stand-in for the DAS framework (not to be had): written from this project's callers only. */
package com.valdanix.das.msg;

public class DeviceConnectionMsg extends AbsDeviceMsg {
	private boolean connected;
	private String dasNodeId;
	private String terminalIp;

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public void setDasNodeId(String dasNodeId) {
		this.dasNodeId = dasNodeId;
	}

	public void setTerminalIp(String terminalIp) {
		this.terminalIp = terminalIp;
	}

	@Override
	public String toString() {
		return super.toString() + " connected=" + connected + " dasNodeId=" + dasNodeId + " terminalIp=" + terminalIp;
	}
}
