/*
 * Maps the radio_fragment_danmaku_filter_list layout to fields for its filter RecyclerView, the
 * add-filter text and an empty-state ViewStub. Views are created through inflate, which hands the
 * root to bind. bind looks up the three children in order and throws on the first one that is
 * absent. The holder keeps the ConstraintLayout root so getRoot can hand it back.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DanmakuFilterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView filterListView;

  /**
   * The view under tv_add_filter is assigned as AppCompatTextView; a view of an incompatible type
   * under that id would raise ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView addFilterText;

  /**
   * After ViewStub.inflate replaces the stub in the hierarchy, this field still refers to the
   * detached stub.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  private DanmakuFilterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView filterListView, @NonNull AppCompatTextView addFilterText,
      @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.filterListView = filterListView;
    this.addFilterText = addFilterText;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmakuFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching, so a null parent is accepted here and only layout parameters
    // are taken from a non-null one.
    View root = inflater.inflate(R.layout.radio_fragment_danmaku_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuFilterListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order: rv_filter_list, then tv_add_filter, then view_stub_empty. If
    // tv_add_filter is absent, the break leaves id equal to R.id.tv_add_filter, and
    // view_stub_empty is never searched.
    missingId: {
      id = R.id.rv_filter_list;
      RecyclerView filterListView = ViewBindings.findChildViewById(rootView, id);
      if (filterListView == null) {
        break missingId;
      }

      id = R.id.tv_add_filter;
      AppCompatTextView addFilterText = ViewBindings.findChildViewById(rootView, id);
      if (addFilterText == null) {
        break missingId;
      }

      id = R.id.view_stub_empty;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      return new DanmakuFilterListBinding((ConstraintLayout) rootView, filterListView,
          addFilterText, emptyViewStub);
    }
    // The resource name from getResourceName makes the exception identify the missing view rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
