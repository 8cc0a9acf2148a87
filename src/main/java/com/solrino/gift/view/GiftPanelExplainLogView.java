/*
 * Hosts the gift panel's explain button, its history button and an energy progress panel inside
 * one ConstraintLayout. Each child view is created on first use and reused afterwards. showNotice
 * and showGoodsExplain first remove every child and then re-add the buttons they need, while
 * showEnergy adds the energy panel. Children are positioned by constraints that point at this
 * layout's own id and at the explain button's id, so the explain button is the anchor for the
 * others. All clicks go to one ExplainLogListener, using the notice text, type id and convert
 * notes saved by the latest calls.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.ext.ViewUtils;

/** 礼物面板的说明、记录及限定能量布局 */
public class GiftPanelExplainLogView extends ConstraintLayout {

    /**
     * Value of the view_type attribute; in this mode the energy panel sits on the left, level with
     * the explain button.
     */
    public static final int VIEW_TYPE_DEFAULT = 0;

    /**
     * In this mode the energy panel goes below the explain button, right-aligned and 32dp lower.
     */
    public static final int VIEW_TYPE_COMPACT = 1;
    private TextView noticeView;
    private TextView historyView;
    private View energyView;
    private TextView energyValueView;
    private TextView energyDescView;
    private int horizontalPadding;
    private int verticalPadding;
    private int topMargin;
    private int endMargin;
    private int viewType;
    private ExplainLogListener explainListener;
    private String noticeText;
    /**
     * -1 means no type; an explain click forwards the type only when it is 0 or more.
     */
    private int goodsTypeId = -1;
    private Context context;
    private String convertNotes;

    public interface ExplainLogListener {
        void onNoticeClick(View v, String noticeText);

        void onNoticeTypeClick(int typeId);

        void onHistoryClick();

        void onEnergyHelpClick(View v, String convertNotes);
    }

    public GiftPanelExplainLogView(Context context) {
        this(context, null);
    }

    public GiftPanelExplainLogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelExplainLogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * 初始化类型
     *
     * @param context 上下文
     * @param attrs 语义属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Reads view_type from XML, defaulting to VIEW_TYPE_DEFAULT; the array is recycled
        // immediately, as TypedArray requires.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftPanelExplainLogView);
        viewType = typedArray.getInt(R.styleable.GiftPanelExplainLogView_view_type, VIEW_TYPE_DEFAULT);
        typedArray.recycle();

