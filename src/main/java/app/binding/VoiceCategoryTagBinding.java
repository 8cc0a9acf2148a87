/*
 * Binds a tag layout consisting of a single AppCompatTextView, exposed both as root and as
 * textView. inflate builds it detached from any parent unless attachToParent asks otherwise, and
 * bind casts the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;

public final class VoiceCategoryTagBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView root;

  @NonNull
  public final AppCompatTextView textView;

  private VoiceCategoryTagBinding(@NonNull AppCompatTextView root,
      @NonNull AppCompatTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return root;
  }

  @NonNull
  public static VoiceCategoryTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceCategoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here. In that case the inflater has no parent from which to derive
    // layout params.
    View root = inflater.inflate(R.layout.voice_discover_item_category_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceCategoryTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type causes ClassCastException. textView and root are one object.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new VoiceCategoryTagBinding((AppCompatTextView) rootView, textView);
  }
}
