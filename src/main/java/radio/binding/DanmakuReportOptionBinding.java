/*
 * Binds the radio_item_danmaku_report_option row, exposing an image, a text and the row's
 * container. bind looks up iv_shielding and tv_shielding, then reuses the root itself as
 * shieldingLayout, so getRoot and shieldingLayout return the same ConstraintLayout. inflate
 * creates the row and delegates to bind. A missing child aborts with a NullPointerException that
 * names its id.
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

import com.solrino.radio.R;

public final class DanmakuReportOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shieldingImage;

  @NonNull
  public final TextView shieldingText;

  /**
   * This is the same object as rootView; it is not found by an id lookup.
   */
  @NonNull
  public final ConstraintLayout shieldingLayout;

  private DanmakuReportOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shieldingImage, @NonNull TextView shieldingText,
      @NonNull ConstraintLayout shieldingLayout) {
    this.rootView = rootView;
    this.shieldingImage = shieldingImage;
    this.shieldingText = shieldingText;
    this.shieldingLayout = shieldingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DanmakuReportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is created without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DanmakuReportOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_item_danmaku_report_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DanmakuReportOptionBinding bind(@NonNull View rootView) {
    int id;
    // Only the two child lookups can fail; the container is taken from rootView directly after
    // them.
    missingId: {
      id = R.id.iv_shielding;
      ImageView shieldingImage = ViewBindings.findChildViewById(rootView, id);
      if (shieldingImage == null) {
        break missingId;
      }

      id = R.id.tv_shielding;
      TextView shieldingText = ViewBindings.findChildViewById(rootView, id);
      if (shieldingText == null) {
        break missingId;
      }

      // No null check is needed because rootView itself is the container; only the cast can fail.
      ConstraintLayout shieldingLayout = (ConstraintLayout) rootView;

      return new DanmakuReportOptionBinding((ConstraintLayout) rootView, shieldingImage,
          shieldingText, shieldingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
