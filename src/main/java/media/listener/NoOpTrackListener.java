/*
 * Implements all seven TrackListener callbacks with empty bodies that ignore their varargs; a
 * subclass can override just the callbacks it needs.
 */
package media.listener;

/**
 * No-op implementation of the track callbacks.
 */
public class NoOpTrackListener implements TrackListener {
  @Override public void onTrackStart(Object... varargs) {

  }

  @Override public void onTrackPause(Object... varargs) {

  }

  @Override public void onTrackResume(Object... varargs) {

  }

  @Override public void onTrackStop(Object... varargs) {

  }

  @Override public void onTrackSkip(Object... varargs) {

  }

  @Override public void onTrackError(Object... varargs) {

  }

  @Override public void onTrackComplete(Object... varargs) {

  }
}
