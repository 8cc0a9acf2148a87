/*
 * Wraps the views of the activity_live_range layout so callers reach them through typed fields
 * instead of repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up ten required children by id, stops at the first one that is absent, and
 * otherwise builds an instance holding the root and all ten. Every field is final and set once in
 * the private constructor, so an instance exists only when every lookup succeeded.
 */
package person.binding;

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

public final class LiveRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Bound to the view with id activity_setting_title, not to an id that matches the field name.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ConstraintLayout rangeSelectCard;

  @NonNull
  public final ImageView ivAllFans;

  @NonNull
  public final ImageView ivOnlyGuardian;

  @NonNull
  public final ImageView ivOnlySelf;

  @NonNull
  public final TextView tvAllFans;

  @NonNull
  public final TextView tvOnlyGuardian;

  @NonNull
  public final TextView tvOnlySelf;

  @NonNull
  public final View vAllFansDivide;

  @NonNull
  public final View vOnlyGuardianDivide;

  /**
   * Private, so bind is the only way to get an instance, and bind has already rejected every null
   * argument.
   */
  private LiveRangeBinding(@NonNull ConstraintLayout root, @NonNull TitleBar titleBar,
      @NonNull ConstraintLayout rangeSelectCard, @NonNull ImageView ivAllFans,
      @NonNull ImageView ivOnlyGuardian, @NonNull ImageView ivOnlySelf, @NonNull TextView tvAllFans,
      @NonNull TextView tvOnlyGuardian, @NonNull TextView tvOnlySelf, @NonNull View vAllFansDivide,
      @NonNull View vOnlyGuardianDivide) {
    this.root = root;
    this.titleBar = titleBar;
    this.rangeSelectCard = rangeSelectCard;
    this.ivAllFans = ivAllFans;
    this.ivOnlyGuardian = ivOnlyGuardian;
    this.ivOnlySelf = ivOnlySelf;
    this.tvAllFans = tvAllFans;
    this.tvOnlyGuardian = tvOnlyGuardian;
    this.tvOnlySelf = tvOnlySelf;
    this.vAllFansDivide = vAllFansDivide;
    this.vOnlyGuardianDivide = vOnlyGuardianDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater with attachment turned off, so it only supplies layout
   * parameters for the root; attachment happens afterwards through addView. When attachToParent is
   * true the parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LiveRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id. It fails with ClassCastException
   * if rootView or a found child is not of its declared type.
   */
  @NonNull
  public static LiveRangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so that order decides which id is reported. With iv_all_fans and
    // tv_only_self both absent, the third lookup breaks out, the message names iv_all_fans, and
    // tv_only_self is never searched.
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
      ImageView ivAllFans = ViewBindings.findChildViewById(rootView, id);
      if (ivAllFans == null) {
        break missingId;
      }

      id = R.id.iv_only_guardian;
      ImageView ivOnlyGuardian = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlyGuardian == null) {
        break missingId;
      }

      id = R.id.iv_only_self;
      ImageView ivOnlySelf = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlySelf == null) {
        break missingId;
      }

      id = R.id.tv_all_fans;
      TextView tvAllFans = ViewBindings.findChildViewById(rootView, id);
      if (tvAllFans == null) {
        break missingId;
      }

      id = R.id.tv_only_guardian;
      TextView tvOnlyGuardian = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyGuardian == null) {
        break missingId;
      }

      id = R.id.tv_only_self;
      TextView tvOnlySelf = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlySelf == null) {
        break missingId;
      }

      id = R.id.v_all_fans_divide;
      View vAllFansDivide = ViewBindings.findChildViewById(rootView, id);
      if (vAllFansDivide == null) {
        break missingId;
      }

      id = R.id.v_only_guardian_divide;
      View vOnlyGuardianDivide = ViewBindings.findChildViewById(rootView, id);
      if (vOnlyGuardianDivide == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast requires the layout root to
      // be a ConstraintLayout.
      return new LiveRangeBinding((ConstraintLayout) rootView, titleBar, rangeSelectCard, ivAllFans,
          ivOnlyGuardian, ivOnlySelf, tvAllFans, tvOnlyGuardian, tvOnlySelf, vAllFansDivide,
          vOnlyGuardianDivide);
    }
    // When the block is left early, id still holds the value of the lookup that failed;
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
