/*
 * Bottom bar of the refining screen: a title, a wrapping row of fragment views built by
 * GiftRefineUtil, and an image button. setData serves a single race and setDataForFastMelt serves
 * several. Both go through bindData, which clears and rebuilds the fragment row and stores the
 * goods. A debounced click on the button hands those stored goods to
 * RefineConfirmListener.onConfirm.
 */
package com.solrino.gift.view.refining;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.gift.utils.GiftRefineUtil;
import com.solrino.giftmodule.R;

import java.util.ArrayList;
import java.util.List;

import ui.click.DebouncedClickListener;

public class GiftRefineBottomView extends FrameLayout {

    TextView titleView;
    AutoWrapView mineralsView;
    ImageView buttonView;
    private RefineConfirmListener confirmListener;
    private static final int CROP_WIDTH = 100;
    private static final int CROP_HEIGHT = 46;
    /**
     * Vertical padding in dp, applied to both the top and bottom of the bar.
     */
    private static final int PADDING_DP = 12;

    ImageLoadOptions imageOptions;

    /**
     * Read only inside bindData, so setChipCountColor must be called before setData or
     * setDataForFastMelt to affect the fragment views.
     */
    private int chipCountColor;

    private DataGiftRaceRefining singleRace;

    List<DataGiftRaceRefining> fastMeltRaces;
    private List<DataRefiningGoods> goods;

    public GiftRefineBottomView(Context context) {
        super(context);
        initView(context);
    }

    public GiftRefineBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftRefineBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void bindData(String title, List<DataRefiningGoods> goods, String buttonImage, List<DataGiftRaceRefining> races, RefineConfirmListener listener) {
        // Clearing first keeps the fragment views from piling up when the bar is bound again.
        mineralsView.removeAllViews();

        titleView.setText(title);
        UxinImageLoader.getInstance().displayWithOptions(buttonView, buttonImage, imageOptions);

        confirmListener = listener;

        GiftRefineUtil.generateSplinterView(getContext(), goods, mineralsView, chipCountColor, races);
        // Kept so the confirm callback reports the goods that were last bound.
        this.goods = goods;
    }

    private String getClassIconById(long raceId) {
        // A single race takes precedence and its icon is returned whatever raceId is. Otherwise
        // the fast-melt list is searched by id, and an empty string means no match.
        if (singleRace != null) {
            return singleRace.getClass_icon();
        }
        if (fastMeltRaces != null) {
            for (int i = 0; i < fastMeltRaces.size(); i++) {
                DataGiftRaceRefining race = fastMeltRaces.get(i);
                if (raceId == race.getId()) {
                    return race.getClass_icon();
                }
            }
        }
        return "";
    }


    private void initView(Context context) {
        // Passing this with attachToRoot false makes the layout root keep its own layout params.
        // It is then added explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_refine_bottom_view, this, false);
        titleView = view.findViewById(R.id.refining_bottom_title);
        mineralsView = view.findViewById(R.id.refining_bottom_minerals);
        buttonView = view.findViewById(R.id.refining_bottom_button);
        buttonView.setOnClickListener(clickListener);
        setBackgroundColor(context.getResources().getColor(R.color.color_FF1A1923));
        imageOptions = ImageLoadOptions.create().setResizeSizeDp(CROP_WIDTH, CROP_HEIGHT);
        setPadding(0, DensityUtils.dip2px(context, PADDING_DP), 0, DensityUtils.dip2px(context, PADDING_DP));
        addView(view);
    }

    /**
     * Consumes every touch so that taps on the bar never reach views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            onButtonClick(v);
        }
    };

    public void onButtonClick(View v) {
        // The id check limits confirmation to the button itself, although clickListener is
        // attached only to it.
        if (v.getId() == R.id.refining_bottom_button) {
            if (confirmListener != null) {
                confirmListener.onConfirm(goods);
            }
        }
    }

    public void setDataForFastMelt(String title, List<DataRefiningGoods> goods, String buttonImage,
                                   List<DataGiftRaceRefining> races, RefineConfirmListener listener) {
        this.fastMeltRaces = races;
        bindData(title, goods, buttonImage, races, listener);
    }

    public void setData(String title, List<DataRefiningGoods> goods, String buttonImage, DataGiftRaceRefining race, RefineConfirmListener listener) {
        this.singleRace = race;
        // The single race is wrapped in a one-element list so bindData and GiftRefineUtil handle
        // both modes the same way.
        List<DataGiftRaceRefining> races = new ArrayList<>();
        races.add(race);
        bindData(title, goods, buttonImage, races, listener);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setChipCountColor(int color) {
        this.chipCountColor = color;
    }

    public interface RefineConfirmListener {
        void onConfirm(List<DataRefiningGoods> checkGoods);
    }
}
