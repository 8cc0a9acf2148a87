/*
 * Binds one shop item card and shows whether it is the selected row. The adapter creates the
 * holder, hands it the listener and calls bind with the adapter's selectedPosition. bind compares
 * that value with the holder's own adapter position, then sets the selected state, the avatar
 * preview for item type 8, the gift card info icon, the images and the texts. The image options
 * are built once per holder and reused on every bind.
 */
package com.solrino.collect.shell.mall;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;

public class  MallItemViewHolder extends RecyclerView.ViewHolder {
    ShapeableImageView avatarView;
    ImageView goodsImage;
    View cardView;
    ImageView durationBadge;
    ImageView instructionsIcon;
    TextView nameText;
    TextView descriptionText;
    TextView priceText;
    private ImageLoadOptions tagImageOptions;
    private ImageLoadOptions avatarOptions;
    private ImageLoadOptions goodsImageOptions;
    MallItemListener listener;

    public MallItemViewHolder(@NonNull View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.cl_card_shell_mall);
        avatarView = itemView.findViewById(R.id.iv_shell_avatar);
        goodsImage = itemView.findViewById(R.id.iv_shell_goods);
        durationBadge = itemView.findViewById(R.id.iv_shell_goods_duration);
        instructionsIcon = itemView.findViewById(R.id.iv_shell_goods_instructions);
        nameText = (TextView) itemView.findViewById(R.id.tv_shell_goods_name);
        descriptionText = (TextView) itemView.findViewById(R.id.tv_shell_goods_description);
        priceText = (TextView) itemView.findViewById(R.id.tv_shell_price);
        // Tag badges load at 13 dp high and keep their own width. Avatars load at 57x57 dp with a
        // fallback drawable, and goods pictures load at 88x88 dp.
        tagImageOptions = ImageLoadOptions.create().setResizeHeightDp(13).enableOriginalSize();
        avatarOptions = ImageLoadOptions.create().setResizeSizeDp(57, 57).setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);
        goodsImageOptions = ImageLoadOptions.create().setResizeSizeDp(88, 88);
    }

    public void bind(DataShellMall item, int selectedPosition) {
        int realPosition = getAdapterPosition();
        // Selection is worked out again on each bind, so a holder shows the right state only after
        // the adapter redraws it following a change of selectedPosition.
        boolean selected = realPosition == selectedPosition;
        cardView.setSelected(selected);
        // 头像类商品只有选中后才显示头像
        if (item.getItemType() == 8 && selected) {
            avatarView.setVisibility(View.VISIBLE);
            // The avatar shown is the signed-in account's, loaded on every bind. With no account,
            // the local default picture is set directly.
            DataLogin accountService = ServiceHub.getInstance().getAccountService().getAccount();
            if (accountService != null) {
                UxinImageLoader.getInstance().displayWithOptions(avatarView, accountService.getAvatar(), avatarOptions);
            } else {
                avatarView.setImageDrawable(ContextCompat.getDrawable(avatarView.getContext(), R.drawable.pic_me_avatar));
            }
        } else {
            avatarView.setVisibility(View.GONE);
        }
        // 只有选中当前卡片才显示
        if (item.getGiftCardId() > 0 && selected) {
            instructionsIcon.setVisibility(View.VISIBLE);
        } else {
            instructionsIcon.setVisibility(View.GONE);
        }
        UxinImageLoader.getInstance().displayWithOptions(goodsImage, item.getPic(), goodsImageOptions);
        // Every visibility is set in both branches so that a recycled card never keeps the state
        // of its previous item.
        if (!TextUtils.isEmpty(item.getTagPic())) {
            durationBadge.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(durationBadge, item.getTagPic(), tagImageOptions);
        } else {
            durationBadge.setVisibility(View.GONE);
        }
        descriptionText.setText(item.getItemName());
        nameText.setText(item.getName());
        priceText.setText(NumberFormatUtil.formatNumber(item.getPrice()));

        // The click listener is replaced on each bind so that it captures the item currently
        // shown. The gift card id is checked again at click time, and with no listener set the tap
        // does nothing.
        instructionsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getGiftCardId() > 0 && listener != null) {
                    listener.onGiftCardClick(item.getGiftCardId());
                }
            }
        });
    }

    /**
     * The adapter calls this once, when it creates the holder.
     */
    public void setListener(MallItemListener listener) {
        this.listener = listener;
    }
}
