/*
 * Binds a list item laid out in a LinearLayout: an icon and three texts for a name, a description
 * and an accomplish time. Inflation passes the new root to bind. bind looks up the four children
 * in order and builds the instance only if all exist; the first missing one is reported by
 * resource name in a NullPointerException.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class UserListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView medalAccomplishTime;

  @NonNull
  public final TextView medalDesc;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView medalName;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every field is non-null.
   */
  private UserListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView medalAccomplishTime, @NonNull TextView medalDesc,
      @NonNull ImageView medalIcon, @NonNull TextView medalName) {
    this.rootView = rootView;
    this.medalAccomplishTime = medalAccomplishTime;
    this.medalDesc = medalDesc;
    this.medalIcon = medalIcon;
    this.medalName = medalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout parameters; the caller attaches the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // The children are checked in id name order, time then description, icon and name, and this
      // fixes which one is named when several are absent.
      id = R.id.medal_accomplish_time;
      TextView medalAccomplishTime = ViewBindings.findChildViewById(rootView, id);
      if (medalAccomplishTime == null) {
        break missingId;
      }

      id = R.id.medal_desc;
      TextView medalDesc = ViewBindings.findChildViewById(rootView, id);
      if (medalDesc == null) {
        break missingId;
      }

      id = R.id.medal_icon;
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.medal_name;
      TextView medalName = ViewBindings.findChildViewById(rootView, id);
      if (medalName == null) {
        break missingId;
      }

      // Three of the arguments are TextViews, so the order must follow the constructor's
      // parameters; swapping them would compile but put each text in the wrong view.
      return new UserListItemBinding((LinearLayout) rootView, medalAccomplishTime, medalDesc,
          medalIcon, medalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
