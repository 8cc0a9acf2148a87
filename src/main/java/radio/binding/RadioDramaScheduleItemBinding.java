/*
 * Binds one entry of the recommended radio-drama schedule: a ConstraintLayout holding cover and
 * symbol images, a dot, time, title and week text, and a separator line view. bind looks up the
 * seven children in a fixed order. It either returns a binding holding all of them or throws,
 * naming the first one missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RadioDramaScheduleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ShapeableImageView symbol;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView week;

  /**
   * line is kept as a plain View, so callers get only View methods on it.
   */
  @NonNull
  public final View line;

  private RadioDramaScheduleItemBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView cover, @NonNull ImageView dot,
      @NonNull ShapeableImageView symbol, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView week, @NonNull View line) {
    this.root = root;
    this.cover = cover;
    this.dot = dot;
    this.symbol = symbol;
    this.time = time;
    this.title = title;
    this.week = week;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioDramaScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioDramaScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the ConstraintLayout itself for bind, whereas inflating
    // attached would return the parent instead.
    View root = inflater.inflate(R.layout.radio_item_recommend_radio_drama_schedule_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioDramaScheduleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every break from this block carries on to the error path below, where id names the lookup
    // that came back null.
    missingId: {
      id = R.id.iv_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // The separator is checked last, so its absence is reported only when the six views before
      // it were all found.
      id = R.id.view_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than a missing-view error.
      return new RadioDramaScheduleItemBinding((ConstraintLayout) rootView, cover, dot, symbol,
          time, title, week, line);
    }
    // getResourceName expands the numeric id into a package-qualified name for the message. For
    // example, it names tv_week when that view is absent after the first five lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
