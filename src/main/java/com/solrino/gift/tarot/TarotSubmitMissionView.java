/*
 * Shows a panel where the user picks a multiplier from 1 to MAX_COUNT with a number picker, and
 * scales the required gifts and the two reward amounts by that multiplier. setData fills the
 * explanation text, the reward slots and the gift list, then checks stock. Each picker change
 * updates count, redraws the list and reward labels, and checks stock again. The OK and cancel
 * buttons go to the SubmitMissionListener set through setClickCallBack. OK is refused with a toast
 * while any gift's scaled need exceeds its stock.
 */
package com.solrino.gift.tarot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.click.DebouncedClickListener;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.gift.bean.data.DataTarotGift;
import com.solrino.gift.bean.data.DataTarotReward;
import com.solrino.gift.bean.data.DataTarotTask;
import com.solrino.giftmodule.R;
import com.solrino.ui.numberpicker.NumberPickerView;

import java.util.List;

public class TarotSubmitMissionView extends ConstraintLayout {

    /**
     * Upper bound for the multiplier. It is given to the picker as its inventory cap, and the
     * value listener ignores anything larger.
     */
    private static final long MAX_COUNT = 99999L;
    private RecyclerView giftRecycler;
    private TarotSubmitGiftAdapter giftAdapter;
    private TextView awardTitleOne;
    private TextView awardTitleTwo;
    private TextView awardCountOne;
    private TextView awardCountTwo;
    private ImageView awardIconOne;
    private ImageView awardIconTwo;
    private TextView okView;
    private TextView cancelView;
    private TextView explainView;
    private DataTarotReward rewardOne;
    private DataTarotReward rewardTwo;
    private NumberPickerView numberPicker;
    /**
     * Current multiplier. It starts at 1 and is pushed into the picker during initViews.
     */
    private long count = 1;

    /**
     * Stays false until updateSubmittable finds a gift list with every item in stock. If OK is
     * pressed before setData has supplied items, the toast is shown.
     */
    private boolean submittable;

    private SubmitMissionListener callback;

    private final NumberPickerView.ValueChangeListener numberListener = new NumberPickerView.ValueChangeListener() {
        @Override
        public void onValueChange(long value, NumberPickerView numberPickerView) {
            // A value over the cap leaves count, the list and the reward labels as they were.
            if (value > MAX_COUNT) {
                return;
            }
            count = value;
            // The display is rescaled first, then the stock check is run again against the new
            // count.
            refreshAll();
            updateSubmittable();
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    public TarotSubmitMissionView(Context context) {
        super(context);
        initViews();
    }

    /**
     * A gift fails when count times its per-unit number exceeds its stock. For example, num 3 and
     * stock 10 fails at count 4 (12 > 10) and passes at count 3 (9). Null gifts are skipped, and
     * an empty list makes the panel submittable.
     */
    private void updateSubmittable() {
        if (giftAdapter == null) {
            return;
        }
        List<DataTarotGift> giftList = giftAdapter.getItems();
        if (giftList == null) {
            return;
        }
        boolean overTotal = false;
        for (DataTarotGift gift : giftList) {
            if (gift != null) {
                if (this.count * gift.getNum() > gift.getStock()) {
                    overTotal = true;
                    break;
                }
            }

        }
        submittable = !overTotal;
    }

    public TarotSubmitMissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TarotSubmitMissionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The layout is attached to this view, so the child lookups below resolve inside it. The
     * picker gets its cap and listener before its starting value is set.
     */
    private void initViews() {
        setBackgroundResource(R.drawable.gift_gradient_dcd7ff_ffffff);
        LayoutInflater.from(getContext()).inflate(R.layout.gift_view_tarot_submit_mission, this, true);
        explainView = findViewById(R.id.tv_explain);
        giftRecycler = findViewById(R.id.rv_list);
        awardTitleOne = findViewById(R.id.tv_award_title1);
        awardTitleTwo = findViewById(R.id.tv_award_title2);
        awardCountOne = findViewById(R.id.tv_award_number1);
        awardCountTwo = findViewById(R.id.tv_award_number2);
        awardIconOne = findViewById(R.id.iv_award1);
        awardIconTwo = findViewById(R.id.iv_award2);
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);
        numberPicker = findViewById(R.id.number_view);
        numberPicker.setCurrentInventory(MAX_COUNT);
        okView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        numberPicker.setValueChangeListener(numberListener);
        numberPicker.setCurrentNumber(count);

        giftRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        giftAdapter = new TarotSubmitGiftAdapter();
        giftRecycler.setAdapter(giftAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void refreshAll() {
        if (giftAdapter == null) {
            return;
        }
        giftAdapter.setMultiplier(count);
        giftAdapter.notifyDataSetChanged();
        bindRewardCount(awardCountOne, rewardOne, count);
        bindRewardCount(awardCountTwo, rewardTwo, count);
    }

    /**
     * The shown amount is reward.getNum() times count; for example, num 5 at count 3 shows 15.
     * Type 3 prints the raw number in the rights string, and other types go through
     * NumberFormatUtil in the seashell string.
     */
    private void bindRewardCount(TextView awardnumber, DataTarotReward reward, long count) {
        // Nothing is written for an empty slot, because bindReward has already hidden that slot's
        // views.
        if (reward == null) {
            return;
        }
        // type 3 is an equity reward, everything else is counted in seashells
        if (reward.getType() == 3) {
            awardnumber.setText(getResources().getString(R.string.gift_tarot_give_rights_count,
                    String.valueOf(reward.getNum() * count)));
        } else {
            awardnumber.setText(getResources().getString(R.string.gift_tarot_seashell_count,
                    NumberFormatUtil.formatNumber(reward.getNum() * count)));
        }
    }

    /**
     * A present reward gets its name, its scaled amount and a 70 by 70 icon with a fallback
     * drawable. A null reward hides the icon, title and count of that slot.
     */
    private void bindReward(TextView awardtitle, TextView awardnumber, ImageView awardicon, DataTarotReward reward) {
        if (reward != null) {
            awardtitle.setText(reward.getName());
            bindRewardCount(awardnumber, reward, count);
            UxinImageLoader.getInstance().displayWithSize(awardicon, reward.getPic(),
                    R.drawable.rank_li_icon_regift_n, 70, 70);
        } else {
            awardicon.setVisibility(View.GONE);
            awardtitle.setVisibility(View.GONE);
            awardnumber.setVisibility(GONE);
        }
    }


    /**
     * Debounced clicks. Cancel is always forwarded. OK checks submittable first and, if that
     * fails, shows a toast and returns without calling onSubmit.
     */
    private final OnClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_cancel) {
                if (callback != null) {
                    callback.onCancel();
                }
            } else if (id == R.id.tv_ok) {
                if (!submittable) {
                    ToastUtils.postResource(R.string.gift_tarot_mission_submit_able);
                    return;
                }
                if (callback != null) {
                    callback.onSubmit();
                }
            }
        }
    };

