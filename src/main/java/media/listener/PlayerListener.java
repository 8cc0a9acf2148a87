package media.listener;

/**
 * Callbacks for player events.
 */
public interface PlayerListener {

  void onVideoPause();

  void onVideoSizeChanged(int width, int height);

  void onInfo2(int what, int message);


  void onError(int what, int extra);

  void onAutoCompletion();

  /**
   * Resumes from the paused state; seekToSaved first seeks back to the saved position.
   */
  void resumePlayback(boolean seekToSaved);

  void onBufferingUpdate(int percent);

  void onVideoResume();

  void onVideoSizeUpdated();

  void onCompletion();

  void onPrepared();

  void onSeekComplete();
}
