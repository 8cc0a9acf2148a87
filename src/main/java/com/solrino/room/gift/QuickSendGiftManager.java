/*
 * Decides whether a quick or wish gift needs a confirmation dialog before it is sent, shows that
 * dialog, and stores the user's don't-remind choice and last confirmed price per account in shared
 * preferences. show saves the activity, source type, goods and listener in fields that the dialog
 * listeners read later, and dismissing the dialog clears activity, listener and dialog. When the
 * visitor guard's check returns true, the listener gets a confirm hook that runs show again
 * instead of a dialog. GiftSender is a listener for a live room: it sets the room's user as
 * receiver and creates the gift order through an order creator.
 */
package com.solrino.room.gift;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.login.visitor.VisitorLoginGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.manager.createorder.GiftInterceptListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.dialog.CommonDialog;

import app.log.AppLogger;
import app.time.PluralUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import account.GiftPanelService;
import account.ServiceHub;

public class QuickSendGiftManager {

  private static final String TAG = "QuickSendGiftManager";

  /**
   * Each key is suffixed with the logged-in uid, so every account on the device keeps its own
   * flags and saved price.
   */
  private final String wishNotConfirmKey = "is_wish_not_confirm";
  private final String quickGiftNotConfirmKey = "is_quick_gift_not_confirm";
  private final String quickGiftPriceKey = "quick_gift_price";

  /**
   * valueOne is the event type for both click events and the dontremind value for a ticked box.
   * valueTwo marks an unticked box.
   */
  private final String valueOne = "1";
  private final String valueTwo = "2";

  /**
   * Per-show state written by show and read by the dialog listeners. Dismiss clears dialog,
   * activity and sender; goods and fromType remain.
   */
  private CommonDialog dialog;

  private Activity activity;

  private int fromType;

  private DataGoods goods;

  private QuickSendListener sender;

  public interface RoomInfoProvider {
    DataLiveRoomInfo getRoomInfo();
  }

  /**
   * Returns 0 when there is no login or activity, and when the stored string fails to parse. Since
   * 0 is also the default, a gift priced 0 never counts as a price change the first time.
   */
  private double getSavedPrice() {
      DataLogin login = LoginInfoManager.getInstance().getDataLogin();
      if (login != null && activity != null) {
          double savePrice;
          long uid = login.getUid();
          Object param = LiveSharedPreferencesUtils
                  .getParam(activity, quickGiftPriceKey + uid, "0");
          try {
              savePrice = Double.parseDouble(String.valueOf(param));
          } catch (Exception e) {
              e.printStackTrace();
              savePrice = 0;
          }
          return savePrice;
      }
      return 0;
  }


    /**
     * True only when the stored value for this type and uid is a Boolean true. No login, no
     * activity, or a type outside 22, 23 and 106 all count as not set.
     */
    private boolean isNotConfirmed(int type) {
        DataLogin login = LoginInfoManager.getInstance().getDataLogin();
        if (login == null || activity == null) {
            return false;
        }

        long uid = login.getUid();

        // 22、23 对应心愿，106 对应快捷礼物
        String key;
        switch (type) {
            case 22:
            case 23:
                key = wishNotConfirmKey;
                break;
            case 106:
                key = quickGiftNotConfirmKey;
                break;
            default:
                return false;
        }

        Object param = LiveSharedPreferencesUtils.getParam(activity, key + uid, false);
        return param instanceof Boolean && (boolean) param;
    }

  /**
   * Type 106 asks again when the price differs from the last confirmed one, even with the flag
   * set. For example, saved 10 and now 20 asks again. Types 22 and 23 depend only on the flag, and
   * every other type never asks.
   */
  private boolean needConfirm() {
    if (goods == null) {
      return false;
    }

    switch (fromType) {
      case 106:
        boolean isChange = getSavedPrice() != goods.getPrice();
        return isChange || !isNotConfirmed(fromType);
      case 22:
      case 23:
        return !isNotConfirmed(fromType);
      default:
        return false;
    }
  }

