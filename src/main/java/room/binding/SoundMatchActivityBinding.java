/*
 * Binds activity_sound_match under a FrameLayout root. inflate creates the layout, and bind
 * resolves eight required children by id in the order they are declared. bind stores those
 * children with the root in final fields. All eight lookups must succeed: the first one that
 * returns null ends binding with a NullPointerException naming its id, so a partly bound screen is
 * never handed back. The bound object keeps no other state and only hands out the views.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.soundmatch.SoundMatchView;

public final class SoundMatchActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelMatchButton;

  @NonNull
  public final ImageView countdownImage;

  @NonNull
  public final SoundMatchView matchView;

  @NonNull
  public final TextView joiningSeatText;

  @NonNull
  public final TextView matchSuccessText;

  @NonNull
  public final LinearLayout matchingLayout;

  @NonNull
  public final ImageView waitingPointImage;

  @NonNull
  public final TextSwitcher waitingSwitcher;

  private SoundMatchActivityBinding(@NonNull FrameLayout rootView,
      @NonNull Button cancelMatchButton, @NonNull ImageView countdownImage,
      @NonNull SoundMatchView matchView, @NonNull TextView joiningSeatText,
      @NonNull TextView matchSuccessText, @NonNull LinearLayout matchingLayout,
      @NonNull ImageView waitingPointImage, @NonNull TextSwitcher waitingSwitcher) {
    this.rootView = rootView;
    this.cancelMatchButton = cancelMatchButton;
    this.countdownImage = countdownImage;
    this.matchView = matchView;
    this.joiningSeatText = joiningSeatText;
    this.matchSuccessText = matchSuccessText;
    this.matchingLayout = matchingLayout;
    this.waitingPointImage = waitingPointImage;
    this.waitingSwitcher = waitingSwitcher;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundMatchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SoundMatchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done below when attachToParent
    // is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sound_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundMatchActivityBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    // If several ids are missing, only the first in this order, btn_cancel_match leading, appears
    // in the error.
    missingId: {
      id = R.id.btn_cancel_match;
      Button cancelMatchButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelMatchButton == null) {
        break missingId;
      }

      id = R.id.iv_countdown;
      ImageView countdownImage = ViewBindings.findChildViewById(rootView, id);
      if (countdownImage == null) {
        break missingId;
      }

      id = R.id.match_view;
      SoundMatchView matchView = ViewBindings.findChildViewById(rootView, id);
      if (matchView == null) {
        break missingId;
      }

      id = R.id.tv_joining_seat;
      TextView joiningSeatText = ViewBindings.findChildViewById(rootView, id);
      if (joiningSeatText == null) {
        break missingId;
      }

      id = R.id.tv_match_success;
      TextView matchSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessText == null) {
        break missingId;
      }

      id = R.id.view_matching;
      LinearLayout matchingLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchingLayout == null) {
        break missingId;
      }

      id = R.id.waiting_point_iv;
      ImageView waitingPointImage = ViewBindings.findChildViewById(rootView, id);
      if (waitingPointImage == null) {
        break missingId;
      }

      // The lookup uses wating_ts exactly as it stands in the R class; the id in the layout must
      // match that spelling.
      id = R.id.wating_ts;
      TextSwitcher waitingSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (waitingSwitcher == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, otherwise it throws ClassCastException.
      return new SoundMatchActivityBinding((FrameLayout) rootView, cancelMatchButton, countdownImage, matchView, joiningSeatText, matchSuccessText, matchingLayout, waitingPointImage, waitingSwitcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
