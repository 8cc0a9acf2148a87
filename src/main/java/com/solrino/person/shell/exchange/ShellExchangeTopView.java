/*
 * Compound view that inflates its own layout and shows one shell-mall entry: a title image, the
 * name, the item name, the picture and an optional tag icon. The confirm page uses the setData
 * overload without a count to show the plain name, and the result page passes a count so the name
 * is shown with that count.
 */
package com.solrino.person.shell.exchange;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.person.R;
import com.solrino.person.network.data.DataShellMall;

public class ShellExchangeTopView extends ConstraintLayout {

    private ImageView titleImage;
    private ImageView giftImage;
    private ImageView giftIconImage;
    private TextView giftNameText;
    private TextView giftTypeText;

    public ShellExchangeTopView(Context context) {
        this(context, null);
    }

    public ShellExchangeTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors all end here, and the children are bound during construction, so
     * setData can be called as soon as the view exists.
     */
    public ShellExchangeTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.dialog_shell_exchange_top, this, true);
        titleImage = findViewById(R.id.iv_shell_title);
        giftImage = findViewById(R.id.iv_shell_gift_image);
        giftIconImage = findViewById(R.id.iv_shell_gift_icon);
        giftNameText = findViewById(R.id.tv_shell_gift_name);
        giftTypeText = findViewById(R.id.tv_shell_gift_type);
    }

    public void setData(int titleRes, DataShellMall dataShellMall) {
        setData(titleRes, 0, dataShellMall);
    }

    /**
     * A null entry leaves every child unchanged. A count above 0 fills the shell_exchange_goods
     * format with the name and count, e.g. a count of 3; a count of 0, which the two-argument
     * overload passes, or a negative count shows the name alone.
     */
    public void setData(int titleRes, long exchangeCount, DataShellMall dataShellMall) {
        if (dataShellMall == null) {
            return;
        }
        titleImage.setImageResource(titleRes);
        if (exchangeCount > 0) {
            giftNameText.setText(String.format(getResources().getString(R.string.shell_exchange_goods),
                    dataShellMall.getName(), exchangeCount));
        } else {
            giftNameText.setText(dataShellMall.getName());
        }
        giftTypeText.setText(dataShellMall.getItemName());
        ImageLoader.getInstance().displayImage(giftImage,
                dataShellMall.getPic(),
                ImageOptions.create().resize(88, 88));
        // The icon is shown and loaded only when tagPic is non-empty; otherwise it is set to GONE,
        // so a previous entry's icon does not stay visible.
        if (!TextUtils.isEmpty(dataShellMall.getTagPic())) {
            giftIconImage.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(giftIconImage,
                    dataShellMall.getTagPic(),
                    ImageOptions.create().height(13).wrapWidth());
        } else {
            giftIconImage.setVisibility(GONE);
        }
    }
}
