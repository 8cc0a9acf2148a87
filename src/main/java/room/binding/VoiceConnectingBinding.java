/*
 * Binds a dialog layout that has a frame container and two text views. inflate produces the tree
 * and bind checks all three ids before the private constructor stores them. The binding never
 * changes after that.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class VoiceConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A FrameLayout slot; the binding only holds it, and nothing here adds children to it.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatTextView tvConnectingExit;

  @NonNull
  public final AppCompatTextView tvConnectingTitle;

  private VoiceConnectingBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flContainer,
      @NonNull AppCompatTextView tvConnectingExit, @NonNull AppCompatTextView tvConnectingTitle) {
    this.root = root;
    this.flContainer = flContainer;
    this.tvConnectingExit = tvConnectingExit;
    this.tvConnectingTitle = tvConnectingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is added below and only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.live_dialog_voice_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceConnectingBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // The lookup order is fl_container, tv_connecting_exit, tv_connecting_title. The first null
      // ends the block, and the remaining ids are not searched.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_connecting_exit;
      AppCompatTextView tvConnectingExit = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingExit == null) {
        break missingId;
      }

      id = R.id.tv_connecting_title;
      AppCompatTextView tvConnectingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectingTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new VoiceConnectingBinding((ConstraintLayout) rootView, flContainer, tvConnectingExit,
          tvConnectingTitle);
    }
    // id still holds the id that failed, so the message names exactly the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
