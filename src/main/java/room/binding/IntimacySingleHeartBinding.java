/*
 * Binds the three heart image layers of the single-heart layout, which is inflated straight into a
 * caller's parent rather than into a root of its own, so getRoot returns that parent. bind throws
 * a NullPointerException naming the first required ID it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IntimacySingleHeartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivHeartBg;

  @NonNull
  public final ImageView ivHeartGlow;

  @NonNull
  public final ImageView ivHeartProgress;

  private IntimacySingleHeartBinding(@NonNull View rootView, @NonNull ImageView ivHeartBg,
      @NonNull ImageView ivHeartGlow, @NonNull ImageView ivHeartProgress) {
    this.rootView = rootView;
    this.ivHeartBg = ivHeartBg;
    this.ivHeartGlow = ivHeartGlow;
    this.ivHeartProgress = ivHeartProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IntimacySingleHeartBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this gives Java callers passing null an exception
    // naming the parameter before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the layout's views become its
    // children and bind searches the parent; calling this twice adds a second set of views.
    inflater.inflate(R.layout.layout_intimacy_single_heart, parent);
    return bind(parent);
  }

  @NonNull
  public static IntimacySingleHeartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_heart_bg;
      ImageView ivHeartBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartBg == null) {
        break missingId;
      }

      id = R.id.iv_heart_glow;
      ImageView ivHeartGlow = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartGlow == null) {
        break missingId;
      }

      id = R.id.iv_heart_progress;
      ImageView ivHeartProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartProgress == null) {
        break missingId;
      }

      return new IntimacySingleHeartBinding(rootView, ivHeartBg, ivHeartGlow, ivHeartProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
