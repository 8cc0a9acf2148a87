/*
 * Binds the current-level dialog layout. inflate builds a FrameLayout-rooted tree from the layout
 * resource and hands it to bind, which finds seven required child views by id and keeps them in
 * public final fields. Callers reach the background view, level and section texts, container,
 * progress bar and triangle image through those fields, and the FrameLayout through getRoot. If
 * any lookup fails, no binding is built and an exception names the missing id.
 */
package person.binding;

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

import com.solrino.person.R;
import com.solrino.ui.progress.HorizontalProgressBar;

public final class CurrentLevelDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final View bgV;

  @NonNull
  public final TextView currentLevelTv;

  @NonNull
  public final TextView currentSectionTv;

  @NonNull
  public final ConstraintLayout levelContainer;

  @NonNull
  public final TextView nextSectionTv;

  @NonNull
  public final HorizontalProgressBar progressV;

  @NonNull
  public final ImageView triIv;

  private CurrentLevelDialogBinding(@NonNull FrameLayout root, @NonNull View bgV,
      @NonNull TextView currentLevelTv, @NonNull TextView currentSectionTv,
      @NonNull ConstraintLayout levelContainer, @NonNull TextView nextSectionTv,
      @NonNull HorizontalProgressBar progressV, @NonNull ImageView triIv) {
    this.root = root;
    this.bgV = bgV;
    this.currentLevelTv = currentLevelTv;
    this.currentSectionTv = currentSectionTv;
    this.levelContainer = levelContainer;
    this.nextSectionTv = nextSectionTv;
    this.progressV = progressV;
    this.triIv = triIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CurrentLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only provides layout params because attachToRoot is false. Attaching
    // happens in the next step, so bind always starts from the inflated root. If attachToParent is
    // true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.person_dialog_current_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentLevelDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump to the error code below while id still holds
    // the id that failed. Reaching the return means all seven views were found. Lookups run in
    // this fixed order, so if both bg_v and tri_iv are absent, only bg_v is reported.
    missingId: {
      id = R.id.bg_v;
      View bgV = ViewBindings.findChildViewById(rootView, id);
      if (bgV == null) {
        break missingId;
      }

      id = R.id.current_level_tv;
      TextView currentLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (currentLevelTv == null) {
        break missingId;
      }

      id = R.id.current_section_tv;
      TextView currentSectionTv = ViewBindings.findChildViewById(rootView, id);
      if (currentSectionTv == null) {
        break missingId;
      }

      id = R.id.level_container;
      ConstraintLayout levelContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelContainer == null) {
        break missingId;
      }

      id = R.id.next_section_tv;
      TextView nextSectionTv = ViewBindings.findChildViewById(rootView, id);
      if (nextSectionTv == null) {
        break missingId;
      }

      id = R.id.progress_v;
      HorizontalProgressBar progressV = ViewBindings.findChildViewById(rootView, id);
      if (progressV == null) {
        break missingId;
      }

      id = R.id.tri_iv;
      ImageView triIv = ViewBindings.findChildViewById(rootView, id);
      if (triIv == null) {
        break missingId;
      }

      // Assumes the layout's root is a FrameLayout; any other root class throws ClassCastException
      // here instead of the missing-view error.
      return new CurrentLevelDialogBinding((FrameLayout) rootView, bgV, currentLevelTv,
          currentSectionTv, levelContainer, nextSectionTv, progressV, triIv);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, a missing triangle image yields a message ending in id/tri_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
