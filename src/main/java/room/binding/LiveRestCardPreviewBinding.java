/*
 * Holds references to the fifteen views of a live-room card preview, inflated straight into a
 * caller-supplied parent that then serves as the binding's root. inflate attaches the layout's
 * views to that parent and passes the parent to bind. bind looks up each child by id in id-name
 * order and throws on the first absent one, naming its resource. Nothing is stored until every
 * lookup succeeds, so a returned binding never holds a null view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRestCardPreviewBinding implements ViewBinding {
  /**
   * The view handed to bind; when the binding comes from inflate, this is the caller's parent
   * rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView calendarNotice;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final AppCompatImageView coverShade;

  @NonNull
  public final ImageView deletePreview;

  @NonNull
  public final TextView havePaid;

  @NonNull
  public final TextView liveReservation;

  @NonNull
  public final TextView schedulePeople;

  @NonNull
  public final TextView startTime;

  /**
   * Looked up second, right after discountContainer, although it sits near the end of the field
   * and constructor order.
   */
  @NonNull
  public final LinearLayout startTimeContainer;

  @NonNull
  public final TextView startTimeLeft;

  @NonNull
  public final TextView roomPrice;

  @NonNull
  public final TextView roomTitle;

  @NonNull
  public final TextView startLiveNow;

  private LiveRestCardPreviewBinding(@NonNull View rootView, @NonNull TextView calendarNotice,
      @NonNull LinearLayout discountContainer, @NonNull TextView discountText,
      @NonNull ImageView cover, @NonNull AppCompatImageView coverShade,
      @NonNull ImageView deletePreview, @NonNull TextView havePaid,
      @NonNull TextView liveReservation, @NonNull TextView schedulePeople, @NonNull TextView startTime,
      @NonNull LinearLayout startTimeContainer, @NonNull TextView startTimeLeft,
      @NonNull TextView roomPrice, @NonNull TextView roomTitle, @NonNull TextView startLiveNow) {
    this.rootView = rootView;
    this.calendarNotice = calendarNotice;
    this.discountContainer = discountContainer;
    this.discountText = discountText;
    this.cover = cover;
    this.coverShade = coverShade;
    this.deletePreview = deletePreview;
    this.havePaid = havePaid;
    this.liveReservation = liveReservation;
    this.schedulePeople = schedulePeople;
    this.startTime = startTime;
    this.startTimeContainer = startTimeContainer;
    this.startTimeLeft = startTimeLeft;
    this.roomPrice = roomPrice;
    this.roomTitle = roomTitle;
    this.startLiveNow = startLiveNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRestCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No detached form exists here, because the layout is always placed into a parent, so a null
    // parent throws with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, which is why parent, not a
    // new root, is what gets bound.
    inflater.inflate(R.layout.item_live_rest_card_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRestCardPreviewBinding bind(@NonNull View rootView) {
    // A missing child breaks out to the error below, which names its id.
    int id;
    // Lookups follow the alphabetical order of the id names. If iv_cover and tv_room_price are
    // both absent, for example, the message names iv_cover.
    missingId: {
      id = R.id.container_discount;
      // findChildViewById is generic, so the result is cast to the declared local type; a view of
      // another class under the id throws ClassCastException rather than breaking out.
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.container_live_start_time_left;
      LinearLayout startTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_delete_preview;
      ImageView deletePreview = ViewBindings.findChildViewById(rootView, id);
      if (deletePreview == null) {
        break missingId;
      }

      id = R.id.siv_cover_live_room_shade;
      // Declared as AppCompatImageView, so the view under this id must be that class or a subclass
      // for the assignment to succeed.
      AppCompatImageView coverShade = ViewBindings.findChildViewById(rootView, id);
      if (coverShade == null) {
        break missingId;
      }

      id = R.id.tv_calendar_notice;
      TextView calendarNotice = ViewBindings.findChildViewById(rootView, id);
      if (calendarNotice == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.tv_have_paid;
      TextView havePaid = ViewBindings.findChildViewById(rootView, id);
      if (havePaid == null) {
        break missingId;
      }

      id = R.id.tv_live_reservation;
      TextView liveReservation = ViewBindings.findChildViewById(rootView, id);
      if (liveReservation == null) {
        break missingId;
      }

      id = R.id.tv_live_schedule_people;
      TextView schedulePeople = ViewBindings.findChildViewById(rootView, id);
      if (schedulePeople == null) {
        break missingId;
      }

      id = R.id.tv_live_start_time;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.tv_live_start_time_left;
      TextView startTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLeft == null) {
        break missingId;
      }

      id = R.id.tv_room_price;
      TextView roomPrice = ViewBindings.findChildViewById(rootView, id);
      if (roomPrice == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      TextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      id = R.id.tv_start_live_now;
      TextView startLiveNow = ViewBindings.findChildViewById(rootView, id);
      if (startLiveNow == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. Swapping two TextView
      // arguments here, such as startTime and startTimeLeft, would still compile but would bind
      // the wrong views.
      return new LiveRestCardPreviewBinding(rootView, calendarNotice, discountContainer,
          discountText, cover, coverShade, deletePreview, havePaid, liveReservation, schedulePeople, startTime,
          startTimeContainer, startTimeLeft, roomPrice, roomTitle, startLiveNow);
    }
    // id still holds the id whose lookup failed, because every earlier assignment was overwritten
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
