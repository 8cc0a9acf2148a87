/*
 * Callbacks for a saved recording path and for fragment dismissal.
 */
package screenrecord;

public interface ScreenRecordListener {
    void onScreenRecordSuccess(String path);
    void onScreenRecordFragmentDismiss();
}
