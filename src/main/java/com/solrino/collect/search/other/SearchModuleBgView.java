/*
 * Shows a background picture behind a search result module, choosing the picture and its size from
 * the item type. Items where isItemTypeBoyFriend() is true get a full-screen image pulled up under
 * the status bar, with the shade and bottom views shown. Other items get a blurred half-screen
 * image and a randomly chosen mark drawable. The mark drawables are picked once, in the
 * constructor, from the skin state.
 */
package com.solrino.collect.search.other;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResultResp;
import com.solrino.common.view.BaseCommonView;

import java.util.ArrayList;
import java.util.List;

public class SearchModuleBgView extends BaseCommonView<DataSearchResultResp> {
    ImageView backgroundImage;
    View shadeView;
    View bottomView;
    View markView;
    private List<Integer> shapeDrawableIds = new ArrayList<>();
    private int shapeCount = 0;

    ImageLoadOptions imageOptions = ImageLoadOptions.create();

    public SearchModuleBgView(BaseActivity baseActivity) {
        super(baseActivity);
        // The list follows the skin state when the view is built; later calls never rebuild it.
        if (SearchFeatureFlags.ThemeState.isDefaultSkin()) {
            shapeDrawableIds.add(R.drawable.person_shape_search_1b3f3c_ffffff);
            shapeDrawableIds.add(R.drawable.person_shape_search_243044_ffffff);
            shapeDrawableIds.add(R.drawable.person_shape_search_3f3d51_ffffff);
            shapeDrawableIds.add(R.drawable.person_shape_search_54402c_ffffff);
            shapeDrawableIds.add(R.drawable.person_shape_search_4b2b35_ffffff);
        } else {
            shapeDrawableIds.add(R.drawable.person_shape_skin_search_320e0e_ffffff);
            shapeDrawableIds.add(R.drawable.person_shape_skin_search_0d3d40_ffffff);
            shapeDrawableIds.add(R.drawable.person_shape_skin_search_1b083e_ffffff);
            shapeDrawableIds.add(R.drawable.person_shape_skin_search_050f2e_ffffff);
            shapeDrawableIds.add(R.drawable.person_shape_skin_search_33200f_ffffff);
        }
        shapeCount = shapeDrawableIds.size();
    }

    private void bindViews(View view) {
        backgroundImage = view.findViewById(R.id.iv_background);
        shadeView = view.findViewById(R.id.view_shade);
        bottomView = view.findViewById(R.id.view_bottom_background);
        markView = view.findViewById(R.id.iv_mark);
    }


    public void refreshOnVisible(boolean isVisible) {
        // isVisible is not read; every call reruns onDataSet, which reloads the image and, for non
        // boy-friend items, picks a new random mark.
        onDataSet();
    }

    @Override
    protected void onDestroyView() {
        if (backgroundImage != null) {
            // Drops the image reference when the view is destroyed. onDataSet uses backgroundImage
            // without a null check, so it must not run after this.
            backgroundImage.setImageDrawable(null);
            backgroundImage = null;
        }
    }


    @Override
    protected View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_search_special_module_bg_view, null, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDataSet() {
        // The bound views are used without null checks, so this relies on createView having run.
        if (data == null) {
            return;
        }
        // Stays null when the item is none of the three types or its response is missing, and is
        // passed to the loader as is.
        String imageUrl = null;
        if (data.isItemTypeBoyFriend()) {
            if (data.getBoyFriendResp() != null) {
                imageUrl = data.getBoyFriendResp().getBackGroupPic();
            }
        } else if (data.isItemTypeModuleRadio()) {
            if (data.getRadioDramaResp() != null) {
                imageUrl = data.getRadioDramaResp().getBackGroupPic();
            }
        } else if (data.isItemTypeSpecialBook()) {
            if (data.getNovelCategoryPageResp() != null) {
                imageUrl = data.getNovelCategoryPageResp().getBackGroupPic();
            }
        }
        int screenWidth = DensityUtils.getScreenWidth(activity);
        int screenHeight = DensityUtils.getScreenHeight(activity);
        int cropHeight;
        if (data.isItemTypeBoyFriend()) {
            markView.setVisibility(View.GONE);
            shadeView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
            imageOptions.setResizeSizePx(screenWidth, screenHeight);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) backgroundImage.getLayoutParams();
            // The negative top margin moves the image up by the status bar height, so the
            // full-screen image starts under the status bar.
            lp.topMargin = -DensityUtils.getStatusBarHeight(backgroundImage.getContext());
            lp.width = screenWidth;
            lp.height = screenHeight;
            backgroundImage.setLayoutParams(lp);
        } else {
            markView.setVisibility(View.VISIBLE);
            // Gives 1..shapeCount, and the minus 1 below makes it 0..shapeCount-1. With 5 shapes,
            // Math.random() 0.73 gives 4.65, truncated to 4, so drawable 3 is used.
            int index = (int) ((Math.random() * shapeCount) + 1);
            markView.setBackgroundResource(shapeDrawableIds.get(index - 1));
            shadeView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            // Half the screen height; a 2400 px screen gives a 1200 px image request and view
            // height.
            cropHeight = screenHeight / 2;
            imageOptions.setDefaultBlur().setResizeSizePx(screenWidth, cropHeight);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) backgroundImage.getLayoutParams();
            lp.topMargin = 0;
            lp.width = screenWidth;
            lp.height = cropHeight;
            backgroundImage.setLayoutParams(lp);
        }
        // No image is loaded while isSkinChanged() returns true; the layout and visibility changes
        // above still apply.
        if (!SearchFeatureFlags.ThemeState.isSkinChanged()) {
            ImageLoader.getInstance().displayWithOptions(backgroundImage, imageUrl, imageOptions);
        }
    }
}
