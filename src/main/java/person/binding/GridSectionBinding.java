/*
 * Holds typed references to the children of a RelativeLayout-rooted layout: an icon, a
 * LinearLayout and two text views. inflate creates the view tree without attaching it, attaches it
 * only on request, and passes the root to bind. bind resolves the four children in a fixed order
 * and builds the binding only when all of them are present.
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

public final class GridSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout tabIconLayout;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView title;

  private GridSectionBinding(@NonNull RelativeLayout root, @NonNull ImageView icon,
      @NonNull LinearLayout tabIconLayout, @NonNull TextView messageCount,
      @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.tabIconLayout = tabIconLayout;
    this.messageCount = messageCount;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GridSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params here. Attaching happens through addView
    // below when requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.person_item_grid_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSectionBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so the error names the missing one.
    int id;
    // Each lookup that returns null breaks out of this block with id still set to that view's ID,
    // so reaching the return means all four were found. For example, if only tv_message_count is
    // absent, icon and tabIconLayout resolve, id holds R.id.tv_message_count, and the message
    // names that resource.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rlayout_tab_icon;
      LinearLayout tabIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabIconLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView messageCount = ViewBindings.findChildViewById(rootView, id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GridSectionBinding((RelativeLayout) rootView, icon, tabIconLayout, messageCount,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
