package app.skin2;

/**
 * The drawables and colors of one skin of the fox pages (dark or light). The getters return
 * resource ids, not color values.
 */
public interface FoxStyleConfig {

    boolean isDarkSkin();

    int getArrowIcon();

    int getCardBackground();

    int getDividerColor();

    int getHighlightColor();

    int getHintColor();

    int getMutedTextColor();

    int getOverlayColor();

    int getPanelBackground();

    int getPlaceholderColor();

    int getRoundRectBackground();

    int getSecondaryTextColor();

    int getSettingsIcon();

    int getSmallRoundRectBackground();

    int getStrokeColor();

    int getSubTextColor();

    int getSubtleTextColor();

    int getTextColor();

    int getTitleColor();

    int getUploadingImageIcon();

    int getVideoUploadIcon();
}
