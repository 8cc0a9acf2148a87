/*
 * Binds the three views of a merge-style layout whose children are inflated straight into a
 * caller-supplied parent, so that parent becomes the binding root. inflate attaches the layout to
 * the parent and hands the parent to bind. bind finds cover, subtitle and title by id in a fixed
 * order and fails on the first one it cannot find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class ActiveSingleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ActiveSingleViewBinding(@NonNull View rootView, @NonNull ShapeableImageView cover,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiveSingleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root of its own, so without a parent there is nowhere to put its children;
    // null is rejected before inflating, with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_view_active_single_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ActiveSingleViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves the id of the
    // first missing view for the error built below.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActiveSingleViewBinding(rootView, cover, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
