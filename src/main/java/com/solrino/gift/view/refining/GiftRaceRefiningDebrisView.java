/*
 * Shows either a login prompt icon or two rows for a race's fragment counts. Which one is decided
 * once, in the constructor, from the login state at that moment. The rows show held fragments and
 * fragments available to dissect. setClickListener wires one throttled listener to whichever views
 * exist. setRaceDebrisNum fills the rows and does nothing while only the login prompt was built.
 */
package com.solrino.gift.view.refining;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.giftmodule.R;

public class GiftRaceRefiningDebrisView extends LinearLayout {
    private View debrisView;
    private View dissectDebrisView;
    private TextView debrisNumText;
    private ImageView debrisIcon;
    private TextView dissectNumText;
    private ImageView dissectIcon;
    private ImageView loginIcon;

    private int iconWidth;
    private int iconHeight;

    public GiftRaceRefiningDebrisView(Context context) {
        this(context, null);
    }

    public GiftRaceRefiningDebrisView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftRaceRefiningDebrisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupByLoginState(context);
    }

    /**
     * The login state is read only here, at construction. Logging in later does not swap the
     * prompt for the fragment rows.
     */
    private void setupByLoginState(Context context) {
        if (LoginFactory.getInstance().getLoginUtil().isLogin()) {
            iconWidth = DensityUtils.dip2px(context, 14);
            iconHeight = DensityUtils.dip2px(context, 18);

            showDebrisViews(context);
        } else {
            showLoginPrompt(context);
        }
    }

    private void showLoginPrompt(Context context) {
        setGravity(Gravity.CENTER);
        int loginPadding = DensityUtils.dip2px(context, 10);
        int loginIconHeight = DensityUtils.dip2px(context, 40);
        setPadding(0, loginPadding, 0, loginPadding);
        // The icon is created once and reused. removeAllViews runs before it is added again so it
        // never ends up added twice.
        if (loginIcon == null) {
            loginIcon = new ImageView(context);
            loginIcon.setImageResource(R.drawable.gift_icon_refining_login);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, loginIconHeight);
            loginIcon.setLayoutParams(layoutParams);
        }
        this.removeAllViews();
        this.addView(loginIcon);
    }

    private void showDebrisViews(Context context) {
        setGravity(Gravity.START);
        setPadding(DensityUtils.dip2px(context, 17), DensityUtils.dip2px(context, 8),
                0, DensityUtils.dip2px(context, 13));

        if (debrisView == null) {
            // Both rows inflate the same layout, so each gets its own id. A shared click listener
            // can tell them apart with v.getId().
            debrisView = android.view.View.inflate(context, R.layout.gift_race_refining_debris_item, null);
            debrisView.setId(R.id.view_race_debris_num);
            debrisNumText = debrisView.findViewById(R.id.tv_race_debris);
            debrisIcon = debrisView.findViewById(R.id.iv_race_debris);
        }

        if (dissectDebrisView == null) {
            dissectDebrisView = android.view.View.inflate(context, R.layout.gift_race_refining_debris_item, null);
            dissectDebrisView.setId(R.id.view_race_debris_dissect_num);
            dissectNumText = dissectDebrisView.findViewById(R.id.tv_race_debris);
            dissectIcon = dissectDebrisView.findViewById(R.id.iv_race_debris);
        }

        this.removeAllViews();
        this.addView(debrisView);
        this.addView(dissectDebrisView);
    }

    /**
     * Only views built by now get the listener. When logged out that is just the login icon. A
     * null listener returns early and clears nothing.
     */
    public void setClickListener(ThrottleClickListener listener) {
        if (listener == null) {
            return;
        }

        if (loginIcon != null) {
            loginIcon.setOnClickListener(listener);
        }

        if (debrisView != null) {
            debrisView.setOnClickListener(listener);
        }

        if (dissectDebrisView != null) {
            dissectDebrisView.setOnClickListener(listener);
        }
    }

    public void setRaceDebrisNum(DataGiftRaceRefining raceInfo) {
        // The row views stay null when the login prompt was built instead. In that state the call
        // is a no-op.
        if (raceInfo == null || debrisNumText == null || debrisIcon == null
                || dissectNumText == null || dissectIcon == null) {
            return;
        }

        String debrisTip = getContext().getString(
                R.string.gift_race_refining_debris_num,
                raceInfo.getName(),
                NumberFormatUtil.formatCount(raceInfo.getUserHoldFragmentSum()));
        debrisNumText.setText(debrisTip);

        String dissectTip = getContext().getString(
                R.string.gift_race_refining_debris_dissect_num,
                raceInfo.getName(),
                NumberFormatUtil.formatCount(raceInfo.getUserAccessibleFragmentSum()));
        dissectNumText.setText(dissectTip);

        int defaultColor = ContextCompat.getColor(getContext(), R.color.white);
        int color = defaultColor;
        // parseColor throws for malformed or unknown strings, and the catch covers null as well.
        // For example, "#FF8800" is applied, while "abc" leaves both texts white.
        try {
            color = Color.parseColor(raceInfo.getColor());
        } catch (Exception e) {
        }

        debrisNumText.setTextColor(color);
        dissectNumText.setTextColor(color);

        // Both rows show the same fragment icon at 14 by 18.
        UxinImageLoader.getInstance().display(debrisIcon, raceInfo.getFragment_icon(), 14, 18);
        UxinImageLoader.getInstance().display(dissectIcon, raceInfo.getFragment_icon(), 14, 18);
    }

}