  public interface QuickSendListener {

    void onShowConfirm(DataGoods goods, final CommonUseDialog.OnConfirmClickListener listener);

    void onSendGift(int fromType, DataGoods goods);
  }

  /**
   * isChecked is the don't-remind box. It is saved before sending so the next show of this type
   * can skip the dialog, and the click is then tracked with the same flag.
   */
  private final CommonDialog.OnCheckedConfirmListener confirmListener =
      new CommonDialog.OnCheckedConfirmListener() {
        @Override
        public void onCheckedConfirm(View v, boolean isChecked) {
          if (activity == null || activity.isDestroyed() || goods == null) {
            return;
          }
          AppLogger.common(
              "QuickSendGiftManager confirm click! "
                  + " fromType = "
                  + fromType
                  + " , goods = "
                  + goods);

          saveConfirmState(isChecked);

          if (sender != null) {
            sender.onSendGift(fromType, goods);
          }

          trackEvent(
              activity, "quickgiftreview_confirm_click", valueOne, goods.getId(), isChecked, fromType);
        }
      };

  /**
   * For type 106 the current price is saved with the flag, so a later price change brings the
   * dialog back.
   */
  private void saveConfirmState(boolean isChecked) {
    if (activity == null || goods == null) {
      return;
    }

    DataLogin login = LoginInfoManager.getInstance().getDataLogin();
    if (login == null) {
      return;
    }

    long uid = login.getUid();

    String key;
    switch (fromType) {
      case 106:
        LiveSharedPreferencesUtils.setParam(
            activity, quickGiftPriceKey + uid, String.valueOf(goods.getPrice()));
        key = quickGiftNotConfirmKey;
        break;
      case 22:
      case 23:
        key = wishNotConfirmKey;
        break;
      default:
        key = null;
        break;
    }

    LiveSharedPreferencesUtils.setParam(activity, key + uid, isChecked);
  }

  private final CommonDialog.OnCancelClickListener cancelListener =
      new CommonDialog.OnCancelClickListener() {
        @Override
        public void onCancelClickListener(View v) {
          if (activity == null || goods == null) {
            return;
          }
          trackEvent(
              activity, "quickgiftreview_later_click", valueOne, goods.getId(), false, fromType);
        }
      };

