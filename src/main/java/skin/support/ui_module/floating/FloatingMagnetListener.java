package skin.support.ui_module.floating;

/**
 * Hears the floating view: a tap on it (notifyClick), and its release (notifyRelease).
 */
public interface FloatingMagnetListener {

    void onClick(FloatingMagnetView magnetView);

    void onRelease(FloatingMagnetView magnetView);
}