    /**
     * Reads the picker's current value directly instead of the count field.
     */
    public long getNumber() {
        return numberPicker.getCurrentNum();
    }

    public void setClickCallBack(SubmitMissionListener callback) {
        this.callback = callback;
    }

    /**
     * Does nothing unless the task, its condition list and its reward list are all non-null. The
     * explanation string is formatted with the number of conditions, and that number is then
     * colored.
     */
    public void setData(DataTarotTask task) {
        if (task != null && task.getConditionList() != null && task.getRewardList() != null) {
            int size = task.getConditionList().size();
            SpannableStringBuilder builder = SpannableStringBuilder.valueOf(getResources().
                    getString(R.string.gift_tarot_mission_count, size));
            // The count is expected to begin at character 4 of the formatted string. The span
            // covers its digits, so 12 conditions color characters 4 to 6.
            int start = 4;
            int end = start + String.valueOf(size).length();
            // If the formatted text is shorter than the span end, neither the span nor the text is
            // applied, and explainView keeps its previous content.
            if (builder.length() >= end) {
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_FF8383)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                explainView.setText(builder);
            }
            // Only the first two rewards are used; any further rewards are not shown.
            if (task.getRewardList().size() > 0) {
                rewardOne = task.getRewardList().get(0);
            }
            if (task.getRewardList().size() > 1) {
                rewardTwo = task.getRewardList().get(1);
            }
            bindReward(awardTitleOne, awardCountOne, awardIconOne, rewardOne);
            bindReward(awardTitleTwo, awardCountTwo, awardIconTwo, rewardTwo);
            if (giftAdapter != null) {
                giftAdapter.setItems(task.getConditionList());
            }
            // Runs after the new condition list is in the adapter, so the stock check sees the new
            // gifts.
            updateSubmittable();
        }
    }

    public interface SubmitMissionListener {
        void onSubmit();

        void onCancel();
    }

    /**
     * Stops the picker's edit field from taking focus. The null check covers calls on a view whose
     * picker was not found.
     */
    public void disableEdit() {
        if (numberPicker != null) {
            numberPicker.setEdtFocusable(false);
        }
    }
}
