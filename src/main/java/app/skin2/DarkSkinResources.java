/*
 * Dark-skin FoxStyleConfig: isDarkSkin reports true and each getter returns a fixed R.drawable or
 * R.color resource ID rather than a resolved color or Drawable. Callers must look the ID up
 * through Resources before use.
 */
package app.skin2;

import com.solrino.radio.R;

public class DarkSkinResources implements FoxStyleConfig {
    @Override
    public boolean isDarkSkin() {
        return true;
    }

    @Override
    public int getCardBackground() {
        // Card and panel backgrounds share this one drawable, so editing it restyles both.
        return R.drawable.bg_1ff2f2f3_c4;
    }

    @Override
    public int getPanelBackground() {
        return R.drawable.bg_1ff2f2f3_c4;
    }

    @Override
    public int getSmallRoundRectBackground() {
        return R.drawable.radio_rect_26ffffff_c2;
    }

    @Override
    public int getRoundRectBackground() {
        return R.drawable.rect_1ff2f2f3_c100;
    }

    @Override
    public int getVideoUploadIcon() {
        // Both upload icons use white-named drawables in this skin.
        return R.drawable.radio_icon_upload_video_white;
    }

    @Override
    public int getUploadingImageIcon() {
        return R.drawable.radio_icon_upload_image_white;
    }

    @Override
    public int getSettingsIcon() {
        return R.drawable.radio_icon_fox_dorm_player_more;
    }

    @Override
    public int getArrowIcon() {
        return R.drawable.radio_icon_fox_dorm_watch_more_white_arrows;
    }

    @Override
    public int getTextColor() {
        // Text, hint and title all map to R.color.white here.
        return R.color.white;
    }

    @Override
    public int getSubTextColor() {
        return R.color.white_60alpha;
    }

    @Override
    public int getSubtleTextColor() {
        return R.color.color_B3FFFFFF;
    }

    @Override
    public int getMutedTextColor() {
        // Muted text and placeholder share white_70alpha.
        return R.color.white_70alpha;
    }

    @Override
    public int getHintColor() {
        return R.color.white;
    }

    @Override
    public int getTitleColor() {
        return R.color.white;
    }

    @Override
    public int getSecondaryTextColor() {
        return R.color.color_66FFFFFF;
    }

    @Override
    public int getPlaceholderColor() {
        return R.color.white_70alpha;
    }

    @Override
    public int getDividerColor() {
        // Divider and overlay share white_12alpha.
        return R.color.white_12alpha;
    }

    @Override
    public int getStrokeColor() {
        return R.color.color_CCFFFFFF;
    }

    @Override
    public int getOverlayColor() {
        return R.color.white_12alpha;
    }

    @Override
    public int getHighlightColor() {
        // Highlight maps to R.color.transparent, while the light skin gives it its own color
        // resource.
        return R.color.transparent;
    }
}
