/*
 * Binds a voice detail screen laid out in a ConstraintLayout and resolves twenty-two child views
 * by id. Both inflate overloads build the layout and pass its root to bind. bind looks the views
 * up in alphabetical order of their ids and builds the binding only after all are found. Any
 * absent id stops the search and raises NullPointerException with that id's resource name, so one
 * missing view hides any that would fail after it. Every field is final and set once in the
 * constructor, so a binding keeps referring to the view tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.sharedbox.radio.RadioDetailDescriptionView;
import com.solrino.sharedbox.radio.RadioDramaScListView;
import com.solrino.sharedbox.radio.view.CommonPlayView;
import com.solrino.ui.taglist.FlowTagLayout;

public final class VoiceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioDramaScListView creatorList;

  @NonNull
  public final RadioDetailDescriptionView descriptionView;

  @NonNull
  public final ShapeableImageView detailCover;

  @NonNull
  public final ShapeableImageView detailCoverBackground;

  @NonNull
  public final View detailFavoriteCountLine;

  @NonNull
  public final LinearLayout detailInfoContainer;

  @NonNull
  public final View detailPlayCountLine;

  @NonNull
  public final AppCompatImageView detailPrime;

  @NonNull
  public final AppCompatTextView detailTitle;

  @NonNull
  public final View favoriteBackground;

  @NonNull
  public final AppCompatImageView ivComment;

  @NonNull
  public final CommonPlayView playView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FlowTagLayout tagList;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCommentCount;

  @NonNull
  public final AppCompatTextView tvCreateDate;

  @NonNull
  public final AppCompatTextView tvDot;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvFavorite;

  @NonNull
  public final AppCompatTextView tvFavoriteCount;

  @NonNull
  public final AppCompatTextView tvPlayCount;

  /**
   * Arguments are positional and several share a type, such as the many AppCompatTextView ones. A
   * swapped argument in bind's constructor call would still compile and would bind the wrong view
   * to a field.
   */
  private VoiceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioDramaScListView creatorList, @NonNull RadioDetailDescriptionView descriptionView,
      @NonNull ShapeableImageView detailCover, @NonNull ShapeableImageView detailCoverBackground,
      @NonNull View detailFavoriteCountLine, @NonNull LinearLayout detailInfoContainer,
      @NonNull View detailPlayCountLine, @NonNull AppCompatImageView detailPrime,
      @NonNull AppCompatTextView detailTitle, @NonNull View favoriteBackground,
      @NonNull AppCompatImageView ivComment, @NonNull CommonPlayView playView,
      @NonNull NestedScrollView scrollView, @NonNull FlowTagLayout tagList,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvCommentCount,
      @NonNull AppCompatTextView tvCreateDate, @NonNull AppCompatTextView tvDot,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvFavorite,
      @NonNull AppCompatTextView tvFavoriteCount, @NonNull AppCompatTextView tvPlayCount) {
    this.rootView = rootView;
    this.creatorList = creatorList;
    this.descriptionView = descriptionView;
    this.detailCover = detailCover;
    this.detailCoverBackground = detailCoverBackground;
    this.detailFavoriteCountLine = detailFavoriteCountLine;
    this.detailInfoContainer = detailInfoContainer;
    this.detailPlayCountLine = detailPlayCountLine;
    this.detailPrime = detailPrime;
    this.detailTitle = detailTitle;
    this.favoriteBackground = favoriteBackground;
    this.ivComment = ivComment;
    this.playView = playView;
    this.scrollView = scrollView;
    this.tagList = tagList;
    this.titleBar = titleBar;
    this.tvCommentCount = tvCommentCount;
    this.tvCreateDate = tvCreateDate;
    this.tvDot = tvDot;
    this.tvDuration = tvDuration;
    this.tvFavorite = tvFavorite;
    this.tvFavoriteCount = tvFavoriteCount;
    this.tvPlayCount = tvPlayCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind cast to ConstraintLayout; it is the same object that was inflated
    // or passed to bind.
    return rootView;
  }

  @NonNull
  public static VoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added to parent at most once, by the
    // step below.
    View root = inflater.inflate(R.layout.voice_activity_voice_detail, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The search runs in id order from creator_list to tv_play_count. If every id up to scrollView
    // resolves but tag_list does not, id holds R.id.tag_list at the break, and the later ids are
    // never tried.
    missingId: {
      id = R.id.creator_list;
      // findChildViewById returns null for an absent id instead of throwing, which lets each step
      // test for null and break out.
      RadioDramaScListView creatorList = ViewBindings.findChildViewById(rootView, id);
      if (creatorList == null) {
        break missingId;
      }

      id = R.id.description_view;
      RadioDetailDescriptionView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.detail_cover;
      // The lookup is generic and takes its type from the assignment, so a view of another class
      // under this id throws ClassCastException here rather than breaking out.
      ShapeableImageView detailCover = ViewBindings.findChildViewById(rootView, id);
      if (detailCover == null) {
        break missingId;
      }

      id = R.id.detail_cover_background;
      ShapeableImageView detailCoverBackground = ViewBindings.findChildViewById(rootView, id);
      if (detailCoverBackground == null) {
        break missingId;
      }

      id = R.id.detail_favorite_count_line;
      View detailFavoriteCountLine = ViewBindings.findChildViewById(rootView, id);
      if (detailFavoriteCountLine == null) {
        break missingId;
      }

      id = R.id.detail_info_container;
      LinearLayout detailInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoContainer == null) {
        break missingId;
      }

      id = R.id.detail_play_count_line;
      View detailPlayCountLine = ViewBindings.findChildViewById(rootView, id);
      if (detailPlayCountLine == null) {
        break missingId;
      }

      id = R.id.detail_prime;
      AppCompatImageView detailPrime = ViewBindings.findChildViewById(rootView, id);
      if (detailPrime == null) {
        break missingId;
      }

      id = R.id.detail_title;
      AppCompatTextView detailTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailTitle == null) {
        break missingId;
      }

      id = R.id.favorite_background;
      View favoriteBackground = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBackground == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      AppCompatImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.play_view;
      CommonPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // scrollView is the only camelCase id in this layout; the lookup uses R.id.scrollView as
      // written, so renaming the id in the layout requires changing this line.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tag_list;
      FlowTagLayout tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // HomeBgSettingBinding also looks up R.id.title_bar; each lookup searches only under its own
      // root, so the two screens do not clash.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      AppCompatTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      AppCompatTextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_dot;
      AppCompatTextView tvDot = ViewBindings.findChildViewById(rootView, id);
      if (tvDot == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      AppCompatTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      // tv_favorite and tv_favorite_count are separate ids, and finding one does not satisfy the
      // other; a layout with only tv_favorite fails here and names tv_favorite_count.
      id = R.id.tv_favorite_count;
      AppCompatTextView tvFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoriteCount == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      AppCompatTextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      // The root is cast only after all twenty-two lookups succeed, so a root of the wrong type
      // shows up as ClassCastException and never as a missing-id error.
      return new VoiceDetailBinding((ConstraintLayout) rootView, creatorList, descriptionView,
          detailCover, detailCoverBackground, detailFavoriteCountLine, detailInfoContainer,
          detailPlayCountLine, detailPrime, detailTitle, favoriteBackground, ivComment, playView,
          scrollView, tagList, titleBar, tvCommentCount, tvCreateDate, tvDot, tvDuration,
          tvFavorite, tvFavoriteCount, tvPlayCount);
    }
    // getResourceName gives a name of the form package:id/entry for the last id tried, for example
    // one ending in id/tag_list in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
