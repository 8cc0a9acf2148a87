/*
 * Binds the vertical card name layout by inflating it into a required parent and then binding from
 * that parent. bind resolves the medal icon, the gift and race names and their container by id in
 * a fixed order, and throws with the first missing view's resource name. getRoot returns the
 * parent, not an inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class HundredCardNameVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvRaceName;

  @NonNull
  public final LinearLayout viewContainer;

  private HundredCardNameVerticalBinding(@NonNull View rootView, @NonNull ImageView ivMedal,
      @NonNull TextView tvGiftName, @NonNull TextView tvRaceName,
      @NonNull LinearLayout viewContainer) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.tvGiftName = tvGiftName;
    this.tvRaceName = tvRaceName;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HundredCardNameVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is no view to inflate into or to return as root, so the call fails at
    // once.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated content to it, which is why bind
    // runs on parent.
    inflater.inflate(R.layout.base_hundred_card_name_vertical_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HundredCardNameVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both the medal and the gift name are missing, the message names iv_medal, since the
      // first failed lookup ends the search.
      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_race_name;
      TextView tvRaceName = ViewBindings.findChildViewById(rootView, id);
      if (tvRaceName == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type works as root here.
      return new HundredCardNameVerticalBinding(rootView, ivMedal, tvGiftName, tvRaceName,
          viewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
