/*
 * Binds one medal cell of the decoration-center grid. bindData fills the name, the date the medal
 * was received and the image. It then styles the wear button and card background from the item's
 * state: worn, removable (offered to wear), or neither, in which case the button is hidden. Clicks
 * on the wear button and the question view are registered through addClickViews. setDressedState
 * applies the same two button styles directly, without a full rebind.
 */
package com.solrino.person.decor;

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
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.person.R;

import timeutil.TimeUtils;

public class DecorMedalHolder extends BaseViewHolder {

    private Context context;
    private int imageSize;
    /**
     * Compared with 999 in bindData; only then does a worn medal show its number.
     */
    private int sourceType;

    /**
     * imageSize sets both sides of the loaded image; type is kept as sourceType.
     */
    public DecorMedalHolder(@NonNull LayoutInflater inflater, ViewGroup parent, BaseListRecyclerAdapter<DataDecorCenterData> adapter, int imageSize, int type) {
        super(inflater.inflate(R.layout.item_decor_layout, parent, false), adapter);
        context = parent.getContext();
        this.imageSize = imageSize;
        addClickViews(R.id.btn_enabled, R.id.view_question);
        sourceType = type;
    }

    /**
     * Styles the cell as worn, showing serialNo, or as not worn with the number hidden. Unlike
     * bindData, it shows the number whatever the sourceType.
     */
    public void setDressedState(boolean isDressed, int serialNo) {
        if (isDressed) {
            setVisible(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.person_decor_unenabled))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_21ffffff_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.rect_ff8383_str1_0fff8383_c9)
                    .setVisible(R.id.tv_medal_serialno, true)
                    .setText(R.id.tv_medal_serialno, String.valueOf(serialNo));
        } else {
            setVisible(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.person_decor_enabled))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_ccff8383_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.rect_0fffffff_c9)
                    .setVisible(R.id.tv_medal_serialno, false);
        }
    }

    /**
     * Null or empty text is set as an empty string. Returns this holder so calls chain.
     */
    @Override
    public DecorMedalHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = (TextView) getView(viewId);
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
        } else {
            textView.setText(text);
        }
        return this;
    }

    public DecorMedalHolder setViewVisibility(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    @Override
    public void bindData(Object itemValue) {
        if (itemValue instanceof DataDecorCenterData) {
            DataDecorCenterData dataDecorCenterData = (DataDecorCenterData) itemValue;
            // The serial number and plain avatar are hidden on each bind, so a recycled cell keeps
            // no value from its previous item.
            setText(R.id.tv_name, dataDecorCenterData.getName())
                    .setVisible(R.id.view_question, true)
                    .setText(R.id.tv_content, context.getString(R.string.person_get_date, TimeUtils.formatDate(dataDecorCenterData.getAcceptTime())))
                    .setVisible(R.id.tv_medal_serialno, false)
                    .setVisible(R.id.iv_avatar, false);
            // Loads the medal image as an imageSize by imageSize square.
            ImageLoader.getInstance().load((ImageView) getView(R.id.iv_avatar_decor)
            , dataDecorCenterData.getImg(), ImageOptions.obtain().size(imageSize, imageSize));
            if (dataDecorCenterData.isDressed()) {
                setVisible(R.id.btn_enabled, true)
                        .setText(R.id.btn_enabled, context.getString(R.string.person_decor_unenabled))
                        .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_21ffffff_c13)
                        .setBackgroundRes(R.id.view_bg, R.drawable.rect_ff8383_str1_0fff8383_c9);
                if (sourceType == 999) {
                    setVisible(R.id.tv_medal_serialno, true)
                            .setText(R.id.tv_medal_serialno, String.valueOf(dataDecorCenterData.getMedalNum()));
                }
            } else if (dataDecorCenterData.isRemoving()) {
                setVisible(R.id.btn_enabled, true)
                        .setText(R.id.btn_enabled, context.getString(R.string.person_decor_enabled))
                        .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_ccff8383_c13)
                        .setBackgroundRes(R.id.view_bg, R.drawable.rect_0fffffff_c9);
            } else {
                // Items that are neither worn nor removable get no button, so they can't be
                // toggled.
                setVisible(R.id.btn_enabled, false)
                        .setBackgroundRes(R.id.view_bg, R.drawable.rect_0fffffff_c9);
            }
        }
    }
}
