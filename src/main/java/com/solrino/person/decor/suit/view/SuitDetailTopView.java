/*
 * Header for a suit detail screen. It inflates its layout and gives itself full-width, wrap-height
 * params with a 10dp top margin. setData fills in the name, the description and a 128×128 cover.
 * When the fan count is positive, setData also shows the number and title views, applies a
 * typeface from the font service found through the router when one is available, and raises the
 * name's top margin to 20dp.
 */
package com.solrino.person.decor.suit.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.person.R;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DensityUtils;

import router.UxRouter;

public class SuitDetailTopView extends ConstraintLayout {

    ImageView coverView;
    TextView nameView;
    TextView detailView;
    TextView numberTitleView,numberView;

    public SuitDetailTopView(@NonNull Context context) {
        this(context, null);
    }

    public SuitDetailTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuitDetailTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_suit_detail_top, this, true);
        coverView = findViewById(R.id.iv_suit_cover);
        nameView = findViewById(R.id.tv_suit_name);
        detailView = findViewById(R.id.tv_suit_detail);
        numberView = findViewById(R.id.tv_suit_number);
        numberTitleView = findViewById(R.id.tv_suit_number_title);

        // These params are set on the view itself. A parent that adds this view with its own
        // params replaces them.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = DensityUtils.dpToPx(10);
        setLayoutParams(layoutParams);

    }

    public void setData(DataDecorCenterData data) {
        if(data == null) {
            return;
        }
        nameView.setText(data.getName());
        detailView.setText(data.getDesc());
        int fansNum = data.getFansNum();
        // A fan count of zero or less hides both the number and its title.
        if(fansNum > 0) {
            // The provider or the typeface can be missing. In that case the count is still shown,
            // in the view's current font.
            IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
            if(fontService != null) {
                Typeface typeface = fontService.getTypeface(getContext(), "jiuzhouzhenshu");
                if(typeface != null) {
                    numberView.setTypeface(typeface);
                    numberTitleView.setTypeface(typeface);
                }
            }
            // The count is formatted into the string resource with the default locale.
            String content = String.format(getContext().getString(R.string.person_fans_number), fansNum);
            numberView.setText(content);
            numberView.setVisibility(VISIBLE);
            numberTitleView.setVisibility(VISIBLE);
            // The margin is changed in place on the existing params. The else branch does not
            // reset it, so once set to 20dp it stays for later setData calls on this view.
            LayoutParams layoutParams = (LayoutParams) nameView.getLayoutParams();
            layoutParams.topMargin = DensityUtils.dpToPx(20);
        } else {
            numberView.setVisibility(GONE);
            numberTitleView.setVisibility(GONE);
        }

        // The cover is loaded whatever the fan count is, with the placeholder shown until it
        // arrives.
        ImageLoader.getInstance().display(coverView, data.getImg()
                , ImageOptions.create().resize(128, 128).placeholder(R.drawable.bg_placeholder_375_212));
    }
}
