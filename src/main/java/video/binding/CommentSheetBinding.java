/*
 * Binds the comment sheet layout. Its FrameLayout root holds a sort control, like and comment
 * counters, a loading indicator, a say-something prompt, a SwipeToLoadLayout, a RecyclerView and
 * plain refresh-header and load-more-footer views. Callers inflate it detached or into a parent,
 * then read the eleven child views from public final fields. bind checks all eleven in a fixed
 * order and throws on the first absent one, so no field is null once the constructor has run.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.video.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * CommentSheetBinding is generated from video_comment_sheet_layout.xml.
 */
public final class CommentSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommentSortView commentSortView;

  @NonNull
  public final ImageView ivLikeStatus;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lineComment;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * The header and footer are also bound as plain View; code that needs a specific type must cast
   * them.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  /**
   * swipeTarget is the RecyclerView found by the swipe_target id.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView tvSaySomething;

  @NonNull
  public final TextView tvVideoCommentCount;

  @NonNull
  public final TextView tvVideoLikeCount;

  @NonNull
  public final SwipeToLoadLayout videoSheetSwipeToLoadLayout;

  /**
   * Parameter order must match the argument order in bind; several parameters share the type View
   * or TextView, so a swapped pair would compile and bind the wrong view.
   */
  private CommentSheetBinding(@NonNull FrameLayout rootView,
      @NonNull CommentSortView commentSortView, @NonNull ImageView ivLikeStatus,
      @NonNull View lineComment, @NonNull ProgressBar pbLoading,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull RecyclerView swipeTarget, @NonNull TextView tvSaySomething,
      @NonNull TextView tvVideoCommentCount, @NonNull TextView tvVideoLikeCount,
      @NonNull SwipeToLoadLayout videoSheetSwipeToLoadLayout) {
    this.rootView = rootView;
    this.commentSortView = commentSortView;
    this.ivLikeStatus = ivLikeStatus;
    this.lineComment = lineComment;
    this.pbLoading = pbLoading;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.tvSaySomething = tvSaySomething;
    this.tvVideoCommentCount = tvVideoCommentCount;
    this.tvVideoLikeCount = tvVideoLikeCount;
    this.videoSheetSwipeToLoadLayout = videoSheetSwipeToLoadLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the sheet's own FrameLayout; attaching, if asked, happens
    // below.
    View root = inflater.inflate(R.layout.video_comment_sheet_layout, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentSheetBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id the exception reports when several views are missing; for
    // example, if both pb_loading and tv_say_something are absent, the block breaks at pb_loading
    // and that name is reported.
    missingId: {
      id = R.id.comment_sort_view;
      CommentSortView commentSortView = ViewBindings.findChildViewById(rootView, id);
      if (commentSortView == null) {
        break missingId;
      }

      id = R.id.iv_like_status;
      ImageView ivLikeStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeStatus == null) {
        break missingId;
      }

      id = R.id.line_comment;
      View lineComment = ViewBindings.findChildViewById(rootView, id);
      if (lineComment == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_say_something;
      TextView tvSaySomething = ViewBindings.findChildViewById(rootView, id);
      if (tvSaySomething == null) {
        break missingId;
      }

      id = R.id.tv_video_comment_count;
      TextView tvVideoCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_video_like_count;
      TextView tvVideoLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLikeCount == null) {
        break missingId;
      }

      // Last check; reaching the return below means all eleven views were found.
      id = R.id.video_sheet_swipeToLoadLayout;
      SwipeToLoadLayout videoSheetSwipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoSheetSwipeToLoadLayout == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so a wrong root type surfaces as ClassCastException
      // only when every child exists.
      return new CommentSheetBinding((FrameLayout) rootView, commentSortView, ivLikeStatus,
          lineComment, pbLoading, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
          tvSaySomething, tvVideoCommentCount, tvVideoLikeCount, videoSheetSwipeToLoadLayout);
    }
    // getResourceName gives the full package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
