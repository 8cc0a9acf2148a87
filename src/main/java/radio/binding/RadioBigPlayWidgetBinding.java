/*
 * Gives typed access to every child view of the big play widget layout, so callers can update the
 * cover, controls, time texts and progress bar without repeating ID lookups. Both inflate
 * overloads end in bind, and a caller can also pass an already inflated tree straight to bind.
 * bind looks up seventeen required children in a fixed order. It builds the binding only when all
 * of them are found, and otherwise throws an exception naming the first missing ID. The tree's
 * root must be a FrameLayout, because bind casts it to that type.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioBigPlayWidgetBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out through getRoot. It is typed FrameLayout because bind casts
   * the passed view to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView forwardIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView previousIcon;

  @NonNull
  public final ImageView rewindIcon;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView setTitleText;

  @NonNull
  public final FrameLayout clickPlayPage;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null. The constructor only stores references and does no lookups.
   */
  private RadioBigPlayWidgetBinding(@NonNull FrameLayout rootView, @NonNull ImageView appIcon,
      @NonNull ImageView coverImage, @NonNull ImageView forwardIcon, @NonNull ImageView nextIcon,
      @NonNull ImageView playIcon, @NonNull ImageView previousIcon, @NonNull ImageView rewindIcon,
      @NonNull LinearLayout controlLayout, @NonNull LinearLayout emptyLayout,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout playLayout,
      @NonNull TextView captionText, @NonNull TextView currentTimeText,
      @NonNull TextView durationText, @NonNull TextView emptyText, @NonNull TextView setTitleText,
      @NonNull FrameLayout clickPlayPage) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.coverImage = coverImage;
    this.forwardIcon = forwardIcon;
    this.nextIcon = nextIcon;
    this.playIcon = playIcon;
    this.previousIcon = previousIcon;
    this.rewindIcon = rewindIcon;
    this.controlLayout = controlLayout;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.playLayout = playLayout;
    this.captionText = captionText;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.emptyText = emptyText;
    this.setTitleText = setTitleText;
    this.clickPlayPage = clickPlayPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static RadioBigPlayWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioBigPlayWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attaching is wanted, so that it still
    // uses parent to build the root's layout params while the addView below does the attaching.
    View root = inflater.inflate(R.layout.radio_layout_big_play_widget, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBigPlayWidgetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // Each step sets id before searching, so this order decides which ID is reported when
      // several are missing. For example, if both iv_cover and tv_duration are absent, the break
      // happens at iv_cover and only that name appears in the message.
      id = R.id.iv_app;
      // findChildViewById returns null when no view with this ID exists below rootView, and that
      // null sends control to the error path.
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView previousIcon = ViewBindings.findChildViewById(rootView, id);
      if (previousIcon == null) {
        break missingId;
      }

      id = R.id.iv_rewind;
      ImageView rewindIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewindIcon == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.tv_current_play_time;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_set_title;
      TextView setTitleText = ViewBindings.findChildViewById(rootView, id);
      if (setTitleText == null) {
        break missingId;
      }

      id = R.id.view_click_play_page;
      FrameLayout clickPlayPage = ViewBindings.findChildViewById(rootView, id);
      if (clickPlayPage == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. If rootView is not a FrameLayout, this
      // cast throws ClassCastException instead of the missing-view error.
      return new RadioBigPlayWidgetBinding((FrameLayout) rootView, appIcon, coverImage, forwardIcon,
          nextIcon, playIcon, previousIcon, rewindIcon, controlLayout, emptyLayout, progressBar,
          playLayout, captionText, currentTimeText, durationText, emptyText, setTitleText,
          clickPlayPage);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so a
    // missing iv_cover shows up in the message as that entry name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
