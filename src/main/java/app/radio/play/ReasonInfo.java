/*
 * Holds a reason code, message and an extra object that toString omits; each is-method tests code
 * for equality with one constant, and CODE_UNKNOWN has no test.
 */
package app.radio.play;

public class ReasonInfo {
	public static final int CODE_UNKNOWN = -1;
	public static final int CODE_NONE = 0;
	public static final int CODE_SKIP = 1;
	public static final int CODE_ERROR = 2;
	public static final int CODE_FINISH = 4;
	/**
	 * Public and mutable, so the is-methods reflect whatever code holds at the moment they are
	 * called.
	 */
	public int code;
	public String msg;
	public Object extra;

	public ReasonInfo(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public boolean isError() {
		return this.code == CODE_ERROR;
	}

	public boolean isSkip() {
		return this.code == CODE_SKIP;
	}

	public boolean isNone() {
		return this.code == CODE_NONE;
	}

	public boolean isFinish() {
		return this.code == CODE_FINISH;
	}

	@Override
	public String toString() {
		return "ReasonInfo{" +
				"code=" + code +
				", msg='" + msg + '\'' +
				'}';
	}
}
