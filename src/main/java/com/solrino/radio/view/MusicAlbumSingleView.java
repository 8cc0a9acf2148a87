/*
 * Shows one radio drama as a square cover with an optional mark image and a title, and opens that
 * drama's detail page when the cover is tapped. Either setData overload records the recommend
 * block's id and type, which are used only in the click reports, then passes the drama to
 * setUIData for binding. A tap sends two click reports before navigating, and does nothing until a
 * drama has been bound.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.play.music.MusicUIData;
import com.solrino.sharedbox.utils.DisplayUtils;

import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;

import java.util.HashMap;
import java.util.Map;

public class MusicAlbumSingleView extends ConstraintLayout {

    private ImageView coverView;
    private ImageView signView;
    private TextView nameView;

    /**
     * Id copied from the bound drama for the click reports.
     */
    private long radioDramaId;
    private DataRadioDrama radioDrama;

    /**
     * Pixel size the cover image is resized to, computed once from the screen width.
     */
    private int coverSize;
    private ImageLoadOptions imageOptions;

    /**
     * 推荐区id
     */
    private long blockId;

    /**
     * 推荐区对应类型
     */
    private int itemType;


    public MusicAlbumSingleView(Context context) {
        super(context);
        initView();
    }

    public MusicAlbumSingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicAlbumSingleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_album_single, this, true);
        coverView = findViewById(R.id.iv_cover);
        nameView = findViewById(R.id.tv_music_name);
        signView = findViewById(R.id.iv_sign);

        int paddingStart = DisplayUtils.dpToPxInt(24);
        int paddingEnd = DisplayUtils.dpToPxInt(22);
        int paddingBetween = DisplayUtils.dpToPxInt(27);
        // Three covers share the width left after the paddings; e.g. if the paddings total 219 px
        // on a 1080 px screen, each cover is (1080 - 219) / 3 = 287 px.
        coverSize = (DisplayUtils.SCREEN_WIDTH - paddingStart - paddingEnd - paddingBetween) / 3;

        coverView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openRadioDetail();
            }
        });
        // Built once and reused for every mark image: height resized to 18 dp, original size kept.
        imageOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();
    }

    private void openRadioDetail() {
        // No drama has been bound yet, so there is no report and no jump.
        if (radioDrama == null) {
            return;
        }
        reportClickEvents();
        // The jump carries the drama's id and biz type.
        DataRadioDetailJump jump = new DataRadioDetailJump.Builder()
                .radioDramaId(radioDrama.getRadioDramaId())
                .bizType(radioDrama.getBizType())
                .build();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), jump);
    }

    /**
     * 上报点击相关埋点数据信息
     */
    private void reportClickEvents() {
        reportUmengClick();
        reportAnalyticsClick();
    }

    /**
     * 友盟埋点：点击专辑时上报
     */
    private void reportUmengClick() {
        Map<String, String> hashMap = new HashMap<>(5);
        // The event carries the radio id, block type and block id, each as a string.
        hashMap.put("Um_Key_radioID", String.valueOf(radioDramaId));
        hashMap.put("Um_Key_music_regional_type", String.valueOf(itemType));
        hashMap.put("Um_Key_index_music_regional_ID", String.valueOf(blockId));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_music_recommend_album", hashMap);
    }

    /**
     * 数据平台埋点
     * 点击电台对应专辑
     */
    private void reportAnalyticsClick() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("manbo_recommend_id ", String.valueOf(blockId));
        map.put("radioId", String.valueOf(radioDramaId));
        // Sends the block id and radio id along with the current page id and source page id.
        AnalyticsTracker.trackWithParamsNoContext("default",
                "click_music_recommend_album",
                "1",
                map,
                AnalyticsTracker.getPageId(getContext()),
                AnalyticsTracker.getSourcePageId2(getContext()));
    }

    private void setUIData(DataRadioDrama radioDramaResp) {
        // A null drama hides the whole card. Only the DataMusicContent overload can pass null
        // here; the other overload returns before calling.
        if (radioDramaResp == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.radioDramaId = radioDramaResp.getRadioDramaId();
        this.radioDrama = radioDramaResp;
        UxinImageLoader.getInstance().displayWithOptions(coverView,
                radioDrama.getCoverPic(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeSizePx(coverSize, coverSize));
        String markUrl = radioDrama.getMarkUrl();
        // An empty mark url hides the mark, so a mark from earlier data is not left showing.
        if (TextUtils.isEmpty(markUrl)) {
            signView.setVisibility(GONE);
        } else {
            signView.setVisibility(VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(signView, markUrl, imageOptions);
        }
        String radioDramaTitle = radioDrama.getTitle();
        // A null or empty title shows empty text.
        nameView.setText(TextUtils.isEmpty(radioDramaTitle) ? "" : radioDramaTitle);
    }

    public void setData(MusicUIData musicUIData) {
        // Any missing level leaves the view and its earlier data untouched, whereas a null drama
        // from the other overload hides the card.
        if (musicUIData == null || musicUIData.getContent() == null || musicUIData.getContent().getRadioDramaResp() == null) {
            return;
        }
        this.blockId = musicUIData.getBlockId();
        this.itemType = musicUIData.getItemType();
        setUIData(musicUIData.getContent().getRadioDramaResp());
    }

    public void setData(DataMusicContent content) {
        if (content == null || content.getItemResp() == null) {
            return;
        }
        this.blockId = content.getBlockId();
        // The block type fills the itemType field used in the reports.
        this.itemType = content.getBlockType();
        setUIData(content.getItemResp().getRadioDramaResp());
    }
}
