/*
 * Checked exception for danmaku loading failures; each constructor passes its arguments straight
 * to Exception, and the fixed serialVersionUID pins the serialized form.
 */
package hm;

public class DanmakuLoadException extends Exception {

	private static final long serialVersionUID = 10441759254L;
	
	public DanmakuLoadException() {
		super();
	}
	public DanmakuLoadException(String message, Throwable cause) {
		super(message, cause);
	}
	public DanmakuLoadException(String string) {
		super(string);
	}
	public DanmakuLoadException(Throwable throwable) {
		super(throwable);
	}

}
