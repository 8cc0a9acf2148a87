package player.callback;

/**
 * Told once when the recommendation polling that it waits on has ended.
 */
public interface DismissListener {

    void onDismiss();
}
