/*
 * Maps the small play-notification layout, a RelativeLayout holding a picture, a caption switcher,
 * close, previous, play/pause and next icons and an operation LinearLayout, to seven typed fields.
 * inflate creates the tree and bind locates each child by ID, stopping with a NullPointerException
 * at the first missing one. The binding is built only when all seven are found. Callers read the
 * fields after inflate, and getRoot gives the RelativeLayout itself.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;

public final class NotificationPlaySmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The fields are public, final and marked non-null; bind upholds the non-null part by throwing
   * rather than passing null to the constructor.
   */
  @NonNull
  public final ImageView ivRadioCaptionSwitcher;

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

  /**
   * Parameter order matches the lookup order in bind and the alphabetical order of the field
   * names. Swapping two ImageView arguments would still compile and would silently assign the
   * wrong views.
   */
  private NotificationPlaySmallBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivRadioCaptionSwitcher, @NonNull ImageView ivRadioNotificationClose,
      @NonNull ImageView ivRadioNotificationNext, @NonNull ImageView ivRadioNotificationPic,
      @NonNull ImageView ivRadioNotificationPlayPause,
      @NonNull ImageView ivRadioNotificationPrevious,
      @NonNull LinearLayout llRadioNotificationOperation) {
    this.root = root;
    this.ivRadioCaptionSwitcher = ivRadioCaptionSwitcher;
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
    return root;
  }

  @NonNull
  public static NotificationPlaySmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationPlaySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes the layout params only. addView attaches the root when
    // attachToParent is true and fails on a null parent.
    android.view.View root = inflater.inflate(R.layout.radio_notification_play_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPlaySmallBinding bind(@NonNull android.view.View rootView) {
    // findChildViewById checks rootView's descendants rather than rootView itself, which is why
    // the RelativeLayout root comes from the cast at the end and not from a lookup.
    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivRadioCaptionSwitcher = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_radio_caption_switcher);
    if (ivRadioCaptionSwitcher == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_radio_caption_switcher)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivRadioNotificationClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_radio_notification_close);
    if (ivRadioNotificationClose == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_radio_notification_close)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivRadioNotificationNext = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_radio_notification_next);
    if (ivRadioNotificationNext == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_radio_notification_next)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivRadioNotificationPic = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_radio_notification_pic);
    if (ivRadioNotificationPic == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_radio_notification_pic)
      ));
    }

    // The assignment enforces the ImageView type: a view of another class under this ID makes bind
    // fail with a ClassCastException, not with the missing-view message.
    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivRadioNotificationPlayPause = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_radio_notification_play_pause);
    if (ivRadioNotificationPlayPause == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_radio_notification_play_pause)
      ));
    }

    @SuppressWarnings("NullableProblems")
    android.widget.ImageView ivRadioNotificationPrevious = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.iv_radio_notification_previous);
    if (ivRadioNotificationPrevious == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.iv_radio_notification_previous)
      ));
    }

    // The container is resolved last, so a layout missing only this ID still runs the six image
    // lookups before throwing here.
    @SuppressWarnings("NullableProblems")
    android.widget.LinearLayout llRadioNotificationOperation = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.ll_radio_notification_operation);
    if (llRadioNotificationOperation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.ll_radio_notification_operation)
      ));
    }

    // rootView must be a RelativeLayout for the cast to succeed.
    return new NotificationPlaySmallBinding((RelativeLayout) rootView,
        ivRadioCaptionSwitcher,
        ivRadioNotificationClose,
        ivRadioNotificationNext,
        ivRadioNotificationPic,
        ivRadioNotificationPlayPause,
        ivRadioNotificationPrevious,
        llRadioNotificationOperation);
    }
}
