/*
 * Wraps the view_voice_message layout, whose LinearLayout root exposes no child views. bind only
 * rejects null and casts the root. The binding thus serves to inflate the layout and hand back its
 * typed root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class ViewVoiceMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewVoiceMessageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can supply layout params. addView runs only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_voice_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoiceMessageBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root. A root that is not
    // a LinearLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewVoiceMessageBinding((LinearLayout) rootView);
  }
}
