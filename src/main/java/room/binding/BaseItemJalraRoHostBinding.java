/*
 * Wraps the base_item_live_effect_host layout and exposes its icon, selection background and name
 * views as typed fields. inflate and inflateAttached both inflate the layout and hand its root to
 * bind. bind resolves every required child once and either builds the binding or throws, naming
 * the first missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class BaseItemJalraRoHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View selectBackground;

  @NonNull
  public final TextView nameText;

  private BaseItemJalraRoHostBinding(@NonNull RelativeLayout root,
      @NonNull ImageView iconImage, @NonNull View selectBackground, @NonNull TextView nameText) {
    this.root = root;
    this.iconImage = iconImage;
    this.selectBackground = selectBackground;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BaseItemJalraRoHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static BaseItemJalraRoHostBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters. Attaching happens below, so
    // attachToParent true with a null parent throws NullPointerException at addView.
    View view = inflater.inflate(R.layout.base_item_live_effect_host, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static BaseItemJalraRoHostBinding bind(@NonNull View view) {
    // Each step sets id before its lookup, so when a lookup returns null and the block is left, id
    // names that view. For example, if the icon is found but the background is not, the message
    // names scenes_select_bg.
    int id;
    missingId: {
      id = R.id.iv_scenes_icon;

      ImageView iconImage = ViewBindings.findChildViewById(view, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.scenes_select_bg;

      View selectBackground = ViewBindings.findChildViewById(view, id);
      if (selectBackground == null) {
        break missingId;
      }

      id = R.id.tv_scenes_name;

      TextView nameText = ViewBindings.findChildViewById(view, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new BaseItemJalraRoHostBinding((RelativeLayout) view, iconImage, selectBackground, nameText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
