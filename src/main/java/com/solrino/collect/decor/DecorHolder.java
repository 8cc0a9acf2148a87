/*
 * Binds one decor item card: name, valid-time text, decor image, an optional noble label, and a
 * button whose text and background follow the item's dressed state. bindDecor does a full bind
 * from the data, and bindDressState redraws only the dress state. The entry source, fixed at
 * construction, changes the dressed look: 504 overlays the current account's avatar, and 514
 * replaces the button label and background.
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
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;

public class DecorHolder extends BaseViewHolder {
    private final Context context;
    /**
     * Side length passed to the image loader's resize for the decor image. The avatar preview uses
     * 65% of it; for example, 80 gives (int) 52.0 = 52.
     */
    private final int itemSize;
    private final int entrySource;

    public DecorHolder(@NonNull LayoutInflater inflater, ViewGroup parent, BaseListRecyclerAdapter<DataDecorCenterData> adapter, int itemSize, int entrySource) {
        super(inflater.inflate(R.layout.decor_item_layout, parent, false), adapter);
        this.context = parent.getContext();
        this.itemSize = itemSize;
        // Registers the button and the question icon as clickable through the base holder.
        setOnClickListeners(R.id.btn_enabled, R.id.view_question);
        this.entrySource = entrySource;
    }

    /**
     * Null data returns early and leaves whatever a previous bind drew. enabledTextRes comes from
     * the caller and labels the button for an item that is not dressed.
     */
    public void bindDecor(DataDecorCenterData data, int enabledTextRes){
        if(data == null){
            return;
        }
        // The question icon appears only for a positive card id. The serial number and avatar are
        // hidden first so a recycled view drops them before the dressed branch may show the avatar
        // again.
        setText(R.id.tv_name, data.getName())
                .setVisibleIf(R.id.view_question, data.getCardId() > 0)
                .setText(R.id.tv_content, context.getString(R.string.decor_valid_time, data.getLeftTime()))
                .setVisibleIf(R.id.tv_medal_serialno, false)
                .setVisibleIf(R.id.iv_avatar, false);
        ImageLoader.getInstance().displayImage(
                (ImageView) getView2(R.id.iv_avatar_decor),
                data.getImg(),
                ImageOptions.create().resize(itemSize, itemSize));
        // The label image is loaded only when a URL is present, at a fixed 43 by 13 resize;
        // otherwise the icon is hidden.
        if (!TextUtils.isEmpty(data.getNobleLabel())) {
            setVisibleIf(R.id.iv_label_icon, true);
            ImageLoader.getInstance().displayImage(
                    (ImageView) getView2(R.id.iv_label_icon),
                    data.getNobleLabel(),
                    ImageOptions.create().resize(43,13));
        } else {
            setVisibleIf(R.id.iv_label_icon, false);
        }
        // Only the dressed and removing states set the button and background in this method.
        if(data.isDressed()){
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.decor_unenabled))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_21ffffff_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.decor_rect_ff8383_str1_0fff8383_c9);
            // entry source 504 previews the decor on the user's own avatar
            if(entrySource == 504){
                // The avatar preview is drawn only when an account is available; with no account
                // the avatar stays hidden from the reset above.
                DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
                if(account != null){
                    setVisibleIf(R.id.iv_avatar, true);
                    ImageLoader.getInstance().displayImage(
                            (ImageView) getView2(R.id.iv_avatar),
                            account.getAvatar(),
                            ImageOptions.create().resize((int) (itemSize * 0.65f), (int) (itemSize * 0.65f)));
                }
            }
            // This must come after the dressed styling above, because it overwrites that button
            // text and background for source 514.
            if(entrySource == 514){
                setText(R.id.btn_enabled, context.getString(R.string.decor_title_bar_setting))
                        .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13);
            }
        }else if(data.isRemoving()){
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(enabledTextRes))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9);
        }
    }

    /**
     * Unlike bindDecor, the not-dressed branch also hides the avatar, so toggling an item off
     * removes the preview drawn while it was dressed.
     */
    public void bindDressState(boolean isDressed, int enabledTextRes){
        if(isDressed){
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.decor_unenabled))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_21ffffff_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.decor_rect_ff8383_str1_0fff8383_c9);
            if(entrySource == 504){
                DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
                if(account != null){
                    setVisibleIf(R.id.iv_avatar, true);
                    ImageLoader.getInstance().displayImage(
                            (ImageView) getView2(R.id.iv_avatar),
                            account.getAvatar(),
                            ImageOptions.create().resize((int) (itemSize * 0.65f), (int) (itemSize * 0.65f)));
                }
            }
            if(entrySource == 514){
                setText(R.id.btn_enabled, context.getString(R.string.decor_title_bar_setting))
                        .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13);
            }
        }else{
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(enabledTextRes))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9)
                    .setVisibleIf(R.id.iv_avatar, false);
        }
    }

    @Override
    public DecorHolder setText(@IdRes int id, CharSequence text) {
        TextView textView = (TextView) getView2(id);
        // Null or empty text is written as "" so a recycled view does not keep an earlier value.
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
    public DecorHolder setViewVisibility(@IdRes int resId, int visibility) {
        View view = getView2(resId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * Redraws only the time line, with the same format string that bindDecor uses.
     */
    public void setValidTime(String leftTime) {
        setText(R.id.tv_content, context.getString(R.string.decor_valid_time, leftTime));
    }
}
