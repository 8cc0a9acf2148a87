/*
 * Holds the header of an item: a cover image and a recycler list of group tags under a
 * ConstraintLayout root. inflate creates the root, adds it to a parent only on request, and passes
 * it to bind. bind finds both children by ID and, if one is missing, throws with its resource
 * name.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.video.R;

public final class PiaShowHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Looked up under R.id.rv_group_tag, so the field name and the layout ID differ; renaming one
   * does not rename the other.
   */
  @NonNull
  public final UxinRecyclerView groupTagList;

  private PiaShowHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull UxinRecyclerView groupTagList) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.groupTagList = groupTagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PiaShowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PiaShowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies the root's layout params; attaching happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.video_item_pia_show_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PiaShowHeaderBinding bind(@NonNull View rootView) {
    int id;
    // iv_cover is checked first, so when both views are missing only iv_cover is named in the
    // exception.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rv_group_tag;
      UxinRecyclerView groupTagList = ViewBindings.findChildViewById(rootView, id);
      if (groupTagList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PiaShowHeaderBinding((ConstraintLayout) rootView, ivCover, groupTagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
