/*
 * Binds two TextViews, currentUserUid and visitorId, from a layout whose views are inflated
 * straight into a required parent. There is no attach flag: inflate always attaches and then binds
 * the parent. The root is therefore the parent view, not a view created from the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class VisitorIdLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView currentUserUid;

  @NonNull
  public final TextView visitorId;

  private VisitorIdLayoutBinding(@NonNull View rootView, @NonNull TextView currentUserUid,
      @NonNull TextView visitorId) {
    this.rootView = rootView;
    this.currentUserUid = currentUserUid;
    this.visitorId = visitorId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorIdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the annotation is not enforced at run time. The failure
    // names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form with a non-null root attaches the views to parent, so bind searches
    // parent for the text views.
    inflater.inflate(R.layout.visitor_id_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VisitorIdLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name the missing id.
    int id;
    missingId: {
      id = R.id.tv_current_user_uid;
      TextView currentUserUid = ViewBindings.findChildViewById(rootView, id);
      if (currentUserUid == null) {
        break missingId;
      }

      id = R.id.tv_visitor_id;
      TextView visitorId = ViewBindings.findChildViewById(rootView, id);
      if (visitorId == null) {
        break missingId;
      }

      // rootView is the view bind received; when called from inflate it is the parent.
      return new VisitorIdLayoutBinding(rootView, currentUserUid, visitorId);
    }
    // If tv_current_user_uid is absent, the search stops at once without looking up tv_visitor_id,
    // and the message names tv_current_user_uid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
