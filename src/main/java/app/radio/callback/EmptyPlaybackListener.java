package app.radio.callback;

/**
 * No-op PlayCallback; both progress updates and completion are ignored.
 */
public class EmptyPlaybackListener implements PlayCallback {
    @Override
    public void onProgress(int pos) {

    }

    @Override
    public void onComplete() {

    }
}
