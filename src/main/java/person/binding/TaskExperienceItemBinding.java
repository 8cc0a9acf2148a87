/*
 * Binds the views of task_experience_item under a RelativeLayout root: icon, title, description,
 * divider and jump button, plus two LinearLayouts and two text views for progress. The inflate
 * methods build the layout and call bind. bind looks up nine views by id in a fixed order and
 * stops at the first absent one with a NullPointerException naming it. Only a complete set of
 * views reaches the private constructor, so every public field is non-null.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class TaskExperienceItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id des, not desc, so a layout change must keep that id for bind to
   * find it.
   */
  @NonNull
  public final TextView desc;

  /**
   * Declared as TextView, so the view with id divider must be a TextView or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView jumpBtn;

  @NonNull
  public final LinearLayout llExpCount;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView progressCurrentTxt;

  @NonNull
  public final TextView progressTotalTxt;

  @NonNull
  public final TextView title;

  private TaskExperienceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull TextView divider, @NonNull ImageView icon, @NonNull TextView jumpBtn,
      @NonNull LinearLayout llExpCount, @NonNull LinearLayout llProgress,
      @NonNull TextView progressCurrentTxt, @NonNull TextView progressTotalTxt,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.divider = divider;
    this.icon = icon;
    this.jumpBtn = jumpBtn;
    this.llExpCount = llExpCount;
    this.llProgress = llProgress;
    this.progressCurrentTxt = progressCurrentTxt;
    this.progressTotalTxt = progressTotalTxt;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskExperienceItemBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error below.
    int id;
    // The lookups run des, divider, icon, jump_btn, ll_exp_count, ll_progress,
    // progress_current_txt, progress_total_txt, then title. If both icon and title are absent, the
    // error names icon.
    missingId: {
      id = R.id.des;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.jump_btn;
      TextView jumpBtn = ViewBindings.findChildViewById(rootView, id);
      if (jumpBtn == null) {
        break missingId;
      }

      id = R.id.ll_exp_count;
      LinearLayout llExpCount = ViewBindings.findChildViewById(rootView, id);
      if (llExpCount == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.progress_current_txt;
      TextView progressCurrentTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressCurrentTxt == null) {
        break missingId;
      }

      id = R.id.progress_total_txt;
      TextView progressTotalTxt = ViewBindings.findChildViewById(rootView, id);
      if (progressTotalTxt == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, the type getRoot returns; a layout with another root
      // type throws ClassCastException here.
      return new TaskExperienceItemBinding((RelativeLayout) rootView, desc, divider, icon, jumpBtn,
          llExpCount, llProgress, progressCurrentTxt, progressTotalTxt, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TaskExperienceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskExperienceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root. Attaching happens below, so the inflated
    // root, not parent, goes to bind. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.task_experience_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TaskExperienceItemBinding.bind(root);
  }
}
