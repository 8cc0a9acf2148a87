/*
 * Keeps a clock gap between this device and a server in private SharedPreferences. Callers set the
 * send, response and server times, then call record; getClockEclipse reads the gap back, and
 * canRecord limits how often a new record is taken.
 */
package com.solrino.imsdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 时钟校验类
 */
public class WBIMLiveLog {
	public static final String KEY_CLOCK_PROOF_STATUS = "key_clock_proof_status";
	public static final String KEY_CLOCK_PROOF_GAP = "key_clock_proof_gap";
	public static final String SP_NAME = "weibo_live_sdk_sp";

	private final int MAX_TIME = 3600;
	private final int DELAY_TIME = 300;
	private long sendTime;
	private long responseTime;
	private long serverTime;

	private long lastRecordTime;

	private Context mContext;

	/**
	 * True before any accepted record, while lastRecordTime is still 0, or once the
	 * System.currentTimeMillis difference since the last one exceeds MAX_TIME.
	 */
	public boolean canRecord(){
		if(lastRecordTime <= 0){
			//第一次进入
			return true;
		}
		if(System.currentTimeMillis()-lastRecordTime>MAX_TIME){
			return true;
		}
		return false;
	}

	private WBIMLiveLog() {
	}

	public static WBIMLiveLog getInstance() {
		return DIMLogHolder.instance;
	}

	public long getResponseTime() {
		return responseTime;
	}

	public long getSendTime() {
		return sendTime;
	}

	public long getServerTime() {
		return serverTime;
	}

	public void initContext(Context context) {
		this.mContext = context;
	}

	public void setResponseTime(long responseTime) {
		this.responseTime = responseTime;
	}

	public void setSendTime(long sendTime) {
		this.sendTime = sendTime;
	}

	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	/**
	 * Needs initContext first, because mContext is used without a null check. Example: send 1000
	 * and response 1200 give a round trip of 200, within DELAY_TIME, so a server time of 5000
	 * stores a gap of 3800. A round trip of 400 stores only status false.
	 */
	public void record() {
		SharedPreferences preferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		long segementTime = responseTime - sendTime;
		if (segementTime <= DELAY_TIME) {
			long gap = serverTime - responseTime;
			editor.putBoolean(KEY_CLOCK_PROOF_STATUS, true);
			editor.putLong(KEY_CLOCK_PROOF_GAP, gap);
			lastRecordTime = System.currentTimeMillis();
		} else {
			editor.putBoolean(KEY_CLOCK_PROOF_STATUS, false);
		}
		editor.commit();
	}

	/**
	 * Long.MIN_VALUE means no gap is known: there is no context, or the last record was rejected.
	 */
	public long getClockEclipse(){
		if(null != mContext){
			SharedPreferences preferences = mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
			boolean status = preferences.getBoolean(KEY_CLOCK_PROOF_STATUS, false);
			if(status){
				return preferences.getLong(KEY_CLOCK_PROOF_GAP,Long.MIN_VALUE);
			} else {
				return Long.MIN_VALUE;
			}
		} else {
			return Long.MIN_VALUE;
		}
	}


	/**
	 * The instance is built when this holder class is first loaded, on the first getInstance call.
	 */
	private static class DIMLogHolder {
		static WBIMLiveLog instance = new WBIMLiveLog();
	}

}
