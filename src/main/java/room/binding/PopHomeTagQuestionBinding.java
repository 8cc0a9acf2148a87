/*
 * Gives typed access to the single question text view of the view_pop_home_tag_question layout
 * under a LinearLayout root. inflate builds the tree and passes it to bind, which either finds
 * tv_question_content or throws naming it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PopHomeTagQuestionBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the root view to LinearLayout, so a layout with
   * another root type fails there.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView questionContent;

  private PopHomeTagQuestionBinding(@NonNull LinearLayout root,
      @NonNull TextView questionContent) {
    this.root = root;
    this.questionContent = questionContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopHomeTagQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHomeTagQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent used only for layout params. The view is added when
    // attachToParent is true, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_pop_home_tag_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHomeTagQuestionBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // With one required view, any failure reports tv_question_content, including a root that is
    // not a ViewGroup, for which findChildViewById returns null.
    missingId: {
      id = R.id.tv_question_content;
      TextView questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      return new PopHomeTagQuestionBinding((LinearLayout) rootView, questionContent);
    }
    // The error carries the full resource name of tv_question_content, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
