/*
 * Binds the two children of the radio_item_danmaku_filter layout, an image view and a text view,
 * under a ConstraintLayout root. bind checks ivDeleteFilter first and then tvContentFilter,
 * stopping at the first absent one and throwing with its resource name. Otherwise it returns a
 * binding whose fields stay fixed for its lifetime.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmakuFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeleteFilter;

  @NonNull
  public final TextView tvContentFilter;

  private DanmakuFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDeleteFilter, @NonNull TextView tvContentFilter) {
    this.rootView = rootView;
    this.ivDeleteFilter = ivDeleteFilter;
    this.tvContentFilter = tvContentFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmakuFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added by hand. If inflate attached it, the
    // call would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.radio_item_danmaku_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuFilterBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_delete_filter;
      AppCompatImageView ivDeleteFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteFilter == null) {
        break missingId;
      }

      id = R.id.tv_content_filter;
      TextView tvContentFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvContentFilter == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only type check on the root; a root of another type
      // throws ClassCastException here.
      return new DanmakuFilterBinding((ConstraintLayout) rootView, ivDeleteFilter,
          tvContentFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
