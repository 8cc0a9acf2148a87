/*
 * A horizontal name row that inflates custom_user_name_view and shows a user's nickname, a unique
 * label and identification badges. setData fills the row from a DataLogin. The label is shown only
 * when the passed uid equals the user's id, and the nickname is highlighted when a search key is
 * given. Badge clicks are routed to scheme URLs opened with this view's context. setDarkStyle and
 * setLightStyle change only the name text color.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.collect.R;
import com.solrino.common.utils.RouteUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.ui.view.SpannableUtils;

import app.feed.ClickHandler;

import app.config7.SchemeUrls;

public class UserNameView extends LinearLayout {

    private TextView nameView;
    private View uniqueLabelView;
    private UserIdentificationInfoLayout identificationLayout;
    private String nickname;

    public UserNameView(Context context) {
        this(context, null);
    }

    public UserNameView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserNameView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_user_name_view, this, true);
        setOrientation(HORIZONTAL);
        nameView = (TextView) findViewById(R.id.tv_nickname);
        uniqueLabelView = findViewById(R.id.iv_uniuqe_label);
        identificationLayout = (UserIdentificationInfoLayout) findViewById(R.id.ul_user_identification);
        // Each badge click builds a scheme URL and opens it through RouteUtils; the K click
        // handler is empty, so tapping it does nothing.
        identificationLayout.setOnUserIdentificationClickListener(new ClickHandler() {
            @Override
            public void onGuardGroupClick(long roomId) {
                RouteUtils.openUrl(getContext(), SchemeUrls.guardianGroupUrl(roomId));
            }

            @Override
            public void onKClick() {

            }

            @Override
            public void onLevelClick(long userId) {
                RouteUtils.openUrl(getContext(), SchemeUrls.userLevelCenterUrl(userId));
            }

            @Override
            public void onMedalClick(Context mContext, DataLogin userInfo) {
                // The medal list URL is built from the clicked user's uid and nickname, and the
                // passed context is ignored in favour of getContext().
                RouteUtils.openUrl(getContext(), SchemeUrls.userMedalListUrl(userInfo.getUid(), userInfo.getNickname()));
            }
        });
    }

    public void setIdentifyData(DataLogin userInfo) {
        identificationLayout.showSmallSex(userInfo);
    }

    public TextView getNameView() {
        return nameView;
    }

    public void setDarkStyle() {
        nameView.setTextColor(Color.WHITE);
    }

    public void setData(DataLogin userInfo, long uid, String searchKey) {
        if (null != userInfo) {
            // The second argument is true only when the given uid matches the user's id; for
            // example, uid 42 with id 42 gives true. The same comparison decides the label
            // visibility below.
            identificationLayout.bindLogin(userInfo, uid == userInfo.getId());
            if (null != userInfo.getNickname()) {
                // A non-empty search key shows the nickname with the key highlighted. A null
                // nickname skips this whole block, so the previous text and line setting stay in
                // place.
                if (!TextUtils.isEmpty(searchKey)) {
                    nameView.setText(SpannableUtils.highlightDefault(userInfo.getNickname(), searchKey));
                } else {
                    nameView.setText(userInfo.getNickname());
                }
                nameView.setSingleLine(true);
            }
            if (userInfo.getId() == uid) {
                uniqueLabelView.setVisibility(VISIBLE);
            } else {
                uniqueLabelView.setVisibility(GONE);
            }
        } else {
            // A null user clears the name text and its click listener but leaves the label and
            // identification views as they were.
            nameView.setText("");
            nameView.setOnClickListener(null);
        }
    }

    public void setLightStyle() {
        nameView.setTextColor(getContext().getResources().getColor(com.solrino.collect.R.color.color_27292B));
    }
}
