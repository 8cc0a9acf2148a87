/*
 * Binds the radio_layout_level_three layout, whose FrameLayout root is exposed both by getRoot and
 * by the rootFrameLayout field. bind searches nine child ids in order and builds the binding only
 * when each is found. Otherwise it throws a NullPointerException naming the first missing id. The
 * inflate overloads create the tree and pass it to bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.RadioVideoLoadingOrRetryView;

public final class RadioLayoutLevelThreeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRadioSetName;

  /**
   * Not looked up by id: this is the root FrameLayout cast in bind, the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final ImageView ivProgressLoading;

  @NonNull
  public final ImageView ivRadioSetNameIcon;

  @NonNull
  public final ImageView ivWaterMark;

  @NonNull
  public final ConstraintLayout llControlView;

  /**
   * A ConstraintLayout, not the TitleBar widget the auto-buy binding uses.
   */
  @NonNull
  public final ConstraintLayout titleBarRadio;

  @NonNull
  public final TextView tvRadioSetName;

  @NonNull
  public final TextView tvRadioTitle;

  @NonNull
  public final RadioVideoLoadingOrRetryView videoLoadingOrRetry;

  /**
   * rootFrameLayout sits between llControlView and titleBarRadio, matching where bind obtains it.
   * rootView and rootFrameLayout receive the same view.
   */
  private RadioLayoutLevelThreeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRadioSetName, @NonNull ImageView ivProgressLoading,
      @NonNull ImageView ivRadioSetNameIcon, @NonNull ImageView ivWaterMark,
      @NonNull ConstraintLayout llControlView, @NonNull FrameLayout rootFrameLayout,
      @NonNull ConstraintLayout titleBarRadio, @NonNull TextView tvRadioSetName,
      @NonNull TextView tvRadioTitle, @NonNull RadioVideoLoadingOrRetryView videoLoadingOrRetry) {
    this.rootView = rootView;
    this.clRadioSetName = clRadioSetName;
    this.ivProgressLoading = ivProgressLoading;
    this.ivRadioSetNameIcon = ivRadioSetNameIcon;
    this.ivWaterMark = ivWaterMark;
    this.llControlView = llControlView;
    this.rootFrameLayout = rootFrameLayout;
    this.titleBarRadio = titleBarRadio;
    this.tvRadioSetName = tvRadioSetName;
    this.tvRadioTitle = tvRadioTitle;
    this.videoLoadingOrRetry = videoLoadingOrRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutLevelThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioLayoutLevelThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false. When attachToParent is true, addView attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.radio_layout_level_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLayoutLevelThreeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id behind. With nine
    // lookups, a missing tv_radio_title means the seven before it were found.
    missingId: {
      id = R.id.cl_radio_set_name;
      ConstraintLayout clRadioSetName = ViewBindings.findChildViewById(rootView, id);
      if (clRadioSetName == null) {
        break missingId;
      }

      id = R.id.iv_progress_loading;
      ImageView ivProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivProgressLoading == null) {
        break missingId;
      }

      id = R.id.iv_radio_set_name_icon;
      ImageView ivRadioSetNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRadioSetNameIcon == null) {
        break missingId;
      }

      id = R.id.iv_water_mark;
      ImageView ivWaterMark = ViewBindings.findChildViewById(rootView, id);
      if (ivWaterMark == null) {
        break missingId;
      }

      id = R.id.ll_control_view;
      ConstraintLayout llControlView = ViewBindings.findChildViewById(rootView, id);
      if (llControlView == null) {
        break missingId;
      }

      // This cast happens mid-sequence. A root that is not a FrameLayout throws ClassCastException
      // here, before title_bar_radio and the later ids are checked, so in that case a missing
      // later view is not reported.
      FrameLayout rootFrameLayout = (FrameLayout) rootView;

      id = R.id.title_bar_radio;
      ConstraintLayout titleBarRadio = ViewBindings.findChildViewById(rootView, id);
      if (titleBarRadio == null) {
        break missingId;
      }

      id = R.id.tv_radio_set_name;
      TextView tvRadioSetName = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioSetName == null) {
        break missingId;
      }

      id = R.id.tv_radio_title;
      TextView tvRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRadioTitle == null) {
        break missingId;
      }

      id = R.id.video_loading_or_retry;
      RadioVideoLoadingOrRetryView videoLoadingOrRetry = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingOrRetry == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so both arguments end up as the same
      // FrameLayout.
      return new RadioLayoutLevelThreeBinding((FrameLayout) rootView, clRadioSetName,
          ivProgressLoading, ivRadioSetNameIcon, ivWaterMark, llControlView, rootFrameLayout,
          titleBarRadio, tvRadioSetName, tvRadioTitle, videoLoadingOrRetry);
    }
    // Reached only by a break. The id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
