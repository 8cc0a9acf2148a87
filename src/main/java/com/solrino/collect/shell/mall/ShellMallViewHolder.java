/*
 * Binds one shell mall card: selection state, item images, texts, price and a details icon.
 * ShellMallListAdapter creates the holder, sets its listener and calls bind with the adapter's
 * selected position. The holder compares that position with its own adapter position, so selection
 * styling follows the adapter without any holder state. Tapping the details icon forwards the
 * item's gift card id to the listener.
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
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.R;
import com.solrino.person.network.data.DataShellMall;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;

public class ShellMallViewHolder extends RecyclerView.ViewHolder {
    //卡片背景视图，选中时为选中状态
    View cardView;
    //头像，贝壳商品选中时显示自己的头像
    //默认自己头像:pic_me_avatar
    ShapeableImageView avatarImage;
    //礼物物品图片
    ImageView goodsImage;
    //标签图:iv_shell_goods_duration
    ImageView tagImage;
    //礼物卡说明:iv_shell_goods_instructions
    ImageView instructionsImage;
    //礼物名称:tv_shell_goods_name
    TextView nameText;
    //礼物描述:tv_shell_goods_description
    TextView descriptionText;
    //金额:tv_shell_price
    TextView priceText;

    /**
     * Loader options built once per holder: a rounded, non-animated tag image; an avatar resized
     * to 57×57 with the default avatar as placeholder; a goods image resized to 88×88.
     */
    private ImageOptions tagOptions;
    private ImageOptions avatarOptions;
    private ImageOptions goodsOptions;

    ShellMallItemListener listener;

    public ShellMallViewHolder(@NonNull View itemView) {
        super(itemView);
        cardView = itemView.findViewById(R.id.cl_card_shell_mall);
        avatarImage = itemView.findViewById(R.id.iv_shell_avatar);
        goodsImage = itemView.findViewById(R.id.iv_shell_goods);
        tagImage = itemView.findViewById(R.id.iv_shell_goods_duration);
        instructionsImage = itemView.findViewById(R.id.iv_shell_goods_instructions);
        nameText = itemView.findViewById(R.id.tv_shell_goods_name);
        descriptionText = itemView.findViewById(R.id.tv_shell_goods_description);
        priceText = itemView.findViewById(R.id.tv_shell_price);

        tagOptions = ImageOptions.create()
                .radius(13)
                .noAnimation();
        avatarOptions = ImageOptions.create()
                .resize(57, 57)
                .placeholder(R.drawable.pic_me_avatar);
        goodsOptions = ImageOptions.create()
                .resize(88, 88);
    }

    public void bind(DataShellMall item, int selectPosition) {
        int adapterPosition = getAdapterPosition();
        // A card counts as selected only when its current adapter position equals selectPosition,
        // so -1 selects none.
        cardView.setSelected(adapterPosition == selectPosition);
        // The avatar appears only on the selected card of item type 8. It is loaded from the
        // logged-in account, or set to the default avatar drawable when there is no account. All
        // other cards hide it with GONE.
        if (item.getItemType() == 8 && adapterPosition == selectPosition) {
            avatarImage.setVisibility(View.VISIBLE);
            //贝壳显示自己的头像
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin != null) {
                ImageLoader.getInstance().load(avatarImage, dataLogin.getAvatar(), avatarOptions);
            } else {
                avatarImage.setImageDrawable(ContextCompat.getDrawable(avatarImage.getContext(), R.drawable.pic_me_avatar));
            }
        } else {
            avatarImage.setVisibility(View.GONE);
        }
        // The details icon shows only on the selected card, and only when the item has a positive
        // gift card id.
        if (item.getGiftCardId() > 0 && adapterPosition == selectPosition) {
            instructionsImage.setVisibility(View.VISIBLE);
        } else {
            instructionsImage.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().load(goodsImage, item.getPic(), goodsOptions);
        // An empty tag picture hides the tag view, so it does not keep a recycled row's image.
        if (!TextUtils.isEmpty(item.getTagPic())) {
            tagImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(tagImage, item.getTagPic(), tagOptions);
        } else {
            tagImage.setVisibility(View.GONE);
        }
        // Note the mapping: descriptionText shows getItemName and nameText shows getName.
        descriptionText.setText(item.getItemName());
        nameText.setText(item.getName());
        priceText.setText(NumberFormatUtils.o(item.getPrice()));
        //查看详情
        instructionsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getGiftCardId() > 0 && listener != null){
                    listener.uf(item.getGiftCardId());
                }
            }
        });
    }

    public void setListener(ShellMallItemListener listener) {
        this.listener = listener;
    }
}
