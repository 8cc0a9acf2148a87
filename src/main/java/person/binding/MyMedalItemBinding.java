/*
 * Holds the medal image and name views of the person_tab_my_medal_item layout. inflate inflates
 * the layout and attaches it when asked, then bind finds both views by id and throws if either is
 * missing.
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

import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyMedalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvMedalName;

  private MyMedalItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMedal,
      @NonNull TextView tvMedalName) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.tvMedalName = tvMedalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMedalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the addView branch below is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMedalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.person_tab_my_medal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMedalItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // iv_medal is checked before tv_medal_name, so if both are absent the message names iv_medal.
    missingId: {
      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      // Requires the root of the layout to be a ConstraintLayout.
      return new MyMedalItemBinding((ConstraintLayout) rootView, ivMedal, tvMedalName);
    }
    // The message ends in the resource name, for example id/tv_medal_name, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
