package app.radio.callback;

/**
 * Told whether a radio set may be played: onSuccess when it can, onError with the status code when
 * it can't.
 */
public interface PlayCallback {

    void onSuccess();

    void onError(int code);
}
