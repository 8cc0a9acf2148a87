/*
 * Binds the sixteen named children of the person_dialog_sing_record_configuration layout to final
 * fields. They are three gift slots, each with a Group, an image and a text view, plus two
 * placeholders and text views for title, tips, reward, cancel and confirm. Both inflate overloads
 * end in bind, which searches for each id in a fixed order. It stops at the first absent id and
 * throws with its resource name; otherwise it passes everything, with the ConstraintLayout root,
 * to the private constructor.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonDialogSingRecordConfigurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so showing or hiding
   * those views goes through this field. The field name drops the _sign_record suffix that its id
   * carries.
   */
  @NonNull
  public final Group groupGiftOne;

  @NonNull
  public final Group groupGiftThree;

  @NonNull
  public final Group groupGiftTwo;

  /**
   * This maps to id iv_gift_one_sign_record; the image and group fields drop the suffix, while the
   * tv fields keep it.
   */
  @NonNull
  public final AppCompatImageView ivGiftOne;

  @NonNull
  public final AppCompatImageView ivGiftThree;

  @NonNull
  public final AppCompatImageView ivGiftTwo;

  /**
   * Typed as plain View, so bind only checks that some view with placeholder_left exists, whatever
   * its class.
   */
  @NonNull
  public final View placeholderLeft;

  @NonNull
  public final View placeholderRight;

  @NonNull
  public final AppCompatTextView tvCancelSignRecord;

  @NonNull
  public final AppCompatTextView tvConfirmSignRecord;

  @NonNull
  public final AppCompatTextView tvGiftOneSignRecord;

  @NonNull
  public final AppCompatTextView tvGiftThreeSignRecord;

  @NonNull
  public final AppCompatTextView tvGiftTwoSignRecord;

  @NonNull
  public final AppCompatTextView tvRewardSignRecord;

  @NonNull
  public final AppCompatTextView tvTipsSignRecord;

  @NonNull
  public final AppCompatTextView tvTitleSignRecord;

  private PersonDialogSingRecordConfigurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupGiftOne, @NonNull Group groupGiftThree, @NonNull Group groupGiftTwo,
      @NonNull AppCompatImageView ivGiftOne, @NonNull AppCompatImageView ivGiftThree,
      @NonNull AppCompatImageView ivGiftTwo, @NonNull View placeholderLeft,
      @NonNull View placeholderRight, @NonNull AppCompatTextView tvCancelSignRecord,
      @NonNull AppCompatTextView tvConfirmSignRecord,
      @NonNull AppCompatTextView tvGiftOneSignRecord,
      @NonNull AppCompatTextView tvGiftThreeSignRecord,
      @NonNull AppCompatTextView tvGiftTwoSignRecord,
      @NonNull AppCompatTextView tvRewardSignRecord, @NonNull AppCompatTextView tvTipsSignRecord,
      @NonNull AppCompatTextView tvTitleSignRecord) {
    this.rootView = rootView;
    this.groupGiftOne = groupGiftOne;
    this.groupGiftThree = groupGiftThree;
    this.groupGiftTwo = groupGiftTwo;
    this.ivGiftOne = ivGiftOne;
    this.ivGiftThree = ivGiftThree;
    this.ivGiftTwo = ivGiftTwo;
    this.placeholderLeft = placeholderLeft;
    this.placeholderRight = placeholderRight;
    this.tvCancelSignRecord = tvCancelSignRecord;
    this.tvConfirmSignRecord = tvConfirmSignRecord;
    this.tvGiftOneSignRecord = tvGiftOneSignRecord;
    this.tvGiftThreeSignRecord = tvGiftThreeSignRecord;
    this.tvGiftTwoSignRecord = tvGiftTwoSignRecord;
    this.tvRewardSignRecord = tvRewardSignRecord;
    this.tvTipsSignRecord = tvTipsSignRecord;
    this.tvTitleSignRecord = tvTitleSignRecord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PersonDialogSingRecordConfigurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This inflates without a parent and attaches nothing; the caller places getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonDialogSingRecordConfigurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the root is added below when requested. The parent is
    // passed so the root's layout_ attributes become layout params. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.person_dialog_sing_record_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonDialogSingRecordConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow the order written below, which sorts by id name. If both
    // iv_gift_two_sign_record and tv_title_sign_record were absent, the break after the sixth
    // lookup fires first and only iv_gift_two_sign_record is reported.
    missingId: {
      // id has to be assigned before each search, because the code after this block reads it to
      // build the error message.
      id = R.id.group_gift_one_sign_record;
      Group groupGiftOne = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftOne == null) {
        break missingId;
      }

      id = R.id.group_gift_three_sign_record;
      Group groupGiftThree = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftThree == null) {
        break missingId;
      }

      id = R.id.group_gift_two_sign_record;
      Group groupGiftTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftTwo == null) {
        break missingId;
      }

      id = R.id.iv_gift_one_sign_record;
      AppCompatImageView ivGiftOne = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftOne == null) {
        break missingId;
      }

      id = R.id.iv_gift_three_sign_record;
      AppCompatImageView ivGiftThree = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftThree == null) {
        break missingId;
      }

      id = R.id.iv_gift_two_sign_record;
      AppCompatImageView ivGiftTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftTwo == null) {
        break missingId;
      }

      id = R.id.placeholder_left;
      View placeholderLeft = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLeft == null) {
        break missingId;
      }

      id = R.id.placeholder_right;
      View placeholderRight = ViewBindings.findChildViewById(rootView, id);
      if (placeholderRight == null) {
        break missingId;
      }

      id = R.id.tv_cancel_sign_record;
      AppCompatTextView tvCancelSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_confirm_sign_record;
      AppCompatTextView tvConfirmSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_gift_one_sign_record;
      AppCompatTextView tvGiftOneSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftOneSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_gift_three_sign_record;
      AppCompatTextView tvGiftThreeSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftThreeSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_gift_two_sign_record;
      AppCompatTextView tvGiftTwoSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTwoSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_reward_sign_record;
      AppCompatTextView tvRewardSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_tips_sign_record;
      AppCompatTextView tvTipsSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsSignRecord == null) {
        break missingId;
      }

      id = R.id.tv_title_sign_record;
      AppCompatTextView tvTitleSignRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSignRecord == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root, the same type that getRoot exposes.
      return new PersonDialogSingRecordConfigurationBinding((ConstraintLayout) rootView,
          groupGiftOne, groupGiftThree, groupGiftTwo, ivGiftOne, ivGiftThree, ivGiftTwo,
          placeholderLeft, placeholderRight, tvCancelSignRecord, tvConfirmSignRecord,
          tvGiftOneSignRecord, tvGiftThreeSignRecord, tvGiftTwoSignRecord, tvRewardSignRecord,
          tvTipsSignRecord, tvTitleSignRecord);
    }
    // The message names only the first missing view; later ids were never searched, so several
    // absent views take several runs to reveal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
