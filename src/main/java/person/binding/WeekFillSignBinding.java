/*
 * Binds a layout of seven TextView children, one per weekday, under a ConstraintLayout root.
 * inflate creates the layout and passes its root to bind. bind finds each child by id and returns
 * an instance only when all seven exist; otherwise it throws naming the first id not found.
 * Fields, constructor parameters and lookups all follow alphabetical id order, not calendar order.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * 7天签到布局
 */
public final class WeekFillSignBinding implements ViewBinding {
  /**
   * Root passed to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView weekFriday;

  @NonNull
  public final TextView weekMonday;

  @NonNull
  public final TextView weekSaturday;

  @NonNull
  public final TextView weekSunday;

  @NonNull
  public final TextView weekThursday;

  @NonNull
  public final TextView weekTuesday;

  @NonNull
  public final TextView weekWednesday;

  /**
   * Parameters run alphabetically, Friday through Wednesday, so a caller expecting Monday first
   * would mismatch fields; bind is the only caller.
   */
  private WeekFillSignBinding(@NonNull ConstraintLayout rootView, @NonNull TextView weekFriday,
      @NonNull TextView weekMonday, @NonNull TextView weekSaturday, @NonNull TextView weekSunday,
      @NonNull TextView weekThursday, @NonNull TextView weekTuesday,
      @NonNull TextView weekWednesday) {
    this.rootView = rootView;
    this.weekFriday = weekFriday;
    this.weekMonday = weekMonday;
    this.weekSaturday = weekSaturday;
    this.weekSunday = weekSunday;
    this.weekThursday = weekThursday;
    this.weekTuesday = weekTuesday;
    this.weekWednesday = weekWednesday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekFillSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekFillSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as this layout's root. A non-null parent supplies
    // layout params only.
    View root = inflater.inflate(R.layout.person_layout_week_fill_sign, parent, false);
    // When true the parent must be non-null, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekFillSignBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the failure branch can name it.
    int id;
    missingId: {
      // Checks start at week_friday, not week_monday: if week_monday and week_sunday are both
      // missing, the loop breaks at week_monday and only that id is reported.
      id = R.id.week_friday;
      TextView weekFriday = ViewBindings.findChildViewById(rootView, id);
      if (weekFriday == null) {
        break missingId;
      }

      id = R.id.week_monday;
      TextView weekMonday = ViewBindings.findChildViewById(rootView, id);
      if (weekMonday == null) {
        break missingId;
      }

      id = R.id.week_saturday;
      TextView weekSaturday = ViewBindings.findChildViewById(rootView, id);
      if (weekSaturday == null) {
        break missingId;
      }

      id = R.id.week_sunday;
      TextView weekSunday = ViewBindings.findChildViewById(rootView, id);
      if (weekSunday == null) {
        break missingId;
      }

      id = R.id.week_thursday;
      TextView weekThursday = ViewBindings.findChildViewById(rootView, id);
      if (weekThursday == null) {
        break missingId;
      }

      id = R.id.week_tuesday;
      TextView weekTuesday = ViewBindings.findChildViewById(rootView, id);
      if (weekTuesday == null) {
        break missingId;
      }

      id = R.id.week_wednesday;
      TextView weekWednesday = ViewBindings.findChildViewById(rootView, id);
      if (weekWednesday == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the bound root to be a
      // ConstraintLayout.
      return new WeekFillSignBinding((ConstraintLayout) rootView, weekFriday, weekMonday,
          weekSaturday, weekSunday, weekThursday, weekTuesday, weekWednesday);
    }
    // getResourceName gives the missing id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
