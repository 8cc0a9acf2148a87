/*
 * Gathers diagnostics for one call into a single shared object, builds them into one JSON report
 * when the call ends, logs that report and then clears the per-call state for the next call.
 * During a call, other code fills in values through the setters on the outer object and on its
 * inner section objects, and passes in the engine's EmodelValue snapshot through setEmodelValue.
 * Most inner classes keep no state of their own; because they are non-static, they read the outer
 * instance's emodel_value, role and signal_trace when asked for content. MakeupReport_Save_Clean
 * is the one point that derives role and call type, builds every section, and resets the state in
 * a finally block.
 */
package com.gl.softphone;

import android.annotation.SuppressLint;
import android.os.Build;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.appinit.AppResources;
import app.log.AppLogger;
import com.solrino.base.utils.device.DeviceUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewCallUpload {

	public static String TAG = "NewCallUpload";

	/**
	 * Lazily created by getInstance. The constructor is private, so this is the only instance that
	 * can exist, and code that reaches it through getInstance() or through this sees the same
	 * state.
	 */
	private static NewCallUpload callupload = null;

	/**
	 * Ends up as "p2p" or "direct" after verify_p2p_calltype runs. setCalltype can store any
	 * string, and that value survives the check when the caller has no call_report and the value
	 * is not "p2p".
	 */
	private String calltype = "p2p";
	/**
	 * resetNewCallUpload does not clear this field, so it starts as null and later keeps the last
	 * value set. While it is null, JSONObject.put drops the "netmode" key from the report.
	 */
	private String netmode;
	private String brand_id = "examplebrand";
	private String calleruid = null;
	private String calleephone = null;
	private String role = null;
	private String callid = null;
	/**
	 * Holds serialized {"netmd","stime"} objects in the order setNetstat appended them. getNetstat
	 * reports at most five of them, newest first.
	 */
	private ArrayList<String> rNetstatList = new ArrayList<String>();
	/**
	 * Static and not cleared by resetNewCallUpload. Callringinfo.getContent copies it into
	 * req_snd_t and empties it, so it is consumed only when a caller report is built.
	 */
	public static String sSeq_snd_time = "";

	/**
	 * The engine snapshot that the stateless sections read. When it is null, those sections emit
	 * empty objects, and Candrtppinfo returns null, which JSONObject.put turns into an absent
	 * "candrtppinfo" key.
	 */
	private UGoAPIParam.EmodelValue emodel_value = null;
	private String signal_trace = null;

	/**
	 * Each section object is created once and reset in place after every report, so setters called
	 * between reports collect data for the next call.
	 */
	public Callringinfo mCallringinfo = new Callringinfo();
	public Phoneinfo mPhoneinfo = new Phoneinfo();
	public Qosinfo mQosinfo = new Qosinfo();
	public Answerinfo mAnswerinfo = new Answerinfo();
	public Hangupinfo mHangupinfo = new Hangupinfo();
	public Singlemediainfo mSinglemediainfo = new Singlemediainfo();
	public Packetlostinfo mPacketlostinfo = new Packetlostinfo();
	public Mosinfo mMosinfo = new Mosinfo();
	public Smartcallinfo mSmartcallinfo = new Smartcallinfo();
	public Ugocallinfo mUgocallinfo = new Ugocallinfo();
	public Iceinfo mIceinfo = new Iceinfo();
	public Candrtppinfo mCandrtppinfo = new Candrtppinfo();
	public Evtstatsinfo mEvtstatsinfo = new Evtstatsinfo();
	public Remoteqos mRemoteqos = new Remoteqos();
	public VideoQos mVideoQos = new VideoQos();
	public CallerRing mCallerRing = new CallerRing();
	public MonitorInfo mMonitorInfo = new MonitorInfo();
	public ClientMonitorInfo mClientMonitorInfo = new ClientMonitorInfo();

	// 构造方法
	private NewCallUpload() {
		// Starts from the same defaults that every report leaves behind, so the first call and
		// later calls begin in the same state.
		resetNewCallUpload();
	}

	/**
	 * Synchronized so that two threads racing on first use cannot build two instances. The other
	 * methods are not synchronized.
	 */
	public static synchronized NewCallUpload getInstance() {
		if (callupload == null) {
			callupload = new NewCallUpload();
		}
		return callupload;
	}

	/**
	 * Restores the per-call defaults of the outer fields and every section. It leaves netmode and
	 * sSeq_snd_time untouched. The identity strings become "" rather than null, so the next report
	 * still carries those keys, as empty strings.
	 */
	private void resetNewCallUpload() {
		calltype = "p2p";
		brand_id = "examplebrand";
		calleephone = "";
		calleruid = "";
		role = "";
		callid = "";
		rNetstatList.clear();
		emodel_value = null;
		signal_trace = null;

		mCallringinfo.reset();
		mPhoneinfo.reset();
		mQosinfo.reset();
		mAnswerinfo.reset();
		mHangupinfo.reset();
		mPacketlostinfo.reset();
		mSinglemediainfo.reset();
		mSmartcallinfo.reset();
		mMosinfo.reset();
		mUgocallinfo.reset();
		mIceinfo.reset();
		mCandrtppinfo.reset();
		mEvtstatsinfo.reset();
		mRemoteqos.reset();
		mVideoQos.reset();
		mCallerRing.reset();
		mMonitorInfo.reset();
		mClientMonitorInfo.reset();
	}

	/**
	 * Returns true only when the whole string matches one of two forms: "1" followed by ten
	 * digits, as in "13800000000", or "01" followed by ten digits, as in "013800000000". A value
	 * such as "12345", null or "" gives false. The pattern is compiled on every call.
	 */
	public static boolean stringIsCellphoneNum(String cellphoneNum) {
		boolean is_cellphone_num = false;
		if (null != cellphoneNum && cellphoneNum.length() > 0) {
			String regEx = "1([\\d]{10})|01([\\d]{10})";
			Pattern p = Pattern.compile(regEx);
			Matcher m = p.matcher(cellphoneNum);
			is_cellphone_num = m.matches(); // 验证是否是手机号码
		}

		return is_cellphone_num;
	}
	
	/**
	 * Parses the text as a JSON object and returns its integer "sp_verify"; for example
	 * {"sp_verify":3} gives 3. It returns 0 for null or empty input, for text that does not parse,
	 * and when the key is missing, because getInt throws a JSONException that is caught here.
	 */
	public static int translateSinglePassDignosisInfo2int (String jsonSinglePassDignosisInfo){		
		int rSinglePassDignosisInfo = 0;
		if (null != jsonSinglePassDignosisInfo && jsonSinglePassDignosisInfo.length() >0 ){
			try {
				JSONObject jdign = new JSONObject(jsonSinglePassDignosisInfo);
				rSinglePassDignosisInfo = jdign.getInt("sp_verify");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		return rSinglePassDignosisInfo;
	}

	// 验证calltype为direct还是p2p
	private void verify_p2p_calltype() {
		// A callee is always reported as "p2p". For a caller with a call_report, cmode 4 means
		// "direct" and cmode 6 means "p2p". Any other cmode falls back to the number check below;
		// for example, cmode 2 with calleephone "12345" gives "direct", and with "13800000000"
		// gives "p2p".
		if ("callee".equals(role)) {
			calltype = "p2p";
		} else {
			if (null != emodel_value && null != emodel_value.call_report) {
				if (4 == emodel_value.call_report.cmode) {
					calltype = "direct";
				} else if (6 == emodel_value.call_report.cmode) {
					calltype = "p2p";
				} else {
					calltype = "p2p";
					if (null != calleephone && calleephone.length() > 0 && !stringIsCellphoneNum(calleephone)) {
						calltype = "direct";
					}
				}
			} else if ("p2p".equals(calltype)) {
				if (null != calleephone && calleephone.length() > 0 && !stringIsCellphoneNum(calleephone)) {
					calltype = "direct";
				}
			}
		}
	}

	// 验证role为caller还是callee
	private void verify_role() {
		// An engine role of 1 means callee, and any other value means caller. When there is no
		// call_report, the role passed to setRole is kept unchanged.
		if (null != emodel_value && null != emodel_value.call_report) {
			if (1 == emodel_value.call_report.role)
				role = "callee";
			else
				role = "caller";
		}
	}

	// 生成上报内容
	public void MakeupReport_Save_Clean() {
		// Builds the whole report from the current state and logs it. The finally block resets all
		// per-call state even when a JSONException was caught. Other exceptions still leave this
		// method, but only after that reset has run.
		String calltime = "";
		Date callDt = new Date(System.currentTimeMillis());
		// The date pattern puts colons between year, month and day. For example, the fifth of
		// March of a year ending in 24 is written as "24:03:05".
		SimpleDateFormat dateForm = new SimpleDateFormat("yy:MM:dd");
		calltime = dateForm.format(callDt);
		try {
			// Phone details are captured here, at report time, rather than through a setter.
			// Spaces are removed from the brand and model, and the OS release is URL-encoded
			// before it is stored.
			mPhoneinfo.setPhoneinfo(Build.BRAND.replaceAll(" ", ""), Build.MODEL.replaceAll(" ", ""),
					URLEncoder.encode(Build.VERSION.RELEASE),
					DeviceUtils.getVersionName(AppResources.getInstance().getContext()),
					UGoManager.getInstance().pub_UGoGetVersion());

			// verify_role must run first, because verify_p2p_calltype branches on role. The call
			// type it then derives is the one written below and also the one passed to Iceinfo.
			verify_role();
			verify_p2p_calltype();
			JSONObject jo = new JSONObject();
			jo.put("calltime", calltime);
			jo.put("brand_id", brand_id);
			jo.put("calltype", calltype);
			jo.put("netmode", netmode);
			jo.put("calleruid", calleruid);
			jo.put("calleephone", calleephone);
			jo.put("role", role);
			// These nested getContent calls all read the same emodel_value, role and signal_trace,
			// which are set before this method is called.
			jo.put("callid", getCallid());
			jo.put("netstat", getNetstat());
			jo.put("phone_info", mPhoneinfo.getContent());
			jo.put("ugocallinfo", mUgocallinfo.getContent());
			jo.put("answerinfo", mAnswerinfo.getContent());
			jo.put("hangupinfo", mHangupinfo.getContent());
			jo.put("monitorinfo", mMonitorInfo.getContent());
			jo.put("clientmonitorinfo", mClientMonitorInfo.getContent());

			// getInstance() returns this same object, so the check reads the role that verify_role
			// just set. Only caller reports get ring, smart-call and dial-to-ring timing, which
			// also means sSeq_snd_time is consumed only on this path.
			if ("caller".equals(NewCallUpload.getInstance().role)) {
				jo.put("callringinfo", mCallringinfo.getContent());
				jo.put("smartcallinfo", mSmartcallinfo.getContent());
				jo.put("callerringt", mCallerRing.getContent());
			}

			jo.put("qosinfo", mQosinfo.getContent());
			jo.put("singlemediainfo", mSinglemediainfo.getContent());
			jo.put("packetlostinfo", mPacketlostinfo.getContent());
			jo.put("mosinfo", mMosinfo.getContent());
			// The derived calltype is passed in, so the peer and negotiation ICE fields appear
			// only for calls that were finally classed as p2p.
			jo.put("iceinfo", mIceinfo.getContent(calltype));
			jo.put("candrtppinfo", mCandrtppinfo.getContent());
			jo.put("evtstatsinfo", mEvtstatsinfo.getContent());
			jo.put("remoteqos", mRemoteqos.getContent());
			jo.put("qosvideoinfo", mVideoQos.getContent());
			// A new holder receives the fully serialized report text each time a report is built.
			PhoneDataInfo phoneInfo = new PhoneDataInfo();
			phoneInfo.setPhone_data(jo.toString());

			AppLogger.callingTrace("uvo call log: " + jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			resetNewCallUpload();
		}
	}

	public String getCallid() {
		return callid;
	}

	/**
	 * Reverses rNetstatList in place so the newest entry comes first, then parses up to five
	 * entries. For example, entries A..G give G,F,E,D,C. An entry that fails to parse is skipped
	 * but still uses one of the five slots. With an empty list, the result is an empty array and
	 * nothing is logged.
	 */
	public JSONArray getNetstat() {
		JSONArray ja_netstat = new JSONArray();
		if (rNetstatList.size() > 0) {
			Collections.reverse(rNetstatList);// 反转
			String[] object_array = rNetstatList.toArray(new String[rNetstatList.size()]);
			int size = 5;
			if (object_array.length <= 5) {
				size = object_array.length;
			}
			for (int i = 0; i < size; i++) {
				try {
					JSONObject obj = new JSONObject(object_array[i]);
					ja_netstat.put(obj);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			AppLogger.calling("realReport ->>" + ja_netstat.toString());
		}
		return ja_netstat;

	}

	// 用户数据
	public void setCalleephone(String calleephone) {
		this.calleephone = calleephone;
	}

	public void setCalleruid(String calleruid) {
		this.calleruid = calleruid;
	}

	public void setCallid(String callid) {
		this.callid = callid;
	}

	public void setCalltype(String calltype) {
		this.calltype = calltype;
	}

	public void setEmodelValue(UGoAPIParam.EmodelValue emodel_value) {
		this.emodel_value = emodel_value;
	}

	public void setNetmode(String netmode) {
		this.netmode = netmode;
	}

	/**
	 * The int argument is stored under "netmd" together with the local wall-clock time as
	 * HH:mm:ss. Entries are appended without a limit here; the limit of five is applied only when
	 * getNetstat reads the list.
	 */
	public void setNetstat(int netmode) {
		JSONObject obj = new JSONObject();
		Date callDt = new Date(System.currentTimeMillis());
		SimpleDateFormat dateForm = new SimpleDateFormat("HH:mm:ss");
		String time = dateForm.format(callDt);
		try {
			obj.put("netmd", netmode);
			obj.put("stime", time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		rNetstatList.add(obj.toString());
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setSignalTrace(String signalTrace) {
		this.signal_trace = signalTrace;
	}

	/**
	 * 监控信息
	 *
	 */
	public class MonitorInfo {
		/**
		 * Each engine timing statistic is written as "min,max,average,current", rounded to one
		 * decimal place; for example, 0.5, 2.25, 1.0 and 0.75 give "0.5,2.3,1.0,0.8". A key is
		 * missing when its sub-object is null. Thread data is included only when at least one
		 * thread is counted.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				if (null != emodel_value) {
					if (null != emodel_value.call_report) {
						jo.put("timer_stat", emodel_value.call_report.timer_stat);
					}

					if (null != emodel_value.thread_monitor && emodel_value.thread_monitor.num > 0) {
						jo.put("thread_num", emodel_value.thread_monitor.num);
						jo.put("thread_info", emodel_value.thread_monitor.threadinfo);
					}

					if (null != emodel_value.playout_delta) {
						StringBuffer sb = new StringBuffer();
						sb.append(floatRound0P1(emodel_value.playout_delta.min));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.playout_delta.max));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.playout_delta.average));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.playout_delta.current));
						jo.put("a_play_dlt", sb);
					}

					if (null != emodel_value.playout_cost) {
						StringBuffer sb = new StringBuffer();
						sb.append(floatRound0P1(emodel_value.playout_cost.min));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.playout_cost.max));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.playout_cost.average));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.playout_cost.current));
						jo.put("a_play_cost", sb);
					}

					if (null != emodel_value.record_delta) {
						StringBuffer sb = new StringBuffer();
						sb.append(floatRound0P1(emodel_value.record_delta.min));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.record_delta.max));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.record_delta.average));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.record_delta.current));
						jo.put("a_rec_dlt", sb);
					}

					if (null != emodel_value.record_cost) {
						StringBuffer sb = new StringBuffer();
						sb.append(floatRound0P1(emodel_value.record_cost.min));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.record_cost.max));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.record_cost.average));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.record_cost.current));
						jo.put("a_rec_cost", sb);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jo;
		}

		/**
		 * There is nothing to clear, because every value comes from the outer emodel_value, which
		 * resetNewCallUpload sets to null.
		 */
		public void reset() {

		}
	}

	/**
	 * 客户端网络监控信息
	 *
	 */
	public class ClientMonitorInfo {
		/**
		 * Counters for signal-strength samples, raised one step at a time by the
		 * set...Good/Normal/Bad methods during the call and set back to zero by reset.
		 */
		private int _wifi_strength_good_cnt;
		private int _wifi_strength_normal_cnt;
		private int _wifi_strength_bad_cnt;

		private int _mobile_enable_flag;
		private int _mobile_strength_good_cnt;
		private int _mobile_strength_normal_cnt;
		private int _mobile_strength_bad_cnt;
		private int _mobile_isp_type;

		private int _miyu_click_start_camera;

		/**
		 * Writes the counters as comma-separated text. For example, three good, one normal and no
		 * bad Wi-Fi samples give "3,1,0". The mobile string starts with the enable flag, so
		 * "1,0,2,5" means mobile was enabled, followed by its good, normal and bad counts.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				jo.put("wifi_strength", String.format("%d,%d,%d", _wifi_strength_good_cnt, _wifi_strength_normal_cnt,
						_wifi_strength_bad_cnt));

				jo.put("mobile_strength", String.format("%d,%d,%d,%d", _mobile_enable_flag, _mobile_strength_good_cnt,
						_mobile_strength_normal_cnt, _mobile_strength_bad_cnt));

				jo.put("isp_type", _mobile_isp_type);
				jo.put("candy_vcount", _miyu_click_start_camera);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {
			_wifi_strength_good_cnt = 0;
			_wifi_strength_normal_cnt = 0;
			_wifi_strength_bad_cnt = 0;

			_mobile_enable_flag = 0;
			_mobile_strength_good_cnt = 0;
			_mobile_strength_normal_cnt = 0;
			_mobile_strength_bad_cnt = 0;
			_mobile_isp_type = 0;

			_miyu_click_start_camera = 0;
		}

		public void setWifiDtrengthGood() {
			_wifi_strength_good_cnt++;
		}

		public void setWifiDtrengthNormal() {
			_wifi_strength_normal_cnt++;
		}

		public void setWifiDtrengthBad() {
			_wifi_strength_bad_cnt++;
		}

		public void setMobileEnable() {
			// A latch rather than a counter: once set to 1 it stays at 1 until the next reset.
			_mobile_enable_flag = 1;
		}

		public void setMobileDtrengthGood() {
			_mobile_strength_good_cnt++;
		}

		public void setMobileDtrengthNormal() {
			_mobile_strength_normal_cnt++;
		}

		public void setMobileDtrengthBad() {
			_mobile_strength_bad_cnt++;
		}

		/**
		 * The first non-zero type wins for the rest of the call. For example, 2 followed by 3
		 * keeps 2. Passing 0 changes nothing, so a later non-zero value can still be recorded.
		 */
		public void setMobileIspType(int isp_type) {
			if (_mobile_isp_type == 0) {
				_mobile_isp_type = isp_type;
			}
		}

		public void setMiyuClickStartCamera() {
			_miyu_click_start_camera++;
		}

		public int getMobileIspType() {
			return _mobile_isp_type;
		}
	}

	/*
	 * 手机信息
	 */
	public class Phoneinfo {
		/**
		 * Filled only by setPhoneinfo, which MakeupReport_Save_Clean calls just before it builds
		 * this section, and cleared again by reset.
		 */
		private String brand;// 源代码android.os.Build.BRAND
		private String model;// 源代码android.os.Build.MODEL
		private String os_version;// 源代码android.os.Build.VERSION.RELEASE
		private String app_verson;// 应用版本 app_version
		private String voe_version;// voe版本

		/**
		 * Fields that are null are left out rather than written as empty values.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				if (null != brand) {
					jo.put("brand", brand);
				}
				if (null != model) {
					jo.put("model", model);
				}
				if (null != os_version) {
					jo.put("os_version", os_version);
				}
				if (null != app_verson) {
					jo.put("app_version", app_verson);
				}
				if (null != voe_version) {
					jo.put("voe_version", voe_version);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return jo;
		}

		public void reset() {
			brand = null;
			model = null;
			os_version = null;
			app_verson = null;
			voe_version = null;
		}

		public void setPhoneinfo(String brand, String model, String os_version, String app_verson, String voe_version) {
			this.brand = brand;
			this.model = model;
			this.os_version = os_version;
			this.app_verson = app_verson;
			this.voe_version = voe_version;
		}
	}

	/*
	 * 丢包信息
	 */
	public class Packetlostinfo {
		private int rtppreachable;
		private String public_ip;
		private String public_ip_location;

		/**
		 * Starts with the same values reset assigns, so a new object matches a freshly reset one.
		 */
		public Packetlostinfo() {
			rtppreachable = -1;
			public_ip = null;
			public_ip_location = null;
		}

		/**
		 * "receive_lost" is written as min,max,average, rounded to one decimal place. The stored
		 * location must be JSON object text. If it fails to parse, the caught JSONException ends
		 * the method, and the object is returned with only the keys already added.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				if (null != emodel_value && null != emodel_value.emodel_ppl) {
					StringBuffer sb = new StringBuffer();
					sb.append(floatRound0P1(emodel_value.emodel_ppl.min));
					sb.append(",");
					sb.append(floatRound0P1(emodel_value.emodel_ppl.max));
					sb.append(",");
					sb.append(floatRound0P1(emodel_value.emodel_ppl.average));
					jo.put("receive_lost", sb);
				}

				if (null != public_ip) {
					jo.put("public_ip", public_ip);
				}

				if (null != public_ip_location) {
					JSONObject iplocation;
					iplocation = new JSONObject(public_ip_location);
					jo.put("loc", iplocation);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return jo;
		}

		public void reset() {
			rtppreachable = -1;
			public_ip = null;
			public_ip_location = null;
		}

		public void setPublicIp(String publicip) {
			this.public_ip = publicip;
		}

		public void setPublicIpLocation(String public_ip_location) {
			this.public_ip_location = public_ip_location;
		}

		public void setRtppreachable(int rtppreachable) {
			this.rtppreachable = rtppreachable;
		}
	}

	public class Mosinfo {
		/**
		 * MOS values are written with two decimals instead of one. For example, a minimum of 4.125
		 * becomes 4.13 under half-up rounding, and the key is "M".
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				if (null != emodel_value && null != emodel_value.emodel_mos) {
					StringBuffer sb = new StringBuffer();
					sb.append(floatRound0P2(emodel_value.emodel_mos.min));
					sb.append(",");
					sb.append(floatRound0P2(emodel_value.emodel_mos.max));
					sb.append(",");
					sb.append(floatRound0P2(emodel_value.emodel_mos.average));
					jo.put("M", sb);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {

		}
	}

	/*
	 * 通话应答信息
	 */
	public class Answerinfo {
		private int call_answer;
		private long start_call_200_time;
		private long end_call_200_time;

		/**
		 * The answer-delay key is added only when call_answer equals 1, as end minus start. For
		 * example, timestamps 1000 and 1350 give 350. Any other answer value reports only the
		 * flag.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				jo.put("call_answer", call_answer);
				if (1 == call_answer) {
					jo.put("200_time", end_call_200_time - start_call_200_time);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {
			call_answer = 0;
			start_call_200_time = 0;
			end_call_200_time = 0;
		}

		public void setCall_answer(int call_answer) {
			this.call_answer = call_answer;
		}

		public void setEnd_call_200_time(long end_call_200_time) {
			this.end_call_200_time = end_call_200_time;
		}

		public void setStart_call_200_time(long start_call_200_time) {
			this.start_call_200_time = start_call_200_time;
		}
	}

	/*
	 * 挂断信息
	 */
	public class Hangupinfo {
		/**
		 * reset sets hangupbeforering to 1. A caller report therefore states that the caller hung
		 * up before ringing unless setHangupbeforering(0) was called during the call.
		 */
		private int hangup_type;
		private int hangup_reason;
		private int hangupbeforering; // 振铃前挂断
		private long strat_hangupbeforering_time;// 振铃前挂断开始时间
		private long end_hangupbeforering_time; // 振铃前挂断结束时间
		private int invite_timeout;

		/**
		 * The hangup type and reason are always written. The before-ring flag and the invite
		 * timeout are added only for callers. The before-ring duration needs the flag set to 1 and
		 * both times positive with end after start; for example, 500 and 800 give 300.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				jo.put("hangup_type", hangup_type);
				jo.put("hangup_reason", hangup_reason);

				if ("caller".equals(role)) {
					jo.put("hangupbeforering", hangupbeforering);
					jo.put("invite_timeout", invite_timeout);
					if (1 == hangupbeforering && strat_hangupbeforering_time > 0 && end_hangupbeforering_time > 0
							&& end_hangupbeforering_time > strat_hangupbeforering_time) {
						jo.put("hangupbeforering_time",
								end_hangupbeforering_time - strat_hangupbeforering_time);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {
			hangupbeforering = 1;
			strat_hangupbeforering_time = 0;
			end_hangupbeforering_time = 0;
			hangup_type = 0;
			hangup_reason = 0;
			invite_timeout = 0;
		}

		public void setEnd_hangupbeforering_time(int end_hangupbeforering_time) {
			this.end_hangupbeforering_time = end_hangupbeforering_time;
		}

		public void setHangup_reason(int hangup_reason) {
			this.hangup_reason = hangup_reason;
		}

		public void setHangup_type(int hangup_type) {
			this.hangup_type = hangup_type;
		}

		public void setHangupbeforering(int hangupbeforering) {
			this.hangupbeforering = hangupbeforering;
		}

		public void setStrat_hangupbeforering_time(int strat_hangupbeforering_time) {
			this.strat_hangupbeforering_time = strat_hangupbeforering_time;
		}

		public void setinvite_timeout(int invite_timeout) {
			this.invite_timeout = invite_timeout;
		}
	}

	/*
	 * 单边通过
	 */
	public class Singlemediainfo {
		/**
		 * single_pass resets to -1, and any value of 0 or below makes getContent skip every detail
		 * field except the error traces and init_record.
		 */
		private int single_pass;// EModel单边状态
		private int reason_no;
		private int verified_report;

		private ArrayList<Integer> rNetmodeList = new ArrayList<Integer>();

		private int init_record;
		private int audio_source;

		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				jo.put("single_pass", single_pass);
				if (single_pass > 0) {
					jo.put("reason_no", reason_no);
					jo.put("verified_report", verified_report);

					// The engine's counter fields are text, and the literal "NULL" marks a missing
					// value, so both null and "NULL" cause the key to be left out.
					if (null != emodel_value && null != emodel_value.stats_info) {
						if (null != emodel_value.stats_info.uplink_singlepass_report_cnt
								&& !"NULL".equals(emodel_value.stats_info.uplink_singlepass_report_cnt)) {
							jo.put("uplink_report", emodel_value.stats_info.uplink_singlepass_report_cnt);
						}
						if (null != emodel_value.stats_info.dnlink_singlepass_report_cnt
								&& !"NULL".equals(emodel_value.stats_info.dnlink_singlepass_report_cnt)) {
							jo.put("dnlink_report", emodel_value.stats_info.dnlink_singlepass_report_cnt);
						}
						if (null != emodel_value.stats_info.uplink_singlepass_resume_cnt
								&& !"NULL".equals(emodel_value.stats_info.uplink_singlepass_resume_cnt)) {
							jo.put("uplink_resume", emodel_value.stats_info.uplink_singlepass_resume_cnt);
						}
						if (null != emodel_value.stats_info.dnlink_singlepass_resume_cnt
								&& !"NULL".equals(emodel_value.stats_info.dnlink_singlepass_resume_cnt)) {
							jo.put("dnlink_resume", emodel_value.stats_info.dnlink_singlepass_resume_cnt);
						}

						if (null != emodel_value.qos_singlepass_info ) {
							jo.put("qos_avg", emodel_value.qos_singlepass_info.qos_avg);							
						}
					}
					
					//CUresult
					if (null != emodel_value && null != emodel_value.call_report
							&& null != emodel_value.call_report.cu_result && emodel_value.call_report.cu_result.length()!=0) {
						jo.put("cu_result", emodel_value.call_report.cu_result);
					}

					if (null != emodel_value && null != emodel_value.call_report) {
						jo.put("sp_info", emodel_value.call_report.sp_info);
					}
					
					// The recorded network modes are joined with commas, and the trailing comma is
					// then removed, which is possible because the list is known to be non-empty.
					// For example, [1,3,1] becomes "1,3,1".
					if (rNetmodeList.size() > 0) {
						StringBuffer sb = new StringBuffer();
						for (int i = 0; i < rNetmodeList.size(); i++) {
							sb.append(rNetmodeList.get(i));
							sb.append(",");
						}
						sb.deleteCharAt(sb.length() - 1);
						jo.put("sp_netmode", sb.toString());
					}
				}

				// Each non-zero error mask is written as lowercase hex without a prefix; for
				// example, 255 becomes "ff".
				if (null != emodel_value && null != emodel_value.err_seats) {
					if (0 != emodel_value.err_seats.audio_device) {
						jo.put("trace_ad", String.format("%x", emodel_value.err_seats.audio_device));
					}
					if (0 != emodel_value.err_seats.audio_process) {
						jo.put("trace_ap", String.format("%x", emodel_value.err_seats.audio_process));
					}
					if (0 != emodel_value.err_seats.network) {
						jo.put("trace_net", String.format("%x", emodel_value.err_seats.network));
					}
				}

				// This key is always present, written as "flag-source". For example, flag 1 and
				// source 7 give "1-7", and a call with neither value set gives "0-0".
				jo.put("init_record", new StringBuffer().append(init_record).append("-").append(audio_source).toString());

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {
			single_pass = -1;
			reason_no = -1;
			verified_report = 0;
			rNetmodeList.clear();

			init_record = 0;
			audio_source = 0;
		}

		public void setAudio_source(int audio_source) {
			this.audio_source = audio_source;
		}

		public void setInit_record_flag(int init_record) {
			this.init_record = init_record;
		}

		public void setSingle_pass(int single_pass, int reason_no) {
			this.single_pass = single_pass;
			this.reason_no = reason_no;
		}

		public void setSinglepass_netmode(int netmode_connect) {
			// The list can grow only while it holds four or fewer entries, so at most five modes
			// are kept and later ones are dropped.
			if (rNetmodeList.size() <= 4) {
				rNetmodeList.add(netmode_connect);
			}
		}

		public void setVerified_report(int verified_report) {
			// Adds to the current total instead of replacing it. For example, calls with 1 and
			// then 2 report 3, and reset brings the total back to 0.
			this.verified_report += verified_report;
		}
	}

	/*
	 * 铃声信息
	 */
	public class Callringinfo {
		private int call_connect;
		private long start_call_180_time;
		private long end_call_180_time;
		private String dial_t;
		private String req_gen_s_t;
		private String req_gen_t;
		private String req_snd_t;
		private String recv_180_t;
		private String recv_180_U2C_t;
		private String recv_180_p2u_t;

		public String getRecv_180_U2C_t() {
			return recv_180_U2C_t;
		}

		public String getRecv_180_p2u_t() {
			return recv_180_p2u_t;
		}

		public String getReq_gen_s_t() {
			return req_gen_s_t;
		}

		/**
		 * req_snd_t has no setter. It is taken from the static sSeq_snd_time, which is cleared at
		 * the same time, so each value appears in only one report. The ring delay is added only
		 * for connected calls whose two times are positive and in order; for example, 2000 and
		 * 2600 give 600.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				req_snd_t = sSeq_snd_time;
				sSeq_snd_time = "";
				jo.put("call_connect", call_connect);
				if (1 == call_connect && end_call_180_time > 0 && start_call_180_time > 0
						&& end_call_180_time > start_call_180_time) {
					jo.put("180_time", end_call_180_time - start_call_180_time);
				}
				jo.put("dial_t", dial_t);
				jo.put("req_gen_s_t", req_gen_s_t);
				jo.put("req_gen_t", req_gen_t);
				jo.put("req_snd_t", req_snd_t);
				jo.put("180_recv_t", recv_180_t);
				jo.put("recv_180_U2C_t", recv_180_U2C_t);
				jo.put("recv_180_p2u_t", recv_180_p2u_t);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {
			call_connect = 0;
			start_call_180_time = 0;
			end_call_180_time = 0;
			dial_t = "";
			req_gen_s_t = "";
			req_gen_t = "";
			req_snd_t = "";
			recv_180_t = "";
			recv_180_U2C_t = "";
			recv_180_p2u_t = "";
		}

		public void setCall_connect(int call_connect) {
			this.call_connect = call_connect;
		}

		public void setDial_t(String dial_t) {
			this.dial_t = dial_t;
		}

		public void setEnd_call_180_time(long end_call_180_time) {
			this.end_call_180_time = end_call_180_time;
		}

		public void setRecv_180_U2C_t(String recv_180_U2C_t) {
			this.recv_180_U2C_t = recv_180_U2C_t;
		}

		public void setRecv_180_p2u_t(String recv_180_p2u_t) {
			this.recv_180_p2u_t = recv_180_p2u_t;
		}

		public void setRecv_180_t(String recv_180_t) {
			this.recv_180_t = recv_180_t;
		}

		public void setReq_gen_s_t(String req_gen_s_t) {
			this.req_gen_s_t = req_gen_s_t;
		}

		public void setReq_gen_t(String req_gen_t) {
			this.req_gen_t = req_gen_t;
		}

		public void setStart_call_180_time(long start_call_180_time) {
			this.start_call_180_time = start_call_180_time;
		}
	}

	/*
	 * ICE信息
	 */
	public class Iceinfo {
		/**
		 * The local ICE fields are written whenever ice_info exists. The peer and negotiation
		 * fields need calltype "p2p" and an icestate above 0, and the extra path fields appear
		 * only when icestate equals 5. For example, a "direct" call reports only the local part.
		 */
		public JSONObject getContent(String calltype) {
			JSONObject jo = new JSONObject();
			try {
				if (null != emodel_value && null != emodel_value.ice_info) {
					jo.put("stun_svr", emodel_value.ice_info.stun_server);// stun服务器
					jo.put("lo_nat", emodel_value.ice_info.lo_nat);
					jo.put("lo_type", emodel_value.ice_info.lo_type);
					jo.put("ice_err", emodel_value.ice_info.ice_errcode);

					jo.put("icestate", emodel_value.ice_info.icestate);// ICE状态
					// A socket error value of "0" is left out in the same way as a missing one.
					if (null != emodel_value.ice_info.ice_socket_err
							&& !"0".equals(emodel_value.ice_info.ice_socket_err)) {
						jo.put("ice_sock_err", emodel_value.ice_info.ice_socket_err);
					}

					// 只有p2p呼叫才上报对端和协商信息
					if (null != calltype && "p2p".equals(calltype)) {
						if (emodel_value.ice_info.icestate > 0) {
							jo.put("re_nat", emodel_value.ice_info.re_nat);
							jo.put("re_type", emodel_value.ice_info.re_type);
							jo.put("neg_t", emodel_value.ice_info.nego_t);// ICE协商时长
							jo.put("costms", emodel_value.ice_info.costms);
							// PIN
							jo.put("rely_pin", emodel_value.ice_info.rely_pin);
							jo.put("rely_pin_rtt", emodel_value.ice_info.rely_pin_rtt);
							jo.put("upnpstate", emodel_value.ice_info.upnp_state);
							jo.put("upnp_err", emodel_value.ice_info.upnp_errcode);
							if (5 == emodel_value.ice_info.icestate) {
								jo.put("ice_dura", emodel_value.ice_info.ice_dura);
								jo.put("switch_cnt", emodel_value.ice_info.switch_cnt);
								jo.put("p2p_pin", emodel_value.ice_info.p2p_pin);
								jo.put("p2p_pin_rtt", emodel_value.ice_info.p2p_pin_rtt);
								jo.put("m_send", emodel_value.ice_info.multi_send);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {

		}
	}

	/*
	 * 呼叫埋点
	 */
	public class Ugocallinfo {
		private String start_time;
		private String call_time;

		public String getCall_time() {
			return call_time;
		}

		/**
		 * The engine's call_report supplies the flags, the duration and the error codes. errsig
		 * and ucerr appear only when they are non-zero, and ucerr is written as prefixed hex, so
		 * 26 becomes "0x1a". start_time is always written, as an empty string when setStart_time
		 * was never called for this call.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				if (null != emodel_value && null != emodel_value.call_report) {

					jo.put("mgw", emodel_value.call_report.mgw);

					jo.put("pt", emodel_value.call_report.pt);
					jo.put("sflag", emodel_value.call_report.sflag);
					jo.put("video_call", emodel_value.call_report.video_call);// 视频呼叫

					if (0 != emodel_value.call_report.err_sig_report) {
						jo.put("errsig", emodel_value.call_report.err_sig_report);
					}
					// =0为正常，其他为错误码
					if (0 != emodel_value.call_report.uc_errseat) {
						jo.put("ucerr", String.format("0x%x", emodel_value.call_report.uc_errseat));
					}

					// The pre-answer pin comes from ice_info.
					if (null != emodel_value.ice_info) {
						jo.put("urtpp_pin_pre_aw", emodel_value.ice_info.unilateral_rtpp_pin_pre_aws);
					}
					jo.put("reqack_cs", emodel_value.call_report.reqack_cs);
				}
				jo.put("start_time", getStart_time());
				if (null != emodel_value && null != emodel_value.call_report) {
					jo.put("call_duration", emodel_value.call_report.ctime);
				}
				if (null != signal_trace) {
					jo.put("signaltrace", signal_trace);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return jo;
		}

		public String getStart_time() {
			return start_time;
		}

		public void reset() {
			start_time = "";
			call_time = "";
		}

		public void setCall_time(String call_time) {
			this.call_time = call_time;
		}

		@SuppressLint("SimpleDateFormat")
		public void setStart_time() {
			Date callDt = new Date(System.currentTimeMillis());
			SimpleDateFormat dateForm = new SimpleDateFormat("HH:mm:ss");
			this.start_time = dateForm.format(callDt);
		}
	}

	/*-------------------------评分数据 ------------------------------------*/

	/*
	 * 实时质量监控
	 */
	public class Qosinfo {
		/**
		 * Most statistics are written as min,max,average text with one decimal place. Bit rates
		 * are first divided by 1000 to give kbps, so 24500 bps becomes 24.5 and 64000 becomes
		 * 64.0. Any exception is caught, and the method returns whatever keys were added before
		 * the failure.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				if (null != emodel_value) {
					// jitter
					if (null != emodel_value.stats_jitter) {
						StringBuffer sb = new StringBuffer();
						sb.append(floatRound0P1(emodel_value.stats_jitter.min));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.stats_jitter.max));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.stats_jitter.average));
						jo.put("jitter", sb.toString());
					}

					// delay
					if (null != emodel_value.stats_delay) {
						StringBuffer sb = new StringBuffer();
						sb.append(floatRound0P1(emodel_value.stats_delay.min));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.stats_delay.max));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.stats_delay.average));
						jo.put("delay", sb.toString());
					}

					// rtp丢包率
					if (null != emodel_value.real_ppl) {
						StringBuffer sb = new StringBuffer();
						sb.append(floatRound0P1(emodel_value.real_ppl.min));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.real_ppl.max));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.real_ppl.average));
						jo.put("rtp_ppl", sb.toString());
					}

					// rtp_ppl_dlt,jitter_dlt ,delay_dlt
					if (null != emodel_value.qos_delta_info) {
						jo.put("rtp_ppl_dlt", emodel_value.qos_delta_info.ppl_delta);
						jo.put("jitter_dlt", emodel_value.qos_delta_info.jitter_delta);
						jo.put("delay_dlt", emodel_value.qos_delta_info.delay_delta);
					}

					if (null != emodel_value.stats_info) {
						// good, poor, bad sampling count
						jo.put("monitor_stat", new StringBuffer().append(emodel_value.stats_info.net_good_report_cnt)
								.append(",").append(emodel_value.stats_info.net_poor_report_cnt).append(",")
								.append(emodel_value.stats_info.net_bad_report_cnt).toString());

						jo.put("rtp_send", emodel_value.stats_info.packets_send);
						jo.put("rtp_receive", emodel_value.stats_info.packets_receive);

						jo.put("rtcp_send", emodel_value.stats_info.stats_rtcp_snd);
						jo.put("rtcp_receive", emodel_value.stats_info.stats_rtcp_rcv);

						StringBuffer sb_rtcp_jitter = new StringBuffer();
						sb_rtcp_jitter.append(floatRound0P1(emodel_value.stats_info.rtcp_rcv_interval_min));
						sb_rtcp_jitter.append(",");
						sb_rtcp_jitter.append(floatRound0P1(emodel_value.stats_info.rtcp_rcv_interval_max));
						sb_rtcp_jitter.append(",");
						sb_rtcp_jitter.append(floatRound0P1(emodel_value.stats_info.rtcp_rcv_interval_avg));
						jo.put("rtcp_perid", sb_rtcp_jitter.toString());

						jo.put("neteq_lost", emodel_value.stats_info.packets_neteq_lost);
						jo.put("neteq_exp", emodel_value.stats_info.packets_neteq_expected);
						jo.put("neteq_cng", emodel_value.stats_info.packets_neteq_cng);
						jo.put("neteq_extr", emodel_value.stats_info.packets_neteq_ext);

						StringBuffer sb_enc_sct = new StringBuffer();
						sb_enc_sct.append(emodel_value.stats_info.packets_enc_active);
						sb_enc_sct.append(",");
						sb_enc_sct.append(emodel_value.stats_info.packets_enc_ofec);
						sb_enc_sct.append(",");
						sb_enc_sct.append(emodel_value.stats_info.packets_enc_total);
						sb_enc_sct.append(",");
						sb_enc_sct.append(emodel_value.stats_info.packets_enc_first);
						sb_enc_sct.append(",");
						sb_enc_sct.append(emodel_value.stats_info.packets_enc_last);
						jo.put("enc_action", sb_enc_sct.toString());

						StringBuffer sb_audio_rec = new StringBuffer();
						sb_audio_rec.append(emodel_value.stats_info.audio_rec_first).append(",")
						.append(emodel_value.stats_info.audio_rec_last);
						jo.put("capture_t", sb_audio_rec.toString());


						StringBuffer sb_neteq_sct = new StringBuffer();
						sb_neteq_sct.append(emodel_value.stats_info.net_fec_o).append(",")
								.append(emodel_value.stats_info.net_fec_i);
						jo.put("net_fec_oi", sb_neteq_sct.toString());

						StringBuffer sb_neteq_sct5 = new StringBuffer();
						sb_neteq_sct5.append(emodel_value.stats_info.neteq_random_lost).append(",")
								.append(emodel_value.stats_info.neteq_interval_lost).append(",")
								.append(emodel_value.stats_info.neteq_two_lost).append(",")
								.append(emodel_value.stats_info.neteq_three_lost).append(",")
								.append(emodel_value.stats_info.neteq_bad_lost);
						jo.put("net_lost_type", sb_neteq_sct5.toString());

						StringBuffer sb_neteq_sct2 = new StringBuffer();
						sb_neteq_sct2.append(floatRound0P1(emodel_value.stats_info.neteq_lost_min_ratio));
						sb_neteq_sct2.append(",");
						sb_neteq_sct2.append(floatRound0P1(emodel_value.stats_info.neteq_lost_max_ratio));
						sb_neteq_sct2.append(",");
						sb_neteq_sct2.append(floatRound0P1(emodel_value.stats_info.neteq_lost_ave_ratio));
						jo.put("neteq_lost_ratio", sb_neteq_sct2.toString());

						StringBuffer sb_neteq_sct3 = new StringBuffer();
						sb_neteq_sct3.append(floatRound0P1(emodel_value.stats_info.neteq_dec_ave_vratio));
						sb_neteq_sct3.append(",");
						sb_neteq_sct3.append(emodel_value.stats_info.neteq_voice_acc);
						sb_neteq_sct3.append(",");
						sb_neteq_sct3.append(emodel_value.stats_info.neteq_voice_exp);
						jo.put("net_voe_rae", sb_neteq_sct3.toString());

						StringBuffer sb_neteq_sct4 = new StringBuffer();
						sb_neteq_sct4.append(floatRound0P1(emodel_value.stats_info.jitter_neteq_min));
						sb_neteq_sct4.append(",");
						sb_neteq_sct4.append(floatRound0P1(emodel_value.stats_info.jitter_neteq_max));
						sb_neteq_sct4.append(",");
						sb_neteq_sct4.append(floatRound0P1(emodel_value.stats_info.jitter_neteq_ave));
						jo.put("neteq_jbl", sb_neteq_sct4.toString());

						StringBuffer sb_bps = new StringBuffer();
						sb_bps.append(floatRound0P1(emodel_value.stats_info.rtp_snd_bps_min / (1000.0)));
						sb_bps.append(",");
						sb_bps.append(floatRound0P1(emodel_value.stats_info.rtp_snd_bps_max / (1000.0)));
						sb_bps.append(",");
						sb_bps.append(floatRound0P1(emodel_value.stats_info.rtp_snd_bps_avg / (1000.0)));
						jo.put("rtp_snd_kbps", sb_bps.toString());

						StringBuffer sb_bps1 = new StringBuffer();
						sb_bps1.append(floatRound0P1(emodel_value.stats_info.rtp_rcv_bps_min / (1000.0)));
						sb_bps1.append(",");
						sb_bps1.append(floatRound0P1(emodel_value.stats_info.rtp_rcv_bps_max / (1000.0)));
						sb_bps1.append(",");
						sb_bps1.append(floatRound0P1(emodel_value.stats_info.rtp_rcv_bps_avg / (1000.0)));
						jo.put("rtp_rcv_kbps", sb_bps1.toString());

						StringBuffer sb_bps2 = new StringBuffer();
						sb_bps2.append(floatRound0P1(emodel_value.stats_info.targer_rate_bps_min / (1000.0)));
						sb_bps2.append(",");
						sb_bps2.append(floatRound0P1(emodel_value.stats_info.targer_rate_bps_max / (1000.0)));
						sb_bps2.append(",");
						sb_bps2.append(floatRound0P1(emodel_value.stats_info.targer_rate_bps_avg / (1000.0)));
						jo.put("target_kbps", sb_bps2.toString());

						// 通话过程中受到的其他错误
						if (null != emodel_value.stats_info.replace_sockets
								&& !"NULL".equals(emodel_value.stats_info.replace_sockets)) {
							jo.put("re_sockets", emodel_value.stats_info.replace_sockets);
						}
						if (null != emodel_value.stats_info.invalid_pt
								&& !"NULL".equals(emodel_value.stats_info.invalid_pt)) {
							jo.put("pt_err", emodel_value.stats_info.invalid_pt);
						}
						if (null != emodel_value.stats_info.changed_ssrc
								&& !"NULL".equals(emodel_value.stats_info.changed_ssrc)) {
							jo.put("n_ssrc", emodel_value.stats_info.changed_ssrc);
						}
						if (null != emodel_value.stats_info.outlier_ppl
								&& !"NULL".equals(emodel_value.stats_info.outlier_ppl)) {
							jo.put("o_ppl", emodel_value.stats_info.outlier_ppl);
						}
						if (null != emodel_value.stats_info.outlier_jitter
								&& !"NULL".equals(emodel_value.stats_info.outlier_jitter)) {
							jo.put("o_jitter", emodel_value.stats_info.outlier_jitter);
						}
						if (null != emodel_value.stats_info.outlier_rtt
								&& !"NULL".equals(emodel_value.stats_info.outlier_rtt)) {
							jo.put("o_rtt", emodel_value.stats_info.outlier_rtt);
						}
					}

					// codec_kbps
					if (null != emodel_value.codec_rate_bps) {
						StringBuffer sb = new StringBuffer();
						sb.append(floatRound0P1(emodel_value.codec_rate_bps.min / (1000.0)));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.codec_rate_bps.max / (1000.0)));
						sb.append(",");
						sb.append(floatRound0P1(emodel_value.codec_rate_bps.average / (1000.0)));
						jo.put("codec_kbps", sb.toString());
					}

					if (null != emodel_value.ice_info) {
						jo.put("urtpp_pin", emodel_value.ice_info.unilateral_rtpp_pin);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {

		}
	}

	/*
	 * 视频质量监控
	 */
	public class VideoQos {
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();

			// 不是视频通话直接结束（只上报视频通话的视频监控数据）
			if (null == emodel_value || null == emodel_value.call_report || 0 == emodel_value.call_report.video_call) {
				return jo;
			}

			try {
				if (null != emodel_value && null != emodel_value.video_qos) {
					// Each metric group becomes one formatted string. Resolution is
					// "width,height", and the fps shares use one decimal place each; the CPU,
					// bitrate and PSNR groups are written in average, minimum, maximum order.
					jo.put("resolution", String.format("%d,%d", emodel_value.video_qos.capture_width,
					emodel_value.video_qos.capture_height));
					jo.put("fps", String.format("%.1f,%.1f,%.1f", emodel_value.video_qos.percent_fps0to5,
					emodel_value.video_qos.percent_fps5to10,
					emodel_value.video_qos.percent_fps10tox));

					jo.put("first_seq", String.format("%d,%d", emodel_value.video_qos.first_send_seq,
							emodel_value.video_qos.first_rec_seq));
					jo.put("first_time", String.format("%d,%d,%d", emodel_value.video_qos.first_send_time_ms,
							emodel_value.video_qos.first_rec_time_ms, emodel_value.video_qos.first_dec_time_ms));

					jo.put("psnr", String.format("%d,%d,%d", emodel_value.video_qos.avg_psnr,
							emodel_value.video_qos.min_psnr, emodel_value.video_qos.max_psnr));

					jo.put("send_bitrate", String.format("%d,%d,%d", emodel_value.video_qos.avg_send_bitrate,
							emodel_value.video_qos.min_send_bitrate, emodel_value.video_qos.max_send_bitrate));

					jo.put("rcv_bitrate", String.format("%d,%d,%d", emodel_value.video_qos.avg_rec_bitrate,
							emodel_value.video_qos.min_rec_bitrate, emodel_value.video_qos.max_rec_bitrate));

					jo.put("jb_clear_times", String.format("%d", emodel_value.video_qos.jb_clear_times));

					jo.put("pli_times", String.format("%d,%d", emodel_value.video_qos.pli_rec_times,
							emodel_value.video_qos.pli_send_times));

					jo.put("cpu", String.format("%d,%d,%d", emodel_value.video_qos.avg_cpu,
							emodel_value.video_qos.min_cpu, emodel_value.video_qos.max_cpu));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {

		}
	}

	/*************************** 请求组件上报 ********************************************/

	/*
	 * 组件埋点信息
	 */

	public class Candrtppinfo {
		/**
		 * Returns null when there are no entries or when the engine text does not parse as a JSON
		 * array. JSONObject.put then removes "candrtppinfo" instead of writing an empty array.
		 */
		public JSONArray getContent() {
			JSONArray ja = null;
			try {

				if (null != emodel_value && null != emodel_value.cand_rtpp_info
						&& emodel_value.cand_rtpp_info.num > 0) {
					ja = new JSONArray(emodel_value.cand_rtpp_info.rtppinfo);

				}
			} catch (Exception e) {
				e.printStackTrace();
				ja = null;
			}
			return ja;
		}

		public void reset() {

		}
	}

	/*
	 * 组件埋点信息
	 */

	public class Evtstatsinfo {
		/**
		 * Only costs strictly above 200 are reported, each paired with its record. For example, a
		 * tcp_mcost of 350 adds tcp_mcost and tcp_rec, while exactly 200 adds nothing for that
		 * component.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				if (null != emodel_value && null != emodel_value.evt_stats_info) {
					// PCP mcost
					if (emodel_value.evt_stats_info.pcp_mcost > 200) {
						jo.put("pcp_mcost", emodel_value.evt_stats_info.pcp_mcost);
						jo.put("pcp_rec", emodel_value.evt_stats_info.pcp_record);
					}

					if (emodel_value.evt_stats_info.tcp_mcost > 200) {
						jo.put("tcp_mcost", emodel_value.evt_stats_info.tcp_mcost);
						jo.put("tcp_rec", emodel_value.evt_stats_info.tcp_record);
					}

					if (emodel_value.evt_stats_info.meg_mcost > 200) {
						jo.put("meg_mcost", emodel_value.evt_stats_info.meg_mcost);
						jo.put("meg_rec", emodel_value.evt_stats_info.meg_record);
					}

					if (emodel_value.evt_stats_info.log_mcost > 200) {
						jo.put("log_mcost", emodel_value.evt_stats_info.log_mcost);
						jo.put("log_rec", emodel_value.evt_stats_info.log_record);
					}

					if (emodel_value.evt_stats_info.tmt_mcost > 200) {
						jo.put("tmt_mcost", emodel_value.evt_stats_info.tmt_mcost);
						jo.put("tmt_rec", emodel_value.evt_stats_info.tmt_record);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {

		}
	}

	/*
	 * 通话过程中的信息
	 */
	public class Remoteqos {
		/**
		 * The four peer metrics are always written when remote_qos exists. The two outlier strings
		 * are added only when they are neither null nor "NULL".
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				if (null != emodel_value && null != emodel_value.remote_qos) {
					jo.put("re_ppl", emodel_value.remote_qos.re_ppl);
					jo.put("re_jitter", emodel_value.remote_qos.re_jitter);
					jo.put("re_dltppl", emodel_value.remote_qos.re_dta_ppl);
					jo.put("re_dltjitter", emodel_value.remote_qos.re_dta_jitter);

					if (null != emodel_value.remote_qos.o_re_ppl
							&& !"NULL".equals(emodel_value.remote_qos.o_re_ppl)) {
						jo.put("re_oppl", emodel_value.remote_qos.o_re_ppl);
					}
					if (null != emodel_value.remote_qos.o_re_jitter
							&& !"NULL".equals(emodel_value.remote_qos.o_re_jitter)) {
						jo.put("re_ojitter", emodel_value.remote_qos.o_re_jitter);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {

		}
	}

	/*
	 * 主叫振铃耗时
	 */
	public class CallerRing {
		/**
		 * Millisecond wall-clock stamps taken by the set...Time methods. Only the entry type and
		 * _caller_ring_t are written into the report.
		 */
		private long _dial_entry_t;
		private int _dial_entry_type;
		private long _call_ugo_dial_t;
		private long _get_ugo_req_t;
		private long _send_call_req_t;
		private long _recv_req_ack_t;
		private long _recv_ring_msg_t;
		private long _get_ugo_ring_event_t;
		private long _caller_ring_t;

		/**
		 * Values intended for setDialEntryType. They are reported unchanged under "entry", and 0
		 * remains after reset if no type was set.
		 */
		public static final int ENTRY_TYPE_NORMAL = 1;
		public static final int ENTRY_TYPE_RANDOMCALL = 2;
		public static final int ENTRY_TYPE_VIDEO = 3;
		public static final int ENTRY_TYPE_GROUP = 4;

		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				jo.put("entry", _dial_entry_type);
				jo.put("interval", _caller_ring_t);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {
			_dial_entry_type = 0;
			_dial_entry_t = 0;
			_call_ugo_dial_t = 0;
			_get_ugo_req_t = 0;
			_send_call_req_t = 0;
			_recv_req_ack_t = 0;
			_recv_ring_msg_t = 0;
			_get_ugo_ring_event_t = 0;
			_caller_ring_t = 0;
		}

		public void setDialEntryTime() {
			this._dial_entry_t = System.currentTimeMillis();
		}

		public void setDialEntryType(int type) {
			this._dial_entry_type = type;
		}

		public void setRecvReqAckTime() {
			this._recv_req_ack_t = System.currentTimeMillis();
		}

		public void setRecvRingEventTime() {
			this._get_ugo_ring_event_t = System.currentTimeMillis();
			// The dial-to-ring interval is the ring-event stamp minus the dial-entry stamp. For
			// example, 10000 and 12350 give 2350. It depends on setDialEntryTime having been
			// called earlier in the same call.
			this._caller_ring_t = this._get_ugo_ring_event_t - this._dial_entry_t;
		}

		public void setRecvRingTime() {
			this._recv_ring_msg_t = System.currentTimeMillis();
		}

		public void setSendCallReqTime() {
			this._send_call_req_t = System.currentTimeMillis();
		}

		public void setUgoCallReqTime() {
			this._get_ugo_req_t = System.currentTimeMillis();
		}

		public void setUgoDialTime() {
			this._call_ugo_dial_t = System.currentTimeMillis();
		}

	}

	/*
	 * 智能呼叫信息
	 */
	public class Smartcallinfo {
		private int smartcall;
		private long end_smart_to_direct_time;
		private long start_smart_to_direct_time;

		/**
		 * The smart-call flag is always written. The switch-to-direct duration is added only when
		 * both times are positive and end is after start; for example, 3000 and 3400 give 400.
		 */
		public JSONObject getContent() {
			JSONObject jo = new JSONObject();
			try {
				jo.put("smartcall", smartcall);
				if (end_smart_to_direct_time > 0 && start_smart_to_direct_time > 0
						&& end_smart_to_direct_time > start_smart_to_direct_time) {
					jo.put("smart_to_direct_time", end_smart_to_direct_time - start_smart_to_direct_time);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return jo;
		}

		public void reset() {
			smartcall = 0;
			end_smart_to_direct_time = 0;
			start_smart_to_direct_time = 0;
		}

		public void setEnd_smart_to_direct_time(long end_smart_to_direct_time) {
			this.end_smart_to_direct_time = end_smart_to_direct_time;
		}

		public void setSmartCall(int smartcall) {
			this.smartcall = smartcall;
		}

		public void setStart_smart_to_direct_time(long start_smart_to_direct_time) {
			this.start_smart_to_direct_time = start_smart_to_direct_time;
		}
	}

	/*
	 * 单精度字符小数点后面位数
	 */
	private BigDecimal floatRound0P1(double d) {
		// 保留1位小数
		BigDecimal bigDecimal = new BigDecimal(d);
		// new BigDecimal(double) uses the exact binary value, so half-up rounding applies to that
		// value. 2.25 becomes 2.3, but 0.15, which is stored slightly below 0.15, becomes 0.1. A
		// NaN or infinite input makes the constructor throw NumberFormatException.
		bigDecimal = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP);// 表示四舍五入,可以选择其他舍值方式,例如去尾,等等.

		return bigDecimal;
	}

	/*
	 * 单精度字符小数点后面2位
	 */
	private BigDecimal floatRound0P2(double d) {
		// 保留2位小数
		BigDecimal bigDecimal = new BigDecimal(d);

		// Rounds to two decimals in the same way, so 4.125, which is exact in binary, becomes
		// 4.13.
		bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);// 表示四舍五入,可以选择其他舍值方式,例如去尾,等等.

		return bigDecimal;
	}

}
