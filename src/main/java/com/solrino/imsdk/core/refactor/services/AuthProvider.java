/*
 * Holds the signed-in user's identity and client parameters and serves them through IAuthProvider.
 * The anonymous IConstants object reads the outer fields each time, so later setFrom, setWm or
 * setVp calls show through getConstant without rebuilding it. getAuthorization combines the uid,
 * the current time, the app key and the app secret into a signed header value, so setAppKey and
 * setAppSecret must be called before it.
 */
package com.solrino.imsdk.core.refactor.services;

import android.content.Context;
import android.util.Log;

import com.solrino.imsdk.core.util.HMACSHA1;
import com.solrino.imsdk.core.util.Util;

import java.net.URLEncoder;
import java.util.UUID;

public class AuthProvider implements IAuthProvider{
	
	private static String TAG = "AuthProvider";
	private Context mContext;
	private long mUid; 
	private String mGdid;
	private String mAccessToken;
	private String mAccessTokenType;
	private String mAppKey;
	private String mAppSecret;
	private String mRequestId;
	private String mFrom;
	private int mLang;
	private String mAuthorization;
	private String mWm;
	private int vp = 16;
	/**
	 * 当前使用的sdk版本号。
	 */
	public static final String WBLIVESDK_VERSION = "2.0";

	private final InnerConstants sConstants = new InnerConstants() {

		private String userAgent;

		@Override
		protected void setUserAgent(String userAgent) {
			// Only the first non-null user agent is kept; later setUserAgent calls are ignored.
			if (this.userAgent==null) {
				this.userAgent = userAgent;
			}
		}

		@Override
		public String getFrom() {
			return mFrom;
		}

		@Override
		public int getPlatform() {
			return 5;
		}

		@Override
		public String getSdkVersion() {
			return WBLIVESDK_VERSION;
		}

		@Override
		public String getUserAgent() {
			return userAgent;
		}

		@Override
		public int getVP() {
			return vp;
		}

		@Override
		public String getWM() {
			return mWm;
		}

	};
	
	private abstract class InnerConstants implements IConstants{
		protected abstract void setUserAgent(String userAgent);
	}
	
	public AuthProvider(Context context, long uid) {
		mUid = uid;
		mContext = context;
	}
	
	public AuthProvider(Context context, long uid, String accesstoken) {
		mUid = uid;
		mAccessToken = accesstoken;
		mContext = context;
	}
	
	public void initGdid() {
		// Reads the device serial through Util; until this or setGdid runs, getGdid returns null.
		mGdid = getShortDeviceID();
		Log.i("DST", "gid:"+mGdid);
	}
	
	@Override
	public Context context(){
		return mContext;
	}

	@Override
	public String getAccessToken() {
		return mAccessToken;
	}

	@Override
	public String getAccess_token_type() {
		return mAccessTokenType;
	}

	public String getAppKey() {
		return mAppKey;
	}

	public String getAppSecret() {
		return mAppSecret;
	}
	
	@Override
	public IConstants getConstant() {
		return sConstants;
	}

	public String getFrom() {
		return mFrom;
	}

	@Override
	synchronized public String getGdid() {
		return mGdid;
	}
	
	@Override
	public int getLanguage(){
		return mLang;
	}
	@Override
	public String getRequestId(){
		// A fresh random UUID on each call; mRequestId only keeps the latest one.
		mRequestId = UUID.randomUUID().toString();
		return mRequestId;
	}
	
	public String getShortDeviceID(){
		return Util.getDeviceSerial(mContext);
	}
	
	@Override
	public long getUid() {
		return mUid;
	}
	
	public String getWm() {
		return mWm;
	}

	public void setAccessToken(String accessToken) {
		this.mAccessToken = accessToken;
	}

	public void setAccessTokenType(String access_token_type) {
		this.mAccessTokenType = access_token_type;
	}

	public void setAppKey(String appKey) {
		this.mAppKey = appKey;
	}

	public void setAppSecret(String appSecret) {
		this.mAppSecret = appSecret;
	}


	public void setAuthorization(String authorization) {
		this.mAuthorization = authorization;
	}
	
	public void setFrom(String from) {
		this.mFrom = from;
	}
	
	public void setGdid(String gdid){
		mGdid = gdid;
	}

	public void setUid(long uid) {
		this.mUid = uid;
	}
	
	public void setUserAgent(String userAgent) {
		sConstants.setUserAgent(userAgent);
	}

	public void setVp(int vp) {
		this.vp = vp;
	}

	public void setWm(String wm) {
		this.mWm = wm;
	}

	/**
	 * Maps a locale string to a code: null and zh_CN give 0, zh_HK and zh_TW give 1, anything
	 * starting with en gives 2, and everything else gives 0. The zh checks ignore case but the en
	 * check does not, so en_US gives 2 and EN_US gives 0.
	 */
	public void setLanguage(String language){
		if(language == null){
			mLang = 0;
		}
		else if(language.equalsIgnoreCase("zh_CN")){
			mLang = 0;
		}
		else if(language.equalsIgnoreCase("zh_HK")){
			mLang = 1;
		}
		else if(language.equalsIgnoreCase("zh_TW")){
			mLang = 1;
		}
		else if(language.startsWith("en")){
			mLang = 2;
		}
		else{
			mLang = 0;
		}
	}

	@Override
	public String getAuthorization() {
		// The timestamp makes each header differ. For uid 7 at time 1000 the string is
		// ts=1000&uid=7, which URL-encoding turns into ts%3D1000%26uid%3D7.
		String param = "ts="+System.currentTimeMillis()+"&uid="+mUid; 
		StringBuilder builder = new StringBuilder();
		builder.append(param);
		param = URLEncoder
				.encode(builder.toString());
		// HMAC-SHA1 signature of the encoded parameters
		String sign = "";

		try {
			// The HMAC-SHA1 result is turned into a String with the platform default charset; if
			// signing throws, the header carries an empty sign.
			sign = new String(HMACSHA1.HmacSHA1Encrypt(param, mAppSecret));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "AppSignAuth " + "appkey=" + mAppKey + "," + "param=" + param
				+ "," + "sign=" + sign;
	}
}
