/*
 * Shows a row of PK prop icons for one side of a battle, built from the prop slot list of a battle
 * response. bindBattleResp is the entry point: it stores the server time, hides the row on empty
 * input, and otherwise uses isSameDetails to skip rebuilding when the prop ids are unchanged. On a
 * change it indexes the details by type, tells the listener whether a blood-bottle type (10 or 11)
 * is present, and recreates every child view. Each child's view id is its prop type, which onClick
 * and getFogPropView use to map a view back to its detail. Newly seen props get a one-shot scale
 * pulse.
 */
package com.solrino.room.pk.part.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.log.AppLogger;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.pk.DataPKPropDetail;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkBattlesResp;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class PKPropLayout extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "PKPropLayout";

    /**
     * 道具的点击回调触发
     */
    public interface PropActionListener {
        /**
         * Receives the clicked prop view and that prop's bubble text, found by the view id in
         * onClick.
         */
        void onPropClicked(View view, String bubbleText);

        /**
         * 有大、小血瓶道具时回调
         *
         * @param toLeft true:道具布局在左侧
         */
        void onPropsShown(boolean toLeft);

        /**
         * 无大、小血瓶道具或道具被清空时回调
         *
         * @param toLeft true:道具布局在左侧
         */
        void onPropsHidden(boolean toLeft);
    }

    /**
     * 道具图标缩放动画
     */
    private ObjectAnimator scaleAnimator;

    /**
     * Read from the is_left attribute, default true; decides whether new prop views are appended
     * or prepended and whether gravity is END.
     */
    private boolean isLeft;

    /**
     * Written only by setScale, which gives the animator a "scale" property to target; the pulse
     * itself reaches views through the update listener.
     */
    private float scale;

    /**
     * 动画持续时间 毫秒
     */
    private final long animDuration = 500;

    private Context context;

    /**
     * 当前的道具 比较标识 相邻两次的比较 是否一致
     */
    private LongSparseArray<DataPKPropDetail> detailsById = new LongSparseArray<>();

    private PropActionListener listener;

    /**
     * Last bound props keyed by type, so a list with two props of one type keeps only the later
     * one; onClick, updateBubbleState and getFogPropBubbleText read from here.
     */
    private SparseArray<DataPKPropDetail> detailsByType = new SparseArray<>();

    // 道具类型 -> 图标
    private SparseIntArray iconResByType = new SparseIntArray() {
        {
            // Types without an entry here get no view at all, because createPropView returns null
            // for them.
            put(9, R.drawable.live_icon_shield);
            put(10, R.drawable.live_icon_small_blood_bottle);
            put(11, R.drawable.live_icon_big_blood_bottle);
            put(12, R.drawable.live_icon_fog);
            put(30, R.drawable.live_icon_assist_card);

            put(31, R.drawable.live_icon_absorb_card);
        }
    };

    private List<DataPKPropDetail> propDetails;
    /**
     * Views to pulse on the next animator run; addPropView fills it, and it is emptied when the
     * animation ends or is cancelled and on detach.
     */
    private List<View> animatingViews = new ArrayList<View>();

    private long serverTime = 0;

    private long anchorUid = 0;

    public PKPropLayout(Context context) {
        this(context, null);

    }

    public PKPropLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKPropLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PKPropLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
        readAttributes(attrs);
        setOrientation(HORIZONTAL);

        setShowDividers(SHOW_DIVIDER_MIDDLE);
        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.live_pk_prop_divider, null);
        setDividerDrawable(divider);

        initScaleAnimator();
    }

    /**
     * A right-side layout inserts at index 0, so the row is mirrored: details [A, B, C] appear as
     * A B C on the left and C B A on the right. On low memory no view is queued for the pulse.
     */
    private void addPropView(DataPKPropDetail detail) {
        if (null == detail) {
            return;
        }
        View propView = createPropView(detail);
        if (null == propView) {
            return;
        }

        if (detail.isNeedShowAnim() && !DeviceUtils.isMemoryLow()) {
            animatingViews.add(propView);
        }

        if (isLeft) {
            addView(propView);
        } else {
            addView(propView, 0);
        }
        propView.setOnClickListener(this);
    }

    /**
     * The CountDownView is added second with the same square size, so it draws over the icon.
     */
    @NonNull
    private FrameLayout wrapWithCountDown(DataPKPropDetail detail, ImageView ivProp, int size) {
        //包含倒计时的道具控件（大、小血瓶、辅助卡、吸收卡）
        FrameLayout flProp = new FrameLayout(getContext());
        flProp.addView(ivProp);

        //道具进度倒计时
        CountDownView countDownView = new CountDownView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(size, size);
        countDownView.setLayoutParams(layoutParams);
        countDownView.setPropDetail(detail);
        flProp.addView(countDownView);
        flProp.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return flProp;
    }

    /**
     * Needs a non-null list, since rebuildPropViews iterates this same list afterwards.
     */
    private void setDetails(List<DataPKPropDetail> details) {
        this.propDetails = details;
        detailsByType.clear();
        for (DataPKPropDetail detail : details) {
            detailsByType.put(detail.getType(), detail);
        }
    }

    private View createPropView(DataPKPropDetail detail) {

        // -1 is the miss default; mapped resource ids are non-negative.
        if (iconResByType.get(detail.getType(), -1) < 0) {
            return null;
        }

        // 17dp square, reused for the count-down overlay and its wrapper.
        int dimen = DisplayUtils.dpToPxInt(17);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dimen, dimen);
        ImageView ivProp = new ImageView(getContext());
        ivProp.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivProp.setLayoutParams(params);
        setPropIcon(detail.getType(), ivProp);
        View result;

        int type = detail.getType();
        // Types 10, 11, 30 and 31 get a count-down overlay; every other mapped type is a plain
        // icon.
        switch (type) {
            case 11:
            case 10:
            case 30:
            case 31:
                result = wrapWithCountDown(detail, ivProp, dimen);
                break;

            default:
                result = ivProp;
                break;
        }
        // The prop type doubles as the view id; two props of one type therefore share an id.
        result.setId(detail.getType());
        return result;
    }

    private void initScaleAnimator() {
        if (!DeviceUtils.isMemoryLow()) {
            // Runs 0.5, 1.0, 1.5 and back to 1.0 over 500 ms; the update listener copies each
            // value onto every queued view. It is not created on low memory, so callers check for
            // null.
            scaleAnimator = ObjectAnimator.ofFloat(this, "scale", 0.5f, 1.0f, 1.5f, 1.0f);
            scaleAnimator.setDuration(animDuration);
            scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    if (animatingViews.isEmpty()) {
                        return;
                    }
                    Object animatedValue = animation.getAnimatedValue();
                    if (animatedValue instanceof Float) {
                        float scale = (Float) animatedValue;
                        for (View view : animatingViews) {
                            view.setScaleY(scale);
                            view.setScaleX(scale);
                        }
                    }
                }
            });
            scaleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    // Empties the queue so the next start pulses only views added since.
                    animatingViews.clear();
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {
                    animatingViews.clear();
                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
        }
    }

    private void readAttributes(AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.PKPropLayout);
        isLeft = a.getBoolean(R.styleable.PKPropLayout_is_left, true);

        a.recycle();

        // A right-side layout aligns its children to the end edge.
        if (!isLeft) {
            setGravity(Gravity.END);
        }
    }

    /**
     * Returns true only when every incoming id was in the previous input and the count matches the
     * last bound list. Example: previous ids {1, 2}; [1, 2] gives true, [1, 3] gives false because
     * 3 is new, [1] gives false on size. Each unseen id also gets setNeedShowAnim(true), which is
     * what queues its view for the pulse.
     */
    private boolean isSameDetails(List<DataPKPropDetail> details) {
        LongSparseArray<DataPKPropDetail> currentDetails = new LongSparseArray<>();

        boolean allSame = true;
        for (DataPKPropDetail detail : details) {
            currentDetails.put(detail.getId(), detail);
            DataPKPropDetail preDetail = detailsById.get(detail.getId());

            if (null == preDetail) {
                allSame = false;
                detail.setNeedShowAnim(true);
            }

            //血瓶、辅助卡和吸收卡倒计时需要服务器时间
            int detailType = detail.getType();
            // Runs for every incoming count-down prop, so they receive the current server time
            // even when the list turns out unchanged.
            if (detailType == 11 ||
                    detailType == 10 ||
                    detail.isAssistCardProp() || detail.isAbsorbCardProp()) {
                detail.setServerTime(serverTime);
            }
        }
        // The id map is replaced on every call, before the early returns, so the next call
        // compares against this input; resetProps does not clear it.
        detailsById = currentDetails;
        if (!allSame) {
            return false;
        }
        // No list bound yet, as on the first call or after resetProps(null), so a rebuild is
        // needed.
        if (null == propDetails) {
            return false;
        }
        if (details.size() != propDetails.size()) {
            return false;
        }
        return true;
    }

    private void setPropIcon(int type, ImageView ivProp) {

        if (iconResByType.get(type, -1) < 0) {
            AppLogger.liveInfo(TAG, "type is unknown");
            return;
        }

        int iconResId = iconResByType.get(type);

        // Type 9 is loaded through ImageLoader; the others are set directly on the ImageView.
        if (type == 9) {
            ImageLoader.getInstance().setImageResource(ivProp, iconResId);
            return;
        }

        ivProp.setImageResource(iconResId);
    }

    private void updateBubbleState() {
        if (null == listener) {
            return;
        }

        // Only types 10 and 11 count; other props never trigger onPropsShown.
        boolean isBubbleShow = null != detailsByType.get(10) || null != detailsByType.get(11);

        if (isBubbleShow) {
            listener.onPropsShown(isLeft);

        } else {
            listener.onPropsHidden(isLeft);
        }
    }

    /**
     * Recreates all children from propDetails, then starts the pulse; views whose props were seen
     * before are not queued and stay at normal scale.
     */
    private void rebuildPropViews() {
        removeAllViews();

        for (DataPKPropDetail detail : propDetails) {
            addPropView(detail);
        }
        if (null != scaleAnimator) {
            scaleAnimator.start();
        }
    }

    public long getCurrentAnchorUid() {
        return anchorUid;
    }

    /**
     * Null when no type-12 prop is bound.
     */
    public String getFogPropBubbleText() {
        DataPKPropDetail detail = detailsByType.get(12);
        return null == detail ? null : detail.getBubbleText();
    }

    /**
     * Finds the child whose id is 12, set from its prop type in createPropView; null if none.
     */
    public View getFogPropView() {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child.getId() == 12) {
                return child;
            }
        }
        return null;
    }

    /**
     * Checks the last bound list, which is null after resetProps(null); containsType then returns
     * false.
     */
    public boolean hasPropType(int type) {
        return containsType(propDetails, type);
    }

    public boolean containsType(List<DataPKPropDetail> details, int type) {
        if (null == details || details.size() == 0) {
            return false;
        }

        for (DataPKPropDetail propDetail : details) {
            if (propDetail.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the row and notifies the listener, but keeps the given list as the bound list, so
     * hasPropType still reflects it.
     */
    public void resetProps(List<DataPKPropDetail> details) {
        this.propDetails = details;
        detailsByType.clear();
        removeAllViews();
        setVisibility(View.GONE);
        if (null != listener) {
            listener.onPropsHidden(isLeft);
        }
    }

    /**
     * serverTime is stored before isSameDetails because that method copies it onto count-down
     * props. Visibility is set before the same-check, so an unchanged list still leaves the row
     * shown.
     */
    public void bindBattleResp(DataPkBattlesResp resp, long serverTime) {
        if (null == resp) {
            resetProps(null);
            return;
        }

        anchorUid = resp.getUid();

        List<DataPKPropDetail> details = resp.getUserPropSlot();
        this.serverTime = serverTime;
        if (null == details || details.isEmpty()) {
            resetProps(details);
            return;
        }
        setVisibility(View.VISIBLE);

        if (isSameDetails(details)) {
            return;
        }

        setDetails(details);
        updateBubbleState();

        rebuildPropViews();

    }

    @Override
    public void onClick(View v) {
        // Works because each child's id was set to its prop type in createPropView.
        DataPKPropDetail propDetail = detailsByType.get(v.getId());
        if (null == propDetail) {
            return;
        }
        if (null == listener) {
            return;
        }

        listener.onPropClicked(v, propDetail.getBubbleText());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel so the cancel callback does not run; the queue is
        // cleared directly below instead.
        if (null != scaleAnimator) {
            scaleAnimator.removeAllListeners();
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
        animatingViews.clear();

        // The listener is dropped on detach; after reattaching, setListener must be called again
        // before clicks or bubble state are reported.
        listener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the animator released on detach; on low memory it stays null.
        if (null == scaleAnimator) {
            initScaleAnimator();
        }
    }

    public void setListener(PropActionListener listener) {
        this.listener = listener;
    }

    /**
     * Setter target for the animator's "scale" property.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }
}
