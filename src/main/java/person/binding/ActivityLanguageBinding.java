/*
 * Holds direct references to the views of the language-selection layout, so callers reach them as
 * fields instead of repeating id lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up every required child by id in a fixed order and builds the binding
 * only when all of them are found; otherwise it throws with the resource name of the first absent
 * id. All fields are final and set once in the private constructor, so an instance never changes
 * after bind returns it.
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

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clSelectCard;

  @NonNull
  public final ImageView ivChinese;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ImageView ivFollowSystem;

  @NonNull
  public final ImageView ivJanpanese;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvChinese;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvFollowSystem;

  @NonNull
  public final TextView tvJanpanese;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  @NonNull
  public final View vLine3;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found and is non-null.
   */
  private ActivityLanguageBinding(@NonNull ConstraintLayout root, @NonNull TitleBar titleBar,
      @NonNull ConstraintLayout clSelectCard, @NonNull ImageView ivChinese,
      @NonNull ImageView ivEnglish, @NonNull ImageView ivFollowSystem,
      @NonNull ImageView ivJanpanese, @NonNull TextView tvChinese, @NonNull TextView tvEnglish,
      @NonNull TextView tvFollowSystem, @NonNull TextView tvJanpanese, @NonNull View vLine1,
      @NonNull View vLine2, @NonNull View vLine3) {
    this.root = root;
    this.titleBar = titleBar;
    this.clSelectCard = clSelectCard;
    this.ivChinese = ivChinese;
    this.ivEnglish = ivEnglish;
    this.ivFollowSystem = ivFollowSystem;
    this.ivJanpanese = ivJanpanese;
    this.tvChinese = tvChinese;
    this.tvEnglish = tvEnglish;
    this.tvFollowSystem = tvFollowSystem;
    this.tvJanpanese = tvJanpanese;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
    this.vLine3 = vLine3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached; the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout's own root rather than the
    // parent; a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and its id is reported.
    int id;
    missingId: {
      // Checks run in the listed order, so if both the title bar and iv_english are absent, the
      // title bar's id is reported. Example: if every view except v_line_2 is found, id is left at
      // R.id.v_line_2 at the break, and the exception names that resource.
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.cl_select_card;
      ConstraintLayout clSelectCard = ViewBindings.findChildViewById(rootView, id);
      if (clSelectCard == null) {
        break missingId;
      }

      id = R.id.iv_chinese;
      ImageView ivChinese = ViewBindings.findChildViewById(rootView, id);
      if (ivChinese == null) {
        break missingId;
      }

      id = R.id.iv_english;
      ImageView ivEnglish = ViewBindings.findChildViewById(rootView, id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.iv_follow_system;
      ImageView ivFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowSystem == null) {
        break missingId;
      }

      id = R.id.iv_janpanese;
      ImageView ivJanpanese = ViewBindings.findChildViewById(rootView, id);
      if (ivJanpanese == null) {
        break missingId;
      }

      id = R.id.tv_chinese;
      TextView tvChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvChinese == null) {
        break missingId;
      }

      id = R.id.tv_english;
      TextView tvEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tv_follow_system;
      TextView tvFollowSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowSystem == null) {
        break missingId;
      }

      id = R.id.tv_janpanese;
      TextView tvJanpanese = ViewBindings.findChildViewById(rootView, id);
      if (tvJanpanese == null) {
        break missingId;
      }

      id = R.id.v_line_1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.v_line_2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      id = R.id.v_line_3;
      View vLine3 = ViewBindings.findChildViewById(rootView, id);
      if (vLine3 == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type raises
      // ClassCastException instead of the missing-view exception.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, titleBar, clSelectCard,
          ivChinese, ivEnglish, ivFollowSystem, ivJanpanese, tvChinese, tvEnglish, tvFollowSystem,
          tvJanpanese, vLine1, vLine2, vLine3);
    }
    // Reached only by a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
