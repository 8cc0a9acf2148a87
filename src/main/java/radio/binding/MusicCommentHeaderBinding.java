/*
 * Binds the radio_layout_music_comment_fragment_header layout to a CommentSortView and two
 * TextViews under a ConstraintLayout root. inflate builds the tree, bind finds the three children
 * by id in order, and the first missing one ends binding with an exception that names its id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.radio.R;

public final class MusicCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentSortView commentSortView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  private MusicCommentHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentSortView commentSortView, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.commentSortView = commentSortView;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated before attaching. If attachToParent is true with a null parent,
    // addView throws only after the inflation is done, and no binding is returned.
    View root = inflater.inflate(R.layout.radio_layout_music_comment_fragment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicCommentHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // With comment_sort_view present and tv_count absent, id is R.id.tv_count at the break, so
    // tv_title is never searched and the error names tv_count.
    missingId: {
      id = R.id.comment_sort_view;
      CommentSortView commentSortView = ViewBindings.findChildViewById(rootView, id);
      if (commentSortView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout,
      // even when all three children were found.
      return new MusicCommentHeaderBinding((ConstraintLayout) rootView, commentSortView, tvCount,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
