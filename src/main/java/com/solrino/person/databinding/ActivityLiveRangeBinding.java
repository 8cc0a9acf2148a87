/*
 * Holds typed, non-null references to the ten children of layout activity_live_range, whose root
 * is a ConstraintLayout: a title bar, a selection card, an icon and a text for each of three
 * choices, and two divider Views. Either inflate overload builds the tree and passes its root to
 * bind. bind resolves the children one by one and throws NullPointerException naming the first id
 * it cannot find; otherwise it calls the private constructor.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityLiveRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from v_all_fans_divide and typed as plain View. Only the all-fans and only-guardian
   * entries have a divider field; there is none for only-self.
   */
  @NonNull
  public final View allFansDivider;

  @NonNull
  public final ImageView allFansIcon;

  @NonNull
  public final TextView allFansText;

  @NonNull
  public final View onlyGuardianDivider;

  @NonNull
  public final ImageView onlyGuardianIcon;

  @NonNull
  public final TextView onlyGuardianText;

  @NonNull
  public final ImageView onlySelfIcon;

  @NonNull
  public final TextView onlySelfText;

  @NonNull
  public final ConstraintLayout rangeSelectCard;

  /**
   * Comes from R.id.activity_setting_title, the same id name ActivityLanguageBinding uses for its
   * title bar.
   */
  @NonNull
  public final TitleBar titleBar;

  /**
   * Private. The single call, in bind, happens only after all ten lookups succeed.
   */
  private ActivityLiveRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View allFansDivider, @NonNull ImageView allFansIcon,
      @NonNull TextView allFansText, @NonNull View onlyGuardianDivider,
      @NonNull ImageView onlyGuardianIcon, @NonNull TextView onlyGuardianText,
      @NonNull ImageView onlySelfIcon,
      @NonNull TextView onlySelfText, @NonNull ConstraintLayout rangeSelectCard,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.allFansDivider = allFansDivider;
    this.allFansIcon = allFansIcon;
    this.allFansText = allFansText;
    this.onlyGuardianDivider = onlyGuardianDivider;
    this.onlyGuardianIcon = onlyGuardianIcon;
    this.onlyGuardianText = onlyGuardianText;
    this.onlySelfIcon = onlySelfIcon;
    this.onlySelfText = onlySelfText;
    this.rangeSelectCard = rangeSelectCard;
    this.titleBar = titleBar;
  }

  /**
   * Returns the ConstraintLayout cast from bind's argument.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind. Attaching is done by
    // hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_live_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveRangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Order is by id name: the title bar and the card first, then icons, texts and dividers. With
    // several views missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.cl_range_select_card;
      ConstraintLayout rangeSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (rangeSelectCard == null) {
        break missingId;
      }

      id = R.id.iv_all_fans;
      ImageView allFansIcon = ViewBindings.findChildViewById(rootView, id);
      if (allFansIcon == null) {
        break missingId;
      }

      id = R.id.iv_only_guardian;
      ImageView onlyGuardianIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlyGuardianIcon == null) {
        break missingId;
      }

      id = R.id.iv_only_self;
      ImageView onlySelfIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlySelfIcon == null) {
        break missingId;
      }

      id = R.id.tv_all_fans;
      TextView allFansText = ViewBindings.findChildViewById(rootView, id);
      if (allFansText == null) {
        break missingId;
      }

      id = R.id.tv_only_guardian;
      TextView onlyGuardianText = ViewBindings.findChildViewById(rootView, id);
      if (onlyGuardianText == null) {
        break missingId;
      }

      id = R.id.tv_only_self;
      TextView onlySelfText = ViewBindings.findChildViewById(rootView, id);
      if (onlySelfText == null) {
        break missingId;
      }

      id = R.id.v_all_fans_divide;
      View allFansDivider = ViewBindings.findChildViewById(rootView, id);
      if (allFansDivider == null) {
        break missingId;
      }

      id = R.id.v_only_guardian_divide;
      View onlyGuardianDivider = ViewBindings.findChildViewById(rootView, id);
      if (onlyGuardianDivider == null) {
        break missingId;
      }

      // Three ImageView, three TextView and two View arguments sit side by side. A reordering here
      // still compiles and binds fields to the wrong views.
      return new ActivityLiveRangeBinding((ConstraintLayout) rootView, allFansDivider, allFansIcon,
          allFansText, onlyGuardianDivider, onlyGuardianIcon, onlyGuardianText,
          onlySelfIcon, onlySelfText, rangeSelectCard, titleBar);
    }
    // Example: with only v_only_guardian_divide missing, nine lookups succeed and id holds
    // R.id.v_only_guardian_divide. The message then ends with package:id/v_only_guardian_divide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
