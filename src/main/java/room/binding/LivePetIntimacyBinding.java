/*
 * Binds the ten child views of R.layout.live_fragment_pet_intimacy under a ConstraintLayout root:
 * a background, two icons, two IntimacyTaskProgressBar instances and five text views. The views
 * come in parallel sets for a grade section and a today section, each with a progress bar, a
 * progress text and a rule text. Either inflate overload produces the root and delegates to bind,
 * which resolves each id in order and builds the binding only when all of them are present.
 */
package room.binding;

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
import com.solrino.room.R;
import com.solrino.room.panel.pet.view.IntimacyTaskProgressBar;

public final class LivePetIntimacyBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final ImageView gradeStatusIcon;

  @NonNull
  public final ImageView titleIcon;

  /**
   * gradeProgress and todayProgress share the IntimacyTaskProgressBar type, so the compiler cannot
   * catch a swap between them; only their ids, progress_grade and progress_today, tell them apart.
   */
  @NonNull
  public final IntimacyTaskProgressBar gradeProgress;

  @NonNull
  public final IntimacyTaskProgressBar todayProgress;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView gradeProgressText;

  @NonNull
  public final TextView gradeRuleText;

  @NonNull
  public final TextView todayProgressText;

  @NonNull
  public final TextView todayRuleText;

  /**
   * Arguments of the same type sit side by side, first the two progress bars and then five text
   * views, so reordering parameters here must be mirrored in the call from bind or fields will
   * silently point at the wrong views.
   */
  private LivePetIntimacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView backgroundImage, @NonNull ImageView gradeStatusIcon,
      @NonNull ImageView titleIcon, @NonNull IntimacyTaskProgressBar gradeProgress,
      @NonNull IntimacyTaskProgressBar todayProgress, @NonNull TextView confirmText,
      @NonNull TextView gradeProgressText, @NonNull TextView gradeRuleText,
      @NonNull TextView todayProgressText, @NonNull TextView todayRuleText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.gradeStatusIcon = gradeStatusIcon;
    this.titleIcon = titleIcon;
    this.gradeProgress = gradeProgress;
    this.todayProgress = todayProgress;
    this.confirmText = confirmText;
    this.gradeProgressText = gradeProgressText;
    this.gradeRuleText = gradeRuleText;
    this.todayProgressText = todayProgressText;
    this.todayRuleText = todayRuleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePetIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated on its own and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePetIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; attachment happens below only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.live_fragment_pet_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePetIntimacyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are checked in the order written; for example, if only tv_confirm is missing, the first
    // five lookups succeed and the break fires with id set to R.id.tv_confirm.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_grade_progress_status;
      ImageView gradeStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (gradeStatusIcon == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.progress_grade;
      IntimacyTaskProgressBar gradeProgress = ViewBindings.findChildViewById(rootView, id);
      if (gradeProgress == null) {
        break missingId;
      }

      id = R.id.progress_today;
      IntimacyTaskProgressBar todayProgress = ViewBindings.findChildViewById(rootView, id);
      if (todayProgress == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_grade_progress;
      TextView gradeProgressText = ViewBindings.findChildViewById(rootView, id);
      if (gradeProgressText == null) {
        break missingId;
      }

      id = R.id.tv_grade_rule;
      TextView gradeRuleText = ViewBindings.findChildViewById(rootView, id);
      if (gradeRuleText == null) {
        break missingId;
      }

      id = R.id.tv_today_progress;
      TextView todayProgressText = ViewBindings.findChildViewById(rootView, id);
      if (todayProgressText == null) {
        break missingId;
      }

      id = R.id.tv_today_rule;
      TextView todayRuleText = ViewBindings.findChildViewById(rootView, id);
      if (todayRuleText == null) {
        break missingId;
      }

      // Built only after all ten lookups passed; a root other than a ConstraintLayout throws
      // ClassCastException here.
      return new LivePetIntimacyBinding((ConstraintLayout) rootView, backgroundImage,
          gradeStatusIcon, titleIcon, gradeProgress, todayProgress, confirmText, gradeProgressText,
          gradeRuleText, todayProgressText, todayRuleText);
    }
    // Resolves the failing id to its resource name for the message, and an id with no name makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
