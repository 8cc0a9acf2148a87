/*
 * Mutable pair of an integer code and a long time value, with getters and setters for each.
 */
package app.event2;

public class CodeTimeHolder {

    private int code;
    private long time;

    /**
     * With this constructor, time stays 0 until setTime is called.
     */
    public CodeTimeHolder(int code) {
        this.code = code;
    }

    public CodeTimeHolder(int code, long time) {
        this.code = code;
        this.time = time;
    }

    public int getCode() {
        return code;
    }

    public long getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
