/*
 * Binds the person_dialog_sign_record layout: a ConstraintLayout root with seven directly stored
 * children plus one nested layout wrapped in its own binding. The inflate overloads create the
 * tree and call bind. bind looks up each required id in turn and throws naming the first one
 * absent; otherwise it builds the instance. The week container is not kept as a plain view. Only
 * the PersonLayoutWeekFillSignBinding made from it is stored, so callers reach its contents
 * through weekBinding.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class PersonDialogSignRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgContainerSign;

  /**
   * Wraps the view found under container_week. It is created inside bind, before the remaining
   * lookups run.
   */
  @NonNull
  public final PersonLayoutWeekFillSignBinding weekBinding;

  @NonNull
  public final ShapeableImageView ivBgSignRecord;

  @NonNull
  public final AppCompatImageView ivCloseSignRecord;

  @NonNull
  public final AppCompatImageView ivGoodsIconSignRecord;

  @NonNull
  public final RecyclerView rvDaysSignRecord;

  @NonNull
  public final AppCompatTextView tvDaySignRecord;

  @NonNull
  public final AppCompatTextView tvGoodsNumSignRecord;

  private PersonDialogSignRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgContainerSign,
      @NonNull PersonLayoutWeekFillSignBinding weekBinding,
      @NonNull ShapeableImageView ivBgSignRecord,
      @NonNull AppCompatImageView ivCloseSignRecord,
      @NonNull AppCompatImageView ivGoodsIconSignRecord, @NonNull RecyclerView rvDaysSignRecord,
      @NonNull AppCompatTextView tvDaySignRecord, @NonNull AppCompatTextView tvGoodsNumSignRecord) {
    this.rootView = rootView;
    this.bgContainerSign = bgContainerSign;
    this.weekBinding = weekBinding;
    this.ivBgSignRecord = ivBgSignRecord;
    this.ivCloseSignRecord = ivCloseSignRecord;
    this.ivGoodsIconSignRecord = ivGoodsIconSignRecord;
    this.rvDaysSignRecord = rvDaysSignRecord;
    this.tvDaySignRecord = tvDaySignRecord;
    this.tvGoodsNumSignRecord = tvGoodsNumSignRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonDialogSignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogSignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done explicitly below rather than by the inflater. The parent still supplies
    // layout params for the root. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.person_dialog_sign_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogSignRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every search, so a break leaves it holding the id that was not
    // found. For example, if rv_days_sign_record is absent, the four lookups before it succeed,
    // the nested binding is already built, and the thrown message names rv_days_sign_record.
    missingId: {
      id = R.id.bg_container_sign;
      AppCompatImageView bgContainerSign = ViewBindings.findChildViewById(rootView, id);
      if (bgContainerSign == null) {
        break missingId;
      }

      id = R.id.container_week;
      View containerWeek = ViewBindings.findChildViewById(rootView, id);
      if (containerWeek == null) {
        break missingId;
      }
      // The nested binding is made from the container immediately, before the later ids are
      // checked. Its own bind therefore runs even when a view searched for afterwards turns out to
      // be missing.
      PersonLayoutWeekFillSignBinding weekBinding = PersonLayoutWeekFillSignBinding.bind(containerWeek);

      id = R.id.iv_bg_sign_record;
      ShapeableImageView ivBgSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSignRecord == null) {
        break missingId;
      }

      id = R.id.iv_close_sign_record;
      AppCompatImageView ivCloseSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSignRecord == null) {
        break missingId;
      }

      id = R.id.iv_goods_icon_sign_record;
      AppCompatImageView ivGoodsIconSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodsIconSignRecord == null) {
        break missingId;
      }

      id = R.id.rv_days_sign_record;
      RecyclerView rvDaysSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvDaysSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_day_sign_record;
      AppCompatTextView tvDaySignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvDaySignRecord == null) {
        break missingId;
      }

      id = R.id.tv_goods_num_sign_record;
      AppCompatTextView tvGoodsNumSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsNumSignRecord == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, the type getRoot returns; another root type fails
      // this cast.
      return new PersonDialogSignRecordBinding((ConstraintLayout) rootView, bgContainerSign,
          weekBinding, ivBgSignRecord, ivCloseSignRecord, ivGoodsIconSignRecord,
          rvDaysSignRecord, tvDaySignRecord, tvGoodsNumSignRecord);
    }
    // The resource name of the last assigned id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
