/*
 * PlayerListener whose four callbacks all have empty bodies, so it can be passed wherever a
 * listener is required.
 */
package player.callback;

public class NoOpPlayerListener implements PlayerListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSeek(long seekTo) {

    }

    @Override
    public void onRelease() {
    }

}
