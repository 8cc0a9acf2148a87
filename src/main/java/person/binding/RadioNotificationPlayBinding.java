/*
 * Wraps the teenager_radio_notification_play layout, a RelativeLayout root with five ImageViews, a
 * LinearLayout and a TextView. The inflate overloads build the tree and pass its root to bind.
 * bind looks up the seven children in field order, and the first null lookup ends the search with
 * an exception naming that id. Otherwise the private constructor stores the root and all seven
 * views as final fields.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class RadioNotificationPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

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

  /**
   * The view with id ll_radio_notification_operation must be a LinearLayout or a subclass. Any
   * other type throws ClassCastException at the assignment in bind rather than the missing-view
   * message.
   */
  @NonNull
  public final LinearLayout llRadioNotificationOperation;

  @NonNull
  public final TextView tvRadioNotificationTitle;

  private RadioNotificationPlayBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivRadioNotificationClose, @NonNull ImageView ivRadioNotificationNext,
      @NonNull ImageView ivRadioNotificationPic,
      @NonNull ImageView ivRadioNotificationPlayPause,
      @NonNull ImageView ivRadioNotificationPrevious,
      @NonNull LinearLayout llRadioNotificationOperation,
      @NonNull TextView tvRadioNotificationTitle) {
    this.root = root;
    this.ivRadioNotificationClose = ivRadioNotificationClose;
    this.ivRadioNotificationNext = ivRadioNotificationNext;
    this.ivRadioNotificationPic = ivRadioNotificationPic;
    this.ivRadioNotificationPlayPause = ivRadioNotificationPlayPause;
    this.ivRadioNotificationPrevious = ivRadioNotificationPrevious;
    this.llRadioNotificationOperation = llRadioNotificationOperation;
    this.tvRadioNotificationTitle = tvRadioNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates without a parent, so layout_ attributes on the layout's root are not turned into
   * layout parameters.
   */
  @NonNull
  public static RadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends its layout parameters to the inflated root. Attachment is done separately by
   * addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static RadioNotificationPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teenager_radio_notification_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioNotificationPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of these blocks decides the reported id. With iv_radio_notification_pic and
    // tv_radio_notification_title both absent, the third lookup exits and the title id is never
    // searched.
    missingId: {
      id = R.id.iv_radio_notification_close;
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

      id = R.id.tv_radio_notification_title;
      TextView tvRadioNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioNotificationTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, matching the type returned by
      // getRoot.
      return new RadioNotificationPlayBinding((RelativeLayout) rootView, ivRadioNotificationClose,
          ivRadioNotificationNext, ivRadioNotificationPic, ivRadioNotificationPlayPause,
          ivRadioNotificationPrevious, llRadioNotificationOperation, tvRadioNotificationTitle);
    }
    // getResourceName converts the failed id into a package:type/entry name; only the first
    // missing view is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
