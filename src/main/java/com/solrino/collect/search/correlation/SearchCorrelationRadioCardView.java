/*
 * Renders one drama or radio search result: the cover, the title and CV names, and a guide label
 * whose text and trailing icon depend on whether a resume-playback row is shown. Construction
 * inflates the layout and caches the child views, and bindData then fills them and can be called
 * again for new data. The play-record row appears only for radio items that have a recorded
 * last-watched set. Its blurred cover options are built once and kept in displayOptions for later
 * binds.
 */
package com.solrino.collect.search.correlation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataWatchProgressInfoResp;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

class SearchCorrelationRadioCardView extends ConstraintLayout {

    private final int defaultSize = 50;
    private ShapeableImageView coverView;
    private ImageView semicircleView;
    private TextView titleView;
    private TextView contentView;
    private TextView guideView;
    private ShapeableImageView playRecordCover;
    private TextView playRecordText;
    private ImageView playArrowView;

    /**
     * Created on the first bind that shows the play-record row and then reused, so later binds
     * skip rebuilding the 180 by 30 dp blurred options.
     */
    protected ImageLoadOptions displayOptions;

    public SearchCorrelationRadioCardView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SearchCorrelationRadioCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchCorrelationRadioCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_search_correlation_radio_card, this);
        bindViews(rootView);
    }

    private void bindViews(View rootView) {
        coverView = rootView.findViewById(R.id.iv_card_avatar);
        semicircleView = rootView.findViewById(R.id.iv_semicircle);
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        guideView = rootView.findViewById(R.id.tv_guide);

        playRecordCover = rootView.findViewById(R.id.iv_play_record);
        playRecordText = rootView.findViewById(R.id.tv_play_record);
        playArrowView = rootView.findViewById(R.id.iv_play_arrows);
    }

    /**
     * The text, arrow and blurred cover form one row and are always switched together.
     */
    private void setPlayRecordVisibility(int visibility) {
        playRecordText.setVisibility(visibility);
        playArrowView.setVisibility(visibility);
        playRecordCover.setVisibility(visibility);
    }

    public void bindData(DataRadioDrama radioDrama, String currentTag) {
        // A null drama hides the card and returns before any child view is touched.
        if (radioDrama == null) {
            setVisibility(View.GONE);
            return;
        }
        // After the card is shown, the cover is loaded at 48 by 48 dp with one drawable used for
        // both placeholder and error. It is forced to a static image when
        // DeviceUtils.isMemoryLow() reports low memory.
        setVisibility(View.VISIBLE);
        // 剧照
        UxinImageLoader.getInstance().displayWithOptions(coverView, radioDrama.getCoverPic(),
                ImageLoadOptions.create()
                        .setResizeSizeDp(48, 48)
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setForceStaticImage(DeviceUtils.isMemoryLow()));
        // 剧名
        titleView.setText(SpannableUtils.highlightByFlag(radioDrama.getTitle(), currentTag,
                UserTypeChecker.getInstance().isCurrentCode14()));
        // 主播名称
        String contentText = radioDrama.getAllCvNameStr();
        // Null or empty CV names hide the content line without replacing its text.
        boolean isEmptyText = TextUtils.isEmpty(contentText);
        contentView.setVisibility(isEmptyText ? View.GONE : View.VISIBLE);
        if (!isEmptyText) {
            contentView.setText(SpannableUtils.highlightByFlag(contentText, currentTag,
                    UserTypeChecker.getInstance().isCurrentCode14()));
        }

        // 最近播放
        DataWatchProgressInfoResp infoResp = radioDrama.getWatchProgressInfoResp();
        // The semicircle overlay shows only for non-radio items, whatever the playback progress.
        semicircleView.setVisibility(radioDrama.isRadio() ? View.GONE : View.VISIBLE);
        // The resume row needs all three conditions: radio type, a progress object, and a
        // last-watched set id other than 0. For example, a radio item with lastWatchSetId 0 takes
        // the else branch and shows the detail label with a right arrow.
        if (radioDrama.isRadio() && infoResp != null && infoResp.getLastWatchSetId() != 0) {
            setPlayRecordVisibility(View.VISIBLE);
            if (displayOptions == null) {
                displayOptions = ImageLoadOptions.create().setResizeSizeDp(180, 30)
                        .setDefaultBlur().setPlaceholderAndErrorDrawable(R.drawable.rect_000000_c50);
            }
            // The play-record background uses the same cover URL as the main cover, loaded with
            // the cached blurred options.
            UxinImageLoader.getInstance().displayWithOptions(playRecordCover, radioDrama.getCoverPic(), displayOptions);
            // The set title fills the placeholder in base_tip_keep_play_placeholder, and the guide
            // switches to the play label and play icon.
            playRecordText.setText(getResources().getString(R.string.base_tip_keep_play_placeholder, infoResp
                    .getSetTitle()));
            guideView.setText(getResources().getString(R.string.person_search_think_radio_card_play));
            guideView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.drawable.icon_search_card_gray_play), null);
        } else {
            // Both branches set the guide text and icon, so a rebind always replaces the previous
            // state.
            setPlayRecordVisibility(View.GONE);
            guideView.setText(getResources().getString(R.string.search_detail));
            guideView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    ContextCompat.getDrawable(getContext(), R.drawable.icon_search_card_gray_right_arrows), null);
        }
    }
}
