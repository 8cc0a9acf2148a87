/*
 * Inflates the exchange header layout into itself and shows an item's picture, name, type name and
 * optional tag image. The two-argument setData passes a count of 0, so only the plain name shows.
 * The three-argument form with a positive count formats the name together with the count. A null
 * item leaves every view unchanged.
 */
package com.solrino.collect.shell.exchange;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.person.network.data.DataShellMall;

public class ShellExchangeTopView extends ConstraintLayout {

    private ImageView titleIcon;
    private ImageView giftImage;
    private TextView giftNameView;
    private TextView giftTypeView;
    private ImageView giftTagIcon;

    public ShellExchangeTopView(Context context) {
        this(context, null);
    }

    public ShellExchangeTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated exactly once whichever
     * constructor is used.
     */
    public ShellExchangeTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.shell_dialog_exchange_top, this, true);
        titleIcon = findViewById(R.id.iv_shell_title);
        giftImage = findViewById(R.id.iv_shell_gift_image);
        giftTagIcon = findViewById(R.id.iv_shell_gift_icon);
        giftNameView = findViewById(R.id.tv_shell_gift_name);
        giftTypeView = findViewById(R.id.tv_shell_gift_type);
    }

    public void setData(int iconId, DataShellMall mall) {
        setData(iconId, 0, mall);
    }

    public void setData(int iconId, long goodsCount, DataShellMall mall) {
        if (mall == null) {
            return;
        }
        titleIcon.setImageResource(iconId);
        // Only a positive count takes the formatted form; for example, 3 fills the format with the
        // name and 3, while 0 shows the bare name.
        if (goodsCount > 0) {
            giftNameView.setText(String.format(
                    getResources().getString(R.string.shell_exchange_goods),
                    mall.getName(),
                    goodsCount));
        } else {
            giftNameView.setText(mall.getName());
        }

        giftTypeView.setText(mall.getItemName());

        UxinImageLoader.getInstance()
                .displayWithOptions(
                        giftImage,
                        mall.getPic(),
                        ImageLoadOptions.create()
                                .setResizeSizeDp(88, 88));

        // The tag image shows only when its URL is non-empty; otherwise GONE removes it from the
        // layout so it takes no space.
        if (!TextUtils.isEmpty(mall.getTagPic())) {
            giftTagIcon.setVisibility(VISIBLE);

            UxinImageLoader.getInstance()
                    .displayWithOptions(
                            giftTagIcon,
                            mall.getTagPic(),
                            ImageLoadOptions.create()
                                    .setResizeHeightDp(13)
                                    .enableOriginalSize());
        } else {
            giftTagIcon.setVisibility(GONE);
        }
    }
}
