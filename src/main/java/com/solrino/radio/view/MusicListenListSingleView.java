/*
 * Shows one drama from a listen list as a square cover, an optional mark icon and a title, and
 * opens the drama's detail page when the cover is tapped. Either setData overload pulls the drama
 * out of its wrapper and hands it to setUIData. setUIData stores the drama and its id, which later
 * drive the click report and the jump. Taps are debounced and ignored until a drama is bound.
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
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataMusicContent;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.radio.play.music.MusicUIData;
import com.solrino.sharedbox.utils.DisplayUtils;

import account.ServiceHub;
import ui.click.DebouncedClickListener;

import java.util.HashMap;

/**
 * 听单中单个视图.
 */
public class MusicListenListSingleView extends ConstraintLayout {

    private ImageView coverView;
    private ImageView signView;
    private TextView titleView;

    /**
     * Edge length in pixels for both sides of the cover; it is computed once in initView and used
     * on every bind.
     */
    private int coverSize;
    private ImageLoadOptions markOptions;

    /**
     * Copy of the bound drama's id; it is the only value the click report sends besides member
     * type.
     */
    private long radioId;
    private DataRadioDrama drama;

    public MusicListenListSingleView(Context context) {
        super(context);
        initView();
    }

    public MusicListenListSingleView(Context context, AttributeSet set) {
        super(context, set);
        initView();
    }

    public MusicListenListSingleView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.radio_view_listen_list_single, this, true);

        coverView = findViewById(R.id.iv_cover);
        titleView = findViewById(R.id.tv_music_name);
        signView = findViewById(R.id.iv_sign);

        // A third of the screen width after removing 24dp and 22dp. For example, on a 1080px
        // screen where those are 72 and 66px, the width is 942 and each cover is 314px, with
        // integer division dropping any remainder.
        int contentWidth = DisplayUtils.SCREEN_WIDTH - DisplayUtils.dpToPxInt(24)
                - DisplayUtils.dpToPxInt(22);
        coverSize = contentWidth / 3;

        coverView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                jumpToDetail();
            }
        });

        // Built once and reused for every mark icon: 18dp high, at original size.
        markOptions = ImageLoadOptions.create()
                .setResizeHeightDp(18)
                .enableOriginalSize();
    }

    private void jumpToDetail() {
        // Nothing is bound yet, so there is no report and no jump.
        if (drama == null) {
            return;
        }
        //点击上报数据
        reportPlayClick();
        //跳转详情
        DataRadioDetailJump jump = new DataRadioDetailJump.Builder()
                .radioDramaId(drama.getRadioDramaId())
                .bizType(drama.getBizType())
                .build();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(getContext(), jump);
    }

    private void reportPlayClick() {
        HashMap<String, String> params = new HashMap<>(4);
        // member_type is added only when an account is logged in; radioId is always sent.
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            params.put("member_type", String.valueOf(account.getMemberType()));
        }
        params.put("radioId", String.valueOf(radioId));
        AnalyticsTracker.trackWithParamsNoContext("consume",
                "click_playlist",
                "1",
                params,
                AnalyticsTracker.getPageId(getContext()),
                AnalyticsTracker.getSourcePageId2(getContext()));
    }

    private void setUIData(DataRadioDrama drama) {
        // A null drama hides the whole view and keeps the previous drama fields.
        if (drama == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        radioId = drama.getRadioDramaId();
        this.drama = drama;

        // The cover is requested at coverSize by coverSize pixels and shows the placeholder both
        // while loading and on error.
        UxinImageLoader.getInstance().displayWithOptions(coverView, this.drama.getCoverPic(),
                ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeSizePx(coverSize, coverSize));

        String iconUrl = this.drama.getMarkUrl();
        // The mark icon is shown and loaded only for a non-empty URL; otherwise it is removed from
        // layout.
        if (!TextUtils.isEmpty(iconUrl)) {
            signView.setVisibility(VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(signView, iconUrl, markOptions);
        } else {
            signView.setVisibility(GONE);
        }

        String title = this.drama.getTitle();
        // A null title becomes an empty string, so no text is left over from an earlier bind.
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    public void setData(DataMusicContent content) {
        // Missing content returns without hiding or changing the view, unlike a null drama in
        // setUIData.
        if (content == null || content.getItemResp() == null) {
            return;
        }
        setUIData(content.getItemResp().getRadioDramaResp());
    }

    public void setData(MusicUIData data) {
        // Each link from the wrapper down to the drama must be present, or the call changes
        // nothing.
        if (data == null || data.getContent() == null || data.getContent().getRadioDramaResp() == null) {
            return;
        }
        setUIData(data.getContent().getRadioDramaResp());
    }
}
