/*
 * Drives a RecyclerView for buying gold: position 0 is a balance header, positions 1 through n
 * show the goods given to setItems, and position n+1 is a footer with the payment channel picker
 * and notice links. Selection is kept in each goods item's checked flag and in selectedIndex and
 * lastCheckedIndex, which are data indices (adapter position minus one). updateBalance and
 * setItems each set one bit of payloadFlags, and only when both have arrived does checkAutoSelect
 * pick the first goods that covers requiredGolds. Once the user taps a tier through
 * setCheckedPosition, auto-selection is skipped from then on. The footer's channel views are
 * captured when it binds, so channel and market-info queries go through them, and header clicks
 * leave through RechargeCallback.
 */
package com.solrino.person.recharge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.utils.HighlightTextUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.collect.route.CollectModule;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.recharge.DataFirstChargeBanner;
import com.solrino.data.recharge.DataFirstChargeIndex;
import com.solrino.data.user.DataBalance;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataPayRecentChannel;
import com.solrino.person.utils.UserStateHelper;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import app.appinit.AppConfig;
import app.log.AppLogger;
import analytics3.AnalyticsUtil;
import app.time.PluralUtils;
import app.diff.TabTextStyler;
import account.ServiceHub;
import appinit.AppEnvironment;

import java.util.List;

public class RechargeGoodsAdapter3 extends BaseRecyclerAdapter<DataGoods> {
    /**
     * Each view type is a layout resource id, so onCreateViewHolder inflates the view type value
     * directly and getItemViewType needs no separate mapping.
     */
    public static int BALANCE_VIEW_TYPE = R.layout.person_activity_user_account_golds;
    public static int FOOTER_VIEW_TYPE = R.layout.person_activity_pay_list_footer;
    public static int GOODS_VIEW_TYPE = R.layout.person_activity_user_recharge_item;
    private final static int ZERO_VIEW_TYPE = 0;
    private static final String TAG = "s";
    /**
     * Payload tokens passed to notifyItemChanged and matched by equals in the payload bind, so one
     * header or goods row can refresh a single part without a full rebind.
     */
    private static final String PAYLOAD_BALANCE_VIEW = "payloads_balance_view";
    private static final String PAYLOAD_RECHARGE_ACTIVITY_VIEW = "payloads_recharge_activity_view";
    private static final String PAYLOAD_SELECTED_ITEM_VIEW = "payloads_selected_item_view";
    /**
     * Fixed width for the normal bean column in the frozen-noble layout, converted from dp once
     * when the class loads.
     */
    private static final int NOBLE_BEAN_WIDTH = DisplayUtils.dpToPxInt(114);
    private RechargeView listener;
    /**
     * Header total; gold and nobleGold are also subtracted from requiredGolds when checkAutoSelect
     * picks a tier.
     */
    private long totalGold;
    private long nobleGold;
    private long gold;

    private Context context;
    private PayChannelView payChannelView;
    private PayChannelMoreView payChannelMoreView;
    private boolean showChargeDes;
    /**
     * Gold the user still needs, set by setRequiredGolds; a negative value makes checkAutoSelect
     * choose the first goods.
     */
    private long requiredGolds;
    private boolean hasNobleGold;
    private long nobleFreezeExpire;
    /**
     * Starts at 1 so the header uses the plain (non-frozen) layout before any balance arrives;
     * bindBalance switches to the frozen layout only on 0, and checkAutoSelect counts noble gold
     * only on 1.
     */
    private int nobleStatus = 1;
    /**
     * Data index of the goods last marked checked, or -1 for none; setCheckedPosition clears the
     * flag on this item before moving on.
     */
    private int lastCheckedIndex = -1;
    /**
     * Data index of the currently selected goods, or -1; bindRechargeActivity and the activity
     * click read it.
     */
    private int selectedIndex = -1;
    /**
     * Tab id of the selected goods' first-charge entry, appended to the banner URL when the
     * activity background is tapped.
     */
    private int firstChargeTabId;

    private RechargeCallback callback;

    private DataFirstChargeBanner firstChargeBanner;

    /**
     * Set by any tap through setCheckedPosition and not cleared anywhere here, so after one tap
     * checkAutoSelect never overrides the user's choice.
     */
    private boolean rechargeActivityClicked = false;
    private boolean rechargeActivityShown = false;

    /**
     * Bit 0x01 comes from updateBalance and bit 0x10 from setItems; the mask matches only when
     * both are set.
     */
    private static final int PAYLOAD_READY_MASK = 0x11;
    private int payloadFlags = 0;
    /**
     * Whether the recent channel was Alipay, taken from updateRecentChannel and handed to the
     * "more channels" view.
     */
    private boolean isPayAlipay;

