/*
 * Binds the purchase dialog layout for a drama set: a ConstraintLayout root with seventeen
 * required children. They cover the cover image, title and subtitle texts, balance and tips, an
 * auto-buy switch with its background, a VIP group and a list. Either inflate overload creates the
 * layout detached, optionally adds it to the parent, and passes the new root to bind. bind finds
 * every child by id in one fixed sequence and either returns a fully populated binding or throws,
 * naming the first id it could not find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class DramaSetBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgAutoBuySet;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility sets the visibility of
   * the views it references in the layout.
   */
  @NonNull
  public final Group groupVip;

  @NonNull
  public final AppCompatImageView autoBuySwitch;

  @NonNull
  public final ShapeableImageView coverSetBuy;

  @NonNull
  public final View lineTitleSetBuy;

  /**
   * Only the reference is captured; the binding sets no adapter or layout manager, so the list
   * shows nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView setBuyList;

  @NonNull
  public final AppCompatTextView balanceBuySet;

  @NonNull
  public final AppCompatTextView buySet;

  @NonNull
  public final AppCompatTextView buyTips;

  @NonNull
  public final AppCompatTextView nameSetBuy;

  @NonNull
  public final AppCompatTextView openVipSetBuy;

  @NonNull
  public final AppCompatTextView startFlagSetBuy;

  /**
   * Populated from the view with id tv_subtitle_suto_buy_set, not from an id matching this field's
   * name; keep that pairing in bind when editing the layout.
   */
  @NonNull
  public final AppCompatTextView subtitleSetBuy;

  @NonNull
  public final AppCompatTextView tipsSetBuy;

  @NonNull
  public final AppCompatTextView titleAutoBuySet;

  @NonNull
  public final AppCompatTextView titleSetBuy;

  @NonNull
  public final View viewToVip;

  /**
   * Arguments are positional and ten share the AppCompatTextView type, so a reordering here that
   * is not repeated in bind would still compile but wire texts to the wrong fields.
   */
  private DramaSetBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgAutoBuySet, @NonNull Group groupVip,
      @NonNull AppCompatImageView autoBuySwitch, @NonNull ShapeableImageView coverSetBuy,
      @NonNull View lineTitleSetBuy, @NonNull RecyclerView setBuyList,
      @NonNull AppCompatTextView balanceBuySet, @NonNull AppCompatTextView buySet,
      @NonNull AppCompatTextView buyTips, @NonNull AppCompatTextView nameSetBuy,
      @NonNull AppCompatTextView openVipSetBuy, @NonNull AppCompatTextView startFlagSetBuy,
      @NonNull AppCompatTextView subtitleSetBuy, @NonNull AppCompatTextView tipsSetBuy,
      @NonNull AppCompatTextView titleAutoBuySet, @NonNull AppCompatTextView titleSetBuy,
      @NonNull View viewToVip) {
    this.rootView = rootView;
    this.bgAutoBuySet = bgAutoBuySet;
    this.groupVip = groupVip;
    this.autoBuySwitch = autoBuySwitch;
    this.coverSetBuy = coverSetBuy;
    this.lineTitleSetBuy = lineTitleSetBuy;
    this.setBuyList = setBuyList;
    this.balanceBuySet = balanceBuySet;
    this.buySet = buySet;
    this.buyTips = buyTips;
    this.nameSetBuy = nameSetBuy;
    this.openVipSetBuy = openVipSetBuy;
    this.startFlagSetBuy = startFlagSetBuy;
    this.subtitleSetBuy = subtitleSetBuy;
    this.tipsSetBuy = tipsSetBuy;
    this.titleAutoBuySet = titleAutoBuySet;
    this.titleSetBuy = titleSetBuy;
    this.viewToVip = viewToVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaSetBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached dialog root with no parent layout params applied; the caller decides
    // where that root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaSetBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately makes root the dialog's own ConstraintLayout
    // rather than the parent; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.radio_dialog_radio_drama_set_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaSetBuyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if, say, rv_set_buy is missing, the eleven lookups after it
    // never run and the message names rv_set_buy.
    missingId: {
      id = R.id.bg_auto_buy_set;
      AppCompatImageView bgAutoBuySet = ViewBindings.findChildViewById(rootView, id);
      if (bgAutoBuySet == null) {
        break missingId;
      }

      id = R.id.group_vip;
      // A Group is a child view of the ConstraintLayout, so it is found by id the same way as the
      // visible widgets.
      Group groupVip = ViewBindings.findChildViewById(rootView, id);
      if (groupVip == null) {
        break missingId;
      }

      id = R.id.iv_auto_buy_switch;
      AppCompatImageView autoBuySwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoBuySwitch == null) {
        break missingId;
      }

      id = R.id.iv_cover_set_buy;
      ShapeableImageView coverSetBuy = ViewBindings.findChildViewById(rootView, id);
      if (coverSetBuy == null) {
        break missingId;
      }

      id = R.id.line_title_set_buy;
      View lineTitleSetBuy = ViewBindings.findChildViewById(rootView, id);
      if (lineTitleSetBuy == null) {
        break missingId;
      }

      id = R.id.rv_set_buy;
      RecyclerView setBuyList = ViewBindings.findChildViewById(rootView, id);
      if (setBuyList == null) {
        break missingId;
      }

      id = R.id.tv_balance_buy_set;
      AppCompatTextView balanceBuySet = ViewBindings.findChildViewById(rootView, id);
      if (balanceBuySet == null) {
        break missingId;
      }

      id = R.id.tv_buy_set;
      AppCompatTextView buySet = ViewBindings.findChildViewById(rootView, id);
      if (buySet == null) {
        break missingId;
      }

      id = R.id.tv_buy_tips;
      AppCompatTextView buyTips = ViewBindings.findChildViewById(rootView, id);
      if (buyTips == null) {
        break missingId;
      }

      id = R.id.tv_name_set_buy;
      AppCompatTextView nameSetBuy = ViewBindings.findChildViewById(rootView, id);
      if (nameSetBuy == null) {
        break missingId;
      }

      id = R.id.tv_open_vip_set_buy;
      AppCompatTextView openVipSetBuy = ViewBindings.findChildViewById(rootView, id);
      if (openVipSetBuy == null) {
        break missingId;
      }

      id = R.id.tv_start_flag_set_buy;
      AppCompatTextView startFlagSetBuy = ViewBindings.findChildViewById(rootView, id);
      if (startFlagSetBuy == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_suto_buy_set;
      AppCompatTextView subtitleSetBuy = ViewBindings.findChildViewById(rootView, id);
      if (subtitleSetBuy == null) {
        break missingId;
      }

      id = R.id.tv_tips_set_buy;
      AppCompatTextView tipsSetBuy = ViewBindings.findChildViewById(rootView, id);
      if (tipsSetBuy == null) {
        break missingId;
      }

      id = R.id.tv_title_auto_buy_set;
      AppCompatTextView titleAutoBuySet = ViewBindings.findChildViewById(rootView, id);
      if (titleAutoBuySet == null) {
        break missingId;
      }

      id = R.id.tv_title_set_buy;
      AppCompatTextView titleSetBuy = ViewBindings.findChildViewById(rootView, id);
      if (titleSetBuy == null) {
        break missingId;
      }

      id = R.id.view_to_vip;
      View viewToVip = ViewBindings.findChildViewById(rootView, id);
      if (viewToVip == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; reaching it means all seventeen
      // children were found, so a wrong root type shows up as ClassCastException rather than as
      // the missing-view message.
      return new DramaSetBuyBinding((ConstraintLayout) rootView, bgAutoBuySet, groupVip,
          autoBuySwitch, coverSetBuy, lineTitleSetBuy, setBuyList, balanceBuySet, buySet, buyTips,
          nameSetBuy, openVipSetBuy, startFlagSetBuy, subtitleSetBuy, tipsSetBuy, titleAutoBuySet,
          titleSetBuy, viewToVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException, so callers cannot tell it apart from
    // other null errors by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
