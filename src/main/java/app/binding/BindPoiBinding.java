/*
 * Binds the six views of the poi layout, whose children are inflated straight into a
 * caller-supplied parent rather than under a root of their own. inflate adds the layout to the
 * parent and then binds the parent itself, so getRoot returns that parent. bind checks each id in
 * a fixed order and stops at the first one not found, throwing with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BindPoiBinding implements ViewBinding {
  /**
   * The root is the container the layout was inflated into, typed only as View because any parent
   * can serve.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView bgBindView;

  @NonNull
  public final AppCompatTextView ivBindCheck;

  @NonNull
  public final ShapeableImageView ivBindCover;

  @NonNull
  public final AppCompatTextView tvBindDistance;

  @NonNull
  public final AppCompatTextView tvBindSubtitle;

  @NonNull
  public final AppCompatTextView tvBindTitle;

  private BindPoiBinding(@NonNull View rootView, @NonNull ShapeableImageView bgBindView,
      @NonNull AppCompatTextView ivBindCheck, @NonNull ShapeableImageView ivBindCover,
      @NonNull AppCompatTextView tvBindDistance, @NonNull AppCompatTextView tvBindSubtitle,
      @NonNull AppCompatTextView tvBindTitle) {
    this.rootView = rootView;
    this.bgBindView = bgBindView;
    this.ivBindCheck = ivBindCheck;
    this.ivBindCover = ivBindCover;
    this.tvBindDistance = tvBindDistance;
    this.tvBindSubtitle = tvBindSubtitle;
    this.tvBindTitle = tvBindTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPoiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check makes a null parent fail with a clear message before any inflation, since the
    // layout has no root of its own to fall back on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so each call on the same
    // parent adds another set of these children.
    inflater.inflate(R.layout.dynamic_layout_bind_poi, parent);
    return bind(parent);
  }

  @NonNull
  public static BindPoiBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break from this block carries the id of the missing view out
    // to the error path.
    missingId: {
      id = R.id.bg_bind_view;
      ShapeableImageView bgBindView = ViewBindings.findChildViewById(rootView, id);
      if (bgBindView == null) {
        break missingId;
      }

      id = R.id.iv_bind_check;
      AppCompatTextView ivBindCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBindCheck == null) {
        break missingId;
      }

      id = R.id.iv_bind_cover;
      ShapeableImageView ivBindCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBindCover == null) {
        break missingId;
      }

      id = R.id.tv_bind_distance;
      AppCompatTextView tvBindDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvBindDistance == null) {
        break missingId;
      }

      id = R.id.tv_bind_subtitle;
      AppCompatTextView tvBindSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      AppCompatTextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      // No cast is needed here because rootView is stored exactly as it was passed in.
      return new BindPoiBinding(rootView, bgBindView, ivBindCheck, ivBindCover, tvBindDistance,
          tvBindSubtitle, tvBindTitle);
    }
    // This point is reached only when a lookup returned null. For example, if only tv_bind_title
    // were absent, the message would carry that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
