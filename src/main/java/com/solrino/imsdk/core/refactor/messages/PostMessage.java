package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.WBIMLiveClient;
import com.solrino.imsdk.core.refactor.post.DMPostEngine;
import com.solrino.imsdk.core.refactor.post.ResponseHelper;
import com.solrino.imsdk.core.util.Util;
import com.solrino.imsdk.im.UXSDKLog;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for outgoing requests. Each instance takes a process-wide id and records its creation time
 * in nanoseconds, the same unit as timeout().
 */
public abstract class PostMessage extends BaseMessage {
	/**
	 * Starts at 1, so post ids are positive. PushMessage counts down from 0, so the two ranges
	 * stay apart until a counter wraps past the int range.
	 */
	private static final AtomicInteger sRequestIdGenerator = new AtomicInteger(1);
	
	private final int mRequestId;

	protected long mStartTime;

	protected RequestHeader mRequestHeader;
	
	protected DMPostEngine mPostEngine;
	
	private boolean mIsHttpRequest;
	
	/**
	 * Timeout setting for per request
	 * Default timeout is 5 seconds
	 */
	protected long mTimeout = 5000L * 1000 * 1000;

	private ResponseHelper<?> mResponseHelper;

	protected QueuePreference mPreference;
	
	protected boolean mIsSmart;
	
	protected boolean mIsMultiSocket;
	
	private boolean mIsWaitingCaptcha;
	protected String mCaptcha;
	
	protected boolean mIsRefreshCaptcha;
	
	/**
	 * The message is in the queue for a long time, but it is not sent to server
	 */
	protected boolean mIsWaiting;
	
	/**
	 * The message be cancelled, it will never be sent to server
	 */
	protected boolean mIsCancelled;

	public PostMessage(WBIMLiveClient client) {
		this(client, QueuePreference.MultiQueuePreferred, false);
	}

	public PostMessage(WBIMLiveClient client, QueuePreference preference, boolean multiSocket) {
		super(client.getAuthProvider());
        mPostEngine = client.getPostEngine();
		mPreference = preference;
		mIsMultiSocket = multiSocket;
		mRequestId = sRequestIdGenerator.getAndIncrement();
		// nanoTime only means something as a difference, so compare startTime() with a later
		// nanoTime, never with wall-clock time.
		mStartTime = System.nanoTime();
	}
	
	
	public abstract PostData build(boolean isReconnect);
	
	/**
	 * Renames pic_link to pic and quest to q. Missing keys become empty strings. Input that is not
	 * valid JSON is logged and yields null.
	 */
	protected String convertCaptcha(String captchaJson) {
		try {
			JSONObject json = new JSONObject(captchaJson);
			String picUrl = json.optString("pic_link");	
			String question = json.optString("quest");
			JSONObject result = new JSONObject();
			result.put("pic", picUrl);
			result.put("q", question);
			return result.toString();
		} catch (JSONException e) {
			UXSDKLog.e("parse captcha json exception", e);
		}
		return null;
	}
			
	/**
	 * Maps a transport code plus response to a result. A header error of -1 or 0 means no system
	 * error, and the body's own code at key 0 decides. A body without key 0 counts as error -1,
	 * not success.
	 */
	protected int onGenResp(int code, ResponseHeader respHeader,
			HashMap<Integer, Object> body) {
		int errCode = -1;
		int errfnno = -1;
		String errstr = null;
		String csrfToken = null;

		if (code == 0) {
			if (respHeader != null && body != null) {
				int system_err = respHeader.errorCode();
				if (system_err == -1 || system_err == 0) {
					// Body values are longs, and the int cast wraps any value outside the int
					// range.
					errCode = (int) Util.getLong(body, 0, -1L);
					errfnno = (int) Util.getLong(body, 1, -1L);
					errstr = Util.getString(body, 2);
					csrfToken = Util.getString(body, 3);

					if (errCode != 0) {
						return handleCode(errCode, csrfToken);
					}
					return 0;
				} else {
					return handleCode(system_err, null);
				}
			}
		}
		// Also reached with code 0 when the header or body is null. The default handleResult then
		// returns 0, the same as success.
		return handleResult(code);
	}
	
	/**
	 * If you want to modify the return result
	 * you can override the method
	 * 
	 * @param errCode
	 */
	public int handleCode(int errCode, String token) {
		return errCode;
	}
	
