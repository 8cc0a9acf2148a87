/*
 * Wraps the item_flow_bind_drama layout, a LinearLayout holding a ShapeableImageView cover and an
 * AppCompatTextView tag, and exposes those children as final fields. Callers either inflate the
 * layout through one of the inflate overloads, which end in bind, or pass an already inflated root
 * to bind directly. bind resolves each child by id and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class FlowBindDramaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ShapeableImageView ivItemBindDramaCover;

  @NonNull
  public final AppCompatTextView tvItemTag;

  private FlowBindDramaBinding(@NonNull LinearLayout root,
      @NonNull ShapeableImageView ivItemBindDramaCover, @NonNull AppCompatTextView tvItemTag) {
    this.root = root;
    this.ivItemBindDramaCover = ivItemBindDramaCover;
    this.tvItemTag = tvItemTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FlowBindDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlowBindDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flow_bind_drama, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlowBindDramaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one error path while id still holds the
    // id that was looked up last.
    missingId: {
      id = R.id.iv_item_bind_drama_cover;
      ShapeableImageView ivItemBindDramaCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBindDramaCover == null) {
        break missingId;
      }

      id = R.id.tv_item_tag;
      AppCompatTextView tvItemTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTag == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of another type fails here with
      // a ClassCastException.
      return new FlowBindDramaBinding((LinearLayout) rootView, ivItemBindDramaCover, tvItemTag);
    }
    // For example, if tv_item_tag is absent, id equals R.id.tv_item_tag and the message ends with
    // its full name in package:id/tv_item_tag form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
