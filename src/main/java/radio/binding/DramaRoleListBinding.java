/*
 * Binds the drama role list view, whose views are inflated straight into a container the caller
 * supplies. inflateInto inflates the layout attached to that container, then bind searches the
 * container for the role RecyclerView and three text views. Because the container itself is passed
 * to bind, it becomes the root, and getRoot returns the caller's container rather than a new view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

/**
 * The View Binding class for layout file <b>res/layout/radio_drama_role_list_view.xml</b>.
 */
public final class DramaRoleListBinding implements ViewBinding {
  /**
   * Held as a plain View because the root is whatever container the caller passed in.
   */
  @NonNull
  private final View root;

  /**
   * The View with <b>id rv_role</b>.
   */
  @NonNull
  public final RecyclerView roleList;

  /**
   * The View with <b>id tv_desc_role</b>.
   */
  @NonNull
  public final TextView descText;

  /**
   * The View with <b>id tv_role_num_role</b>.
   */
  @NonNull
  public final TextView roleNumText;

  /**
   * The View with <b>id tv_title_role</b>.
   */
  @NonNull
  public final TextView titleText;

  private DramaRoleListBinding(@NonNull View rootView, @NonNull RecyclerView roleList,
      @NonNull TextView descText, @NonNull TextView roleNumText, @NonNull TextView titleText) {
    this.root = rootView;
    this.roleList = roleList;
    this.descText = descText;
    this.roleNumText = roleNumText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DramaRoleListBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.rv_role;
      RecyclerView roleList = ViewBindings.findChildViewById(view, id);
      if (roleList == null) {
        break missingId;
      }

      id = R.id.tv_desc_role;
      TextView descText = ViewBindings.findChildViewById(view, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_role_num_role;
      TextView roleNumText = ViewBindings.findChildViewById(view, id);
      if (roleNumText == null) {
        break missingId;
      }

      id = R.id.tv_title_role;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is applied to the root, so any View type is accepted.
      return new DramaRoleListBinding(view, roleList, descText, roleNumText, titleText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DramaRoleListBinding inflateInto(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup viewGroup) {
    // A null container is rejected with an exception whose message is "parent", since bind needs
    // the container as its root.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null container attaches the inflated views to that
    // container.
    layoutInflater.inflate(R.layout.radio_drama_role_list_view, viewGroup);
    return bind(viewGroup);
  }
}
