/*
 * Binds a search-result lane layout whose LinearLayout root holds a UxinRecyclerView and a title.
 * inflate creates the root unattached and optionally adds it to a parent. bind casts the root,
 * stores it both as rootView and as container, and looks up the two children by id. It throws
 * NullPointerException with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.collect.R;

/**
 * Generated from layout: layout_person_search_result_ta_works_lane.xml
 */
public final class PersonSearchResultTaWorksLaneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final UxinRecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private PersonSearchResultTaWorksLaneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull UxinRecyclerView recyclerView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSearchResultTaWorksLaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSearchResultTaWorksLaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.layout_person_search_result_ta_works_lane, parent, false);
    // Needs a non-null parent when attachToParent is true; with null this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return PersonSearchResultTaWorksLaneBinding.bind(rootView);
  }

  @NonNull
  public static PersonSearchResultTaWorksLaneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Casting first means a root that is not a LinearLayout fails with ClassCastException before
      // any id lookup. id is not yet set here, but no break can occur before it is assigned.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.mRecyclerView;
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object as container.
      return new PersonSearchResultTaWorksLaneBinding((LinearLayout) rootView, container,
          recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
