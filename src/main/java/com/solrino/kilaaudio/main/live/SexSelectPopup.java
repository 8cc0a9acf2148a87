/*
 * Provides a popup with three fixed rows for choosing a sex filter. Row one always shows the
 * current choice in its accent color, and rows two and three list the other two options. Callers
 * open it with showAsDropDownAt or showAtLocationAt, passing the current Sex. updateSelection then
 * restyles row one and points currentOptions at one of three static order lists. onClick uses
 * currentOptions to turn a tapped row into a Sex. The listener is told of the choice first, and
 * the popup is then dismissed through a posted task.
 */
package com.solrino.kilaaudio.main.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solrino.kilaaudio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * sex select popup
 */
public class SexSelectPopup extends PopupWindow implements View.OnClickListener {

    private static final int OPTION_COUNT = 3;

    /**
     * The three order lists are static and shared by every popup. They are filled once in the
     * static block and only read afterwards.
     */
    private static final List<Sex> defaultOrder = new ArrayList<>(OPTION_COUNT);

    private static final List<Sex> manFirstOrder;

    private static final List<Sex> womanFirstOrder;

    private Context context;

    private View option1Layout;

    private ImageView option1Icon;

    private TextView option1Text;

    private View option2Layout;

    private ImageView option2Icon;

    private TextView option2Text;

    private View option3Layout;

    private ImageView option3Icon;

    private TextView option3Text;

    private SexSelectPopup.SexSelectListener listener;

    /**
     * Maps row index to Sex. It starts as defaultOrder, so a tap before any show call reads rows
     * as ALL, MAN, WOMAN.
     */
    private List<Sex> currentOptions = defaultOrder;

    static {
        // default option order
        defaultOrder.add(Sex.ALL);
        defaultOrder.add(Sex.MAN);
        defaultOrder.add(Sex.WOMAN);
        manFirstOrder = new ArrayList<>(OPTION_COUNT);
        manFirstOrder.add(Sex.MAN);
        manFirstOrder.add(Sex.WOMAN);
        manFirstOrder.add(Sex.ALL);
        womanFirstOrder = new ArrayList<>(OPTION_COUNT);
        womanFirstOrder.add(Sex.WOMAN);
        womanFirstOrder.add(Sex.MAN);
        womanFirstOrder.add(Sex.ALL);
    }

