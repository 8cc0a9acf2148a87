/*
 * Binds the three views of layout_dynamic_live_view, a living icon, a background image and a
 * living text, by inflating the layout straight into a caller's parent rather than into a root of
 * its own. inflate therefore requires a parent, attaches the inflated content to it and then binds
 * the parent itself, so getRoot returns that parent. bind looks up the three ids in order and
 * throws NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class DynamicLiveViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the content was inflated into; bind
   * applies no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivDynamicLiving;

  @NonNull
  public final ShapeableImageView ivDynamicViewBg;

  @NonNull
  public final AppCompatTextView tvDynamicLiving;

  private DynamicLiveViewBinding(@NonNull View rootView, @NonNull AppCompatImageView ivDynamicLiving,
      @NonNull ShapeableImageView ivDynamicViewBg, @NonNull AppCompatTextView tvDynamicLiving) {
    this.rootView = rootView;
    this.ivDynamicLiving = ivDynamicLiving;
    this.ivDynamicViewBg = ivDynamicViewBg;
    this.tvDynamicLiving = tvDynamicLiving;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", because the content must attach to
    // a parent and that parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, and its return value is not kept; the lookups
    // then search under parent, which may also hold other children.
    inflater.inflate(R.layout.layout_dynamic_live_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DynamicLiveViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_dynamic_living;
      AppCompatImageView ivDynamicLiving = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicLiving == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_view_bg;
      ShapeableImageView ivDynamicViewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicViewBg == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_living;
      AppCompatTextView tvDynamicLiving = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicLiving == null) {
        break missingId;
      }

      return new DynamicLiveViewBinding(rootView, ivDynamicLiving, ivDynamicViewBg,
          tvDynamicLiving);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
