/*
 * Binds three views that layout_pk_mvp_head_view inflates directly into a required parent, so the
 * parent itself becomes the binding's root. inflate attaches the layout to parent and binds
 * parent. bind can also wrap any view that already holds the three ids; if one is missing, it
 * throws with that id's name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class PkMvpHeadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView frameIcon;

  @NonNull
  public final ShapeableImageView mvpHead;

  @NonNull
  public final AppCompatTextView mvpInfo;

  private PkMvpHeadViewBinding(@NonNull View rootView, @NonNull AppCompatImageView frameIcon,
      @NonNull ShapeableImageView mvpHead, @NonNull AppCompatTextView mvpInfo) {
    this.rootView = rootView;
    this.frameIcon = frameIcon;
    this.mvpHead = mvpHead;
    this.mvpInfo = mvpInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkMvpHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, which is why parent is checked explicitly before the
    // inflater uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_pk_mvp_head_view, parent);
    // The layout's views now sit inside parent, so parent is the view that is searched and kept as
    // the root.
    return bind(parent);
  }

  @NonNull
  public static PkMvpHeadViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_mvp_frame;
      AppCompatImageView frameIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.pk_mvp_head;
      ShapeableImageView mvpHead = ViewBindings.findChildViewById(rootView, id);
      if (mvpHead == null) {
        break missingId;
      }

      id = R.id.tv_mvp_info;
      AppCompatTextView mvpInfo = ViewBindings.findChildViewById(rootView, id);
      if (mvpInfo == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root.
      return new PkMvpHeadViewBinding(rootView, frameIcon, mvpHead, mvpInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