    public SexSelectPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_sex_select, null, false);
        this.option1Layout = contentView.findViewById(R.id.ll_sex_select_layout1);
        this.option1Layout.setOnClickListener(this);
        this.option1Icon = (ImageView) contentView.findViewById(R.id.iv_select_sex1);
        this.option1Text = (TextView) contentView.findViewById(R.id.tv_select_sex1);
        this.option2Layout = contentView.findViewById(R.id.ll_sex_select_layout2);
        this.option2Layout.setOnClickListener(this);
        this.option2Icon = (ImageView) contentView.findViewById(R.id.iv_select_sex2);
        this.option2Text = (TextView) contentView.findViewById(R.id.tv_select_sex2);
        this.option3Layout = contentView.findViewById(R.id.ll_sex_select_layout3);
        this.option3Layout.setOnClickListener(this);
        this.option3Icon = (ImageView) contentView.findViewById(R.id.iv_select_sex3);
        this.option3Text = (TextView) contentView.findViewById(R.id.tv_select_sex3);
        this.setContentView(contentView);
    }

    private void notifyListener(Sex sex) {
        if (listener != null) {
            listener.onSexSelected(sex);
        }
    }

    /**
     * Posting the dismiss to a row's message queue delays it until the current click has been
     * handled. Without a view, it dismisses directly.
     */
    private void dismissPopup() {
        if (option1Layout != null) {
            option1Layout.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        } else {
            this.dismiss();
        }
    }

    /**
     * applySelectedStyle fills row one and updateOptions fills rows two and three. Together they
     * keep the visible rows in line with currentOptions.
     */
    private void updateSelection(Sex sex) {
        applySelectedStyle(sex);
        updateOptions(sex);
    }

    /**
     * keep the selected in first position and unselected options order by
     * 男-女-全部
     *
     * @param sex
     *            current select
     */
    private void updateOptions(Sex sex) {
        // The icons in each case are hard-coded to match that list's order. Reordering a list
        // means changing these icons too. Example: for MAN, row two shows "只看女" with the women
        // icon and row three shows "看全部" with the all icon.
        switch (sex) {
            case ALL:
                currentOptions = defaultOrder;
                option2Text.setText(currentOptions.get(1).getName());
                option2Icon.setImageResource(R.drawable.icon_screen_watch_men_n);
                option3Text.setText(currentOptions.get(2).getName());
                option3Icon.setImageResource(R.drawable.icon_screen_watch_women_n);
                break;
            case MAN:
                currentOptions = manFirstOrder;
                option2Text.setText(currentOptions.get(1).getName());
                option2Icon.setImageResource(R.drawable.icon_screen_watch_women_n);
                option3Text.setText(currentOptions.get(2).getName());
                option3Icon.setImageResource(R.drawable.icon_screen_all_n);
                break;
            case WOMAN:
                currentOptions = womanFirstOrder;
                option2Text.setText(currentOptions.get(1).getName());
                option2Icon.setImageResource(R.drawable.icon_screen_watch_men_n);
                option3Text.setText(currentOptions.get(2).getName());
                option3Icon.setImageResource(R.drawable.icon_screen_all_n);
                break;
            default:
                break;
        }
    }

    private void applySelectedStyle(Sex sex) {
        // Row one's text comes from the Sex passed in, which matches element 0 of the list
        // updateOptions chooses.
        option1Text.setText(sex.getName());
        switch (sex) {
            case ALL:
                option1Text.setTextColor(context.getResources().getColor(R.color.color_915AF6));
                option1Icon.setImageResource(R.drawable.icon_screen_all_s);
                break;
            case MAN:
                option1Text.setTextColor(context.getResources().getColor(R.color.color_9EBBFB));
                option1Icon.setImageResource(R.drawable.icon_screen_watch_men_s);
                break;
            case WOMAN:
                option1Text.setTextColor(context.getResources().getColor(R.color.color_FE9BBC));
                option1Icon.setImageResource(R.drawable.icon_screen_watch_women_s);
                break;
            default:
                break;
        }
    }

    public void setListener(SexSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The selection is applied before showing, so the popup opens with its rows already filled.
     */
    public void showAsDropDownAt(View anchor, int xoff, int yoff, Sex sex) {
        updateSelection(sex);
        showAsDropDown(anchor, xoff, yoff);
    }

    public void showAtLocationAt(View parent, int gravity, int x, int y, Sex sex) {
        updateSelection(sex);
        showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // The row index indexes into currentOptions. Example: with WOMAN current, tapping row two
        // selects MAN and tapping row three selects ALL.
        switch (v.getId()) {
            case R.id.ll_sex_select_layout1:
                notifyListener(currentOptions.get(0));
                dismissPopup();
                break;
            case R.id.ll_sex_select_layout2:
                notifyListener(currentOptions.get(1));
                dismissPopup();
                break;
            case R.id.ll_sex_select_layout3:
                notifyListener(currentOptions.get(2));
                dismissPopup();
                break;
            default:
                break;
        }
    }

    public interface SexSelectListener {
        void onSexSelected(Sex sex);
    }

    /**
     * value is a numeric code kept with each option. label is the text shown in the rows.
     */
    public enum Sex {

        ALL(0, "看全部"), MAN(1, "只看男"), WOMAN(2, "只看女");

        private int value;
        private String label;

        Sex(int value, String label) {
            this.value = value;
            this.label = label;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns the display label, not the constant's name(): for MAN it returns "只看男".
         */
        public String getName() {
            return label;
        }
    }
}
