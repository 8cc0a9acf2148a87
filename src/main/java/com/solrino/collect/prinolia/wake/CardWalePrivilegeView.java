/*
 * Renders one wake privilege as a vertical, horizontally centered item that holds a title and an
 * icon, inflated into itself on construction. The static create method builds the item, gives it
 * zero width with weight 1, and fills in the data. In a horizontal LinearLayout parent, this lets
 * several items share the row equally.
 */
package com.solrino.collect.prinolia.wake;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.collect.R;
import com.solrino.data.gift.awake.DataGiftAwakePrivilegeResp;

import org.jetbrains.annotations.NotNull;

/**
 * 礼物大卡-唤醒奖励-特权视图
 *
 */
public class CardWalePrivilegeView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;

    public CardWalePrivilegeView(@NonNull @NotNull Context context) {
        super(context);
        initViews();
    }

    public CardWalePrivilegeView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CardWalePrivilegeView(@NonNull @NotNull Context context,
                                 @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public static CardWalePrivilegeView create(Context context,
                                               DataGiftAwakePrivilegeResp privilege) {
        CardWalePrivilegeView view = new CardWalePrivilegeView(context);
        // With width 0 and weight 1, three items in a horizontal row each take a third of the
        // row's free width.
        LayoutParams lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        view.setLayoutParams(lp);
        view.setData(privilege);
        return view;
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.base_view_card_wake_privilege,
                this, true);
        titleView = findViewById(R.id.tv_title);
        iconView = findViewById(R.id.iv_icon);
    }

    public void setData(DataGiftAwakePrivilegeResp privilegeResp) {
        // A null privilege leaves the inflated title and icon as they are.
        if (privilegeResp == null) {
            return;
        }

        titleView.setText(privilegeResp.getPrivilegeDesc());

        // The icon is loaded at 50 by 50, with the default error drawable as the fallback image.
        ImageLoader.getInstance().displayWithSize(
                iconView, privilegeResp.getPrivilegeIcon(), R.drawable.icon_mis_default_error, 50, 50);
    }
}
