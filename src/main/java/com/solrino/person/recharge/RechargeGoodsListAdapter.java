/*
 * Drives a three-column recharge grid whose adapter position 0 is a balance header, positions 1
 * through n are the goods and position n+1 is a footer with pay channels and notices, so every
 * goods lookup subtracts one from the adapter position. Selection lives in the goods'
 * recharge-checked flags plus two item indices. Those indices are set either by an automatic pick
 * once both the goods list and the balance have arrived, or by caller clicks routed through
 * updateCheckStatus. Binding a checked row reports it to the SelectionListener. The header's
 * first-charge banner, the footer's PayChannelView and the RechargeActionListener read and report
 * that same selection state.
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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.utils.ColorSpanUtils;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.visitor.VisitorClickListener;
import com.solrino.collect.route.RouteConfig;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.recharge.DataFirstChargeBanner;
import com.solrino.data.recharge.DataFirstChargeIndex;
import com.solrino.data.user.DataBalance;
import com.solrino.person.R;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.utils.PayPlatformUtils;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.sharedbox.utils.ExperimentUtils;

import account.ServiceHub;
import appinit.AppEnvironment;
import com.solrino.base.log.Logger;
import plural.PluralFormatter;
import chat.JumpServiceLocator;
import span.SpanStyler;
import com.solrino.base.utils.AnalyticsUtils;

import java.util.List;

/**
 * Layout resource IDs double as view types, so onCreateViewHolder, getItemViewType and the span
 * lookup all compare against the same three constants.
 */
public class RechargeGoodsListAdapter extends BaseRecyclerViewAdapter<DataGoods> {

  private static final String TAG = RechargeGoodsListAdapter.class.getSimpleName();
  private Context context;
  private PayChannelView payChannelView;
  private SelectionListener selectionListener;
  private boolean showRemark;
  /**
   * Shown in the header; starts with the constructor value and is replaced by each updateBalance
   * call.
   */
  private long totalGold;
  private long nobleGold;
  private long gold;
  private long nobleFreezeExpire;
  /**
   * Starts at 1 so the noble amount is subtracted in automatic selection before any balance
   * arrives; bindBalance shows the frozen-noble layout only when this is 0 and the user is logged
   * in.
   */
  private int nobleStatus = 1;
  /**
   * Both selection fields hold item indices into items, not adapter positions, with -1 meaning no
   * selection; adapter position is the index plus one.
   */
  private int previousSelectedPosition = -1;
  private int currentSelectedPosition = -1;
  /**
   * Fixed width in pixels given to the normal-bean text when the frozen noble layout is shown,
   * computed once when the class loads.
   */
  private static final int nobleBeanWidth = DensityUtils.dpToPx(114);

  private RechargeActionListener listener;
  /**
   * Gold amount the automatic selection tries to cover; a negative value makes it pick the first
   * goods item.
   */
  private long targetGolds;
  private boolean includeNoble;
  private static final int ZERO_VALUE = 0;
  // Bit 0x01: balance loaded, bit 0x10: goods list loaded.
  private static final int ALL_READY_MASK = 0x00000011;
  /**
   * Collects the readiness bits; updateSelectionByGolds acts only when both are present and then
   * clears them, so another automatic pick needs both setItems and updateBalance to run again.
   */
  private int pendingUpdateFlags = ZERO_VALUE;

  private DataFirstChargeBanner firstChargeBanner;
  /**
   * Becomes true after the first click-driven selection and is never reset here, after which
   * automatic selection stops overriding the user's choice.
   */
  private boolean fromClick = false;
  /**
   * Tab ID of the last checked goods that carries a first-charge index; it is appended to the
   * banner URL when the banner is tapped.
   */
  private int selectedTabId;
  /**
   * Result of the last bindFirstCharge run, read back through isFirstChargeShown.
   */
  private boolean firstChargeShown = false;

  public static int goldsLayoutId = R.layout.person_activity_user_account_golds;
  public static int footerLayoutId = R.layout.person_activity_pay_list_footer;
  public static int itemLayoutId = R.layout.person_activity_user_recharge_item;
  /**
   * Payload keys for partial rebinds: activity and balance refresh parts of the header, the
   * selected-item key refreshes one goods row's background.
   */
  private static final String PAYLOAD_RECHARGE_ACTIVITY_VIEW = "payloads_recharge_activity_view";
  private static final String PAYLOAD_BALANCE_VIEW = "payloads_balance_view";
  private static final String PAYLOAD_SELECTED_ITEM_VIEW = "payloads_selected_item_view";

  public RechargeGoodsListAdapter(
      Context context, SelectionListener selectionListener, boolean showRemark, long totalGold) {
    this.context = context;
    this.selectionListener = selectionListener;
    this.showRemark = showRemark;
    this.totalGold = totalGold;
  }

