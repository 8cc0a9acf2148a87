/*
 * Callback that reports a changed range as a long start, an int count and an int delay.
 */
package progress;

public interface RangeChangeListener {
    /**
     * 区域变化通知
     */
    void onRangeChanged(long start, int count, int delay);
}
