/*
 * Binds a single-view layout whose root is a TextView used as an extra-info tag in search results.
 * rootView and textView end up referencing the same TextView, so text set through either field
 * appears on the root that getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

/**
 * A view binding implementation.
 */
public final class SearchRadioTagExtraInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private SearchRadioTagExtraInfoBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRadioTagExtraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRadioTagExtraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    
    // The parent only supplies layout parameters here. Attaching happens below, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.person_item_search_radio_tag_extra_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRadioTagExtraInfoBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail, so a null root is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the text view. This cast and the one in the constructor call act on the
    // same object, and both throw ClassCastException if the root is not a TextView.
    TextView textView = (TextView) rootView;

    return new SearchRadioTagExtraInfoBinding((TextView) rootView, textView);
  }
}
