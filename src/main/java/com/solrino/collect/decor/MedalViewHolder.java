/*
 * Draws one medal row with the same layout as the decoration rows. bindData does a full bind
 * showing the accepted date and one of three button states, and bindMedalState redraws only the
 * button, background and serial number after a selection change. In a full bind the serial number
 * appears only for a dressed medal when sourceType is 999, while bindMedalState shows it for any
 * dressed medal.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.data.person.DataDecorCenterData;

import app.time.TimeUtils;

public class MedalViewHolder extends BaseViewHolder {
    private Context context;
    private int iconSize;
    private int sourceType;

    public MedalViewHolder(@NonNull LayoutInflater inflater,
                           ViewGroup parent,
                           BaseRecyclerAdapter<DataDecorCenterData> adapter,
                           int width,
                           int sourceType) {
        super(inflater.inflate(R.layout.decor_item_layout, parent, false), adapter);
        context = parent.getContext();
        iconSize = width;
        // Only the enable button and the question icon are registered for clicks.
        addOnClickListeners(R.id.btn_enabled, R.id.view_question);
        this.sourceType = sourceType;
    }
    
    @Override
    public MedalViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = (TextView) getView(viewId);
        if (TextUtils.isEmpty(value)) {
            view.setText("");
        } else {
            view.setText(value);
        }
        return this;
    }

    public MedalViewHolder setViewVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    /**
     * medalNum is the number MedalAdapter last assigned; it is shown only when dressed and hidden
     * otherwise.
     */
    public void bindMedalState(boolean isDressed, int medalNum) {
        if (isDressed) {
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.decor_unenabled))
                    .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_21ffffff_c13)
                    .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_ff8383_str1_0fff8383_c9)
                    .setVisibleIf(R.id.tv_medal_serialno, true)
                    .setText(R.id.tv_medal_serialno, String.valueOf(medalNum));
        } else {
                setVisibleIf(R.id.btn_enabled, true)
                        .setText(R.id.btn_enabled, context.getString(R.string.decor_enabled))
                        .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13)
                        .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9)
                        .setVisibleIf(R.id.tv_medal_serialno, false);
            }
    }

    @Override
    public void bindData(Object data) {
        // Anything that is not a DataDecorCenterData, null included, leaves the row untouched.
        if (!(data instanceof DataDecorCenterData)) {
            return;
        }
        DataDecorCenterData dataDecorCenterData = (DataDecorCenterData)data;

        // The question icon is always shown here, whatever the card id, and the content line shows
        // the accepted time formatted by TimeUtils.formatDate.
        setText(R.id.tv_name, dataDecorCenterData.getName())
                .setVisibleIf(R.id.view_question, true)
                .setText(R.id.tv_content, context.getString(R.string.decor_get_date, TimeUtils.formatDate(dataDecorCenterData.getAcceptTime())))
                .setVisibleIf(R.id.tv_medal_serialno, false)
                .setVisibleIf(R.id.iv_avatar, false);

        // Resized to an iconSize-dp square, 80 by 80 as set by MedalAdapter.
        UxinImageLoader.getInstance().displayWithOptions((ImageView) getView(R.id.iv_avatar_decor),
                dataDecorCenterData.getImg(), ImageLoadOptions.create().setResizeSizeDp(iconSize, iconSize));
        if (dataDecorCenterData.isDressed()) {
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.decor_unenabled))
                    .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_21ffffff_c13)
                    .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_ff8383_str1_0fff8383_c9);
            // For other source types a dressed medal shows no serial number on a full bind.
            if (sourceType == 999) {
                setVisibleIf(R.id.tv_medal_serialno, true)
                        .setText(R.id.tv_medal_serialno, String.valueOf(dataDecorCenterData.getMedalNum()));
            }
        } else if (dataDecorCenterData.isRemoving()) {
            // The removing state uses the fixed enable text, not a caller-supplied one.
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.decor_enabled))
                    .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13)
                    .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9);
        } else {
            // Neither state: the button is hidden and the row gets the plain background.
            setVisibleIf(R.id.btn_enabled, false)
                    .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9);
        }
    }

}
