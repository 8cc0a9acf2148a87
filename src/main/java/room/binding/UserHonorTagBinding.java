/*
 * Binds the item_user_honor_tag layout, a LinearLayout root with two TextViews, to typed fields.
 * inflate creates the tree and calls bind. bind finds both children by ID and builds the binding
 * only when both exist; otherwise it throws a NullPointerException naming the missing one.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class UserHonorTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView honorTv;

  @NonNull
  public final TextView tagTv;

  private UserHonorTagBinding(@NonNull LinearLayout root, @NonNull TextView honorTv,
      @NonNull TextView tagTv) {
    this.root = root;
    this.honorTv = honorTv;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UserHonorTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserHonorTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the LinearLayout root; attachToParent being true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_honor_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserHonorTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.honor_tv;
      TextView honorTv = ViewBindings.findChildViewById(rootView, id);
      if (honorTv == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root.
      return new UserHonorTagBinding((LinearLayout) rootView, honorTv, tagTv);
    }
    // If honor_tv is absent the search stops there, so tag_tv is never checked and the message
    // names only honor_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