    public RechargeGoodsAdapter3(Context context, RechargeView listener, boolean showChargeDes, long totalGold) {
        this.context = context;
        this.listener = listener;
        this.showChargeDes = showChargeDes;
        this.totalGold = totalGold;
    }

    /**
     * Tells the callback whether the first-charge entry applies to the goods at dataIndex; an
     * empty list or an index out of range hides it. Only the non-click path of setCheckedPosition
     * calls this.
     */
    private void updateFirstChargeVisibility(int dataIndex) {
        if (callback == null) {
            return;
        }
        int length = items.size();
        if (length == 0 || dataIndex >= length || dataIndex < 0) {
            callback.setFirstChargeVisible(false);
            return;
        }
        DataGoods dataGoods = items.get(dataIndex);
        callback.setFirstChargeVisible(!isInvalidFirstCharge(dataGoods));

    }

    /**
     * True when the first-charge activity cannot be shown: the banner is missing or lacks a URL or
     * background picture, the goods is null, or its first-charge index lacks either description
     * line. The header section and the callback visibility both rely on this one test.
     */
    private boolean isInvalidFirstCharge(DataGoods dataGoods) {
        if (firstChargeBanner == null || TextUtils.isEmpty(firstChargeBanner.getUrl())
                || TextUtils.isEmpty(firstChargeBanner.getBackPic())) {
            return true;
        }
        if (dataGoods == null) {
            return true;
        }

        DataFirstChargeIndex chargeIndex = dataGoods.getFirstChargeIndex();
        return chargeIndex == null || TextUtils.isEmpty(chargeIndex.getUpperDesc())
                || TextUtils.isEmpty(chargeIndex.getLowerDesc());
    }

