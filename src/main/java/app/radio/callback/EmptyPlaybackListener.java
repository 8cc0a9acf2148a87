package app.radio.callback;

/**
 * No-op PlayCallback; both the go-ahead and the error are ignored.
 */
public class EmptyPlaybackListener implements PlayCallback {
    @Override
    public void onError(int code) {

    }

    @Override
    public void onSuccess() {

    }
}
