/*
 * Shows a purchased category (column) as a card: a cover image, a price-and-count line and an
 * optional avatar and nickname. It reuses the live-item layout but hides the centre icon that the
 * live card uses. Through PurchaseDifferentViewHost a caller can swap one extra view into a slot
 * and register a tap callback. The callback must be set before setData, since the tap handler is
 * only attached there.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.EventCallback2;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public class CategoryRoomCommonView extends ConstraintLayout implements PurchaseDifferentViewHost {
    private ImageView coverView;
    private Context context;
    private FrameLayout differentContainer;
    private View differentView;
    private AvatarImageView avatarView;

    private TextView nicknameView;

    private EventCallback2 itemClickListener;
    private ImageView centerIconView;
    private TextView goldCountView;

    public CategoryRoomCommonView(Context context) {
        this(context, null);
    }

    public CategoryRoomCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryRoomCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Shares the live-room item layout, so the view ids are the same as in the live card.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_live_layout, this, true);
        differentContainer = rootView.findViewById(R.id.fl_different);
        avatarView = rootView.findViewById(R.id.avatar_iv);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        coverView = rootView.findViewById(R.id.iv_work_cover);
        goldCountView = rootView.findViewById(R.id.tv_gold_count);
        centerIconView = rootView.findViewById(R.id.iv_center_icon);
        // Hidden once at construction; nothing in this class shows it again, since the mask hook
        // here is empty.
        centerIconView.setVisibility(GONE);
    }

    /**
     * The nickname changes only when the new one is non-empty; a null user leaves the avatar and
     * name unchanged.
     */
    protected void bindUserInfo(DataLogin userInfo) {
        if (null != userInfo) {
            avatarView.setData(userInfo, true);
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                nicknameView.setText(userInfo.getNickname());
            }
            nicknameView.setSingleLine(true);
        }
    }


    @Override
    public View getDifferentView() {
        return this.differentView;
    }

    //是否显示头像和昵称
    public void setAvatarNickLayoutVisible(int show) {
        // Avatar and nickname are toggled separately because this layout has no single row that
        // holds both.
        this.nicknameView.setVisibility(show);
        this.avatarView.setVisibility(show);
    }

    public void setData(DataColumnInfo columnResp) {
        if (null != columnResp) {
            // The cover is decoded at 160x90dp with the column placeholder shown while loading and
            // on error.
            UxinImageLoader.getInstance().displayWithOptions(
                    coverView
                    , columnResp.getCoverPic()
                    , ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_column)
                            .setResizeSizeDp(160,90));
            int qiCount=columnResp.getExpectedShowCount();
            long price=columnResp.getPrice();
            // Price comes first and the expected count second, so the format string's placeholders
            // must take a long and an int in that order.
            goldCountView.setText(String.format(context.getResources().getString(R.string.column_price_qi_count),price,qiCount));
        }

        // The handler is attached even when columnResp is null, in which case the callback
        // receives null.
        if (null != itemClickListener) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Event code 7 marks a category tap for the callback.
                        itemClickListener.onEvent(7,columnResp);
                    }
                }
            });
        }
    }

    @Override
    public void setDifferentView(View view) {
        this.differentView = view;
        // Any previous extra view is removed first, so the slot holds at most one.
        this.differentContainer.removeAllViews();
        this.differentContainer.addView(view);
    }

    @Override
    public void setOnItemClickListener(EventCallback2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void setMaskResource(@DrawableRes int maskRes, @ColorRes int maskBgColor, @StringRes int descRes) {
    }

}
