/*
 * View binding for the activity_player_setting layout: inflate builds the view tree, and bind
 * looks up the title bar and the image view by id under the root and keeps them, with the root, in
 * final fields. Lookups run in declaration order, and the first view not found ends binding with a
 * NullPointerException naming its resource id, so the layout must keep both ids and a LinearLayout
 * root.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityPlayerSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar activitySettingTitle;

  @NonNull
  public final ImageView ivCoexistPlay;

  private ActivityPlayerSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar activitySettingTitle, @NonNull ImageView ivCoexistPlay) {
    this.rootView = rootView;
    this.activitySettingTitle = activitySettingTitle;
    this.ivCoexistPlay = ivCoexistPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards keeps the returned root as the
    // inflated view itself, not the parent; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_player_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerSettingBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id, e.g. a
    // missing title bar stops the search before iv_coexist_play is looked up.
    missingId: {
      id = R.id.activity_setting_title;
      TitleBar activitySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (activitySettingTitle == null) {
        break missingId;
      }

      id = R.id.iv_coexist_play;
      ImageView ivCoexistPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivCoexistPlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPlayerSettingBinding((LinearLayout) rootView, activitySettingTitle,
          ivCoexistPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
