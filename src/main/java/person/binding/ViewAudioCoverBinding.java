/*
 * Wraps the view_audio_cover_layout layout: an RCRelativeLayout root containing one
 * PersonAudioView found by the id group_audio_view. inflate creates the root detached, optionally
 * adds it to the parent, and then calls bind. bind looks up the audio view and fails with its
 * resource name if it is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.person.view.PersonAudioView;
import com.solrino.ui.round.RCRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAudioCoverBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final PersonAudioView audioView;

  private ViewAudioCoverBinding(@NonNull RCRelativeLayout root,
      @NonNull PersonAudioView audioView) {
    this.root = root;
    this.audioView = audioView;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewAudioCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_audio_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioCoverBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.group_audio_view;
      // The view at group_audio_view must be a PersonAudioView. Any other class throws
      // ClassCastException on this assignment instead of reaching the missing-view message.
      PersonAudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      // Also throws ClassCastException if rootView is not an RCRelativeLayout.
      return new ViewAudioCoverBinding((RCRelativeLayout) rootView, audioView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