  /**
   * Drops the activity, listener and dialog when the dialog closes. Later callbacks on this
   * instance then find them null and return early.
   */
  private final DialogInterface.OnDismissListener dismissListener =
      new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
          QuickSendGiftManager.this.dialog = null;
          activity = null;
          sender = null;
        }
      };

  /**
   * Given to the listener on the visitor path. When run, it calls show again with the stored
   * state, which repeats the visitor check before any dialog or send.
   */
  private final CommonUseDialog.OnConfirmClickListener confirmClickListener =
      view -> {
        if (activity != null && !activity.isDestroyed() && goods != null) {
          QuickSendGiftManager.this.show(activity, fromType, goods, sender);
        }
      };

  private QuickSendGiftManager() {}

  /**
   * Each call returns a new manager, so no state is shared between separate shows.
   */
  public static QuickSendGiftManager getInstance() {
    return new QuickSendGiftManager();
  }

  /**
   * Ignores contexts that are not activities and null goods. The visitor check comes first, then
   * the confirmation check, and only then the dialog. In the first two branches the listener
   * decides what happens and no dialog opens.
   */
  public void show(Context context, int fromType, DataGoods goods, QuickSendListener sender) {
    if (!(context instanceof Activity) || goods == null) {
      return;
    }
    this.activity = (Activity) context;
    this.fromType = fromType;
    this.goods = goods;
    this.sender = sender;

    if (VisitorLoginGuard.getInstance().checkLoginOrRedirect(activity)) {
      if (sender != null) {
        sender.onShowConfirm(goods, confirmClickListener);
      }

      return;
    }

    if (!needConfirm()) {
      if (sender != null) {
        sender.onSendGift(fromType, goods);
      }
      return;
    }

    Resources res = activity.getResources();
    int mgs4 = DisplayUtils.dpToPxInt(4);
    int mgs14 = DisplayUtils.dpToPxInt(14);
    int mgs18 = DisplayUtils.dpToPxInt(18);
    int mgs20 = DisplayUtils.dpToPxInt(20);
    int mgs24 = DisplayUtils.dpToPxInt(24);
    int mgs26 = DisplayUtils.dpToPxInt(26);
    int mgs62 = DisplayUtils.dpToPxInt(62);

    int ivSize = DisplayUtils.dpToPxInt(120);
    // Prints the price in US locale with %f and cuts it at the dot to keep the whole part. For
    // example, 12.75 becomes 12.750000 and then 12, and that number picks the plural form and the
    // formatted amount.
    String showPrice = String.format(Locale.US, "%f", goods.getPrice());
    showPrice = showPrice.substring(0, showPrice.indexOf("."));
    String money =
        PluralUtils.getQuantityStringLong(
            activity,
            R.plurals.live_quick_gift_price,
            Long.parseLong(showPrice),
            NumberFormatUtil.format(Long.parseLong(showPrice)));

    // The dialog opens with don't-remind ticked, so confirming without touching the box stops
    // later prompts for this type.
    dialog = new CommonDialog(activity);

    dialog
        .setIcon(goods.getPic(), ivSize, ivSize, 0)
        .setTitle3(res.getString(R.string.live_quick_gift_out_gift, goods.getName()))
        .setTitleTextColor(ResourceUtils.getColor(R.color.color_2B2B27))
        .setTitleBold(true)
        .setTitleTextSize(18)
        .setMessageText(money)
        .setMessageTextColor(ResourceUtils.getColor(R.color.color_BBBEC0))
        .setMessageTextSize(13)
        .setCenterGroupMargins(mgs14, mgs4, mgs14, 0)
        .setChecked(true)
        .showCheckBoxText(R.string.live_quick_gift_not_remind)
        .setCheckBoxTextSize(15)
        .setCheckBoxLayoutMargins(0, mgs26, 0, 0)
        .setBackPicTopMargin(mgs62)
        .setButtonLayoutMargins(0, mgs24, 0, mgs20)
        .setCheckedConfirmListener(confirmListener)
        .setCancelClickListener(cancelListener)
        .setOnDismissListener(dismissListener);

    dialog.show();

    // The show event uses event type "3", while both click events use valueOne.
    trackEvent(activity, "quickgiftreview_show", "3", goods.getId(), false, fromType);
  }

  /**
   * Every event carries goodid and fromType, and position becomes the event type. dontremind is
   * added only for the confirm click, as 1 when ticked and 2 otherwise.
   */
  private void trackEvent(
      Context context,
      String eventName,
      String position,
      long goodId,
      boolean noRemind,
      int fromType) {
    if (context == null) {
      return;
    }

    Map<String, String> params = new HashMap<>(4);
    params.put("goodid", String.valueOf(goodId));

    if ("quickgiftreview_confirm_click".equals(eventName)) {
      String remindValue = noRemind ? valueOne : valueTwo;
      params.put("dontremind", remindValue);
    }
    String from = String.valueOf(fromType);
    params.put("fromType", from);

    AnalyticsManager.getInstance()
        .createEventBuilderForPage(context, "consume", eventName)
        .setParams(params)
        .setEventType(position)
        .build();
  }

  /**
   * onShowConfirm only configures the order creator with the confirm hook, and onSendGift places
   * an order after the creator allows it. Both methods do nothing unless the creator, room info,
   * its user info and goods are all present.
   */
  public static class GiftSender implements QuickSendListener {
    private final int fromType = 1;
    private final IGiftOrderCreator orderCreator;
    private final RoomInfoProvider roomProvider;

    private GiftSender(IGiftOrderCreator sender, RoomInfoProvider provider) {
      orderCreator = sender;
      roomProvider = provider;
    }

    public static GiftSender create(IGiftOrderCreator sender, RoomInfoProvider provider) {
      return new GiftSender(sender, provider);
    }

    @Override
    public void onSendGift(int fromType, DataGoods goods) {
      AppLogger.common("QuickSendGiftManager onSendGift fromType = " + fromType + "goods = " + goods);
      if (orderCreator == null
          || roomProvider.getRoomInfo() == null
          || roomProvider.getRoomInfo().getUserInfo() == null
          || goods == null) {
        return;
      }
      sendGift(fromType, goods, roomProvider.getRoomInfo());
    }

    @Override
    public void onShowConfirm(DataGoods goods, CommonUseDialog.OnConfirmClickListener listener) {
      if (orderCreator == null
          || roomProvider.getRoomInfo() == null
          || roomProvider.getRoomInfo().getUserInfo() == null
          || goods == null) {
        return;
      }
      DataLiveRoomInfo roomInfo = roomProvider.getRoomInfo();
      final DataLogin userInfo = roomInfo.getUserInfo();
      final int count = 1;
      // The receiver comes from the room's user info, with one gift and order type 2. The visitor
      // hook is attached as the continue-confirm click handler.
      goods.setGiftReceiverID(userInfo.getUid());
      goods.setGiftReceiverName(userInfo.getNickname());
      orderCreator
          .setContentId(roomInfo.getRoomId())
          .setOrderType(2)
          .setReceiverUid(userInfo.getUid())
          .setSelectGoods(goods)
          .setGiftNum(count)
          .setOnContinueConfirmClickListener(listener);
    }

    private void sendGift(int fromType, DataGoods goods, DataLiveRoomInfo roomInfo) {
      final int count = 1;
      // isCanCreateOrders decides whether to go on. If the creator reports reason 1, 7 or 8 to
      // this listener, the creator is set up with the same receiver, room and single gift as in
      // onShowConfirm.
      GiftInterceptListener interceptListener =
          new GiftInterceptListener() {
            @Override
            public void onIntercept(int interceptCason, DataGoods goods, int vipLevel) {
              if (goods == null) {
                return;
              }
              if (interceptCason == 1
                  || interceptCason == 7
                  || interceptCason == 8) {
                DataLogin userInfo = roomInfo.getUserInfo();
                goods.setGiftReceiverID(userInfo.getUid());
                goods.setGiftReceiverName(userInfo.getNickname());

                orderCreator
                    .setContentId(roomInfo.getRoomId())
                    .setOrderType(2)
                    .setReceiverUid(userInfo.getUid())
                    .setSelectGoods(goods)
                    .setGiftNum(count);
              }
            }

            @Override
            public DataUnlockGift getLimitNumGiftData(long goodsId) {
              // No limited-number unlock data is supplied; every goods id returns null.
              return null;
            }
          };
      if (orderCreator.isCanCreateOrders(goods, count, roomInfo.getUserInfo().getUid(), interceptListener)) {
        GiftPanelService moduleService = ServiceHub.getInstance().getGiftModuleService();
        if (moduleService != null) {
          moduleService.setFromType(fromType);
          moduleService.setUserType("3");
        }
        // 清除道具数据
        goods.setHiddenLottieGiftResp(null);
        // The receiver here comes from roomInfo's own uid and nickname, while the intercept path
        // uses getUserInfo.
        goods.setGiftReceiverID(roomInfo.getUid());
        goods.setGiftReceiverName(roomInfo.getNickName());
        // Without the gift module no order is created, although the goods were already changed
        // just above.
        if (moduleService == null) {
          return;
        }
        // The module's total balance is passed into the order together with the count of 1 and the
        // room's uid and id.
        long moneyBalance = moduleService.getUserTotalBalance();
        orderCreator.createGiftOrderMainEntrance(
            goods,
            count,
            roomInfo.getUid(),
            roomInfo.getRoomId(),
            0L,
            moneyBalance,
            2);
      }
    }
  }
}
