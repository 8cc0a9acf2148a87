/*
 * Shows one partition as a title above a row of at most ten fixed-size images. setData collapses
 * the view to zero height and GONE when the partition or its content list is null or empty, and
 * otherwise rebuilds the row from scratch. The constructor assigns MATCH_PARENT by WRAP_CONTENT
 * params, which setData needs because it writes getLayoutParams().height directly.
 */
package com.solrino.person.noble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;

import java.util.List;

public class MemberDecorationView extends ConstraintLayout {

    private TextView titleView;
    private LinearLayout listContainer;
    /**
     * Upper bound on images per partition; extra entries are dropped.
     */
    public static final int maxItems =10;
    private int itemMarginEnd;
    /**
     * Item size in pixels, converted once from 110 by 148dp, with a 10dp end margin.
     */
    private int itemWidth;
    private int itemHeight;
    private ImageLoadOptions imageOptions;

    public MemberDecorationView(Context context) {
        this(context, null);
    }

    public MemberDecorationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberDecorationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemMarginEnd = DensityUtils.dpToPx(context, 10f);
        itemWidth = DensityUtils.dpToPx(context, 110f);
        itemHeight = DensityUtils.dpToPx(context, 148f);
        // Passing this as root attaches the inflated content to this layout, so findViewById on
        // the result reaches the title and list.
        View rootView = LayoutInflater.from(context).inflate(R.layout.person_layout_member_decoration, this);
        bindViews(rootView);
        // Gives this view params of its own at construction, so setData can read getLayoutParams()
        // even before the view is placed in a parent.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_decoration_title);
        listContainer = view.findViewById(R.id.ll_decoration_list);
    }

    public void setData(DataMemberPartitionResp data) {
        if (data == null) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        List<DataMemberPartitionContentResp> list = data.getPartitionContentRespList();
        if (list == null || list.size() == 0) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
            return;
        }
        // Restores wrap-content height, undoing any earlier collapse to 0 from an empty call.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setVisibility(VISIBLE);
        titleView.setText(data.getTitle());
        // Clearing first lets repeated calls replace the images instead of appending to them.
        listContainer.removeAllViews();
        if (list.size() > maxItems) {
            list = list.subList(0, maxItems);
        }
        // The resize size matches the 110 by 148dp item size.
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(110, 148).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
        // One params object is shared by every image, so all items get the same size and margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.setMarginEnd(itemMarginEnd);
        // Images are added in list order, each center-cropped into the fixed item box and loaded
        // with the same options.
        for (DataMemberPartitionContentResp item : list) {
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(layoutParams);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            UxinImageLoader.getInstance().displayWithOptions(view, item.getImgUrl(), imageOptions);
            listContainer.addView(view);
        }
    }
}
