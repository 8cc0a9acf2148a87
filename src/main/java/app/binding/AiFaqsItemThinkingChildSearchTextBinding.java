/*
 * Wraps a ConstraintLayout row holding prefix, content and suffix TextViews in a binding object.
 * Either inflate overload ends in bind. bind looks up the three text views below the root in that
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AiFaqsItemThinkingChildSearchTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView prefix;

  @NonNull
  public final TextView suffix;

  private AiFaqsItemThinkingChildSearchTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull TextView prefix, @NonNull TextView suffix) {
    this.rootView = rootView;
    this.content = content;
    this.prefix = prefix;
    this.suffix = suffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiFaqsItemThinkingChildSearchTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a detached row: there is no parent to supply layout params, and the view is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiFaqsItemThinkingChildSearchTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, and parent is used only to build layout params;
    // attaching is done separately below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.ai_faqs_item_thinking_child_search_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiFaqsItemThinkingChildSearchTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.tv_ai_faqs_thinking_question_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_ai_faqs_thinking_question_prefix;
      TextView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.tv_ai_faqs_thinking_question_suffix;
      TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new AiFaqsItemThinkingChildSearchTextBinding((ConstraintLayout) rootView, content,
          prefix, suffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
