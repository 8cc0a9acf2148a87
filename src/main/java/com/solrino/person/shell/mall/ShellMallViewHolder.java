/*
 * Binds one shell mall goods card: goods and tag images, name, item name and formatted price. The
 * card is marked selected only when the holder's current adapter position equals the position
 * passed to bind. Only on that selected card can the account avatar (item type 8) and the gift
 * card instructions icon appear. A tap on that icon hands the item's gift card id to the listener
 * set through setListener.
 */
package com.solrino.person.shell.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.FormatUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataShellMall;

import account.ServiceHub;

/**
 * 贝壳商城viewholder
 *
 */
public class ShellMallViewHolder extends RecyclerView.ViewHolder {
    /**
     * May stay null; the click handler checks before calling it.
     */
    ShellMallItemSelectListener listener;

    View cardView;
    ShapeableImageView avatarView;
    ImageView goodsImage;
    ImageView durationImage;
    ImageView instructionsImage;
    TextView nameText;
    TextView descriptionText;
    TextView priceText;

    private ImageOptions tagOptions;
    private ImageOptions avatarOptions;
    private ImageOptions goodsOptions;

    public ShellMallViewHolder(@NonNull View itemView) {
        super(itemView);

        cardView = itemView.findViewById(R.id.cl_card_shell_mall);
        avatarView = itemView.findViewById(R.id.iv_shell_avatar);
        goodsImage = itemView.findViewById(R.id.iv_shell_goods);
        durationImage = itemView.findViewById(R.id.iv_shell_goods_duration);
        instructionsImage = itemView.findViewById(R.id.iv_shell_goods_instructions);
        nameText = itemView.findViewById(R.id.tv_shell_goods_name);
        descriptionText = itemView.findViewById(R.id.tv_shell_goods_description);
        priceText = itemView.findViewById(R.id.tv_shell_price);

        // The three option sets are built once per holder and reused on every bind.
        tagOptions = ImageOptions.create().radius(13).noAnimation();
        avatarOptions = ImageOptions.create()
                .resize(57, 57)
                .placeholder(R.drawable.pic_me_avatar);
        goodsOptions = ImageOptions.create()
                .resize(88, 88);
    }

    public void bind(DataShellMall data, int position) {
        // While an update is pending this can be RecyclerView.NO_POSITION (-1), so the card counts
        // as selected only if -1 was also passed in.
        int curPosition = getAdapterPosition();
        cardView.setSelected(curPosition == position);

        // For a selected type-8 item the current account's avatar is shown. With no logged-in
        // account it falls back to the same placeholder drawable that avatarOptions uses.
        if (data.getItemType() == 8 && curPosition == position) {
            avatarView.setVisibility(View.VISIBLE);
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin != null) {
                ImageLoader.getInstance().load(avatarView, dataLogin.getAvatar(), avatarOptions);
            } else {
                avatarView.setImageDrawable(ContextCompat.getDrawable(avatarView.getContext(),
                        R.drawable.pic_me_avatar));
            }
        } else {
            avatarView.setVisibility(View.GONE);
        }

        // The instructions icon needs both a positive gift card id and the selected card;
        // otherwise it is GONE.
        if (data.getGiftCardId() > 0 && curPosition == position) {
            instructionsImage.setVisibility(View.VISIBLE);
        } else {
            instructionsImage.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().load(goodsImage, data.getPic(), goodsOptions);
        // TextUtils.isEmpty treats null and "" alike, so either value hides the tag image instead
        // of loading nothing into a visible view.
        if (!TextUtils.isEmpty(data.getTagPic())) {
            durationImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(durationImage, data.getTagPic(), tagOptions);
        } else {
            durationImage.setVisibility(View.GONE);
        }

        descriptionText.setText(data.getItemName());
        nameText.setText(data.getName());
        priceText.setText(FormatUtils.formatPrice(data.getPrice()));

        // A new listener is set on each bind and captures that bind's data, so a recycled holder
        // reports the id of its current item.
        instructionsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getGiftCardId() > 0 && listener != null) {
                    listener.openPrinoLia(data.getGiftCardId());
                }
            }
        });
    }

    public void setListener(ShellMallItemSelectListener listener) {
        this.listener = listener;
    }
}
