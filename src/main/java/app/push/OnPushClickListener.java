package app.push;

/**
 * Callback for a click on a push message, identified by msgId.
 */
public interface OnPushClickListener {

    /**
     * 推送点击
     *
     * @param msgId 消息id
     */
    boolean onPushClick(long msgId);
}
