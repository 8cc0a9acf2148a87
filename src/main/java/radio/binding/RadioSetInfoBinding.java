/*
 * Binds one radio set entry, exposing a background-sign frame, a VIP lock image, a rounded
 * RCRelativeLayout container and the name and progress texts. inflate creates the view, adds it to
 * a parent only when attachToParent is true, and calls bind. bind checks the five children in a
 * fixed order and casts the root to RelativeLayout. The holder's fields are final and only point
 * at views; this class never changes their content.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioSetInfoBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout bgSign;

  @NonNull
  public final ImageView vipLock;

  @NonNull
  public final com.solrino.ui.round.RCRelativeLayout container;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView progress;

  private RadioSetInfoBinding(@NonNull RelativeLayout root, @NonNull FrameLayout bgSign,
      @NonNull ImageView vipLock, @NonNull com.solrino.ui.round.RCRelativeLayout container,
      @NonNull TextView name, @NonNull TextView progress) {
    this.root = root;
    this.bgSign = bgSign;
    this.vipLock = vipLock;
    this.container = container;
    this.name = name;
    this.progress = progress;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioSetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated view, not the parent, as the value bound below, while
    // a non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.radio_subitem_radio_set_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSetInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block and is reported by id.
    int id;
    missingId: {
      // Order is fl_bg_sign, iv_vip_lock, rl_container, tv_name, tv_progress. If only tv_name and
      // tv_progress are missing, the first three succeed and the error names tv_name.
      id = R.id.fl_bg_sign;
      FrameLayout bgSign = ViewBindings.findChildViewById(rootView, id);
      if (bgSign == null) {
        break missingId;
      }

      id = R.id.iv_vip_lock;
      ImageView vipLock = ViewBindings.findChildViewById(rootView, id);
      if (vipLock == null) {
        break missingId;
      }

      id = R.id.rl_container;
      // The container is a nested RCRelativeLayout separate from the RelativeLayout root; both are
      // kept.
      com.solrino.ui.round.RCRelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException once all
      // children are found.
      return new RadioSetInfoBinding((RelativeLayout) rootView, bgSign, vipLock, container, name,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
