package app.host;

/**
 * The outcome of a background job that has no value to hand back, such as saving a picture to
 * the gallery (MediaSaveUtils.downloadAsync). Called on the main thread.
 */
public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
