/*
 * Sends one request at a time over either an HTTP sender or a socket sender and passes the outcome
 * to the request's ResponseHelper. A caller first claims the connection with markBusyTid, then
 * calls send with a packet of that same tid, and send releases the claim in its finally block.
 * Sender setup and teardown run under senderOperationLock, and senderState records whether a
 * sender can be reused or must be rebuilt. Socket replies are framed as a four-byte little-endian
 * length followed by that many bytes, which are parsed into a header and then either a protobuf
 * body or a JSON string.
 */
package com.solrino.imsdk.core.refactor.post;

import android.content.Context;

import com.solrino.imsdk.core.protobuf.CodedInputStream;
import com.solrino.imsdk.core.protobuf.ResponseParser;
import com.solrino.imsdk.core.refactor.messages.PostData;
import com.solrino.imsdk.core.refactor.messages.PostMessage;
import com.solrino.imsdk.core.refactor.messages.ResponseHeader;
import com.solrino.imsdk.core.refactor.push.DMPostSSLSocket;
import com.solrino.imsdk.core.refactor.services.HostInfo;
import com.solrino.imsdk.core.refactor.services.IProtocolSender;
import com.solrino.imsdk.core.refactor.services.PsAddressProvider;
import com.solrino.imsdk.core.util.GetMessageBodyUtil;
import com.solrino.imsdk.core.util.MsgLogInfoCollect;
import com.solrino.imsdk.core.util.Util;
import com.solrino.imsdk.im.UXSDKLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 一个PostConnection对应一个PostSocket或者HttpPolling请求
 *
 */
public class PostConnection implements IPostConnection {
	private static final String TAG = "PostConnection";

	/**
	 * Sender lifecycle states; each init method turns SHOULD_CLOSE into CLOSED and discards its
	 * existing sender before building a new one.
	 */
	private static final int SENDER_STATE_NOT_INITILAIZED = 1;
	private static final int SENDER_STATE_AVAILABLE = 2;
	private static final int SENDER_STATE_SHOULD_CLOSE = 3;
	private static final int SENDER_STATE_CLOSED = 4;

	private Context mContext;

	private final int mId;
	private final AtomicInteger senderState = new AtomicInteger(SENDER_STATE_NOT_INITILAIZED);
	/**
	 * Tid of the packet that owns this connection; 0 means free.
	 */
	private final AtomicLong sendingTid = new AtomicLong(0);
	private final Lock senderOperationLock = new ReentrantLock();
	/**
	 * Wall-clock millis of the last successful socket read; 0 means never used, so send skips the
	 * idle check.
	 */
	private long lastSenderUsedTime = 0;
	/**
	 * Set on every init call, including when a sender is reused; send logs the socket age from it
	 * in microseconds.
	 */
	private long socketCreateTime = 0;
	/**
	 * Points at postSocket on the socket path; close() closes and clears it through this
	 * reference.
	 */
	private IProtocolSender sender = null;
	private DMPostSocket postSocket;
	private HttpSender httpSender;
	private DMPostSSLSocket sslSender;
	private ResponseHeader header;

	// 发送器空闲超过此时长(毫秒)后关闭
	private static final long sMillisecondsToKeepSenderAlive = 119500L;

	public PostConnection(Context context, int id) {
		this.mContext = context;
		mId = id;
		UXSDKLog.e("connection " + mId + " created.");
	}

	/**
	 * Reuses the existing HTTP sender unless the state was SHOULD_CLOSE. The lock is reentrant, so
	 * send can call this while already holding it.
	 */
	private void initHttpSender() {
		senderOperationLock.lock();
		try {
			if (this.senderState.compareAndSet(SENDER_STATE_SHOULD_CLOSE, SENDER_STATE_CLOSED)) {
				if (httpSender != null) {
					httpSender.close();
					httpSender = null;
				}
			}

			if (httpSender == null) {
				HostInfo hostinfo = PsAddressProvider.instance().getHTTPHost();
				httpSender = new HttpSender(hostinfo);


			}
			senderState.set(SENDER_STATE_AVAILABLE);
			socketCreateTime = System.nanoTime();
		} finally {
			senderOperationLock.unlock();
		}
	}


	/**
	 * Same rebuild-or-reuse steps as initHttpSender, applied to the SSL socket.
	 */
	private void initSSLSender() {
		senderOperationLock.lock();
		try {
			if (this.senderState.compareAndSet(SENDER_STATE_SHOULD_CLOSE, SENDER_STATE_CLOSED)) {
				if (sslSender != null) {
					UXSDKLog.e(this + " initSender. close first.");
					sslSender.close();
					sslSender = null;
				}
			}
			if (sslSender == null) {
				sslSender = new DMPostSSLSocket(mContext);
			}
			senderState.set(SENDER_STATE_AVAILABLE);
			socketCreateTime = System.nanoTime();
		} finally {
			senderOperationLock.unlock();
		}
	}

