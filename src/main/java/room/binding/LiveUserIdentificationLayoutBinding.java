/*
 * Inflates the live_user_identification_layout layout, or wraps a copy that is already inflated,
 * and exposes its LinearLayout root and nine required children as typed fields. Several children
 * use classes from shared modules: GuardGroupView, KVipImageView and LevelTextView. Both inflate
 * overloads hand the new root to bind, the only caller of the private constructor. bind looks up
 * each id in a fixed order and throws on the first one that is absent, so every field of a
 * returned binding is set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;

public final class LiveUserIdentificationLayoutBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final AppCompatImageView ivIdentity;

  @NonNull
  public final ImageView ivManager;

  /**
   * Found under the id kvip, whose spelling differs from the field name; a layout edit must keep
   * that id for bind to succeed.
   */
  @NonNull
  public final KVipImageView kVip;

  /**
   * Found under the id ltv rather than an id matching the field name.
   */
  @NonNull
  public final LevelTextView levelTextView;

  /**
   * medal1, medal2 and medal3 are three separate required ImageViews; a layout with fewer of them
   * makes bind throw.
   */
  @NonNull
  public final ImageView medal1;

  @NonNull
  public final ImageView medal2;

  @NonNull
  public final ImageView medal3;

  @NonNull
  public final TextView tvGuard;

  private LiveUserIdentificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GuardGroupView guardGroupView, @NonNull AppCompatImageView ivIdentity,
      @NonNull ImageView ivManager, @NonNull KVipImageView kVip,
      @NonNull LevelTextView levelTextView, @NonNull ImageView medal1, @NonNull ImageView medal2,
      @NonNull ImageView medal3, @NonNull TextView tvGuard) {
    this.rootView = rootView;
    this.guardGroupView = guardGroupView;
    this.ivIdentity = ivIdentity;
    this.ivManager = ivManager;
    this.kVip = kVip;
    this.levelTextView = levelTextView;
    this.medal1 = medal1;
    this.medal2 = medal2;
    this.medal3 = medal3;
    this.tvGuard = tvGuard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUserIdentificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUserIdentificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params because attachToRoot is false. The root is
    // added to parent afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.live_user_identification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUserIdentificationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Nine lookups in field order. For example, if guard_group_view through kvip are found and ltv
    // is missing, id holds ltv when the block is left, and the medal and tv_guard ids are never
    // looked up.
    missingId: {
      id = com.solrino.room.R.id.guard_group_view;
      // The variable's type sets the lookup's result type, so a view of another class under this
      // id fails with ClassCastException at this assignment.
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.iv_identity;
      AppCompatImageView ivIdentity = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentity == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.iv_manager;
      ImageView ivManager = ViewBindings.findChildViewById(rootView, id);
      if (ivManager == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.kvip;
      KVipImageView kVip = ViewBindings.findChildViewById(rootView, id);
      if (kVip == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.ltv;
      LevelTextView levelTextView = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.medal1;
      ImageView medal1 = ViewBindings.findChildViewById(rootView, id);
      if (medal1 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.medal2;
      ImageView medal2 = ViewBindings.findChildViewById(rootView, id);
      if (medal2 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.medal3;
      ImageView medal3 = ViewBindings.findChildViewById(rootView, id);
      if (medal3 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_guard;
      TextView tvGuard = ViewBindings.findChildViewById(rootView, id);
      if (tvGuard == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new LiveUserIdentificationLayoutBinding((LinearLayout) rootView, guardGroupView,
          ivIdentity, ivManager, kVip, levelTextView, medal1, medal2, medal3, tvGuard);
    }
    // getResourceName gives the package:type/entry name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
