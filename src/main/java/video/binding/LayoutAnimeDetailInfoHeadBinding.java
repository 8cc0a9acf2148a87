/*
 * Binds the views of the video_layout_anime_detail_info_head layout, which is inflated straight
 * into a caller-supplied parent rather than into a root of its own. inflate attaches the layout's
 * content to parent and then binds parent itself. So getRoot() returns that parent, and the eight
 * children are looked up among all of its children. bind accepts any View without a cast and
 * builds the binding only when every child id is found; otherwise it throws with the first missing
 * one.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.ui.round.RCFrameLayout;
import com.solrino.video.R;

public final class LayoutAnimeDetailInfoHeadBinding implements ViewBinding {
  /**
   * Holds the View passed to bind; after inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final RCFrameLayout flCoverContainer;

  @NonNull
  public final ImageView ivAnimeCover;

  @NonNull
  public final LinearLayout llAnimeTitleLayout;

  @NonNull
  public final TextView tvAnimeDesc;

  @NonNull
  public final TextView tvAnimeName;

  @NonNull
  public final TextView tvAuthorNickName;

  @NonNull
  public final TextView tvTotalPlayCount;

  @NonNull
  public final TextView tvUpdateCount;

  private LayoutAnimeDetailInfoHeadBinding(@NonNull View root,
      @NonNull RCFrameLayout flCoverContainer, @NonNull ImageView ivAnimeCover,
      @NonNull LinearLayout llAnimeTitleLayout, @NonNull TextView tvAnimeDesc,
      @NonNull TextView tvAnimeName, @NonNull TextView tvAuthorNickName,
      @NonNull TextView tvTotalPlayCount, @NonNull TextView tvUpdateCount) {
    this.root = root;
    this.flCoverContainer = flCoverContainer;
    this.ivAnimeCover = ivAnimeCover;
    this.llAnimeTitleLayout = llAnimeTitleLayout;
    this.tvAnimeDesc = tvAnimeDesc;
    this.tvAnimeName = tvAnimeName;
    this.tvAuthorNickName = tvAuthorNickName;
    this.tvTotalPlayCount = tvTotalPlayCount;
    this.tvUpdateCount = tvUpdateCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * Only this overload exists. A parent is always required, because inflation attaches to it and
   * the binding's root is that parent.
   */
  @NonNull
  public static LayoutAnimeDetailInfoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here, with the message
    // parent, before the inflater runs. Passing null on to the two-argument inflate would produce
    // a detached tree that bind never sees.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views join parent's existing
    // children and bind searches them together.
    inflater.inflate(R.layout.video_layout_anime_detail_info_head, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAnimeDetailInfoHeadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If rootView is not a ViewGroup, findChildViewById finds nothing, so the first lookup fails
    // and the error names fl_cover_container.
    missingId: {
      id = R.id.fl_cover_container;
      RCFrameLayout flCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCoverContainer == null) {
        break missingId;
      }

      id = R.id.iv_anime_cover;
      ImageView ivAnimeCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimeCover == null) {
        break missingId;
      }

      id = R.id.ll_anime_title_layout;
      LinearLayout llAnimeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (llAnimeTitleLayout == null) {
        break missingId;
      }

      id = R.id.tv_anime_desc;
      TextView tvAnimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_anime_name;
      TextView tvAnimeName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimeName == null) {
        break missingId;
      }

      id = R.id.tv_author_nick_name;
      TextView tvAuthorNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorNickName == null) {
        break missingId;
      }

      id = R.id.tv_total_play_count;
      TextView tvTotalPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_update_count;
      TextView tvUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateCount == null) {
        break missingId;
      }

      // No cast is applied, so root keeps whatever View type was passed in.
      return new LayoutAnimeDetailInfoHeadBinding(rootView, flCoverContainer, ivAnimeCover,
          llAnimeTitleLayout, tvAnimeDesc, tvAnimeName, tvAuthorNickName, tvTotalPlayCount,
          tvUpdateCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
