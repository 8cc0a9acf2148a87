/*
 * Binds one medal card on the shared decor item layout: name, acquired-date text, medal image, and
 * a button that follows the dressed state. bindData does the full bind, and bindMedalState redraws
 * only the button, background and serial number from a flag and number supplied by the adapter. On
 * a full bind the serial number appears only when the entry source is 999, while bindMedalState
 * shows it for any dressed medal.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.R;
import com.solrino.data.person.DataDecorCenterData;

import app.time.TimeUtils;

public class DecorMedalHolder extends BaseViewHolder {
    private Context context;
    private int itemSize;
    /**
     * Overwritten by the constructor argument.
     */
    private int entrySource = 0;

    public DecorMedalHolder(@NonNull LayoutInflater inflater, ViewGroup parent, BaseListRecyclerAdapter<DataDecorCenterData> adapter, int itemSize, int entrySource) {
        super(inflater.inflate(R.layout.decor_item_layout, parent, false), adapter);
        this.context = parent.getContext();
        this.itemSize = itemSize;
        // Registers the button and the question icon as clickable through the base holder.
        setOnClickListeners(R.id.btn_enabled, R.id.view_question);
        this.entrySource = entrySource;
    }

    /**
     * The serial number is shown for any dressed medal here, whatever the entry source.
     */
    public void bindMedalState(boolean isDressed, int medalNum){
        if(isDressed){
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.decor_unenabled))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_21ffffff_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.decor_rect_ff8383_str1_0fff8383_c9)
                    .setVisibleIf(R.id.tv_medal_serialno, true)
                    .setText(R.id.tv_medal_serialno, String.valueOf(medalNum));
        }else{
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.decor_enabled))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9)
                    .setVisibleIf(R.id.tv_medal_serialno, false);
        }
    }

    @Override
    public DecorMedalHolder setText(@IdRes int id, CharSequence text) {
        // Null or empty text is written as "" so a recycled view does not keep an earlier value.
        TextView textView = (TextView) getView2(id);
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else {
            textView.setText(text);
        }
        return this;
    }

    /**
     * visibility takes the View constants VISIBLE, INVISIBLE or GONE.
     */
    public DecorMedalHolder setViewVisibility(@IdRes int resId, int visibility) {
        View view = getView2(resId);
        view.setVisibility(visibility);
        return this;
    }

    @Override
    public void bindData(Object data) {
        // Any other object type is ignored and leaves the view as it was.
        if(data instanceof DataDecorCenterData){
            DataDecorCenterData dataDecorCenterData = (DataDecorCenterData) data;
            // Medals always show the question icon, and the content line holds the accept time
            // formatted by TimeUtils.formatDate.
            setVisibleIf(R.id.view_question, true)
                    .setText(R.id.tv_name, dataDecorCenterData.getName())
                    .setText(R.id.tv_content, context.getString(R.string.decor_get_date, TimeUtils.formatDate(dataDecorCenterData.getAcceptTime())))
                    .setVisibleIf(R.id.tv_medal_serialno, false)
                    .setVisibleIf(R.id.iv_avatar, false);
            // The medal image is resized to a square of itemSize.
            ImageLoader.getInstance().displayImage(
                    (ImageView) getView2(R.id.iv_avatar_decor),
                    dataDecorCenterData.getImg(),
                    ImageOptions.create().resize(itemSize, itemSize));
            // A medal that is neither dressed nor removing hides the button and shows the plain
            // background.
            if(dataDecorCenterData.isDressed()){
                setVisibleIf(R.id.btn_enabled, true)
                        .setText(R.id.btn_enabled, context.getString(R.string.decor_unenabled))
                        .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_21ffffff_c13)
                        .setBackgroundRes(R.id.view_bg, R.drawable.decor_rect_ff8383_str1_0fff8383_c9);
                // entry source 999 is the medal tab, which shows the medal's serial number
                if(entrySource == 999){
                    setVisibleIf(R.id.tv_medal_serialno, true)
                            .setText(R.id.tv_medal_serialno, String.valueOf(dataDecorCenterData.getMedalNum()));
                }
            }else if(dataDecorCenterData.isRemoving()){
                // A removing medal offers the enabled label, with the same styling as the
                // not-dressed branch of bindMedalState.
                setVisibleIf(R.id.btn_enabled, true)
                        .setText(R.id.btn_enabled, context.getString(R.string.decor_enabled))
                        .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13)
                        .setBackgroundRes(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9);
            }else{
                setVisibleIf(R.id.btn_enabled, false)
                        .setBackgroundRes(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9);
            }
        }
    }
}
