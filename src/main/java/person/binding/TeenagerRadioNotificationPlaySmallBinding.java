/*
 * Gives typed access to the views of one RelativeLayout-rooted layout: five ImageViews and one
 * LinearLayout, each found by id. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks the six children up in a fixed order and builds an instance only if all are
 * present. Otherwise it throws a NullPointerException naming the first absent id. The fields are
 * final and public, so callers read them directly.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TeenagerRadioNotificationPlaySmallBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top element must be one; getRoot hands
   * it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRadioNotificationClose;

  @NonNull
  public final ImageView ivRadioNotificationNext;

  @NonNull
  public final ImageView ivRadioNotificationPic;

  @NonNull
  public final ImageView ivRadioNotificationPlayPause;

  @NonNull
  public final ImageView ivRadioNotificationPrevious;

  @NonNull
  public final LinearLayout llRadioNotificationOperation;

  private TeenagerRadioNotificationPlaySmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRadioNotificationClose, @NonNull ImageView ivRadioNotificationNext,
      @NonNull ImageView ivRadioNotificationPic, @NonNull ImageView ivRadioNotificationPlayPause,
      @NonNull ImageView ivRadioNotificationPrevious,
      @NonNull LinearLayout llRadioNotificationOperation) {
    this.rootView = rootView;
    this.ivRadioNotificationClose = ivRadioNotificationClose;
    this.ivRadioNotificationNext = ivRadioNotificationNext;
    this.ivRadioNotificationPic = ivRadioNotificationPic;
    this.ivRadioNotificationPlayPause = ivRadioNotificationPlayPause;
    this.ivRadioNotificationPrevious = ivRadioNotificationPrevious;
    this.llRadioNotificationOperation = llRadioNotificationOperation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerRadioNotificationPlaySmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the returned root has no LayoutParams from any
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerRadioNotificationPlaySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, which keeps the inflated root as the return value. parent,
    // when given, only supplies LayoutParams, and the addView below attaches it on request.
    View root = inflater.inflate(R.layout.person_teenager_radio_notification_play_small, parent, false);
    // attachToParent true must come with a non-null parent, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerRadioNotificationPlaySmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ll_radio_notification_operation is searched last, so its absence is reported only when all
    // five image views exist. Each earlier failure stops the search at that id.
    missingId: {
      id = R.id.iv_radio_notification_close;
      // Searches only beneath rootView. A view with this id that is not an ImageView fails with
      // ClassCastException on assignment rather than returning null.
      ImageView ivRadioNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationClose == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_next;
      ImageView ivRadioNotificationNext = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationNext == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_pic;
      ImageView ivRadioNotificationPic = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationPic == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_play_pause;
      ImageView ivRadioNotificationPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_radio_notification_previous;
      ImageView ivRadioNotificationPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioNotificationPrevious == null) {
        break missingId;
      }

      id = R.id.ll_radio_notification_operation;
      LinearLayout llRadioNotificationOperation = ViewBindings.findChildViewById(rootView, id);
      if (llRadioNotificationOperation == null) {
        break missingId;
      }

      // Built only after every lookup succeeds. The root cast happens here, after the children are
      // checked.
      return new TeenagerRadioNotificationPlaySmallBinding((RelativeLayout) rootView,
          ivRadioNotificationClose, ivRadioNotificationNext, ivRadioNotificationPic,
          ivRadioNotificationPlayPause, ivRadioNotificationPrevious, llRadioNotificationOperation);
    }
    // Converts the id left by the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
