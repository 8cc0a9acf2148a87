/*
 * Binds a schedule room card built from a merge-style layout: its fourteen views are inflated
 * straight into a caller-supplied parent, and the parent serves as the binding root. inflate
 * requires a non-null parent, inflates into it and then calls bind on that parent. bind finds the
 * appointment button, cover, avatar, spacers, time group, texts and marker views by id in a fixed
 * order. The first id that cannot be found ends the lookup and is reported in a
 * NullPointerException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;
import com.solrino.sharedbox.attention.AppointmentButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ScheduleRoomCardBinding3 implements ViewBinding {
  /**
   * Plain View rather than a layout type, because the root is whatever parent the card was
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppointmentButton btnAppointment;

  @NonNull
  public final ShapeableImageView coverCard;

  /**
   * Found under the id iv_head, not under an id named after this field.
   */
  @NonNull
  public final AvatarImageView avatar;

  /**
   * Space views only take up room in the layout; they are required here only because bind insists
   * that every listed id exists.
   */
  @NonNull
  public final Space space12;

  @NonNull
  public final Space space8;

  /**
   * Changing this Group's visibility shows or hides all the views it references together, as
   * ConstraintLayout groups do.
   */
  @NonNull
  public final Group timeGroup;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewClickToLive;

  @NonNull
  public final View viewDot;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTimeLine;

  /**
   * Fourteen views plus the root are passed positionally; the call in bind must keep the same
   * order, since several parameters share the TextView or View types and a swap would still
   * compile.
   */
  private ScheduleRoomCardBinding3(@NonNull View rootView,
      @NonNull AppointmentButton btnAppointment, @NonNull ShapeableImageView coverCard,
      @NonNull AvatarImageView avatar, @NonNull Space space12, @NonNull Space space8,
      @NonNull Group timeGroup, @NonNull TextView tvLiveTime, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewClickToLive,
      @NonNull View viewDot, @NonNull View viewLine, @NonNull View viewTimeLine) {
    this.rootView = rootView;
    this.btnAppointment = btnAppointment;
    this.coverCard = coverCard;
    this.avatar = avatar;
    this.space12 = space12;
    this.space8 = space8;
    this.timeGroup = timeGroup;
    this.tvLiveTime = tvLiveTime;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewClickToLive = viewClickToLive;
    this.viewDot = viewDot;
    this.viewLine = viewLine;
    this.viewTimeLine = viewTimeLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleRoomCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the merged children have no container, so null is refused before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns it; the return value is not needed
    // because the parent itself is what bind searches.
    inflater.inflate(R.layout.radio_view_schedule_room_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ScheduleRoomCardBinding3 bind(@NonNull View rootView) {
    int id;
    // Ids are checked from btn_appointment to view_time_line; for example, if only view_dot is
    // absent, the first eleven lookups succeed and the message names view_dot.
    missingId: {
      id = R.id.btn_appointment;
      AppointmentButton btnAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnAppointment == null) {
        break missingId;
      }

      id = R.id.cover_card;
      ShapeableImageView coverCard = ViewBindings.findChildViewById(rootView, id);
      if (coverCard == null) {
        break missingId;
      }

      id = R.id.iv_head;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.space_12;
      Space space12 = ViewBindings.findChildViewById(rootView, id);
      if (space12 == null) {
        break missingId;
      }

      id = R.id.space_8;
      Space space8 = ViewBindings.findChildViewById(rootView, id);
      if (space8 == null) {
        break missingId;
      }

      id = R.id.time_group;
      Group timeGroup = ViewBindings.findChildViewById(rootView, id);
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_click_to_live;
      View viewClickToLive = ViewBindings.findChildViewById(rootView, id);
      if (viewClickToLive == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View viewDot = ViewBindings.findChildViewById(rootView, id);
      if (viewDot == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_time_line;
      View viewTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeLine == null) {
        break missingId;
      }

      return new ScheduleRoomCardBinding3(rootView, btnAppointment, coverCard, avatar, space12,
          space8, timeGroup, tvLiveTime, tvName, tvTime, tvTitle, viewClickToLive, viewDot, viewLine,
          viewTimeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
