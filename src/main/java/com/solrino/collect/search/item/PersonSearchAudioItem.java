/*
 * Renders one audio search result row: a cover, an optional mark image, and the set title and
 * singer name with the search word highlighted. Taps lead to background playback, a radio detail
 * page or a radio page with extras, and row taps report a search click event. setData caches the
 * drama set and the search context fields, and the click listeners and trackSearchClick read them
 * later. setPageName stores a value that is read only when a tap fires, so it may be called before
 * or after setData. Skin support comes from a SkinCompatBackgroundHelper that the attribute
 * constructors load and the background overrides forward to.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.helper.Skinnable;

import app.radio.play.RadioPlayController;

import chat.JumpServiceLocator;

import account.ServiceHub;

import ui.click.DebouncedClickListener;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

import java.util.HashMap;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 搜索音频item.
 */

public class PersonSearchAudioItem extends ConstraintLayout implements Skinnable {
    // 封面
    private ImageView coverImage;
    // 定制的标
    private ImageView markImage;
    // 定制的标选项卡
    private ImageLoadOptions imageOptions;
    // 标题
    private TextView titleView;
    /**
     * Shows the set's singer name, with the search word highlighted the same way as the title.
     */
    private TextView detailsView;
    /**
     * Last bound set. setData compares against it by reference to skip rebinding the same object,
     * and the click handlers and trackSearchClick read it at tap time.
     */
    private DataRadioDramaSet dramaSet;
    /**
     * Drama taken from the bound set. The non-voice row tap does nothing while this is null.
     */
    private DataRadioDrama drama;
    /**
     * Field initializers run only after the super constructor returns, so overrides called from
     * inside the View constructor would see this as null; that is why every use is null-checked.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);
    /**
     * The search context fields below are copied in setData and read by trackSearchClick when a
     * row tap is reported.
     */
    private String searchWord;
    private String searchType;
    private int bizType;
    private String moduleType;
    private String eventName;
    /**
     * Passed to background playback and to openRadioWithExtra. It is read at tap time, so a later
     * setPageName call still takes effect.
     */
    private String pageName;

