/*
 * Binds the daily sign-in dialog layout to typed fields for its frames, images, texts, the day
 * list and the rolling digit view. The inflate overloads build the tree from
 * R.layout.dialog_sign_everyday_dialog under a RelativeLayout root and pass it to bind. bind
 * resolves thirteen children by id in field order and constructs the instance only when every one
 * is present, so no field is ever null. Filling the list and the digit view with content is left
 * to callers; this class holds only the final view references.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.RollViewAnimator;
import com.solrino.person.R;
import com.solrino.ui.round.RCImageView;

public final class DialogSignEverydayDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flEverydayLayout;

  @NonNull
  public final FrameLayout flTips;

  @NonNull
  public final RCImageView ivAdv;

  @NonNull
  public final ImageView ivClaw;

  @NonNull
  public final ImageView libraryIvToSignClose;

  @NonNull
  public final TextView libraryTvToSignHint;

  @NonNull
  public final LinearLayout llSerializeSignLayout;

  @NonNull
  public final RecyclerView rvEverydayList;

  @NonNull
  public final RollViewAnimator scrollDigit;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvSerializeSign;

  @NonNull
  public final TextView tvSignRecord;

  @NonNull
  public final TextView tvSignSubtitle;

  private DialogSignEverydayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flEverydayLayout, @NonNull FrameLayout flTips, @NonNull RCImageView ivAdv,
      @NonNull ImageView ivClaw, @NonNull ImageView libraryIvToSignClose,
      @NonNull TextView libraryTvToSignHint, @NonNull LinearLayout llSerializeSignLayout,
      @NonNull RecyclerView rvEverydayList, @NonNull RollViewAnimator scrollDigit,
      @NonNull TextView tvDay, @NonNull TextView tvSerializeSign, @NonNull TextView tvSignRecord,
      @NonNull TextView tvSignSubtitle) {
    this.rootView = rootView;
    this.flEverydayLayout = flEverydayLayout;
    this.flTips = flTips;
    this.ivAdv = ivAdv;
    this.ivClaw = ivClaw;
    this.libraryIvToSignClose = libraryIvToSignClose;
    this.libraryTvToSignHint = libraryTvToSignHint;
    this.llSerializeSignLayout = llSerializeSignLayout;
    this.rvEverydayList = rvEverydayList;
    this.scrollDigit = scrollDigit;
    this.tvDay = tvDay;
    this.tvSerializeSign = tvSerializeSign;
    this.tvSignRecord = tvSignRecord;
    this.tvSignSubtitle = tvSignSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignEverydayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignEverydayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so the parent can still supply layout parameters; attaching
    // is done by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sign_everyday_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignEverydayDialogBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.fl_everyday_layout;
      FrameLayout flEverydayLayout = ViewBindings.findChildViewById(rootView, id);
      if (flEverydayLayout == null) {
        break missingId;
      }

      id = R.id.fl_tips;
      FrameLayout flTips = ViewBindings.findChildViewById(rootView, id);
      if (flTips == null) {
        break missingId;
      }

      id = R.id.iv_adv;
      // The generic lookup casts the found view to RCImageView on assignment; a view of another
      // class under iv_adv throws ClassCastException rather than reaching the missing-id path.
      RCImageView ivAdv = ViewBindings.findChildViewById(rootView, id);
      if (ivAdv == null) {
        break missingId;
      }

      id = R.id.iv_claw;
      ImageView ivClaw = ViewBindings.findChildViewById(rootView, id);
      if (ivClaw == null) {
        break missingId;
      }

      id = R.id.library_iv_to_sign_close;
      ImageView libraryIvToSignClose = ViewBindings.findChildViewById(rootView, id);
      if (libraryIvToSignClose == null) {
        break missingId;
      }

      id = R.id.library_tv_to_sign_hint;
      TextView libraryTvToSignHint = ViewBindings.findChildViewById(rootView, id);
      if (libraryTvToSignHint == null) {
        break missingId;
      }

      id = R.id.ll_serialize_sign_layout;
      LinearLayout llSerializeSignLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSerializeSignLayout == null) {
        break missingId;
      }

      id = R.id.rv_everyday_list;
      // bind only locates the list and sets no adapter or layout manager, so callers must supply
      // them before any items appear.
      RecyclerView rvEverydayList = ViewBindings.findChildViewById(rootView, id);
      if (rvEverydayList == null) {
        break missingId;
      }

      id = R.id.scroll_digit;
      // Resolved like any other child; no animation settings are applied to the rolling digit view
      // here.
      RollViewAnimator scrollDigit = ViewBindings.findChildViewById(rootView, id);
      if (scrollDigit == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_serialize_sign;
      TextView tvSerializeSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSerializeSign == null) {
        break missingId;
      }

      id = R.id.tv_sign_record;
      TextView tvSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_sign_subtitle;
      TextView tvSignSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSubtitle == null) {
        break missingId;
      }

      // The root is cast after all thirteen lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child exists.
      return new DialogSignEverydayDialogBinding((RelativeLayout) rootView, flEverydayLayout, flTips,
          ivAdv, ivClaw, libraryIvToSignClose, libraryTvToSignHint, llSerializeSignLayout,
          rvEverydayList, scrollDigit, tvDay, tvSerializeSign, tvSignRecord, tvSignSubtitle);
    }
    // Example: if scroll_digit is absent, the first eight lookups succeed, id holds
    // R.id.scroll_digit at the break, and the four text-view lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
