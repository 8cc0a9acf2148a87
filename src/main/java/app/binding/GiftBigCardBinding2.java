/*
 * Holds typed references to the views of R.layout.layout_gift_big_card after that layout has been
 * inflated into a parent the caller supplies. inflate adds the layout's views to the parent and
 * then hands the parent to bind, so the parent itself becomes the root this binding reports. bind
 * resolves ten required child views in a fixed order. It either builds the binding through the
 * private constructor or throws as soon as one view is absent. Every field is final and points
 * into the same view tree, so nothing changes after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.prinolia.GiftBigCardButtonGroupView;
import com.solrino.collect.prinolia.GiftBigCardInfoView;
import com.solrino.collect.prinolia.GiftBigCardLabelView;
import com.solrino.collect.prinolia.GiftBigCardMoralView;
import com.solrino.collect.prinolia.GiftBigCardNameView;
import com.solrino.collect.prinolia.GiftBigCardTypeView;

public final class GiftBigCardBinding2 implements ViewBinding {
  /**
   * Plain View rather than a specific layout type, because the root is whatever parent the caller
   * passed to inflate, or whatever view was handed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView coreInfoLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgFrame;

  @NonNull
  public final FrameLayout viewBgContainer;

  @NonNull
  public final GiftBigCardButtonGroupView viewGiftButton;

  @NonNull
  public final GiftBigCardInfoView viewGiftInfo;

  @NonNull
  public final GiftBigCardLabelView viewGiftLabel;

  @NonNull
  public final GiftBigCardMoralView viewGiftMoral;

  @NonNull
  public final GiftBigCardNameView viewGiftName;

  @NonNull
  public final GiftBigCardTypeView viewGiftRace;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private GiftBigCardBinding2(@NonNull View rootView, @NonNull ScrollView coreInfoLayout,
      @NonNull ImageView ivBg, @NonNull ImageView ivBgFrame, @NonNull FrameLayout viewBgContainer,
      @NonNull GiftBigCardButtonGroupView viewGiftButton, @NonNull GiftBigCardInfoView viewGiftInfo,
      @NonNull GiftBigCardLabelView viewGiftLabel, @NonNull GiftBigCardMoralView viewGiftMoral,
      @NonNull GiftBigCardNameView viewGiftName, @NonNull GiftBigCardTypeView viewGiftRace) {
    this.rootView = rootView;
    this.coreInfoLayout = coreInfoLayout;
    this.ivBg = ivBg;
    this.ivBgFrame = ivBgFrame;
    this.viewBgContainer = viewBgContainer;
    this.viewGiftButton = viewGiftButton;
    this.viewGiftInfo = viewGiftInfo;
    this.viewGiftLabel = viewGiftLabel;
    this.viewGiftMoral = viewGiftMoral;
    this.viewGiftName = viewGiftName;
    this.viewGiftRace = viewGiftRace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBigCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here before
    // any inflation happens, with a NullPointerException whose message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so the layout's children
    // become the parent's children. That is why bind is then run on parent and the returned value
    // is not kept.
    inflater.inflate(R.layout.layout_gift_big_card, parent);
    return bind(parent);
  }

  @NonNull
  public static GiftBigCardBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break it names the first view
    // that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, skipping the remaining
    // lookups and the return. For example, if iv_bg is absent, id is left at R.id.iv_bg and the
    // eight lookups after it never run.
    missingId: {
      id = R.id.core_info_layout;
      ScrollView coreInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (coreInfoLayout == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_frame;
      ImageView ivBgFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivBgFrame == null) {
        break missingId;
      }

      id = R.id.view_bg_container;
      FrameLayout viewBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBgContainer == null) {
        break missingId;
      }

      id = R.id.view_gift_button;
      GiftBigCardButtonGroupView viewGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftButton == null) {
        break missingId;
      }

      id = R.id.view_gift_info;
      GiftBigCardInfoView viewGiftInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftInfo == null) {
        break missingId;
      }

      id = R.id.view_gift_label;
      GiftBigCardLabelView viewGiftLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftLabel == null) {
        break missingId;
      }

      id = R.id.view_gift_moral;
      GiftBigCardMoralView viewGiftMoral = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftMoral == null) {
        break missingId;
      }

      id = R.id.view_gift_name;
      GiftBigCardNameView viewGiftName = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftName == null) {
        break missingId;
      }

      id = R.id.view_gift_race;
      GiftBigCardTypeView viewGiftRace = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftRace == null) {
        break missingId;
      }

      return new GiftBigCardBinding2(rootView, coreInfoLayout, ivBg, ivBgFrame, viewBgContainer,
          viewGiftButton, viewGiftInfo, viewGiftLabel, viewGiftMoral, viewGiftName, viewGiftRace);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // identifies the view by its id name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