	/**
	 * Same rebuild-or-reuse steps, applied to the plain post socket.
	 */
	private void initSender() {
		senderOperationLock.lock();
		try {
			if (this.senderState.compareAndSet(SENDER_STATE_SHOULD_CLOSE, SENDER_STATE_CLOSED)) {
				if (postSocket != null) {
					UXSDKLog.e(this + " initSender. close first.");
					postSocket.close();
					postSocket = null;
				}
			}
			if (postSocket == null) {
				postSocket = new DMPostSocket(mContext);
			}
			senderState.set(SENDER_STATE_AVAILABLE);
			socketCreateTime = System.nanoTime();
		} finally {
			senderOperationLock.unlock();
		}
	}

	/**
	 * Reads exactly bytesToRead bytes in chunks of at most 1024, looping over short reads; for
	 * 2500 bytes that is at least three reads (1024, 1024, 452). End of stream before that throws.
	 */
	private byte[] read(InputStream stream, int bytesToRead) throws IOException {
		ByteArrayOutputStream output = new ByteArrayOutputStream(Math.min(bytesToRead, 1024));
		byte[] chunk = new byte[Math.min(bytesToRead, 1024)];
		int offset = 0;
		int bytesReadThisTime = 0;
		int count = Math.min(bytesToRead, 1024);
		while (count > 0) {
			bytesReadThisTime = stream.read(chunk, 0, count);
			if (bytesReadThisTime == -1) {
				throw (new IOException(this + " read -1 bytes. maybe closed."));
			} else {
				output.write(chunk, 0, bytesReadThisTime);
				offset += bytesReadThisTime;
			}
			if (offset >= bytesToRead) {
				break;
			}

			// Caps the next read at what remains so it never consumes bytes past this frame.
			count = Math.min((bytesToRead - offset), 1024);
		}
		return output.toByteArray();
	}

	private byte[] readPayload(InputStream stream) throws IOException {
		if(stream==null) {
			throw(new IOException("readPayload stream is null."+"Mybe it's wap problem"));
		}
		// The length prefix is little-endian: byte i is shifted by 8*i, so bytes 0x10, 0x01, 0, 0
		// give 16 + 256 = 272.
		byte[] bytes = read(stream, 4);
		int totalLength = 0;
		for (int i = 0; i < 4; i++) {
			int tmpByte = bytes[i];
			// Java bytes are signed; adding 256 maps -1 to 255 so the OR does not set extra high
			// bits.
			if (tmpByte < 0)
				tmpByte = tmpByte + 256;

			totalLength |= (tmpByte << (i * 8));
		}

		// A top byte of 0x80 or more gives a negative int, so zero and negative lengths are both
		// rejected here.
		if (totalLength <= 0) {
			String errorDetail = this + " reported invalid total length " + totalLength;
			throw (new IOException(errorDetail));
		}

		try {
			return read(stream, totalLength);
		} catch (OutOfMemoryError oome) {
			oome.printStackTrace();
			String errorDetail = this + " response size too large, OOM " + totalLength;
			throw (new IOException(errorDetail));
		}
	}

	@Override
	public void close(boolean forceClose) {
		// Closes when forced or when idle beyond the keep-alive window: last use at t and a check
		// at t+120000 ms closes, because 119500 ms has passed.
		if (forceClose || (lastSenderUsedTime + sMillisecondsToKeepSenderAlive) < System.currentTimeMillis()) {
			senderOperationLock.lock();
			try {
				if (sender != null) {
					UXSDKLog.d(this + " close sender.");
					sender.close();
					sender = null;
				}
				if (httpSender != null) {
					httpSender.close();
					httpSender = null;
				}
				senderState.set(SENDER_STATE_CLOSED);
			} finally {
				senderOperationLock.unlock();
			}
		}
	}

