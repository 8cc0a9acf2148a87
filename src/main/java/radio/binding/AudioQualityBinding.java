/*
 * Gives typed access to the RecyclerView in the radio_layout_audio_quality layout, whose root is a
 * LinearLayout. The inflate overloads build the view tree and pass it to bind. bind finds the
 * rv_audio_quality child and returns a new holder, or throws a NullPointerException naming the
 * missing id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class AudioQualityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView audioQualityList;

  private AudioQualityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView audioQualityList) {
    this.rootView = rootView;
    this.audioQualityList = audioQualityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent, when given, still supplies LayoutParams;
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.radio_layout_audio_quality, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioQualityBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, the break skips construction and falls through to the error below, with
    // id set to the id that failed.
    missingId: {
      id = R.id.rv_audio_quality;
      RecyclerView audioQualityList = ViewBindings.findChildViewById(rootView, id);
      if (audioQualityList == null) {
        break missingId;
      }

      // The LinearLayout cast fixes the expected root type; getRoot returns this same instance.
      return new AudioQualityBinding((LinearLayout) rootView, audioQualityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
