/*
 * Builds a row of sound-quality choices for downloads, with one inflated item per entry of the
 * quality list. setData stores the list, selected type, VIP flag, theme and listener, reverses the
 * list, and rebuilds all children. bindItem styles one item as selected or not and shows the VIP
 * badge. setSelectType rebinds only the items of the old and the new selected type, which depends
 * on the children matching the list one-to-one by index.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.radio.R;
import com.solrino.radio.down.layer.DownLayerTheme;
import com.solrino.ui.round.RCLinearLayout;

import ui.click.DebouncedClickListener;
import app.radio.listener.SoundQualityListener;

import java.util.Collections;
import java.util.List;

/**
 * 剧集下载音质切换视图
 */
public class RadioDownloadQualityView extends LinearLayout {
    private List<DataRadioSoundQuality> qualityList;
    /**
     * Stroke drawn around the selected item, 1dp in pixels.
     */
    private int strokeWidth;
    private int selectedType;
    private boolean isVipUser;
    private DownLayerTheme theme;
    private SoundQualityListener clickListener;

    public RadioDownloadQualityView(@NonNull Context context) {
        this(context, null);
    }

    public RadioDownloadQualityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDownloadQualityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStrokeWidth();
    }

    private void initStrokeWidth() {
        this.strokeWidth = DensityUtils.dpToPx(getContext(), 1);
    }

    private void refreshQualityItems() {
        removeAllViews();
        // The children are removed before the check, so a null or empty list leaves the view
        // empty.
        if (qualityList == null || qualityList.size() == 0) {
            return;
        }
        int size = qualityList.size();
        for (int i = 0; i < size; i++) {
            // With no parent passed, the item's root layout params are not applied, and addView
            // uses this LinearLayout's default params.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.radio_item_quality_layout, null);
            bindItem(item, qualityList.get(i));
            addView(item);
        }
    }

    private void bindItem(View item, DataRadioSoundQuality quality) {
        // A null entry still gets an unbound child, which keeps child indexes aligned with list
        // indexes.
        if (null == quality) {
            return;
        }
        final RCLinearLayout llItemView = item.findViewById(R.id.ll_item_view);
        final LinearLayout llItemQuality = item.findViewById(R.id.ll_item_quality_layout);
        final TextView tvItemQuality = item.findViewById(R.id.tv_item_quality);
        final ImageView ivVip = item.findViewById(R.id.iv_item_vip);

        tvItemQuality.setText(quality.getName());
        // The VIP badge shows only when the user is not VIP and the quality needs membership.
        ivVip.setVisibility(isVipUser || !quality.isMemberNeed() ? GONE : VISIBLE);

        // Reads colours from theme, so setData must have supplied a theme before any item is
        // bound.
        llItemView.setStrokeColor(ResourceUtils.getColor(theme.getAccentColor()));
        // The selected item gets the stroke, the secondary background and the theme text colour.
        // The others have no stroke and use the highlight background and title colour.
        if (selectedType == quality.getType()) {
            llItemView.setStrokeWidth(strokeWidth);
            llItemQuality.setBackgroundColor(ResourceUtils.getColor(theme.getSecondaryColor()));
            tvItemQuality.setTextColor(ResourceUtils.getColor(theme.getThemeColor()));
        } else {
            llItemView.setStrokeWidth(0);
            llItemQuality.setBackgroundColor(ResourceUtils.getColor(theme.getHighlightColor()));
            tvItemQuality.setTextColor(ResourceUtils.getColor(theme.getTitleColor()));
        }
        item.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (clickListener != null) {
                    // The tap only reports the quality with true and does not change the selection
                    // itself. The highlight moves when setSelectType is called.
                    clickListener.onSoundQualityChanged(true, quality);
                }
            }
        });
    }

    public void setData(List<DataRadioSoundQuality> qualityList, int selectedType,
                        boolean vipUser, DownLayerTheme downLayerTheme, SoundQualityListener listener) {
        this.qualityList = qualityList;
        this.selectedType = selectedType;
        this.isVipUser = vipUser;
        this.theme = downLayerTheme;
        this.clickListener = listener;
        if (qualityList != null) {
            // The caller's list is reversed in place, so items appear in reverse order. Passing
            // the same list again flips it back.
            Collections.reverse(qualityList);
        }
        refreshQualityItems();
    }

    public void setSelectType(int selectedType) {
        // Selecting the type that is already selected does nothing.
        if (this.selectedType == selectedType) {
            return;
        }
        int unSelectedType = this.selectedType;
        this.selectedType = selectedType;
        updateSelection(unSelectedType);
    }

    /**
     * 选中修改后刷新
     */
    private void updateSelection(int unSelectedType) {
        if (qualityList == null || qualityList.size() == 0) {
            return;
        }
        final int childCount = getChildCount();
        final int size = qualityList.size();
        // If the children do not match the list one-to-one, the update is skipped and nothing is
        // rebound.
        if (childCount != size) {
            return;
        }
        for (int i = 0; i < size; i++) {
            DataRadioSoundQuality quality = qualityList.get(i);
            if (quality == null) {
                continue;
            }
            int curType = quality.getType();
            // Only the old and the new selected items are rebound, and each rebind also sets a new
            // click listener.
            if (unSelectedType == curType || selectedType == curType) {
                bindItem(getChildAt(i), quality);
            }
        }
    }
}
