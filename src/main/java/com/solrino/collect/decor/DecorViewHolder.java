/*
 * Draws one decoration row from decor_item_layout and redraws parts of it on demand. bindDecorData
 * does a full bind with one of three button states: dressed, removing, or neither. bindDressState
 * redraws only the button, background and account avatar after a dress toggle, and bindLeftTime
 * only the validity text. sourceType 504 adds the account avatar to a dressed row, and 514 swaps
 * the dressed button to the title-bar-setting text and background.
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
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;

public class DecorViewHolder extends BaseViewHolder {
    private final Context context;
    private final int iconSize;
    private final int sourceType;

    public DecorViewHolder(@NonNull LayoutInflater inflater,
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
    public DecorViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = (TextView) getView(viewId);
        if (TextUtils.isEmpty(value)) {
            view.setText("");
        } else {
            view.setText(value);
        }
        return this;
    }

    public DecorViewHolder setViewVisibility(@IdRes int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public void bindDecorData(DataDecorCenterData dataDecorCenterData, int removingTextRes) {
        if (dataDecorCenterData == null) {
            return;
        }
        // The question icon shows only for a positive card id. The medal serial number and the
        // account avatar are hidden on every full bind; only the dressed case with sourceType 504
        // shows the avatar again.
        setText(R.id.tv_name, dataDecorCenterData.getName())
                .setVisibleIf(R.id.view_question, dataDecorCenterData.getCardId() > 0)
                .setText(R.id.tv_content, context.getString(R.string.decor_valid_time, dataDecorCenterData.getLeftTime()))
                .setVisibleIf(R.id.tv_medal_serialno, false)
                .setVisibleIf(R.id.iv_avatar, false);

        // Resized to an iconSize-dp square, 80 by 80 as set by DecorAdapter.
        UxinImageLoader.getInstance().displayWithOptions((ImageView) getView(R.id.iv_avatar_decor),
                dataDecorCenterData.getImg(), ImageLoadOptions.create().setResizeSizeDp(iconSize, iconSize));
        // The label image is shown only when its source string is non-empty, resized to 43 by 13
        // dp.
        if (!TextUtils.isEmpty(dataDecorCenterData.getNobleLabel())) {
            setVisibleIf(R.id.iv_label_icon, true);
            UxinImageLoader.getInstance().displayWithOptions((ImageView) getView(R.id.iv_label_icon),
                    dataDecorCenterData.getNobleLabel(),
                    ImageLoadOptions.create().setResizeSizeDp(43, 13));
        } else {
            setVisibleIf(R.id.iv_label_icon, false);
        }

        if (dataDecorCenterData.isDressed()) {
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.decor_unenabled))
                    .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_21ffffff_c13)
                    .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_ff8383_str1_0fff8383_c9);
            // The avatar is scaled to 0.65 of the icon size: with iconSize 80 that is (int) 52.0 =
            // 52 dp. With no account the avatar stays hidden from the full bind above.
            if (sourceType == 504) {
                DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
                if (account != null) {
                    setVisibleIf(R.id.iv_avatar, true);
                    UxinImageLoader.getInstance().displayWithOptions((ImageView) getView(R.id.iv_avatar),
                            account.getAvatar(),
                            ImageLoadOptions.create().setResizeSizeDp((int)(iconSize * 0.65f), (int)(iconSize * 0.65f)));
                }
            }
            // Overrides the text and button background just set by the dressed branch; the row
            // background stays.
            if (sourceType == 514) {
                setText(R.id.btn_enabled, context.getString(R.string.decor_title_bar_setting))
                        .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13);
            }
        } else if (dataDecorCenterData.isRemoving()) {
            // A removing row keeps the button visible with the caller's text, removingTextRes.
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(removingTextRes))
                    .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13)
                    .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9);
        } else {
            // Neither dressed nor removing: the button is hidden and its text cleared.
            setVisibleIf(R.id.btn_enabled, false)
                    .setText(R.id.btn_enabled, "")
                    .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9);
        }
    }

    /**
     * Unlike the full bind, the not-dressed case shows the button with enableTextRes instead of
     * hiding it, and also hides the avatar. The dressed case leaves the avatar as it was unless
     * sourceType is 504 and an account exists.
     */
    public void bindDressState(boolean isDressed, int enableTextRes) {
        if (isDressed) {
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(R.string.decor_unenabled))
                    .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_21ffffff_c13)
                    .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_ff8383_str1_0fff8383_c9);

            if (sourceType == 504) {
                DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
                if (account != null) {
                    setVisibleIf(R.id.iv_avatar, true);
                    UxinImageLoader.getInstance().displayWithOptions((ImageView) getView(R.id.iv_avatar),
                            account.getAvatar(),
                            ImageLoadOptions.create().setResizeSizeDp((int)(iconSize * 0.65f), (int)(iconSize * 0.65f)));
                }
            }
            if (sourceType == 514) {
                setText(R.id.btn_enabled, context.getString(R.string.decor_title_bar_setting))
                        .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13);
            }
        } else {
            setVisibleIf(R.id.btn_enabled, true)
                    .setText(R.id.btn_enabled, context.getString(enableTextRes))
                    .setBackgroundResource(R.id.btn_enabled, R.drawable.decor_rect_ccff8383_c13)
                    .setBackgroundResource(R.id.view_bg, R.drawable.decor_rect_0fffffff_c9)
                    .setVisibleIf(R.id.iv_avatar, false);
        }
    }

    /**
     * Touches only the validity text, so the left-time payload path keeps the rest of the row.
     */
    public void bindLeftTime(String leftTime) {
        setText(R.id.tv_content, context.getString(R.string.decor_valid_time, leftTime));
    }

}
