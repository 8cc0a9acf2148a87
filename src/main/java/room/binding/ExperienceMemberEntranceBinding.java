/*
 * Binds a layout that is inflated straight into a caller-supplied parent, then looks up its four
 * image views and one text view and keeps them in final fields. inflate adds the layout's views to
 * the parent and passes that parent to bind, so the binding's root is the parent itself, not a new
 * view. bind checks each id in turn and returns a binding only when all five are found; otherwise
 * it throws, naming the first id that was missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ExperienceMemberEntranceBinding implements ViewBinding {
  /**
   * The parent that received the inflated views, or whatever view was handed to bind; getRoot
   * returns it as is.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView memberBg;

  @NonNull
  public final ImageView memberK;

  @NonNull
  public final ImageView memberLeft;

  @NonNull
  public final ImageView memberRight;

  @NonNull
  public final TextView freeMemberText;

  private ExperienceMemberEntranceBinding(@NonNull View root, @NonNull ImageView memberBg,
      @NonNull ImageView memberK, @NonNull ImageView memberLeft, @NonNull ImageView memberRight,
      @NonNull TextView freeMemberText) {
    this.root = root;
    this.memberBg = memberBg;
    this.memberK = memberK;
    this.memberLeft = memberLeft;
    this.memberRight = memberRight;
    this.freeMemberText = freeMemberText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ExperienceMemberEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so they become its children
    // and bind can then find them by searching parent.
    inflater.inflate(R.layout.live_layout_experience_member_entrance, parent);
    return bind(parent);
  }

  @NonNull
  public static ExperienceMemberEntranceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; e.g. if
    // iv_experience_member_k is absent, the message names that id, not iv_experience_member_bg.
    missingId: {
      id = R.id.iv_experience_member_bg;
      ImageView memberBg = ViewBindings.findChildViewById(rootView, id);
      if (memberBg == null) {
        break missingId;
      }

      id = R.id.iv_experience_member_k;
      ImageView memberK = ViewBindings.findChildViewById(rootView, id);
      if (memberK == null) {
        break missingId;
      }

      id = R.id.iv_experience_member_left;
      ImageView memberLeft = ViewBindings.findChildViewById(rootView, id);
      if (memberLeft == null) {
        break missingId;
      }

      id = R.id.iv_experience_member_right;
      ImageView memberRight = ViewBindings.findChildViewById(rootView, id);
      if (memberRight == null) {
        break missingId;
      }

      id = R.id.tv_free_member;
      TextView freeMemberText = ViewBindings.findChildViewById(rootView, id);
      if (freeMemberText == null) {
        break missingId;
      }

      return new ExperienceMemberEntranceBinding(rootView, memberBg, memberK, memberLeft,
          memberRight, freeMemberText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
