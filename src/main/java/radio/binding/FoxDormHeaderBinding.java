/*
 * Binds a header whose layout is inflated straight into an existing group. inflateIntoGroup() adds
 * the layout to parent and then binds on parent itself, so getRoot() returns that parent. bind()
 * requires a CommentSortView and a TextView below the given view and throws an error naming the
 * first missing id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.radio.R;

public final class FoxDormHeaderBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final CommentSortView commentSortView;

  @NonNull
  public final TextView tvRelatedDiscussion;

  private FoxDormHeaderBinding(@NonNull View root, @NonNull CommentSortView commentSortView,
      @NonNull TextView tvRelatedDiscussion) {
    this.root = root;
    this.commentSortView = commentSortView;
    this.tvRelatedDiscussion = tvRelatedDiscussion;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FoxDormHeaderBinding inflateIntoGroup(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout must be added into it, and the parent
    // then becomes the root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_view_fox_dorm_header, parent);
    return bind(parent);
  }

  @NonNull
  public static FoxDormHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_sort_view;
      CommentSortView commentSortView = ViewBindings.findChildViewById(rootView, id);
      if (commentSortView == null) {
        break missingId;
      }

      id = R.id.tv_related_discussion;
      TextView tvRelatedDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedDiscussion == null) {
        break missingId;
      }

      // rootView is stored without a cast, so a root of any View type is accepted.
      return new FoxDormHeaderBinding(rootView, commentSortView, tvRelatedDiscussion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
