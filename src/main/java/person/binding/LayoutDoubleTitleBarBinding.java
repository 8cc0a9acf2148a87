/*
 * Gives typed access to the eight named children of the layout_double_title_bar_view layout: two
 * ConstraintLayouts, two ImageViews, two TextViews and two plain Views, paired as first and second
 * or left and right. inflate loads the layout detached and adds it to a parent only when asked,
 * then hands the root to bind. bind resolves every child and returns the binding, or throws when
 * one is absent. The binding holds references only and sets no text or listeners.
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

import com.solrino.person.R;

public final class LayoutDoubleTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleFirst;

  @NonNull
  public final ConstraintLayout clTitleSecond;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvTitleFirst;

  @NonNull
  public final TextView tvTitleSecond;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id and only checks that it
   * is present.
   */
  @NonNull
  public final View viewLineFirst;

  @NonNull
  public final View viewLineSecond;

  /**
   * Private, so bind is the only way to build an instance. Each pair of parameters shares a type,
   * so swapping first with second or left with right compiles silently and binds the wrong view.
   */
  private LayoutDoubleTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleFirst, @NonNull ConstraintLayout clTitleSecond,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView tvTitleFirst,
      @NonNull TextView tvTitleSecond, @NonNull View viewLineFirst, @NonNull View viewLineSecond) {
    this.rootView = rootView;
    this.clTitleFirst = clTitleFirst;
    this.clTitleSecond = clTitleSecond;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvTitleFirst = tvTitleFirst;
    this.tvTitleSecond = tvTitleSecond;
    this.viewLineFirst = viewLineFirst;
    this.viewLineSecond = viewLineSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDoubleTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDoubleTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself for bind, while a non-null
    // parent still provides layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_double_title_bar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDoubleTitleBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups follow id-name order (cl_, iv_, tv_, then view_). If both iv_right and
    // view_line_first are missing, the break happens at iv_right and only that name is reported.
    missingId: {
      id = R.id.cl_title_first;
      ConstraintLayout clTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (clTitleFirst == null) {
        break missingId;
      }

      id = R.id.cl_title_second;
      ConstraintLayout clTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (clTitleSecond == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_title_first;
      TextView tvTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFirst == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      TextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      id = R.id.view_line_first;
      View viewLineFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewLineFirst == null) {
        break missingId;
      }

      id = R.id.view_line_second;
      View viewLineSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewLineSecond == null) {
        break missingId;
      }

      // Reached only after all eight views were found. The root is cast to ConstraintLayout here,
      // so a root of another class throws ClassCastException.
      return new LayoutDoubleTitleBarBinding((ConstraintLayout) rootView, clTitleFirst,
          clTitleSecond, ivLeft, ivRight, tvTitleFirst, tvTitleSecond, viewLineFirst,
          viewLineSecond);
    }
    // The id left by the break is turned into its package:type/entry resource name. The exception
    // is thrown directly, so callers never receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
