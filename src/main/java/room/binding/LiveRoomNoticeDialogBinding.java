/*
 * Inflates dialog_live_room_notice_layout and binds its foretell notice view, content editor, edit
 * button, number and title texts, and the notice view under a FrameLayout root. Both inflate paths
 * finish in bind. bind looks up each child by ID and either builds the binding or throws with the
 * name of the first missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.LiveRoomForetellNoticeView;

public final class LiveRoomNoticeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final LiveRoomForetellNoticeView foretellView;

  /**
   * Refers to the same FrameLayout as root, not to a separate child, so changes made through it
   * apply to the whole layout.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final RelativeLayout noticeView;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes foretellView before contentEdit and puts container near the end, unlike
   * the field order; the call in bind must match this parameter order.
   */
  private LiveRoomNoticeDialogBinding(@NonNull FrameLayout root,
      @NonNull LiveRoomForetellNoticeView foretellView, @NonNull EditText contentEdit,
      @NonNull TextView editButton, @NonNull TextView numberText, @NonNull TextView titleText,
      @NonNull FrameLayout container, @NonNull RelativeLayout noticeView) {
    this.root = root;
    this.contentEdit = contentEdit;
    this.foretellView = foretellView;
    this.container = container;
    this.editButton = editButton;
    this.numberText = numberText;
    this.noticeView = noticeView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomNoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout file are not applied, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomNoticeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_live_room_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveRoomNoticeDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.cl_room_foretell;
      LiveRoomForetellNoticeView foretellView = ViewBindings.findChildViewById(rootView, id);
      if (foretellView == null) {
        break missingId;
      }

      id = R.id.et_notice_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.tv_notice_edit;
      TextView editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.tv_notice_number;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container comes from rootView itself without a lookup, so it can never trigger the
      // missing-ID path. The cast throws ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      // view_notice is checked after the container cast, so a wrong root type fails with
      // ClassCastException before a missing view_notice could be reported.
      id = R.id.view_notice;
      RelativeLayout noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      return new LiveRoomNoticeDialogBinding((FrameLayout) rootView, foretellView, contentEdit,
          editButton, numberText, titleText, container, noticeView);
    }
    // Reports the full resource name, for example ending in id/view_notice when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
