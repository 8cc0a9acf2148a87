/*
 * Stacks a gray star and a highlighted star, loads each from its own URL, and shows only one of
 * them depending on selection. The gray star's transparency can be adjusted on its own. Views are
 * bound once in the constructor chain, and the other methods rely on that binding.
 */
package com.solrino.person.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.person.R;

public class SignIconRelativeLayout extends RelativeLayout {

    private ImageView grayStar;
    private ImageView selectedStar;

    public SignIconRelativeLayout(Context context) {
        this(context, null);
    }

    public SignIconRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignIconRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // With a non-null root, inflate attaches the layout's children to this view, so the
        // lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_sign_icon, this);
        grayStar = view.findViewById(R.id.iv_sign_star_gray_7);
        selectedStar = view.findViewById(R.id.iv_sign_star_7);
    }

    /**
     * leftMargin and width are used as the resize size in dp only when both are positive;
     * otherwise no resize is set.
     */
    public void loadStarIcons(String grayIconUrl, String selectedIconUrl, int leftMargin, int width) {
        ImageLoadOptions imageLoadOptions = ImageLoadOptions.create();
        if (leftMargin > 0 && width > 0) {
            imageLoadOptions.setResizeSizeDp(leftMargin, width);
        }
        // The same drawable is shown while loading and on error, and both stars use the same
        // options.
        imageLoadOptions.setPlaceholderAndErrorDrawable(R.drawable.default_gashapon_gift);
        UxinImageLoader.getInstance().displayWithOptions(grayStar, grayIconUrl, imageLoadOptions);
        UxinImageLoader.getInstance().displayWithOptions(selectedStar, selectedIconUrl, imageLoadOptions);
    }

    public void setGrayIconAlpha(float alpha) {
        if (grayStar != null) {
            grayStar.setAlpha(alpha);
        }
    }

    /**
     * GONE rather than INVISIBLE is used, so the hidden star takes no layout space.
     */
    public void setSelect(boolean isSelect) {
        if (isSelect) {
            selectedStar.setVisibility(View.VISIBLE);
            grayStar.setVisibility(View.GONE);
        } else {
            selectedStar.setVisibility(View.GONE);
            grayStar.setVisibility(View.VISIBLE);
        }
    }
}
