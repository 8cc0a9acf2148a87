/*
 * Wraps the person_layout_data_tab_fragment layout, whose root is a single RecyclerView, as a
 * ViewBinding. The inflate overloads inflate detached, optionally add the view to parent, and
 * delegate to bind. bind casts the root view, so getRoot and recyclerView return the same
 * RecyclerView.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class DataTabFragmentBinding2 implements ViewBinding {
  @NonNull private final RecyclerView root;

  @NonNull public final RecyclerView recyclerView;

  private DataTabFragmentBinding2(@NonNull RecyclerView root, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static DataTabFragmentBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTabFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.person_layout_data_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTabFragmentBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root view that is not a RecyclerView fails here with ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DataTabFragmentBinding2((RecyclerView) rootView, recyclerView);
  }
}
