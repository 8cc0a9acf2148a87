/*
 * Binds a material section item: a ConstraintLayout root with a colour bar image, a title
 * background image, title and more TextViews, and a LandScapeRecycleView list. inflate creates the
 * view detached, attaches it only on request, and passes it to bind. bind resolves the five
 * children in order, throws with the resource name of the first missing one, and then casts the
 * root.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.ui.rv.LandScapeRecycleView;
import com.solrino.video.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * MaterialContainerBinding is generated from video_item_material_container.xml.
 */
public final class MaterialContainerBinding implements ViewBinding {
  /**
   * Named root rather than rootView, but getRoot returns it as the other bindings do.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivColorBar;

  @NonNull
  public final ImageView ivTitleBg;

  @NonNull
  public final LandScapeRecycleView rvMaterial;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * The two ImageView and the two TextView parameters share types, so swapping either pair
   * compiles but binds the wrong views.
   */
  private MaterialContainerBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivColorBar,
      @NonNull ImageView ivTitleBg, @NonNull LandScapeRecycleView rvMaterial,
      @NonNull TextView tvMore, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivColorBar = ivColorBar;
    this.ivTitleBg = ivTitleBg;
    this.rvMaterial = rvMaterial;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MaterialContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false keeps root as the ConstraintLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.video_item_material_container, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null; with iv_title_bg and tv_more both missing, the exception
      // names iv_title_bg.
      id = R.id.iv_color_bar;
      ImageView ivColorBar = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBar == null) {
        break missingId;
      }

      id = R.id.iv_title_bg;
      ImageView ivTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBg == null) {
        break missingId;
      }

      id = R.id.rv_material;
      LandScapeRecycleView rvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterial == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded.
      return new MaterialContainerBinding((ConstraintLayout) rootView, ivColorBar, ivTitleBg,
          rvMaterial, tvMore, tvTitle);
    }
    // Turns the numeric id left by the failing step into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
