package livemic;

/**
 * Told once the count-down time of a mic seat has been looked up (or could not be), so the mic
 * state can be synced after it.
 */
public interface MicCountDownCallback {

    void onFinish();
}
