/*
 * Shows two check-in gift entries, each made of a count label and a small icon, filled from one
 * check-in content response. The receive flag sets both labels' selected state and picks colored
 * or gray icon URLs. Child views are inflated once in the constructor chain, so setReceiveGift can
 * be called repeatedly to refresh the same views.
 */
package com.solrino.person.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.user.DataCheckInContentResp;
import com.solrino.person.R;

public class SignGetGiftIconLinearLayout extends LinearLayout {

    private AppCompatTextView tvOneGift;
    private AppCompatTextView tvTwoGift;
    private AppCompatImageView ivOneGift;
    private AppCompatImageView ivTwoGift;
    private ImageLoadOptions imageOptions;

    public SignGetGiftIconLinearLayout(Context context) {
        this(context, null);
    }

    public SignGetGiftIconLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the views are bound however the layout is created.
     */
    public SignGetGiftIconLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing true attaches the inflated children directly to this layout, and the lookups
        // below search them.
        View view = LayoutInflater.from(context).inflate(R.layout.person_layout_sign_get_gift_icon, this, true);
        tvOneGift = view.findViewById(R.id.tv_one_gift);
        tvTwoGift = view.findViewById(R.id.tv_two_gift);
        ivOneGift = view.findViewById(R.id.iv_one_gift);
        ivTwoGift = view.findViewById(R.id.iv_two_gift);

        // A single options object is reused for every icon load, and it resizes each icon to 10 by
        // 10 dp.
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(10, 10);
    }

    /**
     * A null response returns early and leaves whatever was shown before.
     */
    public void setReceiveGift(DataCheckInContentResp resp, boolean isReceive) {
        if (resp == null) {
            return;
        }
        tvOneGift.setText(StringResUtil.formatString(R.string.person_sign_get_free_gift_number, resp.getNumber1())
        );
        tvTwoGift.setText(StringResUtil.formatString(R.string.person_sign_get_free_gift_number, resp.getNumber2())
        );
        // Both labels always share the same selected state.
        tvOneGift.setSelected(isReceive);
        tvTwoGift.setSelected(isReceive);
        if (isReceive) {
            UxinImageLoader.getInstance().displayWithOptions(ivOneGift, resp.getLittleImgUrl1(), imageOptions);
            UxinImageLoader.getInstance().displayWithOptions(ivTwoGift, resp.getLittleImgUrl2(), imageOptions);
        } else {
            UxinImageLoader.getInstance().displayWithOptions(ivOneGift, resp.getLittleGrayImgUrl1(), imageOptions);
            UxinImageLoader.getInstance().displayWithOptions(ivTwoGift, resp.getLittleGrayImgUrl2(), imageOptions);
        }
    }
}
