package race;

/**
 * Result of the join-noble flow opened through {@link RaceRouter#openJoinNoble}.
 */
public interface NobleJoinCallback {
    void onJoinResult(int result);

    void onCancel();

    void dismissPanel();

    void showWaitingDialog();

    void dismissWaitingDialogIfShowing();
}
