/*
 * Gives typed access to the answer skeleton layout, a LinearLayout root holding three
 * SearchAiAnswerSkeletonLineView placeholder lines. Inflating builds the layout and passes its
 * root to bind. bind resolves the lines by ID and wraps them with the root. Note that fields,
 * lookups and constructor parameters all run one, three, two rather than in numeric order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.search.main.SearchAiAnswerSkeletonLineView;

public final class SearchAiAnswerSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchAiAnswerSkeletonLineView lineOne;

  /**
   * All three lines share one type, so only the lookup ID tells them apart. Nothing in the type
   * stops lineThree and lineTwo from being passed in each other's place.
   */
  @NonNull
  public final SearchAiAnswerSkeletonLineView lineThree;

  @NonNull
  public final SearchAiAnswerSkeletonLineView lineTwo;

  private SearchAiAnswerSkeletonBinding(@NonNull LinearLayout rootView,
      @NonNull SearchAiAnswerSkeletonLineView lineOne,
      @NonNull SearchAiAnswerSkeletonLineView lineThree,
      @NonNull SearchAiAnswerSkeletonLineView lineTwo) {
    this.rootView = rootView;
    this.lineOne = lineOne;
    this.lineThree = lineThree;
    this.lineTwo = lineTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAiAnswerSkeletonBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Because lookups run one, three, two, a layout missing both line_two and line_three fails
    // naming line_three. The break comes at the first failure, so line_two is never searched.
    missingId: {
      id = R.id.v_ai_answer_skeleton_line_one;
      SearchAiAnswerSkeletonLineView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.v_ai_answer_skeleton_line_three;
      SearchAiAnswerSkeletonLineView lineThree = ViewBindings.findChildViewById(rootView, id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.v_ai_answer_skeleton_line_two;
      SearchAiAnswerSkeletonLineView lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      // The arguments follow the constructor's one, three, two order. Reordering them to one, two,
      // three would still compile and would swap the lineTwo and lineThree fields.
      return new SearchAiAnswerSkeletonBinding((LinearLayout) rootView, lineOne, lineThree,
          lineTwo);
    }
    // This is reached only via a break, so id is always the first line ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchAiAnswerSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the placeholder root gets no container LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAiAnswerSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the LinearLayout root for bind. attachToParent
    // true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.search_item_ai_answer_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
