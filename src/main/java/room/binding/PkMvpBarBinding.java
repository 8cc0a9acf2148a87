/*
 * Holds the views of a PK MVP bar item under a ConstraintLayout root: a rounded avatar image, an
 * icon, count and name texts, and a border view. The inflate overloads build the layout and
 * delegate to bind. bind resolves the five children in order and throws a NullPointerException
 * naming the first ID it cannot find. Fields are set once by the private constructor and are never
 * null afterward.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCImageView;

public final class PkMvpBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView avatar;

  @NonNull
  public final ImageView mvpIcon;

  @NonNull
  public final TextView mvpCount;

  @NonNull
  public final TextView mvpName;

  @NonNull
  public final View borderView;

  private PkMvpBarBinding(@NonNull ConstraintLayout rootView, @NonNull RCImageView avatar,
      @NonNull ImageView mvpIcon, @NonNull TextView mvpCount, @NonNull TextView mvpName,
      @NonNull View borderView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.mvpIcon = mvpIcon;
    this.mvpCount = mvpCount;
    this.mvpName = mvpName;
    this.borderView = borderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkMvpBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkMvpBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a supplied parent only provides layout parameters. The addView
    // below attaches only when attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.live_item_pk_mvp_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkMvpBarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break leaves it on the failed ID. If view_border_1 is the
    // only missing child, the four earlier lookups succeed and the message names view_border_1.
    int id;
    missingId: {
      id = R.id.iv_mvp_avatar;
      RCImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_mvp_icon;
      ImageView mvpIcon = ViewBindings.findChildViewById(rootView, id);
      if (mvpIcon == null) {
        break missingId;
      }

      id = R.id.tv_mvp_count;
      TextView mvpCount = ViewBindings.findChildViewById(rootView, id);
      if (mvpCount == null) {
        break missingId;
      }

      id = R.id.tv_mvp_name;
      TextView mvpName = ViewBindings.findChildViewById(rootView, id);
      if (mvpName == null) {
        break missingId;
      }

      id = R.id.view_border_1;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException for any other root type.
      return new PkMvpBarBinding((ConstraintLayout) rootView, avatar, mvpIcon, mvpCount, mvpName,
          borderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
