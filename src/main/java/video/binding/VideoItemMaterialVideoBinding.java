/*
 * Binds a small item layout with a RelativeLayout root and two required children, an ImageView and
 * a TextView. inflate creates the tree and passes it to bind, which returns a binding only if both
 * ids resolve, and otherwise throws with the missing id's resource name.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoItemMaterialVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMaterial;

  @NonNull
  public final TextView tvVideoRank;

  private VideoItemMaterialVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMaterial, @NonNull TextView tvVideoRank) {
    this.rootView = rootView;
    this.ivMaterial = ivMaterial;
    this.tvVideoRank = tvVideoRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemMaterialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the caller must place getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemMaterialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument shapes the root's layout parameters but attaching is manual, so bind
    // sees the item root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.video_item_material_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemMaterialVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // If iv_material is missing, the block exits with that id and the tv_video_rank lookup never
    // runs.
    missingId: {
      id = R.id.iv_material;
      ImageView ivMaterial = ViewBindings.findChildViewById(rootView, id);
      if (ivMaterial == null) {
        break missingId;
      }

      id = R.id.tv_video_rank;
      TextView tvVideoRank = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoRank == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when both children
      // exist.
      return new VideoItemMaterialVideoBinding((RelativeLayout) rootView, ivMaterial, tvVideoRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
