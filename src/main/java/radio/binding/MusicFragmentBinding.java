/*
 * Holds the views of the radio_fragment_music layout: a SwipeToLoadLayout, a header view, a footer
 * view and a RecyclerView, all under a ConstraintLayout root. Their ids follow the
 * swipe_refresh_header, swipe_target and swipe_load_more_footer naming. bind requires all four ids
 * to be found below the root before it builds the holder, and both inflate paths go through it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class MusicFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so bind casts it to no header or footer class; code that needs a
   * specific type has to cast it.
   */
  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  /**
   * Found under swipe_target rather than an id named after the recycler, which matters when
   * searching the layout for it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeLoadLayout;

  private MusicFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View footerView,
      @NonNull View headerView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeToLoadLayout swipeLoadLayout) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.swipeLoadLayout = swipeLoadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; the view is attached below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_fragment_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicFragmentBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The footer is looked up first and the SwipeToLoadLayout last, so when several views are
      // absent the error names the earliest one in this order, starting with
      // swipe_load_more_footer.
      id = R.id.swipe_load_more_footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadLayout == null) {
        break missingId;
      }

      // The unchecked cast means a root of another type throws ClassCastException here instead of
      // the missing-id message.
      return new MusicFragmentBinding((ConstraintLayout) rootView, footerView, headerView,
          recyclerView, swipeLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
