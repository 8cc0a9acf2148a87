/*
 * Binds the search correlation fragment layout: a ConstraintLayout root with a hint text view and
 * a content recycler view. inflate creates the root unattached, optionally adds it to a parent,
 * and calls bind. bind reads both children by id and throws naming the first missing one. The root
 * is exposed twice, through getRoot and through the public layout field.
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

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.collect.R;

public final class SearchCorrelationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView personSearchHint;

  /**
   * Looked up as R.id.rv_content.
   */
  @NonNull
  public final UxinRecyclerView contentList;

  private SearchCorrelationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull TextView personSearchHint,
      @NonNull UxinRecyclerView contentList) {
    this.rootView = rootView;
    this.layout = layout;
    this.personSearchHint = personSearchHint;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCorrelationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCorrelationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_correlation, parent, false);
    if (attachToParent) {
      // Runs only when requested, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCorrelationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Needs no lookup, so it can never cause the missing-id branch; if the root is not a
      // ConstraintLayout, this cast throws ClassCastException instead.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.person_search_hint;
      TextView personSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (personSearchHint == null) {
        break missingId;
      }

      id = R.id.rv_content;
      UxinRecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      return new SearchCorrelationFragmentBinding((ConstraintLayout) rootView, layout,
          personSearchHint, contentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
