/*
 * Exposes one boolean setting that decides whether a screen-record exit dialog is not shown.
 */
package screenrecord;

public interface ScreenRecordConfig {
    boolean getScreenRecordExitDialogNotShow();
}
