/*
 * Card for one decoration entry. setData binds the name, item image, optional label, help icon and
 * dressed state from a DataDecorCenterData, and updateDressState later switches only the button,
 * backgrounds and avatar between dressed and undressed. The action button and the help icon feed
 * one debounced handler, which passes the clicked view to the ViewClickListener given to
 * setViewClickListener. Tab 514 always shows the settings text instead of the equip or unequip
 * text, and a dressed card on tab 504 shows the logged-in user's avatar.
 */
package com.solrino.collect.decor.suit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import ui.click.DebouncedClickListener;

public class SuitDecorView extends ConstraintLayout {

    /**
     * Receives the clicked child view, so one listener can tell the action button from the help
     * icon.
     */
    public interface ViewClickListener {
        void onViewClick(View view);
    }

    private ViewClickListener clickListener;

    /**
     * Image size in dp: the item image loads at 80 x 80 and the user's avatar at (int)(80 * 0.65)
     * = 52 dp.
     */
    private int avatarSize;
    private View bgView;
    private TextView actionButton;
    private ShapeableImageView avatarView;
    private ImageView decorImage;
    private TextView nameText;
    private TextView contentText;
    private View questionView;
    private ImageView labelIcon;
    private int labelWidth;
    private int labelHeight;

    /**
     * Debounces clicks before passing them on; with no listener set, clicks are dropped.
     */
    private final DebouncedClickListener clickHandler = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (clickListener != null) {
                clickListener.onViewClick(v);
            }
        }
    };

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

    /**
     * Inflates the item layout into this view and binds the children; the click handler is
     * attached only to the action button and the help icon.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.decor_item_layout, this, true);
        bgView = findViewById(R.id.view_bg);
        avatarView = (ShapeableImageView) findViewById(R.id.iv_avatar);
        decorImage = (ImageView) findViewById(R.id.iv_avatar_decor);
        nameText = (TextView) findViewById(R.id.tv_name);
        contentText = (TextView) findViewById(R.id.tv_content);
        actionButton = (TextView) findViewById(R.id.btn_enabled);
        questionView = findViewById(R.id.view_question);
        labelIcon = (ImageView) findViewById(R.id.iv_label_icon);
        avatarSize = 80;
        labelWidth = DisplayUtils.dip2px(getContext(), 43.0F);
        labelHeight = DisplayUtils.dip2px(getContext(), 13.0F);
        actionButton.setOnClickListener(clickHandler);
        questionView.setOnClickListener(clickHandler);
    }

    /**
     * Switches the card between dressed and undressed without rebinding data. Dressed: the button
     * shows the settings text on tab 514 or the decor_unenabled text elsewhere, and the card gets
     * the highlighted background. Undressed: the button shows the settings or decor_enabled text,
     * both backgrounds go plain and the avatar is hidden.
     */
    public void updateDressState(int decorTabId, boolean used) {
        if (used) {
            actionButton.setVisibility(VISIBLE);
            if (decorTabId == 514) {
                actionButton.setText(getContext().getString(R.string.decor_title_bar_setting));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_ccff8383_c13);
                actionButton.setBackground(drawable);
            } else {
                actionButton.setText(getContext().getString(R.string.decor_unenabled));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_21ffffff_c13);
                actionButton.setBackground(drawable);
            }
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_ff8383_str1_0fff8383_c9);
            bgView.setBackground(drawable);
            // Only here is the avatar made visible, at 52 dp; without an account, or on other
            // tabs, its visibility stays as it was.
            if (decorTabId == 504) {
                DataLogin currentLogin = ServiceHub.getInstance().getAccountService().getAccount();
                if (currentLogin != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    UxinImageLoader.getInstance().displayWithOptions(avatarView,
                        currentLogin.getAvatar(),
                        ImageLoadOptions.create().setResizeSizeDp((int) (avatarSize * 0.65), (int) (avatarSize * 0.65))
                    );
                }
            }
        } else {
            actionButton.setVisibility(VISIBLE);
            actionButton.setText(decorTabId == 514 ? getContext().getString(R.string.decor_title_bar_setting) : getContext().getString(R.string.decor_enabled));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_ccff8383_c13);
            actionButton.setBackground(drawable);
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_0fffffff_c9);
            bgView.setBackground(drawable);
            avatarView.setVisibility(View.GONE);
        }
    }

    /**
     * A null item is ignored. Each call resets the help icon, content text, avatar, item image and
     * label before applying the dressed state; for example, a dressed tab-504 item with a
     * logged-in user ends with the decor_unenabled button, the highlighted background and a 52 dp
     * avatar.
     */
    public void setData(DataDecorCenterData data) {
        if (data == null) return;
        long decorTabId = data.getTabId();
        nameText.setText(data.getTabName());
        // The help icon appears only for a positive card id.
        questionView.setVisibility(data.getCardId() > 0 ? VISIBLE : GONE);
        contentText.setVisibility(GONE);
        avatarView.setVisibility(View.GONE);
        UxinImageLoader.getInstance().displayWithOptions(decorImage, 
            data.getImg(),
            ImageLoadOptions.create().setResizeSizeDp(avatarSize, avatarSize)
        );
        // The label appears only when its image address is non-empty, and it loads at 43 x 13 dp.
        if (!TextUtils.isEmpty(data.getNobleLabel())) {
            labelIcon.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(labelIcon,
                data.getNobleLabel(),
                ImageLoadOptions.create().setResizeSizeDp(43, 13)
            );
        } else {
            labelIcon.setVisibility(View.GONE);
        }

        // Gives the same styling as updateDressState(tabId, true).
        if (data.isDressed()) {
            actionButton.setVisibility(VISIBLE);
            if (data.getTabId() == 514) {
                actionButton.setText(getContext().getString(R.string.decor_title_bar_setting));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_ccff8383_c13);
                actionButton.setBackground(drawable);
            } else {
                actionButton.setText(getContext().getString(R.string.decor_unenabled));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_21ffffff_c13);
                actionButton.setBackground(drawable);
            }
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_ff8383_str1_0fff8383_c9);
            bgView.setBackground(drawable);
            if (data.getTabId() == 504) {
                DataLogin currentLogin = ServiceHub.getInstance().getAccountService().getAccount();
                if (currentLogin != null) {
                    avatarView.setVisibility(View.VISIBLE);
                    UxinImageLoader.getInstance().displayWithOptions(
                        avatarView,
                        currentLogin.getAvatar(),
                        ImageLoadOptions.create().setResizeSizeDp((int) (avatarSize * 0.65), (int) (avatarSize * 0.65))
                    );
                }
            }
        } else {
            // An undressed item is restyled only when it is marked as removing; otherwise the
            // button and backgrounds keep whatever an earlier bind or updateDressState left.
            if (data.isRemoving()) {
                actionButton.setVisibility(VISIBLE);
                actionButton.setText(decorTabId == 514 ? getContext().getString(R.string.decor_title_bar_setting) : getContext().getString(R.string.decor_enabled));
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_ccff8383_c13);
                actionButton.setBackground(drawable);
                drawable = ContextCompat.getDrawable(getContext(), R.drawable.decor_rect_0fffffff_c9);
                bgView.setBackground(drawable);
                avatarView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces any earlier listener; null stops clicks from being passed on.
     */
    public void setViewClickListener(ViewClickListener listener) {
        this.clickListener = listener;
    }

}
