/*
 * Binds the view_teenager_home_title layout, a title bar with a search view, start and age-setting
 * image icons, an end text, an inner title layout and a title text. The inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the six children by ID in a fixed order and
 * throws on the first one that is missing, naming its resource. The private constructor stores the
 * root, cast to ConstraintLayout, with the six found views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.basemodule.view.CommonSearchView;
import com.solrino.person.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TeenagerHomeTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final AppCompatImageView ageSettingIcon;

  /**
   * Declared as AppCompatTextView even though its ID is iv_end_icon, so the view under that ID
   * must be a text view for the assignment in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView endIconText;

  @NonNull
  public final AppCompatImageView startIcon;

  /**
   * A ConstraintLayout found by R.id.title among the root's descendants; it is a separate object
   * from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleText;

  private TeenagerHomeTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSearchView searchView, @NonNull AppCompatImageView ageSettingIcon,
      @NonNull AppCompatTextView endIconText, @NonNull AppCompatImageView startIcon,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.ageSettingIcon = ageSettingIcon;
    this.endIconText = endIconText;
    this.startIcon = startIcon;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerHomeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent but without attaching, then adds the root when attachToParent is
   * true, so a null parent is allowed only when it is false.
   */
  @NonNull
  public static TeenagerHomeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_teenager_home_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerHomeTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its search, so a break reports the first gap; for example,
    // if R.id.title is absent, the views found so far are dropped, tv_title is not searched and
    // the message names title.
    missingId: {
      id = R.id.csv;
      CommonSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.iv_age_setting;
      AppCompatImageView ageSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (ageSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_end_icon;
      AppCompatTextView endIconText = ViewBindings.findChildViewById(rootView, id);
      if (endIconText == null) {
        break missingId;
      }

      id = R.id.iv_start_icon;
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The six views are handed over in lookup order, with the root cast to ConstraintLayout.
      return new TeenagerHomeTitleBinding((ConstraintLayout) rootView, searchView, ageSettingIcon,
          endIconText, startIcon, titleLayout, titleText);
    }
    // Reached only from a break, so id always holds the ID of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
