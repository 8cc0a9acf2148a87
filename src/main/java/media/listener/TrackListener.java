/*
 * Declares seven playback callbacks, each taking untyped Object varargs whose order and types the
 * interface leaves unspecified.
 */
package media.listener;

/**
 * Callbacks for track playback events.
 */
public interface TrackListener {
  void onTrackStart(Object... varargs);

  void onTrackPause(Object... varargs);

  void onTrackResume(Object... varargs);

  void onTrackStop(Object... varargs);

  void onTrackSkip(Object... varargs);

  void onTrackError(Object... varargs);

  void onTrackComplete(Object... varargs);
}
