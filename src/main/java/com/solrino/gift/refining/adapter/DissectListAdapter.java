/*
 * Lists goods that can be dissected, each row with a checkbox and a number picker. Tapping a
 * checkbox (onClick) toggles the item, sets its dissect count to its full amount or to zero, and
 * updates selectedGoods. It then asks for a partial rebind with checkPayload, which makes
 * bindItemClickWithPayloads refresh only the checkbox and the picker. Picker value changes clamp
 * the count to the item's amount and report the whole selection through selectionListener. The
 * last picker that changed is kept so recheckNumberInput can drop its focus after the keyboard
 * hides. onClick reports to the listener only when an item is unchecked.
 */
package com.solrino.gift.refining.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.giftmodule.R;
import com.solrino.ui.numberpicker.NumberPickerView;

import app.log.AppLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 分解列表适配器
 */
public class DissectListAdapter extends BaseRecyclerAdapter<DataRefiningGoods> implements View.OnClickListener {
    /**
     * Log tag passed to AppLogger.
     */
    private final String tag = "DissectListAdapter";
    /**
     * Used to format the name-and-count string resource.
     */
    private Context context;
    /**
     * Supplies the background image and text colour for every row. When it is null, rows keep
     * white text and no background is loaded.
     */
    private DataGiftRaceRefining race;

    /**
     * When true, rows show the good's race type name. When false, that label is hidden.
     */
    private boolean showRaceName;

    public final int typeNormal = 0;

    public final int typeChecked = 1;

    /**
     * Built once in the constructor and reused on every bind. Sizes are in dp.
     */
    private ImageLoadOptions mediumImageOptions;
    private ImageLoadOptions smallImageOptions;
    private ImageLoadOptions largeImageOptions;

    /**
     * Never assigned, so it keeps the int default of 0. onClick sends it as the partial-update
     * payload, and bindItemClickWithPayloads matches against it.
     */
    private int checkPayload;

    /**
     * The goods currently checked, in the order they were checked. contains and remove go through
     * DataRefiningGoods equality.
     */
    private List<DataRefiningGoods> selectedGoods = new ArrayList<>();

    /**
     * The picker that most recently reported a value change. recheckNumberInput acts on it, and it
     * is null until the first change.
     */
    private NumberPickerView numberPicker;

    public DissectListAdapter(Context context) {
        this.context = context;
        smallImageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(38, 18);
        mediumImageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(78, 78);
        largeImageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(100, 100);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);

