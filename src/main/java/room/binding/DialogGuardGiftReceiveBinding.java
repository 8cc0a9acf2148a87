/*
 * Gives typed access to the views of the dialog_guard_gift_receive layout: eleven child views plus
 * the FrameLayout root. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks each child up by ID in a fixed order and passes them all to the private constructor,
 * so every instance holds non-null references. A layout missing any listed ID, or whose root is
 * not a FrameLayout, fails inside bind and never yields a partly filled object. Instances keep no
 * state beyond these final references.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the inflated root
 * through getRoot.
 */
public final class DialogGuardGiftReceiveBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the interface's View to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views and draws nothing, yet bind
   * still requires barrier_bottom to be present.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ImageFilterView ivGiftImg;

  @NonNull
  public final AppCompatImageView ivTitle;

  /**
   * Like the Barrier, a Layer is a ConstraintLayout helper, and it is still a required lookup in
   * bind.
   */
  @NonNull
  public final Layer layerGiftImg;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvGiftName;

  @NonNull
  public final AppCompatTextView tvGiftPrice;

  @NonNull
  public final AppCompatTextView tvGiftType;

  @NonNull
  public final View viewLine;

  /**
   * Private so that an instance can only come from bind, which has already checked every argument
   * for null.
   */
  private DialogGuardGiftReceiveBinding(@NonNull FrameLayout root,
      @NonNull Barrier barrierBottom, @NonNull ImageFilterView ivGiftImg,
      @NonNull AppCompatImageView ivTitle, @NonNull Layer layerGiftImg,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvGiftName,
      @NonNull AppCompatTextView tvGiftPrice, @NonNull AppCompatTextView tvGiftType,
      @NonNull View viewLine) {
    this.root = root;
    this.barrierBottom = barrierBottom;
    this.ivGiftImg = ivGiftImg;
    this.ivTitle = ivTitle;
    this.layerGiftImg = layerGiftImg;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiftType = tvGiftType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogGuardGiftReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no LayoutParams from a container and
    // nothing is attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardGiftReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than parent, while parent still supplies the LayoutParams. The explicit addView
    // then attaches it, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_guard_gift_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardGiftReceiveBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup either continues or breaks out of this labeled block on its first null, so
    // reaching the return means all eleven views were found. For example, if iv_title is absent,
    // id equals R.id.iv_title and the later IDs are never looked up.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.iv_gift_img;
      ImageFilterView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layer_gift_img;
      Layer layerGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (layerGiftImg == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      AppCompatTextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      AppCompatTextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_gift_type;
      AppCompatTextView tvGiftType = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftType == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogGuardGiftReceiveBinding((FrameLayout) rootView, barrierBottom, ivGiftImg,
          ivTitle, layerGiftImg, tvCancel, tvConfirm, tvDesc, tvGiftName, tvGiftPrice, tvGiftType,
          viewLine);
    }
    // getResourceName turns the failed numeric ID into its package:type/entry name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
