/*
 * Binds the item_live_choose_group_normal layout, whose root is a LinearLayout, to three typed
 * child references: a TextView, an ImageView and a plain View. The inflate overloads build the
 * tree and pass it to bind. bind finds each child by ID and either builds the binding or throws an
 * exception naming the first child that is absent.
 */
package room.binding;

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

import com.solrino.room.R;

public final class LiveChooseGroupNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView rightIv;

  /**
   * Typed only as View, so any view class with this ID satisfies the lookup in bind.
   */
  @NonNull
  public final View spaceV;

  private LiveChooseGroupNormalBinding(@NonNull LinearLayout root, @NonNull TextView nameTv,
      @NonNull ImageView rightIv, @NonNull View spaceV) {
    this.root = root;
    this.nameTv = nameTv;
    this.rightIv = rightIv;
    this.spaceV = spaceV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveChooseGroupNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChooseGroupNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and attached afterwards by addView when requested, so bind
    // always receives the layout root and never the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_live_choose_group_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChooseGroupNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = ViewBindings.findChildViewById(rootView, id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.space_v;
      View spaceV = ViewBindings.findChildViewById(rootView, id);
      if (spaceV == null) {
        break missingId;
      }

      // Because of this cast, bind must be given the LinearLayout root of this layout, not a
      // container or a child.
      return new LiveChooseGroupNormalBinding((LinearLayout) rootView, nameTv, rightIv, spaceV);
    }
    // id still names the failed lookup; for example, a missing right_iv stops the search before
    // space_v is checked, and only right_iv is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
