package imagesave;

/**
 * Told whether an image was saved (CommonDownloadManager.downloadBase64Image).
 */
public interface ImageSaveListener {

    void onSuccess();

    void onFailure();
}
