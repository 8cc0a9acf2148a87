/*
 * Binds one decoration item row and registers btn_enabled and view_question as child-click
 * targets, so the adapter reports taps on them. bindData builds the whole row: name, validity
 * text, image, optional noble label and a button in one of three states (dressed, removing, or
 * hidden). setButtonState redraws only the button, background and avatar overlay after a
 * dress-state change, and setValidTime redraws only the validity line, so partial rebinds don't
 * reload the main image. Tab ids 504 and 514 change the dressed look.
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
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;

import account.ServiceHub;

public class DecorHolder extends BaseViewHolder {

    private final Context context;
    /**
     * Pixel size requested for the decoration image; the avatar overlay uses 65% of it.
     */
    private final int imageSize;
    /**
     * Fixed per holder at construction; checked against 504 and 514 when the dressed state is
     * drawn.
     */
    private final int tabId;

    public DecorHolder(@NonNull LayoutInflater inflater, ViewGroup container, BaseListRecyclerAdapter<DataDecorCenterData> adapter, int imageSize, int tabId) {
        super(inflater.inflate(R.layout.item_decor_layout, container, false), adapter);
        context = container.getContext();
        this.imageSize = imageSize;
        // Only these two ids are reported through the adapter's child-click listener.
        addChildClickViewIds(R.id.btn_enabled, R.id.view_question);
        this.tabId = tabId;
    }

    /**
     * resId is the button text used for the removing state. Null data changes nothing, so a
     * recycled row keeps its previous content. The question icon shows only for a card id above
     * zero, and the serial number and avatar overlay are hidden first; the avatar comes back only
     * for a dressed item on tab 504.
     */
    public void bindData(DataDecorCenterData data, int resId) {
        if (null != data) {
            setText(R.id.tv_name, data.getName())
                    .setVisible(R.id.view_question, data.getCardId() > 0)
                    .setText(R.id.tv_content, context.getString(R.string.person_decor_valid_time, data.getLeftTime()))
                    .setVisible(R.id.tv_medal_serialno, false)
                    .setVisible(R.id.iv_avatar, false);
            ImageLoader.getInstance().displayImage((ImageView) getView(R.id.iv_avatar_decor), data.getImg(), ImageOptions.newInstance().setSize(imageSize, imageSize));
            if (!TextUtils.isEmpty(data.getNobleLabel())) {
                setVisible(R.id.iv_label_icon, true);
                // The noble label image is loaded at a fixed 43x13 size, independent of imageSize.
                ImageLoader.getInstance().displayImage((ImageView) getView(R.id.iv_label_icon), data.getNobleLabel(), ImageOptions.newInstance().setSize(43, 13));
            } else {
                setVisible(R.id.iv_label_icon, false);
            }

            if (data.isDressed()) {
                setVisible(R.id.btn_enabled, true)
                        .setText(R.id.btn_enabled, context.getString(R.string.person_decor_unenabled))
                        .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_21ffffff_c13)
                        .setBackgroundRes(R.id.view_bg, R.drawable.rect_ff8383_str1_0fff8383_c9);
                if (tabId == 504) {
                    // The overlay needs the logged-in account; without one the avatar stays
                    // hidden.
                    DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                    if (dataLogin != null) {
                        setVisible(R.id.iv_avatar, true);
                        // Overlay size is 65% of imageSize, truncated to int: for imageSize 100
                        // this loads the avatar at 65x65.
                        ImageLoader.getInstance().displayImage((ImageView) getView(R.id.iv_avatar), dataLogin.getAvatar(), ImageOptions.newInstance().setSize((int) (imageSize * 0.65f), (int) (imageSize * 0.65f)));
                    }
                }

                // Runs after the generic dressed styling and overrides its button text and
                // background, so the order must stay.
                if (tabId == 514) {
                    setText(R.id.btn_enabled, context.getString(R.string.person_title_bar_setting))
                            .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_ccff8383_c13);
                }

            } else if (data.isRemoving()) {
                setVisible(R.id.btn_enabled, true)
                        .setText(R.id.btn_enabled, context.getString(resId))
                        .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_ccff8383_c13)
                        .setBackgroundRes(R.id.view_bg, R.drawable.rect_0fffffff_c9);
            } else {
                setVisible(R.id.btn_enabled, false)
                        .setBackgroundRes(R.id.view_bg, R.drawable.rect_0fffffff_c9);
            }
        }
    }

    /**
     * Unlike bindData, the not-dressed branch always shows the button with the resId text, so no
     * hidden state is possible here; it also hides the avatar overlay that the dressed branch may
     * have shown.
     */
    public void setButtonState(boolean isDressed, int resId) {
        if (isDressed) {
            setVisible(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.person_decor_unenabled))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_21ffffff_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.rect_ff8383_str1_0fff8383_c9);

            if (tabId == 504) {
                DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
                if (dataLogin != null) {
                    setVisible(R.id.iv_avatar, true);
                    ImageLoader.getInstance().displayImage((ImageView) getView(R.id.iv_avatar), dataLogin.getAvatar(), ImageOptions.newInstance().setSize((int) (imageSize * 0.65f), (int) (imageSize * 0.65f)));
                }
            }

            if (tabId == 514) {
                setText(R.id.btn_enabled, context.getString(R.string.person_title_bar_setting))
                        .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_ccff8383_c13);
            }

        } else {
            setVisible(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(resId))
                    .setBackgroundRes(R.id.btn_enabled, R.drawable.rect_ccff8383_c13)
                    .setBackgroundRes(R.id.view_bg, R.drawable.rect_0fffffff_c9)
                    .setVisible(R.id.iv_avatar, false);
        }
    }

    @Override
    public DecorHolder setText(@IdRes int viewId, CharSequence text) {
        TextView view = (TextView) getView(viewId);
        if (TextUtils.isEmpty(text)) {
            view.setText("");
        } else {
            view.setText(text);
        }
        return this;
    }

    public DecorHolder setViewVisibility(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public void setValidTime(String validTime) {
        // Formats the same validity string bindData uses, so a partial update matches a full bind.
        setText(R.id.tv_content, context.getString(R.string.person_decor_valid_time, validTime));
    }
}
