/*
 * Keeps at most one socket open and sends raw bytes through it, returning one of the status
 * constants declared here. send reuses the open socket when its port and its host name or address
 * match the target HostInfo. Otherwise it closes the socket and opens a new one through
 * SocketFactory, and each step records IP, port, SSL flag, reuse and errors in the message log
 * entry for the tid. After a send, the reply is read from getBinaryResponse, the input stream that
 * send set up. A write error closes the socket, so the next send reconnects.
 */
package com.solrino.imsdk.core.refactor.services;

import android.content.Context;

import com.solrino.imsdk.core.refactor.post.SocketFactory;
import com.solrino.imsdk.core.util.MsgLogInfoCollect;
import com.solrino.imsdk.core.util.Util;
import com.solrino.imsdk.im.UXSDKLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

/**
 * base socket class
 */
public abstract class DMSocket {
	private static final String TAG = "DMSocket";
	private static final int SEND_BUFFER_SIZE = 65536;
	private static final int RECEIVE_BUFFER_SIZE = 16384;
	/**
	 * Milliseconds, applied as the read timeout on each send.
	 */
	private static final int SOCKET_TIME_OUT = 20000;
	protected Socket mSocket = null;
	protected BufferedInputStream mBufin = null;
	protected BufferedOutputStream mBufout = null;
	protected Context mContext;

	/*
	 * return values of send() status
	 */
	public static final int SEND_SUCCESS        = 0;
	public static final int SEND_FAILED         = 1;
	public static final int SOCKET_TIMEOUT      = 2;
	public static final int UPPER_LAYER_RETRY   = 3;
	public static final int CONNECT_FAILED      = 5;
	public static final int BUILD_FAILED        = 6;
	public static final int RECV_FAILED         = 7;
	/*
	 *
	* data state return values
	* */
	public static final int CONNECT_SUCCESS     = 8;
	public static final int NO_USER             = 9; //当用户已退出或未登录时，发送或接收消息都会返回此状态
	public static final int RECV_SUCCESS        = 10;
	public static final int NO_SOCKET_ADDRESS   = 11;
	public static final int IO_EXCEPTION        = 12;
	public static final int HTTP_RESPONSE_ERROR = 13;
	public static final int RETRY_GET_ADDRESS_ERROR     = 14;
	public static final int PROTO_BUFFER_FAILED      = 21;
	
	public static final int THREAD_INTERRUPTED  = 100;

	public DMSocket(Context context) {
		mContext = context;
		UXSDKLog.d("constructor, hashCode="+hashCode());
	}
	