    /**
     * Binds the footer and stores its channel views in adapter fields; until the footer is bound,
     * getSelectedPayChannel returns -10, getPayMarketInfo returns null and updatePayMarketInfo
     * does nothing.
     */
    private void bindFooter(PayFooterViewHolder holder) {
        // When the common service is unavailable the channel picker is hidden and Alipay is
        // selected, so a payment channel is still set without user input.
        if (!ServiceHub.getInstance().getCommonService().isAvailable(context)) {
            holder.payChannelLine.setVisibility(View.GONE);
            holder.payChannelView.setVisibility(View.GONE);
            holder.payChannelView.selectAliPay();
        } else {
            holder.payChannelLine.setVisibility(View.VISIBLE);
            holder.payChannelView.setVisibility(View.VISIBLE);
        }

        payChannelView = holder.payChannelView;
        payChannelView.applyAvailableChannels(callback);

        payChannelMoreView = holder.payChannelMoreView;
        // Runs after payChannelMoreView is assigned, because refreshPayChannelMore does nothing
        // while that field is null.
        refreshPayChannelMore();

        int highlightColor = ContextCompat.getColor(context, R.color.color_wallet_link_text);
        SpannableString noticeOneString = HighlightTextUtils.getHighlightedString(R.string.recharge_notice_one, highlightColor);
        holder.noticeOne.setText(noticeOneString);
        holder.noticeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rule page URL depends on whether the environment is the test one; the click
                // also logs an analytics event.
                boolean isTestServer = AppEnvironment.isTestEnvironment();
                String url = isTestServer ? "http://app-test.example/rule/chargeRule" : "https://app.example/rule/chargeRule";
                RouteUtils.openUrl(context, url);
                String eventId = "click_myresume_mygold_chargeRule";
                AnalyticsUtil.logPageStart(context, eventId);
            }
        });

        String noticeTwoString = context.getString(R.string.recharge_notice_two);
        holder.noticeTwo.setText(noticeTwoString);

        SpannableString noticeThreeString = HighlightTextUtils.getHighlightedString(R.string.recharge_notice_three, highlightColor);
        holder.noticeThree.setText(noticeThreeString);
        holder.noticeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help routing by user type: the in-app help screen opens only when the context is
                // an Activity, otherwise nothing opens for these types; overseas store builds pick
                // the feedback URL by debug flag; the rest open the help page. The analytics event
                // is logged in every branch.
                if (UserTypeChecker.getInstance().isCurrentCode801() || UserTypeChecker.getInstance().isCurrentCode11()) {
                    if (context instanceof Activity) {
                        JumpServiceLocator.getInstance().getAppJumpService().openHelp((Activity) context);
                    }
                } else if (CollectModule.getInstance().isOverseasGPChannel()) {
                    String url = AppConfig.isDebug() ? "http://app-test.example/forapp/feedback" :
                            "https://app.example/forapp/feedback";
                    RouteUtils.openUrl(context, url);
                } else {
                    RouteUtils.openUrl(context, "https://app.example/rule/help");
                }
                String eventId = "click_myresume_mygold_helpme";
                AnalyticsUtil.logPageStart(context, eventId);
            }
        });
    }

    /**
     * Applied once when the header holder is created, so these user-type tweaks hold for every
     * later bind of that holder.
     */
    private void styleBalanceHolder(BalanceViewHolder holder) {
        // For these two user types the noble bean group and the unfreeze link are hidden at
        // creation.
        if (UserTypeChecker.getInstance().isCurrentCode802() ||
                UserTypeChecker.getInstance().isCurrentCode801()
        ) {
            holder.beansVipGroup.setVisibility(View.GONE);
            holder.unfreezeView.setVisibility(View.GONE);
        }

        // This user type gets a 20sp label in the selected tab style, a 41dp icon top margin and
        // the gold count re-anchored to the icon's vertical centre with an 8dp start gap.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            holder.balanceText.setTextSize(20);
            TabTextStyler.applySelectedStyle(holder.balanceText, holder.balanceText.getContext(), UserTypeChecker.getInstance().isCurrentCode14(), null);

            // 设置图标距上 dp
            ViewGroup.LayoutParams layoutParams = holder.goldIcon.getLayoutParams();
            // The margin change applies only when the icon sits in a ConstraintLayout; other
            // parents are left unchanged.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams _lp = (ConstraintLayout.LayoutParams) layoutParams;
                _lp.topMargin = DisplayUtils.dpToPxInt(41);
                holder.goldIcon.setLayoutParams(_lp);
            }

            // 金币数量对齐金币图标
            ViewGroup.LayoutParams layoutParams2 = holder.goldsNumber.getLayoutParams();
            if (layoutParams2 instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams _lp = (ConstraintLayout.LayoutParams) layoutParams2;
                _lp.topToTop = holder.goldIcon.getId();
                _lp.bottomToBottom = holder.goldIcon.getId();
                _lp.startToEnd = holder.goldIcon.getId();
                _lp.topMargin = 0;
                _lp.bottomMargin = DisplayUtils.dpToPxInt(4);
                _lp.setMarginStart(DisplayUtils.dpToPxInt(8));
                holder.goldsNumber.setLayoutParams(_lp);
            }
        }
        // Same re-anchoring as above with a 16dp icon margin, plus a bold label, a 136dp
        // background with 12dp corners cropped to fill.
        if (UserTypeChecker.getInstance().isCurrentCode801() ||
                UserTypeChecker.getInstance().isCurrentCode802()
        ) {
            holder.balanceText.setTypeface(Typeface.DEFAULT_BOLD);

            // 设置图标距上 dp
            ViewGroup.LayoutParams layoutParams = holder.goldIcon.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams _lp = (ConstraintLayout.LayoutParams) layoutParams;
                _lp.topMargin = DisplayUtils.dpToPxInt(16);
                holder.goldIcon.setLayoutParams(_lp);
            }

            // 金币数量对齐金币图标
            ViewGroup.LayoutParams layoutParams2 = holder.goldsNumber.getLayoutParams();
            if (layoutParams2 instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams _lp = (ConstraintLayout.LayoutParams) layoutParams2;
                _lp.topToTop = holder.goldIcon.getId();
                _lp.bottomToBottom = holder.goldIcon.getId();
                _lp.startToEnd = holder.goldIcon.getId();
                _lp.topMargin = 0;
                _lp.bottomMargin = DisplayUtils.dpToPxInt(4);
                _lp.setMarginStart(DisplayUtils.dpToPxInt(8));
                holder.goldsNumber.setLayoutParams(_lp);
            }

            // 设置 bg 高度
            ViewGroup.LayoutParams bgLp = holder.balanceBg.getLayoutParams();
            bgLp.height = DisplayUtils.dpToPxInt(136);
            holder.balanceBg.setLayoutParams(bgLp);

            // The shape model is copied through its builder and replaced, keeping the existing
            // shape settings apart from the corner size.
            ShapeAppearanceModel shapeAppearanceModel = holder.balanceBg.getShapeAppearanceModel()
                    .toBuilder()
                    .setAllCornerSizes(DisplayUtils.dpToPxInt(12))
                    .build();
            holder.balanceBg.setShapeAppearanceModel(shapeAppearanceModel);

            // scaleType
            holder.balanceBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Paints the row for its checked state; a checked row also becomes the selection, is reported
     * to the listener, and supplies the tab id used by the activity URL. This runs on every full
     * or selection-payload bind, so the listener may hear about the same goods more than once.
     */
    private void bindSelectedGoods(int position, GoodsViewHolder viewHolder, DataGoods dataGoods) {
        if (dataGoods == null || viewHolder == null) {
            return;
        }
        if (dataGoods.isRechargeChecked()) {
            viewHolder.bgView.setBackgroundResource(R.drawable.rect_charge_select_bg);
            // position is the adapter position, so subtracting one gives the data index; for
            // example row 3 is items[2].
            selectedIndex = position - 1;
            lastCheckedIndex = selectedIndex;
            if (listener != null) {
                listener.onGoodsSelected(dataGoods, position - 1);
                AppLogger.common(TAG, "currentSelectedPosition " + selectedIndex + " goodsId " + dataGoods.getId() + " price " +
                        dataGoods.getPrice());
            }
            DataFirstChargeIndex firstChargeIndex = dataGoods.getFirstChargeIndex();
            if (firstChargeIndex != null) {
                firstChargeTabId = firstChargeIndex.getTabId();
            }
        } else {
            viewHolder.bgView.setBackgroundResource(R.drawable.person_rect_skin_fg_c7c7c7_c9);
        }
    }


    private void refreshPayChannelMore() {
        if (payChannelMoreView != null) {
            payChannelMoreView.updateVisibility(isPayAlipay, payChannelView);
        }
    }

    /**
     * Overseas store builds always return 15; otherwise the footer's chosen channel is returned,
     * or -10 when the footer has not been bound yet.
     */
    public int getSelectedPayChannel() {
        if (CollectModule.getInstance().isOverseasGPChannel()) {
            return 15;
        }
        return payChannelView != null ? payChannelView.getChoosePayChannel() : -10;
    }

    public DataPayMarketInfo getPayMarketInfo(int channelId) {
        return payChannelView != null ? payChannelView.getMarketInfo(channelId) : null;
    }

    public boolean isRechargeActivityShown() {
        return rechargeActivityShown;
    }

    public void setCallback(RechargeCallback callback) {
        this.callback = callback;
    }

    public void setRequiredGolds(long golds, boolean hasNobleGold) {
        this.requiredGolds = golds;
        this.hasNobleGold = hasNobleGold;
    }

    /**
     * Runs only when both balance and goods have arrived, then clears the flags so the next pick
     * needs a fresh updateBalance and setItems. It picks the first goods in list order whose gold
     * covers what is still missing, falling back to the last goods.
     */
    public void checkAutoSelect() {
        // 所有数据都准备好了才行
        if (payloadFlags != PAYLOAD_READY_MASK) {
            return;
        }
        payloadFlags = 0;

        if (rechargeActivityClicked) {
            return;
        }

        // Negative means no target amount, so the first goods row (adapter position 1) is chosen.
        if (requiredGolds < 0) {
            setCheckedPosition(1, false);
            return;
        }


        // Example: requiredGolds 500, gold 200, nobleGold 100 with noble gold usable and status 1
        // gives left 200; goods golds 60, 300, 980 stop at index 1 and select adapter position 2.
        long left = requiredGolds - gold;
        if (hasNobleGold && nobleStatus == 1) {
            left -= nobleGold;
        }

        // The balance already exceeds the requirement, so the first row is chosen; left equal to 0
        // also ends on the first row because any non-negative gold covers it.
        if (left < 0) {
            setCheckedPosition(1, false);
            return;
        }

        // With an empty list this loop is skipped and the fallback asks for position 0, which
        // setCheckedPosition rejects as the header.
        for (int i = 0; i < items.size(); i++) {
            DataGoods data = items.get(i);

            if (left <= data.getGolds()) {
                setCheckedPosition(i + 1, false);
                return;
            }
        }

        // 选择最高的档位
        setCheckedPosition(items.size(), false);
    }

    public void updatePayMarketInfo(DataPayMarketInfo data) {
        if (payChannelView == null) {
            return;
        }
        payChannelView.setMarketInfo(data);
    }

    /**
     * Sets the balance bit, refreshes only the header's balance part via its payload, then tries
     * the auto-select in case the goods are already loaded.
     */
    public void updateBalance(DataBalance balance) {
        payloadFlags |= 0x01;
        totalGold = balance.getTotalGold();
        nobleGold = balance.getNobleGold();
        gold = balance.getGold();
        nobleFreezeExpire = balance.getNobleFreezeExpire();
        nobleStatus = balance.getNobleStatus();
        notifyItemChanged(0, PAYLOAD_BALANCE_VIEW);
        checkAutoSelect();
    }

    /**
     * A null banner is ignored, so an earlier banner stays in use.
     */
    public void setFirstChargeBanner(DataFirstChargeBanner firstChargeBanner) {
        if (firstChargeBanner == null) {
            return;
        }
        this.firstChargeBanner = firstChargeBanner;
    }

    /**
     * Moves the selection to an adapter position. A tap (isClick) marks the choice as user-made
     * and refreshes only the old row, the new row and the header's activity section; an automatic
     * pick updates first-charge visibility and rebinds everything.
     */
    public void setCheckedPosition(int position, boolean isClick) {
        AppLogger.common(TAG, "updateCheckStatus position:" + position + " isFromClick:" + isClick);
        if (isClick) {
            rechargeActivityClicked = true;
        } else {
            updateFirstChargeVisibility(position - 1);
        }

        // The header (0), the footer (getItemCount() - 1) and the already selected row are
        // ignored; with an empty list position 1 is the footer, so no getItem call runs on an
        // empty list.
        if (selectedIndex != position - 1 && position != 0 && position != getItemCount() - 1) {
            selectedIndex = position - 1;
            getItem(selectedIndex).setRechargeChecked(true);
            if (lastCheckedIndex != -1) {
                // Clearing the previous flag keeps exactly one checked goods; with -1 nothing was
                // checked yet.
                getItem(lastCheckedIndex).setRechargeChecked(false);
            }
            if (!isClick) {
                lastCheckedIndex = selectedIndex;
                // The full rebind re-runs bindSelectedGoods, which reports the new selection to
                // the listener.
                notifyDataSetChanged();
            } else {
                // The old row must be notified before lastCheckedIndex is overwritten; when
                // nothing was checked before this targets the header, whose holder ignores this
                // payload.
                notifyItemChanged(lastCheckedIndex + 1, PAYLOAD_SELECTED_ITEM_VIEW);
                lastCheckedIndex = selectedIndex;
                notifyItemChanged(position, PAYLOAD_SELECTED_ITEM_VIEW);
                if (firstChargeBanner != null) {
                    // The header's activity section depends on the selected goods, so it is
                    // rebound only when a banner exists to show.
                    notifyItemChanged(0, PAYLOAD_RECHARGE_ACTIVITY_VIEW);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows: the balance header in front and the payment footer at the end.
        return getItems().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return BALANCE_VIEW_TYPE;
        }

        // The footer sits right after the last goods, at items.size() + 1.
        if (position == getItems().size() + 1) {
            return FOOTER_VIEW_TYPE;
        }

        return GOODS_VIEW_TYPE;
    }

    public void setShowChargeDes(boolean showChargeDes) {
        this.showChargeDes = showChargeDes;
        notifyDataSetChanged();
    }

    public void updateRecentChannel(DataPayRecentChannel channel) {
        isPayAlipay = channel != null && channel.isPayAlipay();
        refreshPayChannelMore();
    }

    /**
     * For a grid layout the header and footer report a span size of 3 and each goods cell 1, so
     * goods tile three to a row on a three-span grid; other layout managers are left unchanged.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutMangaer = (GridLayoutManager) layoutManager;
            gridLayoutMangaer.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == BALANCE_VIEW_TYPE) {
                        return 3;
                    } else if (type == FOOTER_VIEW_TYPE) {
                        return 3;
                    }

                    return 1;
                }
            });
        }
    }

    /**
     * Partial bind: with no payloads it defers to the superclass; otherwise each payload refreshes
     * only its part, and unknown payloads or holder kinds are skipped.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        for (Object payload : payloads) {
            if (holder instanceof BalanceViewHolder) {
                BalanceViewHolder viewHolder = (BalanceViewHolder) holder;
                if (PAYLOAD_BALANCE_VIEW.equals(payload)) {
                    viewHolder.bindBalance();
                    viewHolder.bindUnfreezeClick();
                } else if (PAYLOAD_RECHARGE_ACTIVITY_VIEW.equals(payload)) {
                    viewHolder.bindRechargeActivity();
                }
            } else if (holder instanceof GoodsViewHolder) {
                if (PAYLOAD_SELECTED_ITEM_VIEW.equals(payload)) {
                    GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
                    // The goods row is re-painted from its own data item at position - 1, which
                    // may also update the selection fields and notify the listener.
                    bindSelectedGoods(position, viewHolder, getItem(position - 1));
                }
            }
        }
    }

    /**
     * Header and footer holders get their user-type styling here, once per holder rather than per
     * bind.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == BALANCE_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(BALANCE_VIEW_TYPE, parent, false);
            holder = new BalanceViewHolder(view);
            styleBalanceHolder((BalanceViewHolder) holder);
        } else if (viewType == FOOTER_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(FOOTER_VIEW_TYPE, parent, false);
            holder = new PayFooterViewHolder(view);
            // These user types get a dark footer title colour, and one of them also a bold title.
            if (UserTypeChecker.getInstance().isCurrentCode14() || UserTypeChecker.getInstance().isCurrentCode801() ||
                    UserTypeChecker.getInstance().isCurrentCode802()
            ) {
                ((PayFooterViewHolder) holder).rechargeTitle.setTextColor(ResourceUtils.getColor(R.color.color_text_27292B));
            }
            if (UserTypeChecker.getInstance().isCurrentCode802()) {
                ((PayFooterViewHolder) holder).rechargeTitle.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            View view = LayoutInflater.from(context).inflate(GOODS_VIEW_TYPE, parent, false);
            holder = new GoodsViewHolder(view);
        }
        return holder;
    }

    /**
     * Resets both indices because they point into the previous list, sets the goods bit, then
     * tries the auto-select in case the balance is already in.
     */
    @Override
    public void setItems(List<DataGoods> items) {
        super.setItems(items);
        selectedIndex = -1;
        lastCheckedIndex = -1;
        payloadFlags |= 0x10;
        checkAutoSelect();
    }

    /**
     * Full bind: goods rows map to items[position - 1], the footer rebinds its channel views and
     * notices, and the header binds balance, unfreeze click and activity section together.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof PayFooterViewHolder) {
            bindFooter((PayFooterViewHolder) holder);
        } else if (holder instanceof GoodsViewHolder) {
            GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
            DataGoods data = getItem(position - 1);

            // The remark line appears only when descriptions are enabled and a remark exists; a
            // charge description is appended in brackets, so remark "A" with description "B" reads
            // "A (B)".
            if (showChargeDes && !TextUtils.isEmpty(data.getRemark())) {
                viewHolder.remarkChargeDes.setVisibility(View.VISIBLE);
                String chargeDes = TextUtils.isEmpty(data.getChargeDes()) ? "" :
                        " (" + data.getChargeDes() + ")";
                viewHolder.remarkChargeDes.setText(String.format("%s%s", data.getRemark(), chargeDes));
            } else {
                viewHolder.remarkChargeDes.setVisibility(View.GONE);
            }

            viewHolder.itemTitle.setText(NumberFormatUtil.formatNumber(data.getGolds()));
            bindSelectedGoods(position, viewHolder, data);
            // In the premium area a non-empty store price is shown as text without the price icon;
            // otherwise the plain price string is shown with the icon.
            if (UserStateHelper.INSTANCE.isPremiumArea()) {
                if (TextUtils.isEmpty(data.getGooglePrice())) {
                    viewHolder.itemPrice.setText(data.getPriceStr());
                    viewHolder.priceIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.itemPrice.setText(data.getGooglePrice());
                    viewHolder.priceIcon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.priceIcon.setVisibility(View.VISIBLE);
                viewHolder.itemPrice.setText(data.getPriceStr());
            }


            String discountDesc = data.getDiscountDesc();
            if (TextUtils.isEmpty(discountDesc)) {
                viewHolder.discountText.setVisibility(View.GONE);
            } else {
                viewHolder.discountText.setVisibility(View.VISIBLE);
                viewHolder.discountText.setText(discountDesc);
            }
        } else if (holder instanceof BalanceViewHolder) {
            BalanceViewHolder viewHolder = (BalanceViewHolder) holder;
            viewHolder.bindBalance();
            viewHolder.bindUnfreezeClick();
            viewHolder.bindRechargeActivity();
        }
    }

    /**
     * Events the adapter raises for the hosting screen: first-charge visibility, unfreeze taps and
     * activity banner taps.
     */
    public interface RechargeCallback {
        void setFirstChargeVisible(boolean isShow);

        void onUnfreezeClick();

        /**
         * 充值活动点击时调用该方法
         *
         * @param url   需要跳转的url
         * @param index 选中的位置
         */
        void onRechargeActivityClick(String url, String index);

        int getChannelForPosition(int position);
    }

    /**
     * Holds one goods tile's views; for one user type the gold image is resized at creation to
     * wrap its width at an 18dp height.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        ImageView goldImage;
        ImageView priceIcon;
        TextView itemTitle;
        TextView itemPrice;
        TextView remarkChargeDes;
        View bgView;
        TextView discountText;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goldImage = itemView.findViewById(R.id.iv_item_gold);
            priceIcon = itemView.findViewById(R.id.iv_item_price);
            itemTitle = itemView.findViewById(R.id.tv_item_title);
            itemPrice = itemView.findViewById(R.id.tv_item_price);
            remarkChargeDes = itemView.findViewById(R.id.tv_item_remark_charge_des);
            bgView = itemView.findViewById(R.id.view_bg);
            discountText = itemView.findViewById(R.id.tv_discount);

            if (UserTypeChecker.getInstance().isCurrentCode14()) {
                ViewGroup.LayoutParams layoutParams = goldImage.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = DisplayUtils.dpToPxInt(18);
                    goldImage.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Holds the header views for the balance block and the first-charge activity block; its bind
     * methods read the adapter's balance, selection and banner fields directly.
     */
    private class BalanceViewHolder extends RecyclerView.ViewHolder {
        private ShapeableImageView balanceBg;
        private TextView balanceText;
        private ImageView goldIcon;
        private TextView goldsNumber;
        private TextView normalRedBean;
        private TextView nobleRedBean;
        private TextView nobleRedBeanTxt;
        private TextView unfreezeView;
        private View redBeanLine;
        private Group beansVipGroup;

        private ConstraintLayout rechargeActivityLayout;
        private ImageView rechargeActivityBg;
        private TextView firstChargeGold;
        private TextView giftBagValue;

        private Button goButton;

        public BalanceViewHolder(View itemView) {
            super(itemView);
            balanceBg = itemView.findViewById(R.id.iv_bg);
            balanceText = itemView.findViewById(R.id.tv_balance_text);
            goldIcon = itemView.findViewById(R.id.iv_icon_gold);
            goldsNumber = itemView.findViewById(R.id.tv_user_golds_number);
            normalRedBean = itemView.findViewById(R.id.tv_normal_red_bean);
            nobleRedBean = itemView.findViewById(R.id.tv_noble_red_bean);
            nobleRedBeanTxt = itemView.findViewById(R.id.tv_noble_red_bean_txt);
            unfreezeView = itemView.findViewById(R.id.tv_unfreeze);
            redBeanLine = itemView.findViewById(R.id.line);
            beansVipGroup = itemView.findViewById(R.id.group_beans_vip);

            rechargeActivityLayout = itemView.findViewById(R.id.cl_recharge_activity);
            rechargeActivityBg = itemView.findViewById(R.id.iv_recharge_activity_bg);
            firstChargeGold = itemView.findViewById(R.id.tv_first_charge_gold);
            giftBagValue = itemView.findViewById(R.id.tv_gift_bag_value);
            goButton = itemView.findViewById(R.id.bt_go);
            // The go button is set non-clickable so it does not handle taps itself.
            goButton.setClickable(false);
        }

        /**
         * Writes the totals and switches the normal bean column between two layouts. A logged-in
         * user with noble status 0 gets a fixed-width column, frozen-amount text, an expiry line
         * and the unfreeze link; otherwise the column stretches between constraints to the divider
         * and noble value and the unfreeze link is hidden.
         */
        void bindBalance() {
            goldsNumber.setText(NumberFormatUtil.formatNumberWithUnit(totalGold));
            normalRedBean.setText(NumberFormatUtil.formatNumberWithUnit(gold));

            // The casts assume both views sit directly in a ConstraintLayout.
            ConstraintLayout.LayoutParams normalBeanLp = (ConstraintLayout.LayoutParams) normalRedBean.getLayoutParams();
            ConstraintLayout.LayoutParams redBeanLineLp = (ConstraintLayout.LayoutParams) redBeanLine.getLayoutParams();
            if (LoginFactory.getInstance().getLoginUtil().isLogin() && nobleStatus == 0) {
                normalBeanLp.width = NOBLE_BEAN_WIDTH;
                normalBeanLp.endToStart = ConstraintLayout.LayoutParams.UNSET;
                redBeanLineLp.endToStart = ConstraintLayout.LayoutParams.UNSET;

                String frozenBeanTxt = context.getString(R.string.person_frozen_noble_red_bean,
                        NumberFormatUtil.formatNumberWithUnit(nobleGold));
                nobleRedBean.setText(frozenBeanTxt);
                // nobleFreezeExpire serves both as the plural quantity and as the format argument
                // for the expiry text.
                String expireTimeTxt = PluralUtils.getQuantityStringLong(
                        context, R.plurals.person_noble_red_bean_expire_time, nobleFreezeExpire, nobleFreezeExpire);
                nobleRedBeanTxt.setText(expireTimeTxt);
                unfreezeView.setVisibility(View.VISIBLE);
            } else {
                // Width 0 lets the column fill the space between its constraints, which the next
                // two lines restore after the frozen layout unset them.
                normalBeanLp.width = 0;
                normalBeanLp.endToStart = R.id.line;
                redBeanLineLp.endToStart = R.id.tv_noble_red_bean;
                nobleRedBean.setText(NumberFormatUtil.formatNumberWithUnit(nobleGold));
                nobleRedBeanTxt.setText(R.string.person_noble_red_bean);
                unfreezeView.setVisibility(View.GONE);
            }
            // The changed params are set back so the new constraints take effect.
            normalRedBean.setLayoutParams(normalBeanLp);
            redBeanLine.setLayoutParams(redBeanLineLp);
        }

        public void bindUnfreezeClick() {
            unfreezeView.setOnClickListener(clickListener);
        }

        /**
         * Resets rechargeActivityShown first so isRechargeActivityShown reflects this bind; the
         * block is shown only for a valid selected index whose goods passes isInvalidFirstCharge's
         * checks.
         */
        void bindRechargeActivity() {
            rechargeActivityShown = false;
            if (selectedIndex < 0 || selectedIndex >= items.size()) {
                rechargeActivityLayout.setVisibility(View.GONE);
                return;
            }

            DataGoods dataGoods = items.get(selectedIndex);
            if (dataGoods == null) {
                rechargeActivityLayout.setVisibility(View.GONE);
                return;
            }
            if (isInvalidFirstCharge(dataGoods)) {
                rechargeActivityLayout.setVisibility(View.GONE);
                return;
            }

            rechargeActivityShown = true;
            rechargeActivityLayout.setVisibility(View.VISIBLE);
            DataFirstChargeIndex firstChargeIndex = dataGoods.getFirstChargeIndex();
            // The banner background is loaded resized to 350 by 44 dp; the lower line is
            // highlighted in a fixed colour.
            ImageLoader.getInstance().displayWithOptions(rechargeActivityBg, firstChargeBanner.getBackPic(),
                    ImageLoadOptions.create().setResizeSizeDp(350, 44));
            firstChargeGold.setText(firstChargeIndex.getUpperDesc());
            giftBagValue.setText(HighlightTextUtils.getHighlightedText(firstChargeIndex.getLowerDesc(),
                    context.getResources().getColor(R.color.color_ffed6a)));

            bindActivityBgClick();
        }

        public void bindActivityBgClick() {
            rechargeActivityBg.setOnClickListener(clickListener);
        }

        /**
         * One throttled listener serves both the unfreeze link and the activity background,
         * dispatching by view id; taps do nothing without a callback.
         */
        private final ThrottleClickListener clickListener = new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (callback == null) {
                    return;
                }

                int id = v.getId();
                if (id == R.id.tv_unfreeze) {
                    callback.onUnfreezeClick();
                } else if (id == R.id.iv_recharge_activity_bg) {
                    if (firstChargeBanner == null) {
                        return;
                    }
                    // The tab id is appended as a query parameter, so a banner URL ending "?a=1"
                    // with tab 3 becomes "?a=1&tabId=3"; the index sent is the data index as text.
                    String url = firstChargeBanner.getUrl() + "&tabId=" + firstChargeTabId;
                    callback.onRechargeActivityClick(url, String.valueOf(selectedIndex));
                }
            }
        };
    }

    /**
     * Holds the footer views; bindFooter copies the two channel views into adapter fields so the
     * adapter's public channel methods can reach them.
     */
    private class PayFooterViewHolder extends RecyclerView.ViewHolder {
        View payChannelLine;
        TextView rechargeTitle;
        PayChannelView payChannelView;
        TextView noticeOne;
        TextView noticeTwo;
        TextView noticeThree;
        PayChannelMoreView payChannelMoreView;

        public PayFooterViewHolder(@NonNull View itemView) {
            super(itemView);

            payChannelLine = itemView.findViewById(R.id.tv_choose_pay_channel);

            rechargeTitle = itemView.findViewById(R.id.tv_recharge_title);

            payChannelView = itemView.findViewById(R.id.pcv_choose_pay_channels);

            noticeOne = itemView.findViewById(R.id.tv_notice_one);
            noticeTwo = itemView.findViewById(R.id.tv_notice_two);
            noticeThree = itemView.findViewById(R.id.tv_notice_three);

            payChannelMoreView = itemView.findViewById(R.id.pay_channel_more_view);
        }
    }
}
