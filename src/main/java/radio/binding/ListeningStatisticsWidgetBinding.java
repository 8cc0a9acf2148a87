/*
 * Gives typed access to the listening statistics widget layout, whose root is a FrameLayout.
 * inflate builds the tree and passes its root to bind. bind looks up eight children in a fixed
 * order and either returns a binding holding all of them or throws, naming the first missing ID.
 * The empty-state views and the statistics views are both required, so a layout lacking either
 * group cannot be bound.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ListeningStatisticsWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RelativeLayout listeningStatisticsLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView listeningDurationText;

  @NonNull
  public final TextView listeningNumText;

  @NonNull
  public final TextView titleText;

  private ListeningStatisticsWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appIcon, @NonNull ImageView cover, @NonNull LinearLayout emptyLayout,
      @NonNull RelativeLayout listeningStatisticsLayout, @NonNull TextView emptyText,
      @NonNull TextView listeningDurationText, @NonNull TextView listeningNumText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.cover = cover;
    this.emptyLayout = emptyLayout;
    this.listeningStatisticsLayout = listeningStatisticsLayout;
    this.emptyText = emptyText;
    this.listeningDurationText = listeningDurationText;
    this.listeningNumText = listeningNumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListeningStatisticsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the root detached and
    // without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListeningStatisticsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters here. The
    // attach step below calls addView on it, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.radio_layout_listening_statistics_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListeningStatisticsWidgetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks out of this labelled block, skipping the constructor call and
    // reaching the error path.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rl_listening_statistics;
      RelativeLayout listeningStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (listeningStatisticsLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_listening_duration;
      TextView listeningDurationText = ViewBindings.findChildViewById(rootView, id);
      if (listeningDurationText == null) {
        break missingId;
      }

      id = R.id.tv_listening_num;
      TextView listeningNumText = ViewBindings.findChildViewById(rootView, id);
      if (listeningNumText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a FrameLayout. The
      // root is cast rather than looked up because findChildViewById only searches beneath it.
      return new ListeningStatisticsWidgetBinding((FrameLayout) rootView, appIcon, cover,
          emptyLayout, listeningStatisticsLayout, emptyText, listeningDurationText,
          listeningNumText, titleText);
    }
    // id still holds the last ID tried. If tv_empty is the first absent view, iv_app_icon through
    // rl_listening_statistics have passed, the message names tv_empty, and the three text views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