        // A fixed id lets child constraints refer to this layout by id, as the layout-param
        // builders below do.
        setId(R.id.container_gift_panel_explain_log_layout);
        // Sizes are converted to pixels once here and shared by both buttons and the compact
        // energy layout.
        endMargin = DensityUtils.dip2px(context, 8);
        verticalPadding = DensityUtils.dip2px(context, 2);
        topMargin = DensityUtils.dip2px(context, 32);
        horizontalPadding = DensityUtils.dip2px(context, 10);
    }

    private ConstraintLayout.LayoutParams getLuckDrawLimitEnergyLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftToLeft = R.id.container_gift_panel_explain_log_layout;
        // Tying both top and bottom to the explain button centres the panel vertically on that
        // button, while its left edge follows this layout.
        layoutParams.bottomToBottom = layoutParams.topToTop = R.id.btn_gift_panel_explain;
        return layoutParams;
    }

    private ConstraintLayout.LayoutParams getBackpackLimitEnergyLayoutParams() {
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts below the explain button, pushed down by topMargin (32dp), with its right edge on
        // this layout's right edge.
        layoutParams.topToBottom = R.id.btn_gift_panel_explain;
        layoutParams.topMargin = topMargin;
        layoutParams.rightToRight = R.id.container_gift_panel_explain_log_layout;
        return layoutParams;
    }

    public void setBackpackExplainLogOnClickListener(ExplainLogListener listener) {
        this.explainListener = listener;
    }

    public GiftPanelExplainLogView removeEnergyView() {
        // Returns this in every case so the call can be chained; nothing happens when the panel
        // was never created or is already detached.
        if (null == energyView) {
            return this;
        }
        ViewParent parent = energyView.getParent();
        if (null != parent) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(energyView);
        }
        return this;
    }

    public void showNotice(String notice) {
        // Children are cleared before the empty check, so an empty notice leaves the layout with
        // no children and does not change its visibility.
        removeAllViews();
        if (TextUtils.isEmpty(notice)) {
            return;
        }
        setVisibility(VISIBLE);
        // Type id -1 means a click on the explain button can only report this text.
        addNoticeButton(notice, -1);
    }

    public GiftPanelExplainLogView showGoodsExplain(DataGoods goods) {
        removeAllViews();
        setVisibility(VISIBLE);

        // A null goods falls back to 0, which still passes the non-negative check, so the explain
        // click reports type 0.
        int typeId = 0;
        if (null != goods) {
            typeId = goods.getTypeId();
        }
        // A null notice makes the explain click report the type id instead of text.
        addNoticeButton(null, typeId);
        addHistoryButton();
        return this;
    }

    public void showEnergy(DataGoods goods, int valueColor) {
        // Returns without changes for goods with no conversion description, a conversion target of
        // zero, or the draw-card type.
        if (null == goods
                || TextUtils.isEmpty(goods.getConvertDesc())
                || 0 == goods.getConvertNum()
                || goods.isDrawCardType()) {
            return;
        }

        // Saved on every call because the help icon's listener is built once and reads this field
        // at click time.
        convertNotes = goods.getConvertNotes();
        // The panel is inflated once. Its layout params are chosen from viewType at that moment
        // and kept for all later calls.
        if (null == energyView) {
            // Inflated with no root, so the XML gives it no layout params; they are set explicitly
            // below.
            energyView = inflate(
                    context, R.layout.gift_panel_gashapon_limit_energy_layout, null);
            energyDescView = energyView.findViewById(R.id.tv_gashapon_energy_desc);
            energyValueView = energyView.findViewById(R.id.tv_gashapon_energy_value);
            ImageView ivEnergyHelpView = energyView.findViewById(R.id.iv_gashapon_energy_help);
            // Enlarges the small help icon's touch area by 10dp and 6dp.
            ViewUtils.expandTouchArea(
                    ivEnergyHelpView,
                    DensityUtils.dip2px(getContext(), 10),
                    DensityUtils.dip2px(getContext(), 6));
            ivEnergyHelpView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != explainListener) {
                        explainListener.onEnergyHelpClick(v, convertNotes);
                    }
                }
            });

            ConstraintLayout.LayoutParams layoutParams =
                    viewType == VIEW_TYPE_DEFAULT ? getLuckDrawLimitEnergyLayoutParams()
                            : getBackpackLimitEnergyLayoutParams();
            energyView.setLayoutParams(layoutParams);
        }
        energyDescView.setText(goods.getConvertDesc());

        // 能量数值中当前数量部分使用指定颜色
        String energyValue = StringResUtil.formatString(R.string.gift_backpack_gashapon_limit_energy_value,
                goods.getNum(), goods.getConvertNum());

        SpannableString spannableString = new SpannableString(energyValue);
        // Colors from index 0 through the digit count of getNum(): with getNum() of 12, the first
        // two characters take valueColor, a color resource id resolved through
        // DensityUtils.getColor. This requires the formatted string to start with the current
        // count.
        spannableString.setSpan(
                new ForegroundColorSpan(DensityUtils.getColor(context, valueColor)),
                0,
                String.valueOf(goods.getNum()).length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        energyValueView.setText(spannableString);

        // The panel must have no parent here. removeAllViews in showNotice or showGoodsExplain, or
        // removeEnergyView, detaches it before a repeated call.
        addView(energyView);
    }

    /** 增加扭蛋历史按钮 */
    private void addHistoryButton() {
        // Built once and re-added after each removeAllViews.
        if (null == historyView) {
            historyView = new TextView(context);
            historyView.setId(R.id.btn_gift_panel_gashapon_log);
            historyView.setBackgroundResource(R.drawable.selector_btn_bg_white_transparent_fourdp);
            historyView.setPadding(
                    horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            historyView.setText(R.string.gift_gashapon_hostory);
            historyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            historyView.setTextColor(DensityUtils.getColor(context, R.color.white));
            historyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //扭蛋历史
                    if (null != explainListener) {
                        explainListener.onHistoryClick();
                    }
                }
            });

            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Top-aligned to this layout and placed left of the explain button with an 8dp gap;
            // showGoodsExplain adds the explain button first.
            layoutParams.topToTop = R.id.container_gift_panel_explain_log_layout;
            layoutParams.rightToLeft = R.id.btn_gift_panel_explain;
            layoutParams.rightMargin = endMargin;
            historyView.setLayoutParams(layoutParams);
        }
        addView(historyView);
    }

    /**
     * 增加扭蛋规则按钮
     *
     * @param noticeText 提示文案
     * @param typeId 商品类型
     */
    private void addNoticeButton(String noticeText, int typeId) {
        // Both fields are overwritten on every call, even when the button is reused, because its
        // click listener reads them at click time.
        this.noticeText = noticeText;
        goodsTypeId = typeId;
        if (null == noticeView) {
            noticeView = new TextView(context);
            noticeView.setId(R.id.btn_gift_panel_explain);
            noticeView.setBackgroundResource(R.drawable.selector_btn_bg_white_transparent_fourdp);
            noticeView.setPadding(
                    horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            noticeView.setText(R.string.gift_gashapon_notice);
            noticeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            noticeView.setTextColor(DensityUtils.getColor(context, R.color.white));
            noticeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != explainListener) {
                        // Text takes priority. Non-empty text goes to onNoticeClick; otherwise a
                        // type of 0 or more goes to onNoticeTypeClick, and -1 does nothing.
                        if (!TextUtils.isEmpty(GiftPanelExplainLogView.this.noticeText)) {
                            explainListener.onNoticeClick(v, GiftPanelExplainLogView.this.noticeText);
                        } else if (goodsTypeId >= 0) {
                            explainListener.onNoticeTypeClick(goodsTypeId);
                        }
                    }
                }
            });

            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Pinned to the top-right corner of this layout; the history button and the default
            // energy layout are positioned relative to it.
            layoutParams.topToTop = R.id.container_gift_panel_explain_log_layout;
            layoutParams.rightToRight = R.id.container_gift_panel_explain_log_layout;
            noticeView.setLayoutParams(layoutParams);
        }
        addView(noticeView);
    }
}