	/**
	 * A close error on either stream is only printed, and the field is nulled anyway so a later
	 * send starts fresh.
	 */
	private void closeIO() {
		if(mBufin != null) {
			try {
				mBufin.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mBufin = null;
		}
		
		if(mBufout != null) {
			try {
				mBufout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mBufout = null;
		}
	}
	
	synchronized public void closeSocket() {
		closeIO();
		try {
			if(mSocket != null) {
				UXSDKLog.d("hashCode="+hashCode()+", closeSocket:" + mSocket.toString());
				mSocket.close();
			}
		} catch (IOException e) {
			UXSDKLog.e("hashCode="+hashCode()+", closeSocket exception", e);
		} finally {
			// Nulled even when close throws, so the next send sees no socket and creates a new
			// one.
			mSocket = null;
		}
	}

	/**
	 * get the input stream for reading the response after sending binary data
	 */
	public BufferedInputStream getBinaryResponse() {
		return mBufin;
	}

	public int getSocketTimeout() {
		return SOCKET_TIME_OUT;
	}

	/**
	 * send binary data
	 * 
	 * @param bytes
	 *            data to be sent
	 * @param hostInfo
	 *            target host
	 * @param tid
	 *            id of the message log entry
	 * @return Constants define
	 */

	public int send(byte[] bytes, HostInfo hostInfo, long tid) {
		InetAddress inetAddress;
		int status = SEND_SUCCESS;

		MsgLogInfoCollect.MsgLogInfo msgLogInfo = MsgLogInfoCollect.getInstance(mContext)
				.getMsgLogInfoByTid(tid);

		if(mSocket == null) {
			UXSDKLog.d("hashCode="+hashCode()+", current socket is null, create new socket.");
			try {
				// If creation throws, mSocket stays null and the connected check below yields
				// CONNECT_FAILED.
				mSocket = SocketFactory.create(mContext, hostInfo);
				inetAddress = mSocket.getInetAddress();

				if (null != inetAddress) {
					msgLogInfo.setIp(inetAddress.getHostAddress());
					msgLogInfo.setPort(mSocket.getPort());
					msgLogInfo.setIs_ssl(hostInfo.getHostType() ==  HostInfo.TYPE_SSL ? 1 : 0);
				}
			} catch (Exception e) {
				UXSDKLog.d("create socket failed:" + e.getMessage());

				msgLogInfo.setError(e.getMessage());
			}
		} else {
			InetAddress addr = mSocket.getInetAddress();
			boolean rebuild = true;
			// 如果socket连接在长时间不活动后服务器端主动关闭连接，mSocket对象将得到一个exception，
			// 因此在此检查主机名，如果和当前要发送的主机不同，则先关闭当前的socket再重建一个新的socket
			if (addr != null) { 
				String host = addr.getHostName();
				String ip = addr.getHostAddress();

				msgLogInfo.setIp(ip);
				msgLogInfo.setPort(mSocket.getPort());
				msgLogInfo.setIs_ssl(hostInfo.getHostType() ==  HostInfo.TYPE_SSL ? 1 : 0);

				// Example: the open socket is on port 8080 and the target host equals its host
				// name or IP; a target port of 8080 reuses the socket, while 8081 forces a
				// rebuild.
				if ((mSocket.getPort() == hostInfo.getPort())
						&& (host.equals(hostInfo.getHost()) || ip.equals(hostInfo.getHost()))) {
					rebuild = false;
					UXSDKLog.d("resuse socket " + mSocket);

					msgLogInfo.setSocket_reuse(1);
				}
			}
			
			// Also true when the old socket reports no address (getInetAddress is null), so an
			// unconnected socket is always replaced.
			if(rebuild) {
				closeSocket();
				try {
					mSocket = SocketFactory.create(mContext, hostInfo);
					InetAddress inetAddress1 = mSocket.getInetAddress();
					if (null != inetAddress1) {
						msgLogInfo.setIp(inetAddress1.getHostAddress());
						msgLogInfo.setPort(mSocket.getPort());
						msgLogInfo.setIs_ssl(hostInfo.getHostType() ==  HostInfo.TYPE_SSL ? 1 : 0);
					}
				} catch (Exception e) {
					UXSDKLog.d("create socket failed:" + e.getMessage());

					msgLogInfo.setError(e.getMessage());
				}
			}
		}
		
		UXSDKLog.d("hashCode="+hashCode()+", current socket=" + mSocket);

		if (mSocket != null && mSocket.isConnected()) {
			try {

				// Buffer sizes and the timeout are set on every send, whether the socket is reused
				// or new, and both streams are wrapped again, so the previous buffered input
				// stream is replaced.
				mSocket.setSendBufferSize(SEND_BUFFER_SIZE);
				mSocket.setReceiveBufferSize(RECEIVE_BUFFER_SIZE);
				mSocket.setSoTimeout(getSocketTimeout());

				mBufin = new BufferedInputStream(mSocket.getInputStream());
				mBufout = new BufferedOutputStream(mSocket.getOutputStream());

				mBufout.write(bytes,0,bytes.length);
				mBufout.flush();
			} catch (SocketException e) {
				UXSDKLog.e(mSocket.toString()+" send failed, data="+Util.getDecimalString(bytes), e);
				status = SEND_FAILED;

				msgLogInfo.setError("send failed: " + e.getMessage());

				// Closing here means the next send opens a new socket instead of reusing this one.
				closeSocket();
			} catch (IOException e) {
				UXSDKLog.e(mSocket.toString()+" send failed, data="+Util.getDecimalString(bytes), e);
				status = SEND_FAILED;

				msgLogInfo.setError("send failed: " + e.getMessage());

				closeSocket();
			}
		} else {
			/*如果没有获得地址，则插入的TCP地址显示一个，用户分析问题*/
			if ("N/A".equals(msgLogInfo.getIp())) {
				msgLogInfo.setIp("Hostinfo: " + hostInfo.getHost() + ":" + hostInfo.getPort());
			}

			// Reached when no socket could be created or it is not connected; nothing was written.
			status = CONNECT_FAILED;
		}

		return status;
	}
	
}
