/*
 * Header of a suit detail screen: setData fills the cover, name and description from a
 * DataDecorCenterData and shows the fan count only when it is positive. With a count it also
 * applies a typeface from the font service found through the router, and it raises the name's top
 * margin to 20 dp.
 */
package com.solrino.collect.decor.suit.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DisplayUtils;

import router.UxRouter;

public class SuitDetailTopView extends ConstraintLayout {

    ImageView coverImage;
    TextView nameText;
    TextView detailText;
    TextView numberTitle;
    TextView numberText;

    public SuitDetailTopView(@NonNull Context context) {
        this(context, null);
    }

    public SuitDetailTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuitDetailTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Besides binding the children, the view sets its own layout params: full width, content
     * height and a 10 dp top margin.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.decor_layout_suit_detail_top, this, true);
        coverImage = (ImageView) findViewById(R.id.iv_suit_cover);
        nameText = (TextView) findViewById(R.id.tv_suit_name);
        detailText = (TextView) findViewById(R.id.tv_suit_detail);
        numberText = (TextView) findViewById(R.id.tv_suit_number);
        numberTitle = (TextView) findViewById(R.id.tv_suit_number_title);

        LayoutParams ll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        ll.topMargin = DisplayUtils.dpToPxInt(10);
        setLayoutParams(ll);
    }

    /**
     * A null item leaves the view unchanged.
     */
    public void setData(DataDecorCenterData data) {
        if (data == null) {
            return;
        }
        nameText.setText(data.getName());
        detailText.setText(data.getDesc());
        int totalFans = data.getFansNum();
        if (totalFans > 0) {
            // The font service is looked up by router path on each call; if it or the typeface is
            // missing, the number keeps its default font but is still shown.
            IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
            if (fontService != null) {
                Typeface typeface = fontService.createTypeface(getContext(), "jiuzhouzhenshu");
                if (typeface != null) {
                    numberText.setTypeface(typeface);
                    numberTitle.setTypeface(typeface);
                }
            }
            
            // The count is formatted into the decor_fans_number pattern, so that pattern's
            // placeholder must accept an int.
            String text = String.format(getContext().getString(R.string.decor_fans_number), totalFans);
            numberText.setText(text);
            numberText.setVisibility(VISIBLE);
            numberTitle.setVisibility(VISIBLE);
            // The name's existing layout params object is changed in place, raising its top margin
            // to 20 dp while the count is shown.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) nameText.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPxInt(20);
        } else {
            // With zero or negative fans both number views are hidden.
            numberText.setVisibility(GONE);
            numberTitle.setVisibility(GONE);
        }
        
        // The cover is cropped to 128 x 128, with bg_placeholder_375_212 passed to setPlaceholderAndErrorDrawable.
        UxinImageLoader.getInstance().displayWithOptions(
            coverImage, 
            data.getImg(),
            ImageLoadOptions.create().setResizeSizeDp(128, 128).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_375_212)
        );
    }
}
