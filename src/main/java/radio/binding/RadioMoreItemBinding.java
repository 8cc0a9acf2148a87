/*
 * Holds the views of the radio_item_radio_more layout: an icon, a red point image, a play speed
 * text and a content text under a ConstraintLayout root. Both inflate paths end in bind. bind
 * looks up the four children by id in that order and, rather than return a partly filled holder,
 * throws with the resource name of the first id that is missing.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioMoreItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Bound from iv_red_point; like every field it is required, so a layout that omits it cannot be
   * bound at all.
   */
  @NonNull
  public final AppCompatImageView redPointImage;

  @NonNull
  public final AppCompatTextView playSpeedText;

  /**
   * Found under the generic id tv_text, not under a name that matches the field.
   */
  @NonNull
  public final AppCompatTextView contentText;

  private RadioMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView redPointImage,
      @NonNull AppCompatTextView playSpeedText, @NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.redPointImage = redPointImage;
    this.playSpeedText = playSpeedText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the new root is added to parent afterwards only when
    // attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.radio_item_radio_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioMoreItemBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      AppCompatImageView redPointImage = ViewBindings.findChildViewById(rootView, id);
      if (redPointImage == null) {
        break missingId;
      }

      id = R.id.tv_play_speed;
      AppCompatTextView playSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (playSpeedText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast is unchecked, so a root of another type fails here with ClassCastException rather
      // than with the missing-id message.
      return new RadioMoreItemBinding((ConstraintLayout) rootView, iconImage, redPointImage,
          playSpeedText, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