    /**
     * Without attributes there is nothing for the skin helper to load, so this constructor goes
     * straight to initView.
     */
    public PersonSearchAudioItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PersonSearchAudioItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public PersonSearchAudioItem(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    /**
     * For voice sets, a cover tap starts playback in the background without reporting, and a row
     * tap opens the detail page with the VOICE biz code and then reports. A null set leaves the
     * current listeners as they are.
     */
    private void bindVoiceClickListeners(DataRadioDramaSet dramaSet) {
        if (dramaSet == null) {
            return;
        }
        coverImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                RadioPlayController playController =
                        ServiceHub.getInstance().getRadioModuleService();
                playController.playDramaInBackground(getContext(), pageName, null, dramaSet,
                        Boolean.FALSE, Boolean.TRUE, Boolean.TRUE);
            }
        });
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                DataRadioDetailJump jump =
                        new DataRadioDetailJump.Builder().radioSetId(dramaSet.getSetId())
                                .radioDramaId(dramaSet.getRadioDramaId())
                                .bizType(BizType.VOICE.getCode())
                                .build();
                JumpServiceLocator.getInstance()
                        .getRadioJumpService()
                        .openRadioDetailJump(getContext(), jump);
                // Reported after the jump is requested; trackSearchClick itself returns early when
                // no set is bound.
                trackSearchClick();
            }
        });
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this view, and
     * forces full-width, wrap-height layout params.
     */
    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.person_item_search_record, this, true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        coverImage = findViewById(R.id.iv_cover);
        titleView = findViewById(R.id.tv_title);
        markImage = findViewById(R.id.iv_mark);
        detailsView = findViewById(R.id.tv_details);

        // When isCurrentCode14 returns true, no background colour is set here and no
        // SkinCompat.register call is made.
        if (!UserTypeChecker.getInstance().isCurrentCode14()) {
            SkinCompat.setBackgroundColor(this, R.color.color_background);
            SkinCompat.register(context, this);
        }

        // Shared options for every mark image load: the mark is scaled to 18dp high while keeping
        // its original size otherwise.
        imageOptions = ImageLoadOptions.create()
                .setResizeHeightDp(18)
                .enableOriginalSize();
    }

    /**
     * Builds the report from the cached search fields and the bound set's ids. module_type is
     * omitted when null, while the other string values are put even when null.
     */
    private void trackSearchClick() {
        if (dramaSet == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        // Reports the bizType passed to setData, not the bound set's own biz type.
        map.put("biz_type", String.valueOf(bizType));
        map.put("content_id", String.valueOf(dramaSet.getRadioDramaId()));
        map.put("radiosetId", String.valueOf(dramaSet.getSetId()));
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(),
                        "consume",
                        eventName)
                .setEventType("1")
                .setParams(map)
                .report();
    }

    /**
     * Lets the helper reapply its background first, then sets color_background, so this colour is
     * what remains after a skin change.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        SkinCompat.setBackgroundColor(this, R.color.color_background);
    }

    public void setBackgroundColorId(int colorId) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(colorId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * 设置数据.
     *
     * @param data 音频专辑对象.
     * @param params 接到的数据对象.
     * @param searchWord 关键词
     * @param searchType 搜索部分
     */
    public void setData(DataRadioDramaSet data, DataRadioDrama params, String searchWord,
            String searchType, int bizType, String moduleType, String eventName) {
        // Rebinds only for a non-null set that is a different object from the current one. For
        // example, a second call with the same set but a new searchWord changes nothing: the old
        // highlight and the old reported search word stay.
        if (data != null && dramaSet != data) {
            dramaSet = data;
            this.drama = data.getRadioDramaResp();
            this.searchWord = searchWord;
            this.searchType = searchType;
            this.bizType = bizType;
            this.moduleType = moduleType;
            this.eventName = eventName;
            // 封面
            UxinImageLoader.getInstance()
                    .displayWithOptions(coverImage, dramaSet.getSetPic(),
                            ImageLoadOptions.create()
                                    .setResizeSizeDp(120, 120)
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo));

            // Hidden when there is no URL, so a reused row does not keep the mark of an earlier
            // set.
            if (!TextUtils.isEmpty(data.getMarkUrl())) {
                markImage.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(markImage, data.getMarkUrl(),
                        imageOptions);
            } else {
                markImage.setVisibility(View.GONE);
            }
            // 标题
            SpannableStringBuilder sb = SpannableUtils.highlightByFlag(dramaSet.getSetTitle(),
                    searchWord, UserTypeChecker.getInstance().isCurrentCode14());
            // A null highlight result clears the text, so the previous title does not linger.
            if (sb == null) {
                titleView.setText("");
            } else {
                titleView.setText(sb);
            }

            // 详情
            SpannableStringBuilder sbDetail = SpannableUtils.highlightByFlag(dramaSet.getSingerName(),
                    searchWord, UserTypeChecker.getInstance().isCurrentCode14());
            if (sbDetail == null) {
                detailsView.setText("");
            } else {
                detailsView.setText(sbDetail);
            }

            // Only VOICE sets get the play-on-cover behaviour. The other branch clears the cover
            // listener and makes it non-clickable, so a voice handler from an earlier binding
            // cannot fire.
            if (data.getBizType() == BizType.VOICE.getCode()) {
                bindVoiceClickListeners(data);
            } else {
                coverImage.setOnClickListener(null);
                coverImage.setClickable(false);
                setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Fields are read at tap time, so the tap uses whatever set and drama were
                        // bound last; the drama supplies the biz type for the jump extras.
                        if (dramaSet != null && drama != null) {
                            JumpServiceLocator.getInstance()
                                    .getRadioJumpService()
                                    .openRadioWithExtra(v.getContext(), pageName,
                                    dramaSet.getSetId(), dramaSet.getRadioDramaId(),
                                    RadioJumpExtra.build().setBizType(drama.getBizType()));
                                    trackSearchClick();
                        }
                    }
                });
            }
        }
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
