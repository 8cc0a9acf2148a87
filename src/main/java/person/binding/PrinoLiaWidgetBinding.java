/*
 * Binds the person_widget_gift_wall layout: a ConstraintLayout root with background and title
 * images, a line view, and four texts for light, light progress, total progress and the
 * exceeded-user percentage. Both inflate paths end in bind. bind checks the seven child ids in
 * order and throws for the first one missing.
 */
package person.binding;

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

import com.solrino.person.R;

public final class PrinoLiaWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Typed as a plain View, so only generic View methods are available for the line.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvExceedUserPercent;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvLightProgress;

  @NonNull
  public final TextView tvTotalProgress;

  private PrinoLiaWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivTitle, @NonNull View line, @NonNull TextView tvExceedUserPercent,
      @NonNull TextView tvLight, @NonNull TextView tvLightProgress,
      @NonNull TextView tvTotalProgress) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivTitle = ivTitle;
    this.line = line;
    this.tvExceedUserPercent = tvExceedUserPercent;
    this.tvLight = tvLight;
    this.tvLightProgress = tvLightProgress;
    this.tvTotalProgress = tvTotalProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached afterwards, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.person_widget_gift_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaWidgetBinding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first null. If both tv_light and tv_total_progress are missing, the
    // error names only tv_light, as id still holds it at the break.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_exceed_user_percent;
      TextView tvExceedUserPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvExceedUserPercent == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_light_progress;
      TextView tvLightProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLightProgress == null) {
        break missingId;
      }

      id = R.id.tv_total_progress;
      TextView tvTotalProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalProgress == null) {
        break missingId;
      }

      // The four TextViews are passed in constructor order. Mixing up tvLight, tvLightProgress or
      // tvTotalProgress still compiles but puts text in the wrong view.
      return new PrinoLiaWidgetBinding((ConstraintLayout) rootView, ivBackground, ivTitle, line,
          tvExceedUserPercent, tvLight, tvLightProgress, tvTotalProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
