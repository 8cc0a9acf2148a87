/*
 * Binds the works card content onto a caller-supplied parent. inflate adds the layout's views into
 * parent, and bind searches parent for an arrow icon, a cover image, and info and title texts. The
 * holder's root is that parent, not a view created by the layout. A missing id ends bind with a
 * NullPointerException naming it.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

public final class WorksCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  private WorksCardBinding(@NonNull View rootView, @NonNull ImageView ivArrow,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCover = ivCover;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WorksCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since the content is added to parent and a null parent leaves it nowhere to
    // attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children exist under parent before bind
    // searches it.
    inflater.inflate(R.layout.video_layout_black_feed_works_card, parent);
    return bind(parent);
  }

  @NonNull
  public static WorksCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The lookup result is cast to ShapeableImageView; a view of another class under iv_cover
      // throws ClassCastException.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View is accepted as root.
      return new WorksCardBinding(rootView, ivArrow, ivCover, tvInfo, tvTitle);
    }
    // Names the first id whose lookup returned null; for example, tv_info when the arrow and cover
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