	/**
	 * Result codes set here: 0 success, 13 null HTTP reply, 12 HTTP exception, 2 read timeout, 7
	 * other read error or tid mismatch; any other value comes from sender.send.
	 */
	@Override
	public int send(PostData packet) {
		int result = 1;
		// Thrown before the try block, so a mismatched call leaves the existing tid claim in
		// place.
		if (packet.tid != sendingTid.get()) {
			throw (new IllegalStateException(this + " entered invalid status, trying to send packet tid=" + packet.tid));
		}

		// The idle check runs only after at least one reply has been read.
		if (lastSenderUsedTime > 0) {
			close(false);
		}

		PostMessage request = packet.getRequest();
		boolean handled = false;
		HashMap<Integer, Object> body = null;
		ResponseHeader header = null;

		// Held for the whole exchange so close() cannot tear down the sender mid-request.
		senderOperationLock.lock();
		try {
			if (request.isHttpRequest()) {
				UXSDKLog.i("send http branch");
				initHttpSender();
				try {
					String response = httpSender.send(request);
					if (response != null) {
						if (request.getResponseHelper() != null) {
							request.getResponseHelper().handleHttpResponse(response);
						}
						result = 0;
						handled = true;
					} else {
						handled = false;
						result = 13;
					}
				} catch (Exception e) {
					// Any HTTP failure closes the sender; the callback fires below because handled
					// stays false.
					httpSender.close();
					handled = false;
					result = 12;
					e.printStackTrace();
				}
			} else {
				initSender();
				sender = postSocket;
				// Runs numberOfTimesToRetry + 1 attempts, so 2 retries means 3 sends; only the
				// first uses getBuffer, and later attempts use getResendBuffer.
				for (int retryTimes = 0; retryTimes < (packet.numberOfTimesToRetry + 1); retryTimes++) {
					byte[] buffer;
					if (retryTimes > 0) {
						buffer = packet.getResendBuffer();
					} else {
						buffer = packet.getBuffer();
					}
					result = sender.send(buffer, packet.tid);

					MsgLogInfoCollect.getInstance(mContext).getMsgLogInfoByTid(packet.tid)
							.setSocket_alive_time((System.nanoTime() - socketCreateTime) / 1000);

					if (result == 0) {
						try {
							// Reads one length-prefixed frame; lastSenderUsedTime is updated only
							// once the read succeeds.
							byte[] bytes = readPayload(sender.response());
							lastSenderUsedTime = System.currentTimeMillis();
							UXSDKLog.d(this + " response length " + bytes.length + ", response length: "
									+ Util.getDecimalString(bytes).length());
							CodedInputStream cis = CodedInputStream.newInstance(bytes);
							header = ResponseParser.parseHeader(cis);
							// Only a reply carrying this packet's tid ends the loop as handled.
							if (header.tid() == packet.tid) {
								String jsonString = null;
								if (header.isProtoBuf()) {
									//protobuf协议走raw
									body = ResponseParser.parseBody(cis, header);
									if (request.getResponseHelper() != null) {
										request.getResponseHelper().handleResponse(result, header, body, packet);
									}
								} else {
									jsonString = ResponseParser.getJosnString(cis, header);
									//json协议，走新的解析
									if (request.getResponseHelper() != null) {
										request.getResponseHelper().handleJsonResponse(result, header, jsonString, packet);
									}
								}
								handled = true;
								break;
							} else {
								UXSDKLog.d("header.tid() = " + header.tid() + "  packet.tid = " + packet.tid + "    header.tid() != packet.tid :" + GetMessageBodyUtil.getInstance().getPrintBody(body, header));
							}
							// Reached only on a tid mismatch; the sender is closed and the loop
							// goes on to the next attempt.
							result = 7;
							sender.close();
						} catch (IOException e) {
							UXSDKLog.e(this + " send failed, close sender.", e);
							MsgLogInfoCollect.getInstance(mContext).getMsgLogInfoByTid(packet.tid)
									.setError("recv failed: " + e.getMessage());
							sender.close();
							// A timeout is reported as 2 and other read errors as 7; the loop
							// continues either way.
							if (e instanceof SocketTimeoutException) {
								result = 2;
							} else {
								result = 7;
							}
						}
					} else {
						// A failed send waits 200 ms before the next attempt; an interrupt stops
						// retrying.
						UXSDKLog.e(this + " send failed, retryTimes=" + retryTimes + ", result is " + result);
						try {
							Thread.sleep(200);
						} catch (InterruptedException ie) {
							UXSDKLog.e(this + " retry sleep interrupted.", ie);
							break;
						}
					}
				}
			}

		} finally {
			senderOperationLock.unlock();
			// Releases the tid claim even when an exception escapes, so markBusyTid can succeed
			// again.
			sendingTid.set(0);
		}

		// 未处理成功时回调失败
		if (!handled) {
			// Receives the last result code; header may come from a mismatched reply or be null,
			// and body is null here.
			if (request.getResponseHelper() != null) {
				request.getResponseHelper().handleResponse(result, header, body, packet);
			}
		}

		//移除监控信息
		MsgLogInfoCollect.getInstance(mContext).removeMsgLogInfoByTid(packet.tid);

		return (result);
	}

	@Override
	public int id() {
		return (mId);
	}

	@Override
	public boolean markBusyTid(long tid) {
		return (this.sendingTid.compareAndSet(0L, tid));
	}

	@Override
	public String toString() {
		return ("[[" + TAG + ", id=" + mId + ", occupied tid=" + this.sendingTid.get() + "]]");
	}
}
