/*
 * Wraps the search radio tag layout, whose root is a single TextView, so the binding exposes just
 * that view. inflate builds the view without attaching it during inflation and adds it to parent
 * afterwards if asked; bind checks the root and casts it.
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

public final class PersonItemSearchRadioTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root itself: textView and getRoot() return the same TextView.
   */
  @NonNull
  public final TextView textView;

  private PersonItemSearchRadioTagBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemSearchRadioTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemSearchRadioTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_item_search_radio_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemSearchRadioTagBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView, before the cast. A non-null root that is
    // not a TextView instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new PersonItemSearchRadioTagBinding((TextView) rootView, textView);
  }
}
