/*
 * Binds fragment_pk_match_new, whose root is an RCRelativeLayout rather than a standard layout
 * class. inflate expands the layout and calls bind, which looks up twelve required children by id
 * in a fixed order. bind stops with a NullPointerException naming the first id it fails to find.
 * Only when all twelve are found does the private constructor store them in public final fields,
 * and getRoot returns the root with its RCRelativeLayout type.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;
import com.solrino.room.pk.view.PkUserInfoView;
import com.solrino.ui.round.RCRelativeLayout;

@SuppressWarnings({
    "unchecked", "deprecation"
})
public final class FragmentPkMatchNewBinding implements ViewBinding {
  // The root is not looked up by id; it is the view given to bind, cast to RCRelativeLayout.
  @NonNull
  private final RCRelativeLayout rootLayout;

  @NonNull
  public final Button btnBottomOperation;

  @NonNull
  public final ImageView ivQa;

  @NonNull
  public final ImageView ivVs;

  // Declared as RelativeLayout, so the view under ll_temp must be a RelativeLayout or a subclass,
  // or the lookup assignment throws ClassCastException.
  @NonNull
  public final RelativeLayout llTemp;

  @NonNull
  public final LinearLayout llTop;

  // Typed UxinRecyclerView; the class in the layout under recyclerview_multi_pk must match for
  // binding to succeed.
  @NonNull
  public final UxinRecyclerView recyclerviewMultiPk;

  @NonNull
  public final TextView tvRandomPk;

  @NonNull
  public final TextView tvSeasonName;

  // viewCache and viewTemp are kept as plain View, so only View methods are available on them
  // without a cast.
  @NonNull
  public final View viewCache;

  // viewPkUserinfoLeft and viewPkUserinfoRight are distinct PkUserInfoView instances, found under
  // two different ids.
  @NonNull
  public final PkUserInfoView viewPkUserinfoLeft;

  @NonNull
  public final PkUserInfoView viewPkUserinfoRight;

  @NonNull
  public final View viewTemp;

  // Private so that instances exist only after bind has confirmed all twelve children; it only
  // stores the arguments.
  private FragmentPkMatchNewBinding(@NonNull RCRelativeLayout rootLayout,
      @NonNull Button btnBottomOperation, @NonNull ImageView ivQa, @NonNull ImageView ivVs,
      @NonNull RelativeLayout llTemp, @NonNull LinearLayout llTop,
      @NonNull UxinRecyclerView recyclerviewMultiPk, @NonNull TextView tvRandomPk,
      @NonNull TextView tvSeasonName, @NonNull View viewCache,
      @NonNull PkUserInfoView viewPkUserinfoLeft, @NonNull PkUserInfoView viewPkUserinfoRight,
      @NonNull View viewTemp) {
    this.rootLayout = rootLayout;
    this.btnBottomOperation = btnBottomOperation;
    this.ivQa = ivQa;
    this.ivVs = ivVs;
    this.llTemp = llTemp;
    this.llTop = llTop;
    this.recyclerviewMultiPk = recyclerviewMultiPk;
    this.tvRandomPk = tvRandomPk;
    this.tvSeasonName = tvSeasonName;
    this.viewCache = viewCache;
    this.viewPkUserinfoLeft = viewPkUserinfoLeft;
    this.viewPkUserinfoRight = viewPkUserinfoRight;
    this.viewTemp = viewTemp;
  }

  // Returns the RCRelativeLayout passed to bind, so callers get that type without casting.
  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootLayout;
  }

  // Same as calling inflate(inflater, null, false): the root is returned unattached and gets no
  // parent-derived layout params.
  @NonNull
  public static FragmentPkMatchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkMatchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that it returns the layout's root, not the
    // parent; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_pk_match_new, parent, false);
    // A true flag with a null parent fails at addView, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkMatchNewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was missing.
    int id;
    // Breaking out of this labeled block skips the return and leads to the throw; completing it
    // returns the finished binding.
    missingId: {
      id = R.id.btn_bottom_operation;
      Button btnBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnBottomOperation == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      ImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_vs;
      ImageView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.ll_temp;
      RelativeLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recyclerview_multi_pk;
      UxinRecyclerView recyclerviewMultiPk = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMultiPk == null) {
        break missingId;
      }

      id = R.id.tv_random_pk;
      TextView tvRandomPk = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomPk == null) {
        break missingId;
      }

      id = R.id.tv_season_name;
      TextView tvSeasonName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonName == null) {
        break missingId;
      }

      id = R.id.view_cache;
      View viewCache = ViewBindings.findChildViewById(rootView, id);
      if (viewCache == null) {
        break missingId;
      }

      id = R.id.view_pk_userinfo_left;
      PkUserInfoView viewPkUserinfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewPkUserinfoLeft == null) {
        break missingId;
      }

      id = R.id.view_pk_userinfo_right;
      PkUserInfoView viewPkUserinfoRight = ViewBindings.findChildViewById(rootView, id);
      if (viewPkUserinfoRight == null) {
        break missingId;
      }

      id = R.id.view_temp;
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      // Assumes the inflated root is an RCRelativeLayout; any other root class throws
      // ClassCastException here.
      return new FragmentPkMatchNewBinding((RCRelativeLayout) rootView, btnBottomOperation, ivQa,
          ivVs, llTemp, llTop, recyclerviewMultiPk, tvRandomPk, tvSeasonName, viewCache,
          viewPkUserinfoLeft, viewPkUserinfoRight, viewTemp);
    }
    // Only the first missing id reached in the lookup order is reported. For example, if iv_vs and
    // view_temp are both absent, the message names iv_vs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
