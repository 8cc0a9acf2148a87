/*
 * Binds the drama schedule item layout: a ConstraintLayout root with two shapeable images, two
 * spacers, a time group, four texts and three plain views. Inflation always ends in bind, which
 * checks twelve ids in a fixed order. It stops at the first missing one with a
 * NullPointerException naming it; otherwise all twelve views go to the private constructor. The
 * fields are final, so a binding stays tied to one inflated view tree for its whole life.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class DramaScheduleBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ShapeableImageView symbol;

  /**
   * Spacers are bound like any other id, so removing one from the layout makes bind throw even if
   * no code reads this field.
   */
  @NonNull
  public final Space space12;

  @NonNull
  public final Space space8;

  /**
   * A ConstraintLayout Group is looked up by id like a normal child; its visibility applies to
   * whichever views it references in the layout.
   */
  @NonNull
  public final Group timeGroup;

  @NonNull
  public final TextView newestSetText;

  @NonNull
  public final TextView recommendText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Held as a plain View with no cast in bind, so any widget type under view_dot satisfies the
   * binding.
   */
  @NonNull
  public final View dotView;

  @NonNull
  public final View lineView;

  @NonNull
  public final View timeLineView;

  private DramaScheduleBinding2(@NonNull ConstraintLayout root, @NonNull ShapeableImageView cover,
      @NonNull ShapeableImageView symbol, @NonNull Space space12, @NonNull Space space8,
      @NonNull Group timeGroup, @NonNull TextView newestSetText, @NonNull TextView recommendText,
      @NonNull TextView timeText, @NonNull TextView titleText, @NonNull View dotView,
      @NonNull View lineView, @NonNull View timeLineView) {
    this.root = root;
    this.cover = cover;
    this.symbol = symbol;
    this.space12 = space12;
    this.space8 = space8;
    this.timeGroup = timeGroup;
    this.newestSetText = newestSetText;
    this.recommendText = recommendText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.dotView = dotView;
    this.lineView = lineView;
    this.timeLineView = timeLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaScheduleBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaScheduleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the item root instead of the parent; the parent, if given,
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.radio_item_drama_schedule, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaScheduleBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView cover = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id));
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbol = ((ShapeableImageView) ViewBindings.findChildViewById(rootView, id));
      if (symbol == null) {
        break missingId;
      }

      id = R.id.space_12;
      Space space12 = ((Space) ViewBindings.findChildViewById(rootView, id));
      if (space12 == null) {
        break missingId;
      }

      id = R.id.space_8;
      Space space8 = ((Space) ViewBindings.findChildViewById(rootView, id));
      if (space8 == null) {
        break missingId;
      }

      id = R.id.time_group;
      Group timeGroup = ((Group) ViewBindings.findChildViewById(rootView, id));
      if (timeGroup == null) {
        break missingId;
      }

      id = R.id.tv_newest_set;
      TextView newestSetText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (newestSetText == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView recommendText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (recommendText == null) {
        break missingId;
      }

      // Example: if tv_time is absent, the eight lookups before it succeed, id ends as
      // R.id.tv_time and the message names that entry, while tv_title and the three plain views
      // are not searched.
      id = R.id.tv_time;
      TextView timeText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ((TextView) ViewBindings.findChildViewById(rootView, id));
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_dot;
      // No cast here, so this lookup and the next two can fail only by returning null, never by
      // ClassCastException.
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.view_time_line;
      View timeLineView = ViewBindings.findChildViewById(rootView, id);
      if (timeLineView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views; the root must be a
      // ConstraintLayout or the cast throws.
      return new DramaScheduleBinding2((ConstraintLayout) rootView, cover, symbol, space12, space8,
          timeGroup, newestSetText, recommendText, timeText, titleText, dotView, lineView,
          timeLineView);
    }
    // Runs only after a break, so id always holds the lookup that failed; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
