/*
 * Holds the views of a mic management screen: a title bar, a search box with its clear button, two
 * labels, a divider and a frame container. The inflate overloads inflate the layout and delegate
 * to bind. bind casts the root to ConstraintLayout and then looks up seven children in a fixed
 * order, throwing a NullPointerException that names the first ID not found. The root is stored
 * twice, as rootView and as container, so both fields refer to the same object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.search.other.SearchEditText;
import com.solrino.room.R;

public final class MicManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: it is the cast root, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SearchEditText searchInput;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView searchLabel;

  @NonNull
  public final AppCompatTextView searchDescription;

  private MicManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SearchEditText searchInput,
      @NonNull AppCompatImageView clearButton, @NonNull View divider,
      @NonNull FrameLayout searchContainer, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView searchLabel, @NonNull AppCompatTextView searchDescription) {
    this.rootView = rootView;
    this.container = container;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.divider = divider;
    this.searchContainer = searchContainer;
    this.titleBar = titleBar;
    this.searchLabel = searchLabel;
    this.searchDescription = searchDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is never attached to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout parameters. The addView below
    // attaches only when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.live_mic_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicManagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before a missing child could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // From here, id tracks the lookup in progress. If et_search_input is present but
      // iv_search_clear_content is not, the break leaves id at the clear button's ID and the
      // message names it.
      id = R.id.et_search_input;
      SearchEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_search_clear_content;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.mic_divide_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView searchLabel = ViewBindings.findChildViewById(rootView, id);
      if (searchLabel == null) {
        break missingId;
      }

      id = R.id.tv_search_desc;
      AppCompatTextView searchDescription = ViewBindings.findChildViewById(rootView, id);
      if (searchDescription == null) {
        break missingId;
      }

      return new MicManagerBinding((ConstraintLayout) rootView, container, searchInput,
          clearButton, divider, searchContainer, titleBar, searchLabel, searchDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
