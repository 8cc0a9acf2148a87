/*
 * Binds the fragment_sub_page_pk_setting layout's views to typed final fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves fifteen child views by resource ID in a fixed order and passes them, with the root cast
 * to RelativeLayout, to the private constructor. Once built, the object only holds these
 * references and never reassigns them.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.CustomCheckButton;

public final class FragmentSubPagePkSettingBinding implements ViewBinding {
  /**
   * The layout's own root, kept private and exposed only through getRoot with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The layout IDs ccb_duration_1 to ccb_duration_3 map to ccbDuration1 to ccbDuration3 in the
   * same order.
   */
  @NonNull
  public final CustomCheckButton ccbDuration1;

  @NonNull
  public final CustomCheckButton ccbDuration2;

  @NonNull
  public final CustomCheckButton ccbDuration3;

  @NonNull
  public final CustomCheckButton ccbExact;

  @NonNull
  public final CustomCheckButton ccbRandom;

  @NonNull
  public final CustomCheckButton ccbVoice;

  @NonNull
  public final ImageView ivPopMessage;

  @NonNull
  public final ImageView ivSwitchPk;

  @NonNull
  public final LinearLayout llPkMode;

  @NonNull
  public final LinearLayout llPkTime;

  @NonNull
  public final LinearLayout llPkTitle;

  @NonNull
  public final TextView onePageNext;

  /**
   * The three pkLine fields are typed as plain View, so callers get no subclass methods from them
   * without a cast.
   */
  @NonNull
  public final View pkLineOne;

  @NonNull
  public final View pkLineThree;

  @NonNull
  public final View pkLineTwo;

  /**
   * Private, so every instance comes from bind, which has already checked that no argument is
   * null.
   */
  private FragmentSubPagePkSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomCheckButton ccbDuration1, @NonNull CustomCheckButton ccbDuration2,
      @NonNull CustomCheckButton ccbDuration3, @NonNull CustomCheckButton ccbExact,
      @NonNull CustomCheckButton ccbRandom, @NonNull CustomCheckButton ccbVoice,
      @NonNull ImageView ivPopMessage, @NonNull ImageView ivSwitchPk,
      @NonNull LinearLayout llPkMode, @NonNull LinearLayout llPkTime,
      @NonNull LinearLayout llPkTitle, @NonNull TextView onePageNext, @NonNull View pkLineOne,
      @NonNull View pkLineThree, @NonNull View pkLineTwo) {
    this.rootView = rootView;
    this.ccbDuration1 = ccbDuration1;
    this.ccbDuration2 = ccbDuration2;
    this.ccbDuration3 = ccbDuration3;
    this.ccbExact = ccbExact;
    this.ccbRandom = ccbRandom;
    this.ccbVoice = ccbVoice;
    this.ivPopMessage = ivPopMessage;
    this.ivSwitchPk = ivSwitchPk;
    this.llPkMode = llPkMode;
    this.llPkTime = llPkTime;
    this.llPkTitle = llPkTitle;
    this.onePageNext = onePageNext;
    this.pkLineOne = pkLineOne;
    this.pkLineThree = pkLineThree;
    this.pkLineTwo = pkLineTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes are not resolved against any container, and the
   * caller must add the returned root to a parent itself.
   */
  @NonNull
  public static FragmentSubPagePkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubPagePkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching is requested makes the inflater return the layout's own
    // root rather than the parent. The parent only supplies layout params, and the view is added
    // explicitly on the next lines so that bind always receives the real root.
    View root = inflater.inflate(R.layout.fragment_sub_page_pk_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first absent ID in lookup order. For example, if ccb_exact
   * is missing, the three duration lookups succeed and the message names ccb_exact, while later
   * IDs are never checked.
   */
  @NonNull
  public static FragmentSubPagePkSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, and the code after the block turns that into a name.
    missingId: {
      id = R.id.ccb_duration_1;
      CustomCheckButton ccbDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (ccbDuration1 == null) {
        break missingId;
      }

      id = R.id.ccb_duration_2;
      CustomCheckButton ccbDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (ccbDuration2 == null) {
        break missingId;
      }

      id = R.id.ccb_duration_3;
      CustomCheckButton ccbDuration3 = ViewBindings.findChildViewById(rootView, id);
      if (ccbDuration3 == null) {
        break missingId;
      }

      id = R.id.ccb_exact;
      CustomCheckButton ccbExact = ViewBindings.findChildViewById(rootView, id);
      if (ccbExact == null) {
        break missingId;
      }

      id = R.id.ccb_random;
      CustomCheckButton ccbRandom = ViewBindings.findChildViewById(rootView, id);
      if (ccbRandom == null) {
        break missingId;
      }

      id = R.id.ccb_voice;
      CustomCheckButton ccbVoice = ViewBindings.findChildViewById(rootView, id);
      if (ccbVoice == null) {
        break missingId;
      }

      id = R.id.iv_pop_message;
      ImageView ivPopMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivPopMessage == null) {
        break missingId;
      }

      id = R.id.iv_switch_pk;
      ImageView ivSwitchPk = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPk == null) {
        break missingId;
      }

      id = R.id.ll_pk_mode;
      LinearLayout llPkMode = ViewBindings.findChildViewById(rootView, id);
      if (llPkMode == null) {
        break missingId;
      }

      id = R.id.ll_pk_time;
      LinearLayout llPkTime = ViewBindings.findChildViewById(rootView, id);
      if (llPkTime == null) {
        break missingId;
      }

      id = R.id.ll_pk_title;
      LinearLayout llPkTitle = ViewBindings.findChildViewById(rootView, id);
      if (llPkTitle == null) {
        break missingId;
      }

      id = R.id.one_page_next;
      TextView onePageNext = ViewBindings.findChildViewById(rootView, id);
      if (onePageNext == null) {
        break missingId;
      }

      id = R.id.pk_line_one;
      View pkLineOne = ViewBindings.findChildViewById(rootView, id);
      if (pkLineOne == null) {
        break missingId;
      }

      id = R.id.pk_line_three;
      View pkLineThree = ViewBindings.findChildViewById(rootView, id);
      if (pkLineThree == null) {
        break missingId;
      }

      id = R.id.pk_line_two;
      View pkLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (pkLineTwo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. A root that is not a RelativeLayout fails
      // here with ClassCastException instead of the missing-view message.
      return new FragmentSubPagePkSettingBinding((RelativeLayout) rootView, ccbDuration1,
          ccbDuration2, ccbDuration3, ccbExact, ccbRandom, ccbVoice, ivPopMessage, ivSwitchPk,
          llPkMode, llPkTime, llPkTitle, onePageNext, pkLineOne, pkLineThree, pkLineTwo);
    }
    // getResourceName gives the package:type/entry form, so the message shows exactly which layout
    // entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