	/**
	 * If you want to re-construct the result
	 * you can override it
	 * 
	 * @param result
	 */
	public int handleResult(int result) {
		this.isCancelled();
		return result;
	}
	
	/**
	 * A positive body code wins. Zero or a negative body code falls back to errorCode.
	 */
	protected int getErrorCode(int errorCode, int bodycode) {
		if (bodycode > 0) {
			return bodycode;
		}
		return errorCode;
	}

	/**
	 * Codes 4 and 5 map to 3; every other code, including 0, maps to 1.
	 */
	protected int handleErrorCode(int errorCode, ResponseHeader respHeader) {
		switch (errorCode) {
		case 4:
		case 5:
			return 3;

		default:
			return 1;
		}
	}
	
	public QueuePreference getPreference() {
		return mPreference;
	}

	public void setPreference(QueuePreference preference) {
		mPreference = preference;
	}

	public ResponseHelper<?> getResponseHelper() {
		return mResponseHelper;
	}

	public void setResponseHelper(ResponseHelper<?> helper) {
		mResponseHelper = helper;
	}

	/**
	 * 
	 * @return Request id
	 */
	public int requestId() {
		return mRequestId;
	}
	
	public RequestHeader getHeader() {
		return mRequestHeader;
	}
	
	public boolean isCancelled() {
		return mIsCancelled;
	}
	
	public boolean isWaiting() {
		return mIsWaiting;
	}
	
	public boolean isWaitingCaptcha() {
		return mIsWaitingCaptcha;
	}
	
	public void setWaitingCaptcha(boolean waitingCaptcha) {
		mIsWaitingCaptcha = waitingCaptcha;
	}
	
	public String getCaptcha() {
		return mCaptcha;
	}
	
	public void setCaptcha(String captcha) {
		mCaptcha = captcha;
	}
	
	/**
	 * Sets the captcha answer and the cancel and refresh flags in one step, and always clears the
	 * waiting state.
	 */
	public void handleCaptcha(String captcha,  boolean isCancel,boolean isRefresh) {
		mCaptcha = captcha;
		mIsWaiting = false;
		mIsCancelled = isCancel;
		mIsRefreshCaptcha = isRefresh;
	}
	
	public boolean isRefreshCaptcha() {
		return mIsRefreshCaptcha;
	}
	
	public void setIsRefreshCaptcha(boolean isRefresh) {
		mIsRefreshCaptcha = isRefresh;
	}

	public boolean isSmart() {
		return mIsSmart;
	}

	public void setSmart(boolean isSmart) {
		mIsSmart = isSmart;
	}


	public enum QueuePreference {
		/**
		 * The request only send with Single socket<br>
		 * The requests with the <code>SingleQueueOnly</code> will
		 * directly send to single chat queue, and the single chat queue
		 * can be suspended.
		 * 
		 */
		SingleQueueOnly,

		/**
		 * The request only send with Multi-Socket<br>
		 * The requests with the <code>MultiQueueOnly</code> will
		 * directly send to multi chat queue, and the multi chat queue
		 * never be suspended
		 */
		MultiQueueOnly,

		/**
		 * The request prefer to send with Multi-Socket, but can also choose Single socket<br>
		 * The requests with the <code>MultiQueuePreferred</code> will
		 * choose multi socket first, if multi socket cannot accept request(full), 
		 * we will send it to single socket
		 */
		MultiQueuePreferred;

		QueuePreference() {
		}
	}

	public void onTimeout() {
		UXSDKLog.e("requestId " + requestId() + " timeout.");
	}
	
	public boolean isMultiSocket() {
		return mIsMultiSocket;
	}

	public void setIsMultiSocket(boolean isMultiSocket) {
		mIsMultiSocket = isMultiSocket;
	}
	
	public long startTime() {
		return mStartTime;
	}

	/**
	 * In nanoseconds: the default 5000 * 1000 * 1000 is 5 s.
	 */
	public long timeout() {
		return mTimeout;
	}
	
	/**
	 * Requires mRequestHeader to be assigned, because it is dereferenced without a check.
	 */
	public long requestTid() {
		return mRequestHeader.tid();
	}
	
	public boolean isHttpRequest() {
		return mIsHttpRequest;
	}
	
	public void setIsHttpRequest(boolean isHttpRequest) {
		mIsHttpRequest = isHttpRequest;
	}
	
	public String getHttpRequestParams() {
		return "";
	}
	
	public <T extends PostMessage> T cloneRequest() {
		return null;
	}

}
