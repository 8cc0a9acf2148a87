/*
 * Shows a user's medals in a row, one image per medal, each sized from the medal's own dp width
 * and height. setUserMedalData adds the images and makes the whole row one debounced click target
 * that reports the full list to the listener.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.user.DataUserMedal;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.List;

import ui.click.DebouncedClickListener;

public class UserMedalView extends LinearLayout {

    private Context mContext;

    /**
     * Four times DisplayUtils.ONE_DP, used as the gap after each medal.
     */
    private static final int MEDAL_MARGIN_RIGHT = DisplayUtils.ONE_DP * 4;


    public UserMedalView(Context context) {
        this(context, null);
    }

    public UserMedalView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserMedalView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    private void addMedalView(DataUserMedal medalBean) {
        // A medal without a small picture url gets no image view.
        if (medalBean == null || TextUtils.isEmpty(medalBean.getSmallPicUrl())) {
            return;
        }
        ImageView imageMedal = new ImageView(mContext);
        imageMedal.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The medal's dp size sets both the view size and the loader's resize size. For example,
        // 20x16 dp gives 60x48 px at 3x density.
        LayoutParams layoutParams = new LayoutParams(DensityUtils.dip2px(getContext(), medalBean.getSmallPicWeight()), DensityUtils.dip2px(getContext(), medalBean.getSmallPicHeight()));
        layoutParams.rightMargin = MEDAL_MARGIN_RIGHT;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageMedal.setLayoutParams(layoutParams);
        addView(imageMedal);
        UxinImageLoader.getInstance().displayWithOptions(imageMedal, medalBean.getSmallPicUrl(), ImageLoadOptions.create().setResizeSizeDp(medalBean.getSmallPicWeight(), medalBean.getSmallPicHeight()));
    }

    private UserMedalClickListener mClickListener;

    public void setMedalClickListener(UserMedalClickListener listener) {
        mClickListener = listener;
    }

    public void setUserMedalData(List<DataUserMedal> medalList) {
        // A null or empty list hides the row and sets no click listener.
        if (medalList == null || medalList.size() < 1) {
            setVisibility(GONE);
            return;
        }
        int size = medalList.size();
        for (int i = 0; i < size; i++) {
            DataUserMedal medalBean = medalList.get(i);
            addMedalView(medalBean);
        }

        // The listener is read when the click happens, so a listener set after this call is still
        // used.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onUserMedalClick(medalList);
                }
            }
        });
    }

    public interface UserMedalClickListener {
        void onUserMedalClick(List<DataUserMedal> medalList);
    }
}
