/*
 * Binds the top-three album rank layout, which is inflated directly into a required parent and has
 * no root of its own, so the parent becomes the binding root. bind resolves ten children in a
 * fixed order: three Group views, three background images, three icon images and an arrow image,
 * each looked up by id. The first lookup that returns null ends the labeled block, and the
 * exception carries that id's resource name. The private constructor runs only when all ten are
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/** @see R.layout#rank_layout_musician_rank_album_top3_view */
public final class RankLayoutMusicianRankAlbumTop3ViewBinding implements ViewBinding {
  @NonNull private final View rootView;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references; which views those
   * are is set in the layout file, not here.
   */
  @NonNull public final Group firstGroup;

  @NonNull public final Group secondGroup;

  @NonNull public final Group thirdGroup;

  @NonNull public final ShapeableImageView firstBackground;

  @NonNull public final ShapeableImageView secondBackground;

  @NonNull public final ShapeableImageView thirdBackground;

  @NonNull public final ShapeableImageView firstIcon;

  @NonNull public final ShapeableImageView secondIcon;

  @NonNull public final ShapeableImageView thirdIcon;

  @NonNull public final ShapeableImageView arrowIcon;

  /**
   * Private so that only bind, after its ten checks, can create a binding.
   */
  private RankLayoutMusicianRankAlbumTop3ViewBinding(
      @NonNull View rootView,
      @NonNull Group firstGroup,
      @NonNull Group secondGroup,
      @NonNull Group thirdGroup,
      @NonNull ShapeableImageView firstBackground,
      @NonNull ShapeableImageView secondBackground,
      @NonNull ShapeableImageView thirdBackground,
      @NonNull ShapeableImageView firstIcon,
      @NonNull ShapeableImageView secondIcon,
      @NonNull ShapeableImageView thirdIcon,
      @NonNull ShapeableImageView arrowIcon) {
    this.rootView = rootView;
    this.firstGroup = firstGroup;
    this.secondGroup = secondGroup;
    this.thirdGroup = thirdGroup;
    this.firstBackground = firstBackground;
    this.secondBackground = secondBackground;
    this.thirdBackground = thirdBackground;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankLayoutMusicianRankAlbumTop3ViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Throws with the argument name on null because the layout's views must be inflated into this
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views under parent; bind then searches parent's descendants, so the root
    // is the caller's container.
    inflater.inflate(R.layout.rank_layout_musician_rank_album_top3_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RankLayoutMusicianRankAlbumTop3ViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; on failure it names the first missing view of the ten.
    int id;
    missingId: {
      id = R.id.group_first;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.group_second;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.group_third;
      Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      // The image lookups begin only after all three groups were found, so a missing group is the
      // one reported even if images are missing too.
      id = R.id.siv_bg_first;
      ShapeableImageView firstBackground = ViewBindings.findChildViewById(rootView, id);
      if (firstBackground == null) {
        break missingId;
      }

      id = R.id.siv_bg_second;
      ShapeableImageView secondBackground = ViewBindings.findChildViewById(rootView, id);
      if (secondBackground == null) {
        break missingId;
      }

      id = R.id.siv_bg_third;
      ShapeableImageView thirdBackground = ViewBindings.findChildViewById(rootView, id);
      if (thirdBackground == null) {
        break missingId;
      }

      id = R.id.siv_icon_first;
      ShapeableImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.siv_icon_second;
      ShapeableImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.siv_icon_third;
      ShapeableImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      // Last check: if only this arrow is absent, id holds R.id.siv_rank_album_right_arrow and
      // that name is reported after the nine earlier views were found.
      id = R.id.siv_rank_album_right_arrow;
      ShapeableImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // rootView is passed uncast because the root is the caller's parent, whose type is not fixed
      // by this layout.
      return new RankLayoutMusicianRankAlbumTop3ViewBinding(rootView, firstGroup, secondGroup,
          thirdGroup, firstBackground, secondBackground, thirdBackground, firstIcon, secondIcon,
          thirdIcon, arrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
