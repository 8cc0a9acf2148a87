/*
 * Binds the video comment panel: a RelativeLayout root whose children include an EditText, a
 * RecyclerView, a SwipeToLoadLayout and several text and plain views. inflate creates the tree,
 * and bind resolves ten children by id in a fixed order and takes one more field straight from the
 * root. The first missing id ends bind with a NullPointerException naming it, so a built holder
 * has no null fields.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.video.R;

public final class VideoCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etVideoCommentEdit;

  @NonNull
  public final LinearLayout llVideoCommentTitle;

  /**
   * Not a child: it is the root RelativeLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout rlVideoCommentList;

  /**
   * Typed as a plain View, so any view class under this id passes; only its presence is checked.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  /**
   * Class from the app's base module; a view of another class under this id fails with
   * ClassCastException on assignment.
   */
  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvCommentTotalCount;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final View videoCommentDliverOne;

  private VideoCommentBinding(@NonNull RelativeLayout rootView, @NonNull EditText etVideoCommentEdit,
      @NonNull LinearLayout llVideoCommentTitle, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout rlVideoCommentList, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvCommentTotalCount,
      @NonNull TextView tvSend, @NonNull View videoCommentDliverOne) {
    this.rootView = rootView;
    this.etVideoCommentEdit = etVideoCommentEdit;
    this.llVideoCommentTitle = llVideoCommentTitle;
    this.relativeLayout2 = relativeLayout2;
    this.rlVideoCommentList = rlVideoCommentList;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvCommentTotalCount = tvCommentTotalCount;
    this.tvSend = tvSend;
    this.videoCommentDliverOne = videoCommentDliverOne;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only gives layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_fragment_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCommentBinding bind(@NonNull View rootView) {
    // Keeps the current id so the throw can report the lookup that failed.
    int id;
    missingId: {
      // Lookups run in order; with tv_send and et_video_comment_edit both missing, only
      // et_video_comment_edit is reported.
      id = R.id.et_video_comment_edit;
      EditText etVideoCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (etVideoCommentEdit == null) {
        break missingId;
      }

      id = R.id.ll_video_comment_title;
      LinearLayout llVideoCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCommentTitle == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it never hits the missing-id path; a
      // non-RelativeLayout root throws ClassCastException here, before the remaining lookups.
      RelativeLayout relativeLayout2 = (RelativeLayout) rootView;

      id = R.id.rl_video_comment_list;
      RelativeLayout rlVideoCommentList = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCommentList == null) {
        break missingId;
      }

      // Footer and header are View-typed, so any view class under these ids is accepted.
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

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_total_count;
      TextView tvCommentTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.video_comment_dliver_one;
      View videoCommentDliverOne = ViewBindings.findChildViewById(rootView, id);
      if (videoCommentDliverOne == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as relativeLayout2.
      return new VideoCommentBinding((RelativeLayout) rootView, etVideoCommentEdit,
          llVideoCommentTitle, relativeLayout2, rlVideoCommentList, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvCommentTotalCount, tvSend,
          videoCommentDliverOne);
    }
    // getResourceName gives the package:type/entry name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
