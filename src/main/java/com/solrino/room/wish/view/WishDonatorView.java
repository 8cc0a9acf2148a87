/*
 * Shows a donor count and the avatars of up to three top contributors in gold, silver and copper
 * slots, with a placeholder avatar when there are none. Every constructor inflates the layout and
 * builds one shared image-load option set; setData then formats the count and sets each slot's
 * visibility from the list size.
 */
package com.solrino.room.wish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.room.R;
import com.solrino.room.network.data.DataContributorInfo;

import java.util.List;

public class WishDonatorView extends ConstraintLayout {
    /**
     * Avatar decode size in dp, used for every slot.
     */
    private final int AVATAR_SIZE_DP = 26;

    private TextView countView;

    private ImageView goldAvatar;
    private ImageView silverAvatar;
    private ImageView copperAvatar;
    private ImageView noneAvatar;
    private View goldContainer;

    private ImageLoadOptions avatarOptions;

    /**
     * Instantiates a new Wish donator view.
     *
     * @param context the context
     */
    public WishDonatorView(@NonNull Context context) {
        super(context);

        // initView runs in each constructor so the views exist before setData.
        initView(context);
    }

    /**
     * Instantiates a new Wish donator view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public WishDonatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     * Instantiates a new Wish donator view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public WishDonatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Inflated with this view as root, so the children are found below.
        LayoutInflater.from(context).inflate(R.layout.layout_live_wish_donator, this);
        countView   = findViewById(R.id.live_wish_donator_count);
        goldAvatar  = findViewById(R.id.civ_gold);
        silverAvatar = findViewById(R.id.civ_silver);
        copperAvatar = findViewById(R.id.civ_copper);
        noneAvatar   = findViewById(R.id.civ_none);
        goldContainer = findViewById(R.id.rl_gold);

        // Shared by all slots: images are resized to 26 dp, and the default avatar shows while
        // loading and on error.
        avatarOptions = new ImageLoadOptions()
                .setResizeSizeDp(AVATAR_SIZE_DP)
                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);
    }

    private void loadAvatar(ImageView view, String url) {
        UxinImageLoader.getInstance().displayWithOptions(view, url, avatarOptions);
    }

    /**
     * Sets data.
     *
     * @param wishDonatorList the wish donator list
     * @param count           the count
     */
    public void setData(List<DataContributorInfo> wishDonatorList, int count) {
        // The count is formatted by NumberFormatUtil before it goes into the string resource.
        countView.setText(String.format(getContext().getString(R.string.live_wish_donator_count), NumberFormatUtil.format(count)));

        // List order decides the slots: index 0 gold, 1 silver, 2 copper; entries past the third
        // are ignored.
        if (wishDonatorList != null && wishDonatorList.size() > 0) {
            noneAvatar.setVisibility(GONE);

            if (wishDonatorList.size() >= 1) {
                goldContainer.setVisibility(VISIBLE);
                loadAvatar(goldAvatar, wishDonatorList.get(0).getHeadPortraitUrl());
            }

            // Slots beyond the list size are hidden so avatars from an earlier call do not linger;
            // with two donors, gold and silver show and copper is hidden.
            if (wishDonatorList.size() >= 2) {
                silverAvatar.setVisibility(VISIBLE);
                loadAvatar(silverAvatar, wishDonatorList.get(1).getHeadPortraitUrl());
            } else {
                silverAvatar.setVisibility(GONE);
            }

            if (wishDonatorList.size() >= 3) {
                copperAvatar.setVisibility(VISIBLE);
                loadAvatar(copperAvatar, wishDonatorList.get(2).getHeadPortraitUrl());
            } else {
                copperAvatar.setVisibility(GONE);
            }
        } else {
            // A null or empty list shows only the placeholder avatar, while the count text is
            // still set above.
            noneAvatar.setVisibility(VISIBLE);
            goldContainer.setVisibility(GONE);
            silverAvatar.setVisibility(GONE);
            copperAvatar.setVisibility(GONE);
        }
    }
}
