package dialog;

/**
 * Told when a dialog has gone away (RadioGiftDoubleHitFragment calls it from its dismiss).
 */
public interface OnDialogDismissListener {

    void onDialogDismiss();
}
