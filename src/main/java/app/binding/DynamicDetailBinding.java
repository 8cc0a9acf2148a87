/*
 * Holds typed references to a RelativeLayout root and 23 required descendant views looked up by
 * id. Both inflate overloads build the view tree without attaching it, optionally add it to a
 * parent, and then call bind. bind resolves each id in a fixed order and constructs the binding
 * only after every lookup succeeds. The root is exposed twice, through getRoot and as
 * rootContainer, and every field is final, so a binding's references never change after bind
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.edge.NavigationPlaceView;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.comment.view.DetailFloatView;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.round.RCRelativeLayout;

import pl.droidsonroids.gif.GifImageView;

public final class DynamicDetailBinding implements ViewBinding {

  /**
   * The layout's top view, cast to RelativeLayout in bind; the same instance is also published as
   * rootContainer.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View centerLine;

  @NonNull
  public final RCImageView coverImage;

  @NonNull
  public final RecyclerView fakeSkeletonList;

  @NonNull
  public final LinearLayout commentEditContainer;

  @NonNull
  public final DetailFloatView floatView;

  @NonNull
  public final GifImageView backImage;

  /**
   * Typed ImageView in this layout, although the medal binding maps the same iv_bg id to a Space;
   * each binding's field type follows the view in its own layout.
   */
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView goLookImage;

  @NonNull
  public final SparkButton likeIcon;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final LinearLayout commentRemindLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final NavigationPlaceView navPlaceView;

  /**
   * Not looked up by id: bind sets it to the root view itself, so this field and getRoot() hold
   * one object.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final RCRelativeLayout contentLayout;

  @NonNull
  public final NestedScrollView landLeftScroll;

  /**
   * Kept as a plain View, like refreshHeader below, so any more specific type has to be cast by
   * the caller.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView commentsRemindText;

  @NonNull
  public final TextView likeCountText;

  @NonNull
  public final TextView newCommentText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, which has already rejected every null. Many
   * parameters share a type, so a swapped argument would still compile; the order here must match
   * the call in bind exactly.
   */
  private DynamicDetailBinding(@NonNull RelativeLayout root, @NonNull View centerLine,
      @NonNull RCImageView coverImage, @NonNull RecyclerView fakeSkeletonList,
      @NonNull LinearLayout commentEditContainer, @NonNull DetailFloatView floatView,
      @NonNull GifImageView backImage, @NonNull ImageView bgImage, @NonNull ImageView goLookImage,
      @NonNull SparkButton likeIcon, @NonNull ImageView shareImage,
      @NonNull LinearLayout commentRemindLayout, @NonNull FrameLayout titleLayout,
      @NonNull NavigationPlaceView navPlaceView, @NonNull RelativeLayout rootContainer,
      @NonNull RCRelativeLayout contentLayout, @NonNull NestedScrollView landLeftScroll,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull RecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView commentsRemindText, @NonNull TextView likeCountText,
      @NonNull TextView newCommentText, @NonNull TextView titleText) {
    this.root = root;
    this.centerLine = centerLine;
    this.coverImage = coverImage;
    this.fakeSkeletonList = fakeSkeletonList;
    this.commentEditContainer = commentEditContainer;
    this.floatView = floatView;
    this.backImage = backImage;
    this.bgImage = bgImage;
    this.goLookImage = goLookImage;
    this.likeIcon = likeIcon;
    this.shareImage = shareImage;
    this.commentRemindLayout = commentRemindLayout;
    this.titleLayout = titleLayout;
    this.navPlaceView = navPlaceView;
    this.rootContainer = rootContainer;
    this.contentLayout = contentLayout;
    this.landLeftScroll = landLeftScroll;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.commentsRemindText = commentsRemindText;
    this.likeCountText = likeCountText;
    this.newCommentText = newCommentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still provides layout
    // params for the root. Attaching happens below instead, and attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.base_fragment_dynamic_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every id is checked in bind, so a layout lacking one fails here rather than at the view's
    // first use.
    return bind(root);
  }

  @NonNull
  public static DynamicDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being tried. When a lookup fails, the labeled block is left with id
    // still set, so the code after the block can name that id.
    int id;
    // Breaking out of this block skips the constructor and falls through to the throw; only a full
    // set of non-null views reaches the return.
    missingId: {
      id = R.id.center_line;
      // findChildViewById returns null when no view under rootView has this id. Its generic result
      // is cast to the declared type at assignment, so a view of a different type throws
      // ClassCastException instead.
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.cover_iv;
      RCImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.fake_skeleton_rev;
      RecyclerView fakeSkeletonList = ViewBindings.findChildViewById(rootView, id);
      if (fakeSkeletonList == null) {
        break missingId;
      }

      id = R.id.fl_comment_edit_container;
      LinearLayout commentEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentEditContainer == null) {
        break missingId;
      }

      id = R.id.float_view;
      DetailFloatView floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      GifImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_go_look;
      ImageView goLookImage = ViewBindings.findChildViewById(rootView, id);
      if (goLookImage == null) {
        break missingId;
      }

      id = R.id.iv_like_icon;
      SparkButton likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.ll_layout_comment_remind;
      LinearLayout commentRemindLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentRemindLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.nav_place_view;
      NavigationPlaceView navPlaceView = ViewBindings.findChildViewById(rootView, id);
      if (navPlaceView == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is the container itself. Since the cast
      // comes after nav_place_view, a root that is not a RelativeLayout throws ClassCastException
      // only once the first 13 lookups have passed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.rrl_content;
      RCRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sv_land_left_head;
      NestedScrollView landLeftScroll = ViewBindings.findChildViewById(rootView, id);
      if (landLeftScroll == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_comments_remind;
      TextView commentsRemindText = ViewBindings.findChildViewById(rootView, id);
      if (commentsRemindText == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
      if (likeCountText == null) {
        break missingId;
      }

      id = R.id.tv_new_comment;
      TextView newCommentText = ViewBindings.findChildViewById(rootView, id);
      if (newCommentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootContainer is passed twice: first as the private root and again as the public
      // rootContainer field.
      return new DynamicDetailBinding(rootContainer, centerLine, coverImage,
          fakeSkeletonList, commentEditContainer, floatView, backImage, bgImage, goLookImage,
          likeIcon, shareImage, commentRemindLayout, titleLayout, navPlaceView,
          rootContainer, contentLayout, landLeftScroll, loadMoreFooter, refreshHeader,
          swipeTarget, swipeToLoadLayout, commentsRemindText, likeCountText, newCommentText,
          titleText);
    }
    // Example: if tv_like_count is absent, every earlier lookup succeeded and id is
    // R.id.tv_like_count. The exception message is then the fixed prefix plus that id's full
    // resource name, and later ids such as tv_new_comment are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
