/*
 * Renders one decoration item: it inflates the item layout into this ConstraintLayout and fills it
 * from a DataDecorCenterData through setData, showing the name, the decoration image, an optional
 * label icon, a question tip and a state button. The button's text and background depend on
 * whether the item is dressed and on its tab id. setDecorState applies the same dressed or
 * not-dressed styling from just a tab id and a flag. Taps on the button and on the question view
 * both pass through one SingleClickListener to the OnDecorClickListener given to
 * setViewClickListener.
 */
package com.solrino.person.decor.suit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.yocamediaplayer.utils.DensityUtils;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;

import g5.SingleClickListener;

import td.UserManager;

public class SuitDecorView extends ConstraintLayout {
    private View bgView;
    private ImageView decorImageView;
    private ShapeableImageView avatarView;
    private TextView nameView, contentView, enabledButton;
    private ImageView labelIconView;
    private View questionView;
    /**
     * Raw pixel size given to the image loader, not converted from dp. The decoration image is
     * requested at 80×80 and the avatar at (int) (80 × 0.65) = 52 pixels square.
     */
    private int avatarSize;

    private int decorWidth, decorHeight;
    private OnDecorClickListener viewClickListener;

    public SuitDecorView(@NonNull Context context) {
        this(context, null);
    }

    public SuitDecorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuitDecorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below search this view directly.
        LayoutInflater.from(getContext()).inflate(R.layout.item_decor_layout, this, true);
        bgView = findViewById(R.id.view_bg);
        avatarView = findViewById(R.id.iv_avatar);
        decorImageView = findViewById(R.id.iv_avatar_decor);
        nameView = findViewById(R.id.tv_name);
        contentView = findViewById(R.id.tv_content);
        enabledButton = findViewById(R.id.btn_enabled);
        questionView = findViewById(R.id.view_question);
        labelIconView = findViewById(R.id.iv_label_icon);
        avatarSize = 80;
        decorWidth = DensityUtils.dip2px(getContext(), 43);
        decorHeight = DensityUtils.dip2px(getContext(), 13);

        // Both views share one listener, so a receiver tells them apart by the View it is passed.
        enabledButton.setOnClickListener(clickListener);
        questionView.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run right after super() returns and before the constructor calls
     * initViews, so this is already set when initViews attaches it. A tap does nothing while no
     * OnDecorClickListener has been set.
     */
    private final SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (viewClickListener != null) {
                viewClickListener.onClick(v);
            }
        }
    };


    /**
     * When dressed is true, the avatar is not hidden first, so outside tab 504 it keeps whatever
     * visibility it had before.
     */
    public void setDecorState(int tabId, boolean dressed) {
        if (dressed) {
            enabledButton.setVisibility(View.VISIBLE);
            // Tab 514 shows the title-bar-setting text in both states, so its button never
            // switches to the enabled or unenabled text.
            if (tabId == 514) {
                enabledButton.setText(getContext().getString(R.string.person_title_bar_setting));
                enabledButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_ccff8383_c13));
            } else {
                enabledButton.setText(getContext().getString(R.string.person_decor_unenabled));
                enabledButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_21ffffff_c13));
            }
            bgView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_ff8383_str1_0fff8383_c9));
            // The user's avatar is drawn over the decoration only for tab 504, and only when the
            // login info holds an account.
            if (tabId == 504) {
                DataLogin dataLogin = UserManager.getInstance().getLoginInfo().getAccount();
                if (dataLogin != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display(avatarView, dataLogin.getAvatar()
                            , ImageOptions.create().resize((int) (avatarSize * 0.65), (int) (avatarSize * 0.65)));
                }
            }
        } else {
            enabledButton.setVisibility(View.VISIBLE);
            enabledButton.setText(tabId == 514 ? getContext().getString(R.string.person_title_bar_setting) : getContext().getString(R.string.person_decor_enabled));
            enabledButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_ccff8383_c13));
            bgView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_0fffffff_c9));
            avatarView.setVisibility(View.GONE);
        }
    }

    public void setData(DataDecorCenterData data) {
        // With null data, every view keeps what it showed before.
        if (data == null) {
            return;
        }
        nameView.setText(data.getTabName());

        // 是否展示问号tips
        if (data.getCardId() > 0L) {
            questionView.setVisibility(View.VISIBLE);
        } else {
            questionView.setVisibility(View.GONE);
        }

        // Content and avatar are hidden first, so a reused view does not carry over the avatar
        // from an earlier item. Only the dressed tab-504 branch below shows the avatar again.
        contentView.setVisibility(View.GONE);
        avatarView.setVisibility(View.GONE);

        ImageLoader.getInstance().display(decorImageView, data.getImg()
                , ImageOptions.create().resize(avatarSize, avatarSize));

        // The label icon appears only when the label URL is non-empty, and it is requested at
        // 43×13 pixels.
        if (!TextUtils.isEmpty(data.getNobleLabel())) {
            labelIconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(labelIconView, data.getNobleLabel(), ImageOptions.create().resize(43, 13));
        } else {
            labelIconView.setVisibility(View.GONE);
        }

        // Dressed is checked before removing. When neither flag is set, the button and the
        // background keep whatever was applied last.
        if (data.isDressed()) {
            enabledButton.setVisibility(View.VISIBLE);
            if (data.getTabId() == 514) {
                enabledButton.setText(getContext().getString(R.string.person_title_bar_setting));
                enabledButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_ccff8383_c13));
            } else {
                enabledButton.setText(getContext().getString(R.string.person_decor_unenabled));
                enabledButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_21ffffff_c13));
            }
            bgView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_ff8383_str1_0fff8383_c9));
            if (data.getTabId() == 504) {
                DataLogin dataLogin = UserManager.getInstance().getLoginInfo().getAccount();
                if (dataLogin != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().display(avatarView, dataLogin.getAvatar()
                            , ImageOptions.create().resize((int) (avatarSize * 0.65), (int) (avatarSize * 0.65)));
                }
            }
        } else if (data.isRemoving()) {
            enabledButton.setVisibility(View.VISIBLE);
            enabledButton.setText(data.getTabId() == 514 ? getContext().getString(R.string.person_title_bar_setting) : getContext().getString(R.string.person_decor_enabled));
            enabledButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_ccff8383_c13));
            bgView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rect_0fffffff_c9));
            avatarView.setVisibility(View.GONE);
        }
    }

    public void setViewClickListener(OnDecorClickListener listener) {
        viewClickListener = listener;
    }

    public interface OnDecorClickListener {
        void onClick(View v);
    }
}
