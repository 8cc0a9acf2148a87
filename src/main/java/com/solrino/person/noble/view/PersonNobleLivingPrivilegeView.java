/*
 * Shows a privilege section as a title over a vertical stack of rounded images, one for each
 * partition content entry. initViews inflates the layout and precomputes px sizes, the top margin
 * and one corner-shape model shared by every image. setData collapses the view when there is no
 * content. Otherwise it clears the container and rebuilds up to five image views. Each image's
 * aspect ratio and resize size come from its entry, or from the 352x82 dp defaults when the entry
 * has no size.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.network.data.DataMemberPartitionContentResp;
import com.solrino.person.network.data.DataMemberPartitionResp;
import com.solrino.ui.image.CustomSizeShapeableImageView;

import java.util.ArrayList;

public class PersonNobleLivingPrivilegeView extends ConstraintLayout {

    private LinearLayout livingContainer;
    private TextView titleText;
    /**
     * Built once and set on every image view, which gives all of them 9dp corners.
     */
    private ShapeAppearanceModel shapeModel;
    private int topMargin;

    private static final int PADDING_SMALL = 10;
    private static final int DEFAULT_TEXT_PADDING = 12;
    /**
     * Caps how many entries are shown; entries beyond this are ignored.
     */
    private static final int MAX_ITEM_COUNT = 5;

    private static final int DEFAULT_ITEM_HEIGHT = 82;
    private static final int DEFAULT_ITEM_WIDTH = 352;
    /**
     * px versions of the 352x82 dp fallback, used only for the image resize.
     */
    private int defaultWidth;
    private int defaultHeight;
    private int innerPadding;
    private static final int CORNER_RADIUS = 9;

    public PersonNobleLivingPrivilegeView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public PersonNobleLivingPrivilegeView(@NonNull Context context,
                                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PersonNobleLivingPrivilegeView(@NonNull Context context, @Nullable AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_person_noble_living_privillege,
                this, true);
        // inflate with attachToRoot true returns this view, so these layout params and paddings
        // apply to this view itself.
        view.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(0, DensityUtils.dpToPx(context, PADDING_SMALL), 0,
                DensityUtils.dpToPx(context, 20.0f));
        innerPadding = DensityUtils.dpToPx(context, DEFAULT_TEXT_PADDING);
        titleText = view.findViewById(R.id.title);
        topMargin = DensityUtils.dpToPx(getContext(), 10.0f);
        livingContainer = view.findViewById(R.id.living_container);
        shapeModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(DensityUtils.dpToPx(context, CORNER_RADIUS)).build();
        defaultWidth = DensityUtils.dpToPx(context, DEFAULT_ITEM_WIDTH);
        defaultHeight = DensityUtils.dpToPx(context, DEFAULT_ITEM_HEIGHT);
    }

    public void setData(DataMemberPartitionResp data) {
        // Null data, or a null or empty content list, collapses the view to zero height; layout
        // params must already exist.
        if (data == null) {
            getLayoutParams().height = 0;
            setVisibility(GONE);
        } else {
            if (data.getPartitionContentRespList() == null ||
                    data.getPartitionContentRespList().size() <= 0) {
                getLayoutParams().height = 0;
                setVisibility(GONE);
            } else {
                getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                setVisibility(VISIBLE);
                // Cleared first so that repeated setData calls replace the images instead of
                // adding to them.
                livingContainer.removeAllViews();
                titleText.setText(data.getTitle());
                ArrayList<DataMemberPartitionContentResp> partitionContentRespList =
                        data.getPartitionContentRespList();
                // For example, 7 entries show the first 5, while 3 entries show all 3.
                int length = Math.min(partitionContentRespList.size(), MAX_ITEM_COUNT);
                // One params object is shared by every child, so each image is full width with the
                // same 10dp top margin.
                LinearLayout.LayoutParams linearParams =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                linearParams.topMargin = topMargin;
                for (int i = 0; i < length; i++) {
                    CustomSizeShapeableImageView shapeableImageView =
                            new CustomSizeShapeableImageView(getContext());
                    shapeableImageView.setShapeAppearanceModel(shapeModel);
                    DataMemberPartitionContentResp contentResp = partitionContentRespList.get(i);
                    int width;
                    int height;
                    // A zero width or height falls back to 352:82. setAspectWeights gets the
                    // unconverted constants while the crop gets px values, but both keep the
                    // 352:82 ratio. Server sizes go to both unconverted.
                    if (contentResp.getWidth() == 0 || contentResp.getHeight() == 0) {
                        shapeableImageView.setAspectWeights(DEFAULT_ITEM_WIDTH,
                                DEFAULT_ITEM_HEIGHT);
                        width = defaultWidth;
                        height = defaultHeight;
                    } else {
                        shapeableImageView.setAspectWeights(contentResp.getWidth(),
                                contentResp.getHeight());
                        width = contentResp.getWidth();
                        height = contentResp.getHeight();
                    }
                    // CENTER_CROP fills the aspect-ratio box and crops any image whose own ratio
                    // differs.
                    shapeableImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // The placeholder also serves as the error drawable when a load fails.
                    ImageLoadOptions options = ImageLoadOptions.create()
                            .setResizeSizePx(width, height)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
                    UxinImageLoader.getInstance().displayWithOptions(shapeableImageView,
                            contentResp.getImgUrl(), options);
                    livingContainer.addView(shapeableImageView, linearParams);
                }
            }
        }
    }
}
