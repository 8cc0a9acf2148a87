/*
 * Binds the decor_fragment_suit_detail layout: a ConstraintLayout root exposing two text buttons,
 * a RecyclerView, a bottom RelativeLayout, a skeleton FrameLayout, a validity text, a title bar
 * and a ViewStub. inflate builds the tree and hands the root to bind. bind checks each child by id
 * in a fixed order and throws for the first missing one. clContent is not looked up: it is the
 * root itself, so getRoot and clContent return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class SuitDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOperate;

  @NonNull
  public final TextView btnRenew;

  /**
   * Refers to the same ConstraintLayout as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Filled from R.id.mRecyclerView, whose name differs from this field's.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final TextView tvValidityTime;

  @NonNull
  public final TitleBar viewTitle;

  /**
   * A ViewStub is found only while it is still in the hierarchy; once inflated it removes itself,
   * so bind has to run before the stub is inflated.
   */
  @NonNull
  public final ViewStub vsEmptyView;

  private SuitDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOperate,
      @NonNull TextView btnRenew, @NonNull ConstraintLayout clContent,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBottom,
      @NonNull FrameLayout skeletonContainer, @NonNull TextView tvValidityTime,
      @NonNull TitleBar viewTitle, @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.btnOperate = btnOperate;
    this.btnRenew = btnRenew;
    this.clContent = clContent;
    this.recyclerView = recyclerView;
    this.rlBottom = rlBottom;
    this.skeletonContainer = skeletonContainer;
    this.tvValidityTime = tvValidityTime;
    this.viewTitle = viewTitle;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the returned root has no parent-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name; the parent only shapes the root's LayoutParams,
    // since attaching is done below.
    View root = inflater.inflate(R.layout.decor_fragment_suit_detail, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuitDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_operate, btn_renew, mRecyclerView, rl_bottom, skeleton_container,
    // tv_validity_time, view_title, vs_empty_view; each sets id first, so a break reports the
    // earliest absent id.
    missingId: {
      id = R.id.btn_operate;
      TextView btnOperate = ViewBindings.findChildViewById(rootView, id);
      if (btnOperate == null) {
        break missingId;
      }

      id = R.id.btn_renew;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no id lookup, so it can never trigger the missing-id
      // path; a root of another type fails here with ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.mRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.tv_validity_time;
      TextView tvValidityTime = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityTime == null) {
        break missingId;
      }

      id = R.id.view_title;
      // The assignment casts to TitleBar, so another view class under this id throws
      // ClassCastException.
      TitleBar viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      // After the stub has been inflated, no view of this type is found under this id, so the
      // missing-id exception is thrown.
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already stored as clContent.
      return new SuitDetailBinding((ConstraintLayout) rootView, btnOperate, btnRenew, clContent,
          recyclerView, rlBottom, skeletonContainer, tvValidityTime, viewTitle, vsEmptyView);
    }
    // id still holds the id set before the failed lookup, never the root's id, since the root was
    // not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
