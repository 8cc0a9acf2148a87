package app.state;

/**
 * 状态记录
 */
public class StateRecord {

    public static final int DEFAULT_FLAG = 1;

    /**
     * The constructor does not set this, so every new record starts with zero retries.
     */
    public int retryCount = 0;

    public int code;

    public int level;

    public String label;

    /**
     * 构造函数
     *
     * @param code 状态代码
     * @param level 状态级别
     * @param label 状态标签
     */
    public StateRecord(int code, int level, String label) {
        this.code = code;
        this.level = level;
        this.label = label;
    }
}
