/*
 * Describes one server endpoint: host, port and a type from TCP, SSL or HTTP, plus a failure
 * counter that callers raise with increaseFailed and reset with clearFailedCount. The URL
 * constructor sets the type to HTTP and leaves the port at 0; toString shows the counter but not
 * the type.
 */
package com.solrino.imsdk.core.refactor.services;

public class HostInfo {
	public final static int TYPE_TCP = 1;
	public final static int TYPE_SSL = 2;
	public final static int TYPE_HTTP = 3;

	private String host;
	private int port;
	private int hostType;
	private int failedTimes = 0;
	
	public HostInfo(String host, int port, int hostType) {
		this.host = host;
		this.port = port;
 		setHostType(hostType);
	}

	public HostInfo(String url) {
		this.host = url;
		setHostType(TYPE_HTTP);
	}

 	public void clearFailedCount() {
 		failedTimes = 0;
 	}
 	
 	public int getFailedTimes() {
		return failedTimes;
	}

	public String getHost() {
		return host;
	}

	public int getHostType() {
		return hostType;
	}
 
	public int getPort() {
		return port;
	}

 	public void increaseFailed() {
 		failedTimes++;
 	}

	public void setHostType(int hostType) {
		this.hostType = hostType;
	}

	@Override
	public String toString() {
		return "[host="+host+", port="+port+", failedTimes="+failedTimes+"]";
	}
}