  /**
   * Takes an item index and tells the listener whether the first-charge banner should be visible
   * for that item; an empty list or an out-of-range index, such as -1 from position 0, hides it.
   */
  private void notifyFirstChargeState(int currentSelectIndex) {
    if (listener == null) {
      return;
    }
    int size = items.size();
    if (size == 0 || currentSelectIndex >= size || currentSelectIndex < 0) {
      listener.setFirstChargeVisible(false);
      return;
    } else {
      listener.setFirstChargeVisible(!isFirstChargeUnavailable(items.get(currentSelectIndex)));
    }
  }

  /**
   * True when any piece needed to draw the banner is missing: the banner itself, its URL or
   * background picture, the goods, its first-charge index, or either description text.
   */
  private boolean isFirstChargeUnavailable(DataGoods goods) {
    return firstChargeBanner == null
        || TextUtils.isEmpty(firstChargeBanner.getUrl())
        || TextUtils.isEmpty(firstChargeBanner.getBackPic())
        || goods == null
        || goods.getFirstChargeIndex() == null
        || TextUtils.isEmpty(goods.getFirstChargeIndex().getUpperDesc())
        || TextUtils.isEmpty(goods.getFirstChargeIndex().getLowerDesc());
  }

  @Override
  public int getItemCount() {
    // Two extra rows: the header at position 0 and the footer at the last position.
    return getItems().size() + 2;
  }

  @Override
  public int getItemViewType(int position) {

    if (position == 0) {
      return goldsLayoutId;
    }

    // With three goods, the footer sits at position 4 and everything from 1 to 3 is a goods row.
    if (position == getItems().size() + 1) {
      return footerLayoutId;
    }

    return itemLayoutId;
  }

