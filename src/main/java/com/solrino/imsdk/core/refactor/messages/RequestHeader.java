/*
 * Builds the header sent with each request and encodes it as protobuf fields through
 * CodedOutputStream. The constructor sets type and proto, takes the next tid from a process-wide
 * counter, gives the header a random UUID request id and fills the nested auxiliaries from the
 * auth provider's constants. computeSize first copies gdid, access token, language, token type and
 * a fresh timestamp from the auth provider, then sums the field sizes. write only emits what is
 * stored, so computeSize must run before write for those fields to be current and for the size to
 * match the bytes written.
 */
package com.solrino.imsdk.core.refactor.messages;

import com.solrino.imsdk.core.protobuf.CodedOutputStream;
import com.solrino.imsdk.core.protobuf.WireFormat;
import com.solrino.imsdk.core.refactor.services.IAuthProvider;
import com.solrino.imsdk.im.UXSDKLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class RequestHeader {

	/**
	 * Shared by every header in the process, so tids rise across all requests rather than per
	 * message.
	 */
	private static AtomicLong sTidGenerator;

    static {
    	// Seeds tids with the current time cut to whole seconds but kept in milliseconds, e.g.
    	// 1234567 becomes 1234 and then 1234000; each header then takes the next value.
    	long time = System.currentTimeMillis();
    	time = time / 1000;
    	time = time * 1000;
    	sTidGenerator = new AtomicLong();
    	sTidGenerator.set(time);
	    UXSDKLog.d("init transaction id with time:" + time);
    }

    private static final String TAG = "RequestHeader";
    
    private IAuthProvider authProvider;
    
    protected Fields.LongNode tid = new Fields.LongNode(0,   "tid");
    
    private Fields.BytesNode gdid = new Fields.BytesNode(2, "gdid");

	private Fields.BytesNode access_token = new Fields.BytesNode(4, "access_token");

    private Fields.IntegerNode type = new Fields.IntegerNode(5,     "type");

    private Fields.IntegerNode proto = new Fields.IntegerNode(6, "proto");

	private Fields.IntegerNode flag = new Fields.IntegerNode(9,     "flag");

	private Fields.StringNode captcha_info = new Fields.StringNode(11, "captcha_info");

	private Fields.StringNode options = new Fields.StringNode(14, "options");

	private Fields.LongNode timestamp = new Fields.LongNode(7,              "timestamp");

	private Fields.StringNode access_token_type = new Fields.StringNode(20, "access_token_type");

	private Fields.StringNode requestId = new Fields.StringNode(21, "requestId");

	/**
	 * Nested message in field 15, written only when init found auth constants.
	 */
	private Auxiliaries auxiliaries = new Auxiliaries(15, "auxiliaries");

    public RequestHeader(int type, int proto, IAuthProvider authProvider) {
        this.type.setValue(type);
        this.proto.setValue(proto);
        this.authProvider = authProvider;
        initTid();

        // init the request id
        initRequestId();
        // With a null provider or null constants the auxiliaries stay unassigned and are neither
        // sized nor written.
        auxiliaries.init(authProvider);
    }
    
    private void refreshAuth(IAuthProvider authProvider) {
    	// Runs on every computeSize: gdid and access token are overwritten only when the provider
    	// returns non-null, so a null keeps the last value, while language, token type and
    	// timestamp are always replaced; getBytes uses the platform default charset.
    	String gdidString = authProvider.getGdid();
    	String accessTokenString = authProvider.getAccessToken();
    	if (gdidString != null) {
    		gdid.setValue(gdidString.getBytes());
    	}
    	if (accessTokenString != null) {
    		access_token.setValue(accessTokenString.getBytes());
    	}

    	auxiliaries.lang.setValue(authProvider.getLanguage());
    	access_token_type.setValue(authProvider.getAccess_token_type());
		timestamp.setValue(System.currentTimeMillis());
    }
    
    /**
     * 
     * @return 是否只接受JSON
     */
    public boolean acceptJsonOnly(){
    	// True only for a non-empty list whose entries are all 1, e.g. [1, 1] gives true, while
    	// [1, 2] or an empty or unset list gives false.
    	int[] acceptTypes = auxiliaries.accecpt.value;
    	if (acceptTypes == null ||acceptTypes.length==0 ) {
			return false;
		}
    	for(int type : acceptTypes) {
    		if (type != 1) {
				return false;
			}
    	}
    	return true;
    }

    /**
     * 
     * @param contentType 内容格式
     */
    public void addAcceptContentType(int... contentType) {
    	int[] preValue = auxiliaries.accecpt.value;
    	// On an empty list the given types are stored as passed, duplicates included.
    	if (preValue == null || preValue.length == 0) {
	    	auxiliaries.accecpt.setValue(contentType);
	    	return;
    	}

    	// Otherwise keeps the existing order and appends only types not already present, e.g. [1,
    	// 3] plus (3, 2) gives [1, 3, 2].
    	ArrayList<Integer> temp = new ArrayList<Integer>();
    	for (int acceptType : preValue) {
    		temp.add(acceptType);
    	}
    	for (int acceptType : contentType) {
    		if (!temp.contains(acceptType)) {
    			temp.add(acceptType);
    		}
    	}
    	
    	int[] newValue = new int[temp.size()];
    	for (int index = 0; index < temp.size(); index++) {
    		newValue[index] = temp.get(index);
    	}
    	
    	auxiliaries.accecpt.setValue(newValue);
    }

    public int computeSize(boolean isEnumValue) {
    	// Refreshes first so the sizes below cover the auth values that write will emit.
    	refreshAuth(authProvider);

    	int totalLen = 0;
		totalLen += tid.computeSize(isEnumValue);
		totalLen += gdid.computeSize(isEnumValue);
		totalLen += access_token.computeSize(isEnumValue);
		totalLen += type.computeSize(isEnumValue);
		totalLen += proto.computeSize(isEnumValue);
		totalLen += flag.computeSize(isEnumValue);
		totalLen += captcha_info.computeSize(isEnumValue);
		totalLen += options.computeSize(isEnumValue);
		totalLen += access_token_type.computeSize(isEnumValue);
		totalLen += requestId.computeSize(isEnumValue);
		totalLen += timestamp.computeSize(isEnumValue);

		if (auxiliaries.isAssignedValue) {
			// Auxiliaries count as tag, varint body length, then body; for field 15 the tag is one
			// byte, so a 20-byte body adds 1 + 1 + 20 = 22.
			int tagAuxLen = CodedOutputStream.computeTagSize(auxiliaries.fieldNumber);
			totalLen += tagAuxLen;

			int valAuxLen = auxiliaries.computeSize(false);
			int valAuxLenLenAux = CodedOutputStream.computeInt32SizeNoTag(valAuxLen);
			totalLen += valAuxLenLenAux + valAuxLen;
		}

		return totalLen;
	} 
    
    /**
     * init the request id
     */
    protected void initRequestId() {
		// A fresh random UUID string per header, independent of the tid.
		UUID uuid = UUID.randomUUID();
		requestId.setValue(uuid.toString());
    }
    
	/**
	 * generate a new tid for current msg
	 */
	protected void initTid() {
		// getAndIncrement is atomic, so headers built on different threads still get distinct
		// tids.
		long newId = sTidGenerator.getAndIncrement();
		tid.setValue(newId);
	}

    public RequestHeader markFlag(int accecptTypes){
    	// Only ORs bits in and never clears them, e.g. flag 1 marked with 4 becomes 5; returns
    	// this for chaining.
    	int value = flag.value;
    	flag.setValue(value|accecptTypes);
    	return this;
    }

    public String toString() {
	    // gdid, access token and uid are read from the provider at call time, not from the stored
	    // fields.
	    return "tid : " + tid.value + "    " +
			    "type : " + type.value + "    " +
			    "proto : " + proto.value + "    " +
			    "flag : " + flag.value + "    " +
				"captcha_info : " + captcha_info.value + "    " +
				"options : " + options.value + "    " +
			    "gdid : " + authProvider.getGdid() + "    " +
				"access_token : " + authProvider.getAccessToken() + "    " +
				"uid : " + authProvider.getUid() + "    " +
			    "auxiliaries : " + auxiliaries.toString() + "    " +
			    "access_token_type: " + access_token_type.value + "    " +
			    "requestId: " + requestId + "    " +
			    "timestamp: " + timestamp.value + "   ";
    }

    public void write(CodedOutputStream output, boolean isEnumValue) throws IOException {
		// Every field is written with false whatever isEnumValue says, and the values come from
		// the last computeSize refresh.
		tid.write(output, false);
		gdid.write(output, false);
		access_token.write(output, false);
		type.write(output, false);
		proto.write(output, false);
		flag.write(output, false);
		captcha_info.write(output, false);
		options.write(output, false);
		auxiliaries.write(output, false);
		access_token_type.write(output, false);
		requestId.write(output, false);
		timestamp.write(output, false);
	}

	/**
	 * Holds client details as a length-delimited sub-message; isAssignedValue is set only by init.
	 */
	public static class Auxiliaries extends Fields.BaseNode {
		private Fields.IntegerArrayNode accecpt = new Fields.IntegerArrayNode(0,    "accecpt_content_types");
		private Fields.IntegerNode lang = new Fields.IntegerNode(8,           "language");
		private Fields.IntegerNode platform = new Fields.IntegerNode(9,       "platform");
		private Fields.StringNode user_agent = new Fields.StringNode(10,      "user_agent");
		private Fields.StringNode from = new Fields.StringNode(11,      "from");
		private Fields.StringNode wm = new Fields.StringNode(12,      "wm");
		private Fields.IntegerNode vp = new Fields.IntegerNode(13,      "vp");
		private Fields.StringNode sdk_version = new Fields.StringNode(14,      "sdk_version");
		
	    public Auxiliaries(int fieldNumber, String fieldName) {
		    super(fieldNumber, fieldName);
	    }

		public int computeSize(boolean isEnumValue) {
			// Returns only the body length; the enclosing computeSize adds this node's tag and
			// length prefix.
			if(!isAssignedValue){
				return 0;
			}
			int totalLen = 0;

			totalLen +=  accecpt.computeSize(isEnumValue);
			totalLen +=  lang.computeSize(isEnumValue);
			totalLen +=  platform.computeSize(isEnumValue);
			totalLen +=  user_agent.computeSize(isEnumValue);
			totalLen +=  from.computeSize(isEnumValue);
			totalLen +=  wm.computeSize(isEnumValue);
			totalLen +=  vp.computeSize(isEnumValue);
			totalLen += sdk_version.computeSize(isEnumValue);
			return totalLen;
		}

		protected void init(IAuthProvider authProvider) {
			// language is not set here; refreshAuth fills it on every outer computeSize, and
			// accept types come from addAcceptContentType.
			if (authProvider == null) {
				return;
			}
			IAuthProvider.IConstants constants = authProvider.getConstant();
			if (constants == null) {
				return;
			}
			isAssignedValue = true;

			this.platform.setValue(constants.getPlatform());
			this.user_agent.setValue(constants.getUserAgent());
			this.from.setValue(constants.getFrom());
			this.wm.setValue(constants.getWM());
			this.vp.setValue(constants.getVP());
			this.sdk_version.setValue(constants.getSdkVersion());
		}

	    public String toString() {
		    StringBuilder stringBuilder = new StringBuilder();
		    if( accecpt != null && accecpt.value != null) {
			    stringBuilder.append("accecpt_content_types : [");
			    // Each entry is followed by a comma and space, the last one included.
			    for(int accecptType : accecpt.value) {
				    stringBuilder.append(accecptType);
				    stringBuilder.append(", ");
				}
			    stringBuilder.append("]");
		    } else {
			    stringBuilder.append("accecpt_content_types : ");
		    }

		    return
				    stringBuilder.append("  language : ").append(lang.value).append("   ").
						    append("  platform : ").append(platform.value).append("   ").
						    append("  user_agent : ").append(user_agent.value).append("   ").
						    append("  from : ").append(from.value).append("   ").
						    append("  wm : ").append(wm.value).append("   ").
						    append("  vp : ").append(vp.value).append("   ").
						    append("  sdk_version : ").append(sdk_version.value + "    ").
						    toString();
	    }

	    @Override
		public void write(CodedOutputStream output, boolean isEnumValue) throws IOException {
			if(!isAssignedValue) {
				return;
			}
			// The length prefix is computed with false while the fields are written with
			// isEnumValue; the outer write passes false, so the two agree.
			output.writeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
			output.writeRawVarint32(computeSize(false));

			accecpt.write(output, isEnumValue);
			lang.write(output, isEnumValue);
			platform.write(output, isEnumValue);
			user_agent.write(output, isEnumValue);
			from.write(output, isEnumValue);
			wm.write(output, isEnumValue);
			vp.write(output, isEnumValue);
			sdk_version.write(output, isEnumValue);
		}

		@Override
		public int makeTag() {
			// Field 15 with the length-delimited wire type gives 15 << 3 | 2 = 122.
			return WireFormat.makeTag(fieldNumber, WireFormat.WIRETYPE_LENGTH_DELIMITED);
		}
	}

	public String getRequestId() {
		return requestId.value;
	}

	public int getType() {
		return type.value;
	}

	public void setAccessTokenType(String accessTokenType) {
		this.access_token_type.setValue(accessTokenType);
	}

	public void setCaptcha(String captchaInfo) {
		this.captcha_info.setValue(captchaInfo);
	}

	/**
	 * Return the tid of current msg
	 */
	public long tid() {
		// Gives -1 when the tid node is not marked assigned.
		return tid.isAssignedValue ? tid.value : -1;
	}

}