        DissectGoodsViewHolder viewHolder = (DissectGoodsViewHolder) holder;
        // White is kept when there is no race, when the race colour is empty, or when it cannot be
        // parsed.
        int textColor = Color.WHITE;
        if (race != null) {
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.backgroundImage, race.getGift_background(),
                    largeImageOptions);
            if (!TextUtils.isEmpty(race.getGift_color())) {
                // Color.parseColor throws on strings it does not recognise, which falls back to
                // white.
                try {
                    textColor = Color.parseColor(race.getGift_color());
                } catch (Exception e) {
                    textColor = Color.WHITE;
                }
            }
        }

        DataRefiningGoods refiningGoods = getItem(position);
        if (refiningGoods != null) {
            // These two calls are the same ones the payload path makes, so a full bind and a check
            // toggle leave the checkbox and picker in the same state.
            bindCheckBox(position, viewHolder, refiningGoods);
            bindNumberPicker(position, viewHolder, refiningGoods);

            UxinImageLoader.getInstance().displayWithOptions(viewHolder.giftImage, refiningGoods.getPicUrl(),
                    mediumImageOptions);

            if (TextUtils.isEmpty(refiningGoods.getIconUrl())) {
                viewHolder.iconImage.setVisibility(View.GONE);
            } else {
                viewHolder.iconImage.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(viewHolder.iconImage, refiningGoods.getIconUrl(),
                        smallImageOptions);
            }

            viewHolder.nameText.setTextColor(textColor);
            viewHolder.priceText.setTextColor(textColor);

            viewHolder.nameText.setText(
                    context.getString(R.string.gift_dissect_gift_num, refiningGoods.getName(),
                            refiningGoods.getNum()));
            viewHolder.priceText.setText(NumberFormatUtil.formatPrice(refiningGoods.getPrice()));

            if (showRaceName) {
                viewHolder.raceNameText.setVisibility(View.VISIBLE);
                viewHolder.raceNameText.setTextColor(textColor);
                viewHolder.raceNameText.setText(refiningGoods.getRaceTypeName());
            } else {
                // Hiding explicitly matters because recycled rows would otherwise keep a label
                // from an earlier bind.
                viewHolder.raceNameText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every checkbox shares this adapter as its click listener. The tag stores the bind-time
     * position that onClick reads back.
     */
    private void bindCheckBox(int position, DissectGoodsViewHolder viewHolder, DataRefiningGoods refiningGoods) {
        if (refiningGoods == null) {
            return;
        }

        viewHolder.checkBox.setChecked(refiningGoods.isChecked());
        viewHolder.checkBox.setOnClickListener(this);
        viewHolder.checkBox.setTag(position);
    }

    /**
     * Picker listeners and limits are set only for checked items, and unchecked rows hide the
     * picker. The maximum is 99999 and the inventory is min(num, 99999). For example, num 150000
     * gives inventory 99999, while num 40 gives 40.
     */
    private void bindNumberPicker(int position, DissectGoodsViewHolder viewHolder, DataRefiningGoods refiningGoods) {
        if (refiningGoods == null) {
            return;
        }

        viewHolder.numberPicker.setTag(position);
        if (refiningGoods.isChecked()) {
            bindNumberPickerListeners(viewHolder.numberPicker, refiningGoods);

            viewHolder.numberPicker.setMaxValue(99999L).setCurrentInventory(Math.min(refiningGoods.getNum(), 99999L))
                    .setCurrentNumber(refiningGoods.getDissectSelectedNum());
        }

        viewHolder.numberPicker.setVisibility(refiningGoods.isChecked() ? View.VISIBLE : View.GONE);

    }

    /**
     * Called on each bind of a checked row, so a recycled picker is set up again with the item now
     * shown. The listeners capture that item.
     */
    private void bindNumberPickerListeners(NumberPickerView numberPicker, DataRefiningGoods refiningGoods) {
        if (numberPicker == null || refiningGoods == null) {
            return;
        }

        // A value change updates the count only if the item is in selectedGoods. With num 5 and
        // value 8, the stored count is 5. Changes for other items only record the view.
        numberPicker.setValueChangeListener(new NumberPickerView.ValueChangeListener() {
            @Override
            public void onValueChange(long value, NumberPickerView view) {
                //如果当前值大于最大值，则使用最大值（最大值为该礼物的数量）
                if (selectedGoods != null && selectedGoods.contains(refiningGoods)) {
                    long resultValue = value > refiningGoods.getNum() ? refiningGoods.getNum() : value;
                    refiningGoods.setDissectSelectedNum(resultValue);

                    // Each accepted change reports the full selection list, not just the changed
                    // item.
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(selectedGoods);
                    }
                }
                if (null != view) {
                    // Kept so recheckNumberInput can clear this picker's focus later.
                    DissectListAdapter.this.numberPicker = view;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        numberPicker.setOperationListener(new NumberPickerView.OperationListener() {
            @Override
            public void onButtonClicked(boolean isIncrement) {

            }

            @Override
            public boolean interceptClick(boolean isIncrement) {
                // Returning false lets the picker handle its own increment and decrement presses.
                return false;
            }

            // Hitting the inventory limit shows the same tip as reaching the maximum.
            @Override
            public void onInventoryLimit(long inventory) {
                ToastUtils.postResource(R.string.gift_dissect_max_tips);
            }

            @Override
            public void onMinReached(long value) {
                ToastUtils.postResource(R.string.gift_dissect_min_tips);
            }

            @Override
            public void onMaxReached(long maxValue) {
                ToastUtils.postResource(R.string.gift_dissect_max_tips);
            }
        });
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int adapterPosition, int position,
                                             List<Object> payloads) {
        // Empty payloads mean a full rebind. Otherwise only the first payload is inspected.
        if (payloads.isEmpty()) {
            bindItemClick(holder, adapterPosition, position);
        } else {
            DataRefiningGoods refiningGoods = getItem(position);
            Object obj = payloads.get(0);
            if (refiningGoods != null && obj instanceof Integer && holder instanceof DissectGoodsViewHolder) {
                DissectGoodsViewHolder viewHolder = (DissectGoodsViewHolder) holder;
                // A checkPayload match rebinds only the checkbox and picker, which leaves the
                // images and text untouched.
                if (((int) obj) == checkPayload) {
                    bindCheckBox(position, viewHolder, refiningGoods);
                    bindNumberPicker(position, viewHolder, refiningGoods);
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent,
                                                       int viewType) {
        View itemView = inflater.inflate(R.layout.item_layout_dissect_list, parent, false);
        return new DissectGoodsViewHolder(itemView);
    }

    /**
     * Empties only the selection list. Items keep their select status and counts, and no listener
     * is called.
     */
    public void clearSelectedGoods() {
        if (selectedGoods == null) {
            selectedGoods = new ArrayList<>();
        } else {
            selectedGoods.clear();
        }
    }

    public interface SelectionListener {
        /**
         * The method is called when the selection changes
         *
         * @param selectedItems 已选择得条目
         */
        void onSelectionChanged(List<DataRefiningGoods> selectedItems);
    }

    public SelectionListener getSelectionListener() {
        return selectionListener;
    }

    /**
     * 键盘收起后取消输入框焦点，并重新校验当前数值
     */
    public void recheckNumberInput() {
        // Does nothing until some picker has reported a change. getCurrentNum's return value is
        // discarded.
        if (null != numberPicker) {
            AppLogger.common(tag, "onKeyBoardHidden, number select box recheck text" +
                    "\uFF0Cprevent text is null scene");
            numberPicker.setEdtFocusable(false);
            numberPicker.getCurrentNum();
        }
    }

    /**
     * Public and also set through setSelectionListener. Null disables all selection reports.
     */
    public SelectionListener selectionListener;

    /**
     * No refresh is triggered here; the race applies from the next bind.
     */
    public void setRaceRefining(DataGiftRaceRefining race) {
        this.race = race;
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setShowRaceName(boolean showRaceName) {
        this.showRaceName = showRaceName;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) v;
            // Tag written by bindCheckBox. It is the position from the last bind of this row.
            int position = (int) checkBox.getTag();
            DataRefiningGoods refiningGoods = getItem(position);
            if (refiningGoods == null) {
                return;
            }

            // A toggle. An unchecked item becomes selected with its whole amount, for example num
            // 12 gives a count of 12. A checked item is reset to a count of 0.
            if (!refiningGoods.isChecked()) {
                refiningGoods.setSelectStatus(1);
                //划分数量为当前品种全部个数
                refiningGoods.setDissectSelectedNum(refiningGoods.getNum());


                // The guard keeps a good from entering the selection twice if it was added by an
                // earlier path.
                if (!selectedGoods.contains(refiningGoods)) {
                    selectedGoods.add(refiningGoods);
                }
            } else {
                refiningGoods.setSelectStatus(0);
                //划分数量设置为0
                refiningGoods.setDissectSelectedNum(0L);

                selectedGoods.remove(refiningGoods);

                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedGoods);
                }
            }

            // The payload limits the rebind to the checkbox and picker through
            // bindItemClickWithPayloads.
            notifyItemChanged(position, checkPayload);
        }
    }

    /**
     * Caches the row's views, looked up once per inflated row.
     */
    static class DissectGoodsViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ShapeableImageView backgroundImage;
        public ImageView giftImage;
        public ImageView iconImage;
        public TextView nameText;
        public TextView priceText;
        public NumberPickerView numberPicker;
        public TextView raceNameText;

        public DissectGoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox_dissect);
            backgroundImage = itemView.findViewById(R.id.iv_gift_background);
            giftImage = itemView.findViewById(R.id.iv_gift_image);
            iconImage = itemView.findViewById(R.id.iv_gift_icon);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            priceText = itemView.findViewById(R.id.tv_gift_price);
            numberPicker = itemView.findViewById(R.id.number_picker_dissect);
            raceNameText = itemView.findViewById(R.id.race_name);
        }
    }
}