  @Override
  public void setItems(List<DataGoods> data) {
    // Clears the old indices before swapping the list so they cannot point into the new data; the
    // next checked row bound restores them.
    previousSelectedPosition = -1;
    currentSelectedPosition = -1;
    super.setItems(data);
    // Marks the goods list as loaded, then tries the automatic pick, which only runs if the
    // balance has also arrived.
    pendingUpdateFlags |= 0x10;
    updateSelectionByGolds();
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    // Only a GridLayoutManager gets the span rule; header and footer take three spans each while
    // every goods item takes one.
    if (layoutManager instanceof GridLayoutManager) {
      ((GridLayoutManager) layoutManager)
          .setSpanSizeLookup(
              new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                  int itemViewType = getItemViewType(position);
                  if (itemViewType == goldsLayoutId) {
                    return 3;
                  }
                  if (itemViewType == footerLayoutId) {
                    return 3;
                  }
                  return 1;
                }
              });
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == goldsLayoutId) {
      View itemView =
          LayoutInflater.from(context).inflate(goldsLayoutId, parent, false);
      GoldsViewHolder goldsViewHolder = new GoldsViewHolder(itemView);
      // Skin-dependent header styling is applied once per holder at creation, so it is not redone
      // when the holder is rebound.
      bindGoldsStyle(goldsViewHolder);
      return goldsViewHolder;
    } else if (viewType == footerLayoutId) {
      View itemView =
          LayoutInflater.from(context).inflate(footerLayoutId, parent, false);
      FooterViewHolder footerViewHolder = new FooterViewHolder(itemView);
      // The footer title color and weight depend on the active skin experiment and are also set
      // only at creation.
      if (ExperimentUtils.getInstance().isLargeFontSkin()
          || ExperimentUtils.getInstance().isNewSkin()
          || ExperimentUtils.getInstance().isSimpleSkin()) {
        footerViewHolder.rechargeTitle.setTextColor(
            ResourceUtils.getColor(R.color.color_text_27292B));
      }
      if (ExperimentUtils.getInstance().isSimpleSkin()) {
        footerViewHolder.rechargeTitle.setTypeface(Typeface.DEFAULT_BOLD);
      }
      return footerViewHolder;
    } else {
      View itemView =
          LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
      return new ItemViewHolder(itemView);
    }
  }

  @Override
  public void onBindViewHolder(
      @NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
    // No payload means a full bind; otherwise each payload key refreshes only its part, and keys
    // that do not match the holder type are ignored.
    if (payloads.isEmpty()) {
      super.onBindViewHolder(holder, position, payloads);
      return;
    }
    for (Object payload : payloads) {
      if (holder instanceof GoldsViewHolder) {
        GoldsViewHolder goldsViewHolder = (GoldsViewHolder) holder;
        if (PAYLOAD_BALANCE_VIEW.equals(payload)) {
          goldsViewHolder.bindBalance();
          goldsViewHolder.bindUnfreezeClick();
        } else if (PAYLOAD_RECHARGE_ACTIVITY_VIEW.equals(payload)) {
          goldsViewHolder.bindFirstCharge();
        }
      } else if (holder instanceof ItemViewHolder) {
        if (PAYLOAD_SELECTED_ITEM_VIEW.equals(payload)) {
          // The goods row is re-evaluated from its checked flag; this also re-reports a checked
          // item to the selection listener.
          updateItemSelection(position, (ItemViewHolder) holder, getItem(position - 1));
        }
      }
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    if (holder instanceof FooterViewHolder) {
      bindFooter((FooterViewHolder) holder);
    } else if (holder instanceof ItemViewHolder) {

      ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
      // The goods index is the adapter position minus one because of the header row.
      DataGoods dataGoods = getItem(position - 1);

      // The remark is shown only when remarks are enabled and the goods has one, with the charge
      // description appended in parentheses when present, e.g. remark "Bonus" and description
      // "10%" give "Bonus (10%)".
      if (showRemark && !TextUtils.isEmpty(dataGoods.getRemark())) {
        itemViewHolder.remarkText.setVisibility(View.VISIBLE);
        String suffix =
            TextUtils.isEmpty(dataGoods.getChargeDes())
                ? ""
                : " (" + dataGoods.getChargeDes() + ")";
        itemViewHolder.remarkText.setText(String.format("%s%s", dataGoods.getRemark(), suffix));
      } else {
        itemViewHolder.remarkText.setVisibility(View.GONE);
      }
      itemViewHolder.titleText.setText(NumberFormatUtils.formatCount(dataGoods.getGolds()));
      updateItemSelection(position, itemViewHolder, dataGoods);
      // Under Google Pay a non-empty Google price replaces the plain price string and hides the
      // price icon; otherwise the plain price shows with its icon.
      if (PayPlatformUtils.INSTANCE.isGooglePay()) {
        if (TextUtils.isEmpty(dataGoods.getGooglePrice())) {
          itemViewHolder.priceText.setText(dataGoods.getPriceStr());
          itemViewHolder.priceIcon.setVisibility(View.VISIBLE);
        } else {
          itemViewHolder.priceText.setText(dataGoods.getGooglePrice());
          itemViewHolder.priceIcon.setVisibility(View.GONE);
        }
      } else {
        itemViewHolder.priceIcon.setVisibility(View.VISIBLE);
        itemViewHolder.priceText.setText(dataGoods.getPriceStr());
      }
      String discountDesc = dataGoods.getDiscountDesc();
      if (TextUtils.isEmpty(discountDesc)) {
        itemViewHolder.discountText.setVisibility(View.GONE);
      } else {
        itemViewHolder.discountText.setVisibility(View.VISIBLE);
        itemViewHolder.discountText.setText(discountDesc);
      }
    } else if (holder instanceof GoldsViewHolder) {
      GoldsViewHolder goldsViewHolder = (GoldsViewHolder) holder;
      // A full header bind refreshes balance, the unfreeze click and the banner together, the same
      // work the two header payloads split up.
      goldsViewHolder.bindBalance();
      goldsViewHolder.bindUnfreezeClick();
      goldsViewHolder.bindFirstCharge();
    }
  }

  /**
   * Binds the footer and keeps a reference to its PayChannelView in the adapter; until this has
   * run, getPayChannelId returns -10, getPayMarketInfo returns null and setPayMarketInfo does
   * nothing.
   */
  private void bindFooter(FooterViewHolder footerViewHolder) {
    // When pay channels are disabled by app config, the chooser is hidden and reset rather than
    // left holding an earlier choice.
    if (!ServiceHub.getInstance().getAppConfig().isPayChannelEnabled(context)) {
      footerViewHolder.chooseChannelView.setVisibility(View.GONE);
      footerViewHolder.payChannelView.setVisibility(View.GONE);
      footerViewHolder.payChannelView.reset();
    } else {
      footerViewHolder.chooseChannelView.setVisibility(View.VISIBLE);
      footerViewHolder.payChannelView.setVisibility(View.VISIBLE);
    }
    payChannelView = footerViewHolder.payChannelView;
    // The pay channel view receives whatever listener is set now; a listener set later reaches it
    // only after the footer is bound again.
    payChannelView.setListener(listener);
    int color = ContextCompat.getColor(context, R.color.color_wallet_link_text);
    SpannableString spannableString1 =
        ColorSpanUtils.fromResource(R.string.recharge_notice_one, color);
    footerViewHolder.noticeOne.setText(spannableString1);
    footerViewHolder.noticeOne.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The rule page URL switches between test and production hosts by the app's debug
            // flag.
            boolean isDebug = ServiceHub.getInstance().getAppConfig().isDebug();
            String url =
                isDebug
                    ? "http://test.service.example/rule/chargeRule"
                    : "https://app.service.example/rule/chargeRule";
            RouteUtils.openUrl(context, url);
            AnalyticsUtils.onEvent(context, "click_myresume_mygold_chargeRule");
          }
        });
    String recharNotice = context.getString(R.string.recharge_notice_two);
    footerViewHolder.noticeTwo.setText(recharNotice);
    SpannableString spannableString2 =
        ColorSpanUtils.fromResource(R.string.recharge_notice_three, color);
    footerViewHolder.noticeThree.setText(spannableString2);

    footerViewHolder.noticeThree.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Help goes to in-app customer service under the new skin when the context is an
            // Activity, otherwise to the feedback page for oversea channels, otherwise to the help
            // page.
            if (ExperimentUtils.getInstance().isNewSkin()) {
              if (context instanceof Activity) {
                JumpServiceLocator.getInstance().getCustomerService().open((Activity) context);
              }
            } else if (RouteConfig.getInstance().isOverseaChannel()) {
              // This branch picks the test host by the app environment check, not by the debug
              // flag used for the rule link.
              String url =
                  AppEnvironment.isTestEnvironment()
                      ? "http://test.service.example/forapp/feedback"
                      : "https://app.service.example/forapp/feedback";
              RouteUtils.openUrl(context, url);
            } else {
              RouteUtils.openUrl(
                  context,
                  "https://app.service.example/rule/help");
            }
            AnalyticsUtils.onEvent(context, "click_myresume_mygold_helpme");
          }
        });
  }

  /**
   * Adjusts header layout per skin. The simple and new skins hide the VIP bean group and the
   * unfreeze button. Large font enlarges the balance text and anchors the gold number beside the
   * icon.
   */
  private void bindGoldsStyle(GoldsViewHolder goldsViewHolder) {
    if (ExperimentUtils.getInstance().isSimpleSkin() || ExperimentUtils.getInstance().isNewSkin()) {
      goldsViewHolder.getVipGroup().setVisibility(View.GONE);
      goldsViewHolder.getUnfreezeView().setVisibility(View.GONE);
    }
    if (ExperimentUtils.getInstance().isLargeFontSkin()) {
      goldsViewHolder.getBalanceText().setTextSize(20f);
      // The skin-check argument is always true here because this block runs only under the large
      // font skin.
      SpanStyler.apply(
          goldsViewHolder.getBalanceText(),
          goldsViewHolder.getBalanceText().getContext(),
          (ExperimentUtils.getInstance().isLargeFontSkin()),
          null);
      ViewGroup.LayoutParams layoutParams = goldsViewHolder.getGoldIcon().getLayoutParams();
      if (layoutParams instanceof ConstraintLayout.LayoutParams) {
        ConstraintLayout.LayoutParams goldLayoutParams =
            (ConstraintLayout.LayoutParams) layoutParams;
        goldLayoutParams.topMargin = DensityUtils.dpToPx(41);
        goldsViewHolder.getGoldIcon().setLayoutParams(goldLayoutParams);
      }
      ViewGroup.LayoutParams layoutParams1 =
          goldsViewHolder.getUserGoldsNumber().getLayoutParams();
      if (layoutParams1 instanceof ConstraintLayout.LayoutParams) {
        ConstraintLayout.LayoutParams goldNumberLayoutParams =
            (ConstraintLayout.LayoutParams) layoutParams1;
        // Centers the gold number vertically on the icon and places it after the icon's end edge,
        // so the number follows the icon when the icon's margin changes.
        goldNumberLayoutParams.topToTop = goldsViewHolder.getGoldIcon().getId();
        goldNumberLayoutParams.bottomToBottom = goldsViewHolder.getGoldIcon().getId();
        goldNumberLayoutParams.startToEnd = goldsViewHolder.getGoldIcon().getId();
        goldNumberLayoutParams.topMargin = 0;
        goldNumberLayoutParams.bottomMargin = DensityUtils.dpToPx(4);
        goldNumberLayoutParams.setMarginStart(DensityUtils.dpToPx(8));
        goldsViewHolder.getUserGoldsNumber().setLayoutParams(goldNumberLayoutParams);
      }
    }
    // Runs after the large font block, so a holder that matches both keeps this block's 16dp icon
    // margin instead of 41dp.
    if (ExperimentUtils.getInstance().isNewSkin() || ExperimentUtils.getInstance().isSimpleSkin()) {
      goldsViewHolder.getBalanceText().setTypeface(Typeface.DEFAULT_BOLD);
      ViewGroup.LayoutParams layoutParams2 = goldsViewHolder.getGoldIcon().getLayoutParams();
      if (layoutParams2 instanceof ConstraintLayout.LayoutParams) {
        ConstraintLayout.LayoutParams goldLayoutParams =
            (ConstraintLayout.LayoutParams) layoutParams2;
        goldLayoutParams.topMargin = DensityUtils.dpToPx(16);
        goldsViewHolder.getGoldIcon().setLayoutParams(goldLayoutParams);
      }
      ViewGroup.LayoutParams layoutParams3 =
          goldsViewHolder.getUserGoldsNumber().getLayoutParams();
      if (layoutParams3 instanceof ConstraintLayout.LayoutParams) {
        ConstraintLayout.LayoutParams goldNumberLayoutParams =
            (ConstraintLayout.LayoutParams) layoutParams3;
        goldNumberLayoutParams.topToTop = goldsViewHolder.getGoldIcon().getId();
        goldNumberLayoutParams.bottomToBottom = goldsViewHolder.getGoldIcon().getId();
        goldNumberLayoutParams.startToEnd = goldsViewHolder.getGoldIcon().getId();
        goldNumberLayoutParams.topMargin = 0;
        goldNumberLayoutParams.bottomMargin = DensityUtils.dpToPx(4);
        goldNumberLayoutParams.setMarginStart(DensityUtils.dpToPx(8));
        goldsViewHolder.getUserGoldsNumber().setLayoutParams(goldNumberLayoutParams);
      }
      ViewGroup.LayoutParams layoutParams4 = goldsViewHolder.getBgImage().getLayoutParams();
      layoutParams4.height = DensityUtils.dpToPx(136);
      goldsViewHolder.getBgImage().setLayoutParams(layoutParams4);
      // Rounds all four corners of the background image by 12dp, starting from its current shape
      // so other shape settings are kept.
      ShapeAppearanceModel shapeAppearanceModel =
          goldsViewHolder.getBgImage().getShapeAppearanceModel().toBuilder()
              .setAllCornerSizes(DensityUtils.dpToPx(12))
              .build();
      goldsViewHolder.getBgImage().setShapeAppearanceModel(shapeAppearanceModel);
      goldsViewHolder.getBgImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
  }

  /**
   * The goods row's checked flag is the source of truth. A checked row takes the selected
   * background and pushes its index into both selection fields, so a full rebind after
   * notifyDataSetChanged re-establishes selection from the data.
   */
  private void updateItemSelection(int position, ItemViewHolder holder, DataGoods goods) {
    if (null == goods || holder == null) {
      return;
    }
    if (goods.isRechargeChecked()) {
      holder.itemBg.setBackgroundResource(R.drawable.rect_charge_select_bg);
      currentSelectedPosition = position - 1;
      previousSelectedPosition = position - 1;
      if (selectionListener != null) {
        // Called on every bind of the checked row, so the listener can receive the same goods more
        // than once.
        selectionListener.onGoodsSelected(goods, currentSelectedPosition);
        Logger.info(
            TAG,
            "currentSelectedPosition "
                + currentSelectedPosition
                + " goodsId "
                + goods.getId()
                + " price "
                + goods.getPrice());
      }
      if (goods.getFirstChargeIndex() != null) {
        // Goods without a first-charge index leave the previous tab ID in place.
        selectedTabId = goods.getFirstChargeIndex().getTabId();
      }
    } else {
      holder.itemBg.setBackgroundResource(R.drawable.person_rect_skin_fg_c7c7c7_c9);
    }
  }

  public int getPayChannelId() {
    // Oversea channels always report channel 15 regardless of the footer chooser.
    if (RouteConfig.getInstance().isOverseaChannel()) {
      return 15;
    }
    if (null != payChannelView) {
      return payChannelView.getChoosePayChannel();
    }
    return -10;
  }

  public DataPayMarketInfo getPayMarketInfo(int payChannelId) {
    return payChannelView != null ? payChannelView.getPayMarketInfo(payChannelId) : null;
  }

  public boolean isFirstChargeShown() {
    return firstChargeShown;
  }

  public void setListener(RechargeActionListener listener) {
    this.listener = listener;
  }

  /**
   * Only stores the values; they take effect at the next automatic pick, so they should be set
   * before both the goods list and the balance have arrived.
   */
  public void setTargetGolds(long targetGolds, boolean fromPurchaseFragment) {
    this.targetGolds = targetGolds;
    this.includeNoble = fromPurchaseFragment;
  }

  /**
   * Picks the cheapest goods that covers the gap between the target and the balance. Example:
   * target 500, gold 120 and noble 100 counted leave 280; with goods of 100, 300 and 600 golds the
   * 300 item at index 1 is chosen through position 2. A gap above every item picks the last one.
   */
  public void updateSelectionByGolds() {
    // Waits until both readiness bits are set, then clears them before the click check so a user
    // choice also consumes the pending pick.
    if (pendingUpdateFlags != ALL_READY_MASK) {
      return;
    }
    pendingUpdateFlags = ZERO_VALUE;

    if (fromClick) {
      return;
    }

    if (targetGolds < 0) {
      updateCheckStatus(1, false);
      return;
    }

    long total = targetGolds - gold;
    // Noble gold counts toward the balance only when the caller asked for it and the noble status
    // is 1.
    if (includeNoble && nobleStatus == 1) {
      total -= nobleGold;
    }
    // A balance already above the target falls back to the first goods item.
    if (total < 0) {
      updateCheckStatus(1, false);
      return;
    }

    for (int i = 0; i < items.size(); i++) {
      if (total <= items.get(i).getGolds()) {
        updateCheckStatus(i + 1, false);
        return;
      }
    }
    // With an empty list this passes position 0, which only hides the banner and selects nothing.
    updateCheckStatus(items.size(), false);
  }

  public void setPayMarketInfo(DataPayMarketInfo dataPayMarketInfo) {
    if (null == payChannelView) {
      return;
    }
    payChannelView.setPayMarketInfo(dataPayMarketInfo);
  }

  public void updateBalance(DataBalance balance) {
    // Marks the balance as loaded before attempting the automatic pick so a list that is already
    // present is used immediately.
    pendingUpdateFlags |= 1;
    this.totalGold = balance.getTotalGold();
    this.nobleGold = balance.getNobleGold();
    this.gold = balance.getGold();
    this.nobleFreezeExpire = balance.getNobleFreezeExpire();
    this.nobleStatus = balance.getNobleStatus();
    // Refreshes only the header's balance section instead of rebinding the whole list.
    notifyItemChanged(0, PAYLOAD_BALANCE_VIEW);
    updateSelectionByGolds();
  }

  public void setFirstChargeBanner(DataFirstChargeBanner firstChargeBanner) {
    // A null banner is ignored, so an earlier banner stays in effect; nothing is redrawn until the
    // header is next bound.
    if (firstChargeBanner == null) {
      return;
    }
    this.firstChargeBanner = firstChargeBanner;
  }

  /**
   * Takes an adapter position, so the item index is selectPosition minus one. Automatic calls
   * update the banner visibility first; click calls instead latch fromClick. Re-selecting the
   * current item, the header or the footer changes nothing.
   */
  public void updateCheckStatus(int selectPosition, boolean isFromClick) {
    Logger.info(
        TAG, "updateCheckStatus position:" + selectPosition + " isFromClick:" + isFromClick);
    if (isFromClick) {
      fromClick = true;
    } else {
      notifyFirstChargeState(selectPosition - 1);
    }

    if (currentSelectedPosition == selectPosition - 1
        || selectPosition == 0
        || selectPosition == getItemCount() - 1) {
      return;
    }
    currentSelectedPosition = selectPosition - 1;
    // Checks the new item before unchecking the old one; both flags are later read back by
    // updateItemSelection during binding.
    getItem(currentSelectedPosition).setRechargeChecked(true);
    if (previousSelectedPosition != -1) {
      getItem(previousSelectedPosition).setRechargeChecked(false);
    }
    if (!isFromClick) {
      // An automatic pick rebinds everything, which lets the checked row report itself to the
      // selection listener.
      previousSelectedPosition = currentSelectedPosition;
      notifyDataSetChanged();
    } else {
      // A click redraws just the old and new rows and the header banner. When nothing was selected
      // before, this targets the header, which ignores the selected-item payload.
      notifyItemChanged(previousSelectedPosition + 1, PAYLOAD_SELECTED_ITEM_VIEW);
      previousSelectedPosition = currentSelectedPosition;
      notifyItemChanged(selectPosition, PAYLOAD_SELECTED_ITEM_VIEW);
      if (firstChargeBanner != null) {
        notifyItemChanged(0, PAYLOAD_RECHARGE_ACTIVITY_VIEW);
      }
    }
  }

  /**
   * A full refresh is needed because every goods row decides remark visibility during binding.
   */
  public void setShowRemark(boolean showRemark) {
    this.showRemark = showRemark;
    notifyDataSetChanged();
  }

  /**
   * Holds the footer's pay channel chooser and notice texts; bindFooter fills them and copies the
   * chooser into the adapter.
   */
  private class FooterViewHolder extends RecyclerView.ViewHolder {
    TextView rechargeTitle;
    PayChannelView payChannelView;
    TextView noticeOne;
    TextView noticeTwo;
    TextView noticeThree;
    View chooseChannelView;

    public FooterViewHolder(View itemView) {
      super(itemView);
      chooseChannelView = itemView.findViewById(R.id.tv_choose_pay_channel);
      rechargeTitle = itemView.findViewById(R.id.tv_recharge_title);
      payChannelView = itemView.findViewById(R.id.pcv_choose_pay_channels);
      noticeOne = itemView.findViewById(R.id.tv_notice_one);
      noticeTwo = itemView.findViewById(R.id.tv_notice_two);
      noticeThree = itemView.findViewById(R.id.tv_notice_three);
    }
  }

  /**
   * Holds one goods cell; under the large font skin the gold icon is given wrap-content width and
   * 18dp height when it is created.
   */
  private class ItemViewHolder extends RecyclerView.ViewHolder {
    ImageView goldIcon;
    ImageView priceIcon;
    TextView titleText;
    TextView priceText;
    TextView remarkText;
    View itemBg;
    TextView discountText;

    public ItemViewHolder(View itemView) {
      super(itemView);
      goldIcon = itemView.findViewById(R.id.iv_item_gold);
      priceIcon = itemView.findViewById(R.id.iv_item_price);
      titleText = itemView.findViewById(R.id.tv_item_title);
      priceText = itemView.findViewById(R.id.tv_item_price);
      remarkText = itemView.findViewById(R.id.tv_item_remark_charge_des);
      itemBg = itemView.findViewById(R.id.view_bg);
      discountText = itemView.findViewById(R.id.tv_discount);
      if (ExperimentUtils.getInstance().isLargeFontSkin()) {
        ViewGroup.LayoutParams layoutParams = goldIcon.getLayoutParams();
        if (layoutParams != null) {
          layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
          layoutParams.height = DensityUtils.dpToPx(18);
          goldIcon.setLayoutParams(layoutParams);
        }
      }
    }
  }

  /**
   * Holds the header: balance figures, the noble-bean area with its unfreeze action, and the
   * first-charge banner that follows the current selection.
   */
  private class GoldsViewHolder extends RecyclerView.ViewHolder {
    private ShapeableImageView bgImage;
    private TextView balanceText;
    private ImageView goldIcon;
    private TextView userGoldsNumber;
    private TextView normalRedBean;
    private TextView nobleRedBean;
    private TextView nobleRedBeanTxt;
    private TextView unfreezeView;
    private View divider;
    private Group vipGroup;
    private ConstraintLayout activityLayout;
    private ImageView activityBg;
    private TextView firstChargeGold;
    private TextView giftBagValue;
    private Button goButton;
    /**
     * Shared by the unfreeze button and the banner background, and does nothing until an action
     * listener is set.
     */
    private final VisitorClickListener clickListener =
        new VisitorClickListener() {
          @Override
          public void onVisitorClick(View v) {
            if (listener == null) {
              return;
            }
            int vId = v.getId();
            if (vId == R.id.tv_unfreeze) {
              listener.onUnfreezeClick();
            } else if (vId == R.id.iv_recharge_activity_bg) {
              if (firstChargeBanner == null) {
                return;
              }

              // Builds the banner URL by appending the selected tab ID as a tabId query part, and
              // passes the current item index as the second argument.
              String url = firstChargeBanner.getUrl() + "&tabId=" + selectedTabId;
              listener.openRechargeActivity(url, String.valueOf(currentSelectedPosition));

            }
          }
        };

    public ImageView getGoldIcon() {
      return goldIcon;
    }

    public TextView getBalanceText() {
      return balanceText;
    }

    public TextView getUnfreezeView() {
      return unfreezeView;
    }

    public TextView getUserGoldsNumber() {
      return userGoldsNumber;
    }

    public ShapeableImageView getBgImage() {
      return bgImage;
    }

    public Group getVipGroup() {
      return vipGroup;
    }

    public GoldsViewHolder(View itemView) {
      super(itemView);
      this.bgImage = itemView.findViewById(R.id.iv_bg);
      this.balanceText = itemView.findViewById(R.id.tv_balance_text);
      this.goldIcon = itemView.findViewById(R.id.iv_icon_gold);
      this.userGoldsNumber = itemView.findViewById(R.id.tv_user_golds_number);
      this.normalRedBean = itemView.findViewById(R.id.tv_normal_red_bean);
      this.nobleRedBean = itemView.findViewById(R.id.tv_noble_red_bean);
      this.nobleRedBeanTxt = itemView.findViewById(R.id.tv_noble_red_bean_txt);
      this.unfreezeView = itemView.findViewById(R.id.tv_unfreeze);
      this.divider = itemView.findViewById(R.id.line);
      this.vipGroup = itemView.findViewById(R.id.group_beans_vip);
      this.activityLayout = itemView.findViewById(R.id.cl_recharge_activity);
      this.activityBg = itemView.findViewById(R.id.iv_recharge_activity_bg);
      this.firstChargeGold = itemView.findViewById(R.id.tv_first_charge_gold);
      this.giftBagValue = itemView.findViewById(R.id.tv_gift_bag_value);
      this.goButton = itemView.findViewById(R.id.bt_go);
      // The go button takes no clicks of its own; the banner's click handling is attached to the
      // background image instead.
      goButton.setClickable(false);
    }

    /**
     * Writes the totals and rearranges the normal and noble bean columns. A logged-in user with
     * noble status 0 gets a fixed-width normal column, frozen-noble text with a plural expiry line
     * and the unfreeze button. Everyone else gets chained columns with a plain noble amount.
     */
    void bindBalance() {
      userGoldsNumber.setText(NumberFormatUtils.formatAmount(totalGold));
      normalRedBean.setText(NumberFormatUtils.formatAmount(gold));
      ConstraintLayout.LayoutParams normalBeanLayoutParams =
          (ConstraintLayout.LayoutParams) normalRedBean.getLayoutParams();
      ConstraintLayout.LayoutParams dividerLayoutParams =
          (ConstraintLayout.LayoutParams) divider.getLayoutParams();

      if (LoginFactory.getInstance().getLoginUtil().isLogin()
          && nobleStatus == 0) {
        normalBeanLayoutParams.width = nobleBeanWidth;
        normalBeanLayoutParams.endToStart = ConstraintSet.UNSET;
        dividerLayoutParams.endToStart = ConstraintSet.UNSET;

        nobleRedBean.setText(
            context.getString(
                R.string.person_frozen_noble_red_bean, NumberFormatUtils.formatAmount(nobleGold)));
        String formatString =
            PluralFormatter.format(
                context,
                R.plurals.person_noble_red_bean_expire_time,
                nobleFreezeExpire,
                nobleFreezeExpire);
        nobleRedBeanTxt.setText(formatString);
        unfreezeView.setVisibility(View.VISIBLE);
      } else {
        // Zero width lets the constraints stretch the normal column up to the divider, and the
        // divider is chained to the noble amount.
        normalBeanLayoutParams.width = 0;
        normalBeanLayoutParams.endToStart = R.id.line;
        dividerLayoutParams.endToStart = R.id.tv_noble_red_bean;

        nobleRedBean.setText(NumberFormatUtils.formatAmount(nobleGold));
        nobleRedBeanTxt.setText(R.string.person_noble_red_bean);
        unfreezeView.setVisibility(View.GONE);
      }
      // The changed layout params are applied in this one place for both branches.
      normalRedBean.setLayoutParams(normalBeanLayoutParams);
      divider.setLayoutParams(dividerLayoutParams);
    }

    public void bindUnfreezeClick() {
      unfreezeView.setOnClickListener(clickListener);
    }

    /**
     * Shows the banner only for a valid selected index whose goods has complete first-charge data.
     * The image is loaded at 350 by 44, the lower description is colored, and the click is wired.
     * Every hidden path leaves firstChargeShown false.
     */
    void bindFirstCharge() {
      firstChargeShown = false;
      if (currentSelectedPosition < 0 || currentSelectedPosition >= items.size()) {
        activityLayout.setVisibility(View.GONE);
        return;
      }
      DataGoods goods = items.get(currentSelectedPosition);
      if (goods == null) {
        activityLayout.setVisibility(View.GONE);
        return;
      }
      if (isFirstChargeUnavailable(goods)) {
        activityLayout.setVisibility(View.GONE);
        return;
      }
      firstChargeShown = true;
      activityLayout.setVisibility(View.VISIBLE);
      DataFirstChargeIndex index = goods.getFirstChargeIndex();
      ImageLoader.getInstance()
          .load(
              activityBg,
              firstChargeBanner.getBackPic(),
              ImageOptions.create().resize(350, 44));

      firstChargeGold.setText(index.getUpperDesc());
      giftBagValue.setText(
          ColorSpanUtils.fromText(
              index.getLowerDesc(), context.getResources().getColor(R.color.color_ffed6a)));
      bindActivityClick();
    }

    public void bindActivityClick() {
      activityBg.setOnClickListener(clickListener);
    }
  }

  /**
   * Lets the host screen handle unfreezing, opening the first-charge activity and banner
   * visibility; the same instance is also passed to the footer's PayChannelView.
   */
  public interface RechargeActionListener {
    void onUnfreezeClick();

    void openRechargeActivity(String url, String tabId);

    int getTabIdForPosition(int position);

    void setFirstChargeVisible(boolean visible);
  }
}
