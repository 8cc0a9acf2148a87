/*
 * Wraps the activity_reward layout, whose RelativeLayout root is exposed both through getRoot and
 * as the public container field. inflate inflates the layout, attaches it by hand when asked, and
 * calls bind. bind requires four child views by id and throws on the first missing one.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final LottieAnimationView lavAwards;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * The same object as rootView. bind takes it from the root itself instead of looking it up.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvWards;

  private RewardBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGift,
      @NonNull LottieAnimationView lavAwards, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout container, @NonNull TextView tvWards) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.lavAwards = lavAwards;
    this.llContainer = llContainer;
    this.container = container;
    this.tvWards = tvWards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, as the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checked in the order iv_gift, lav_awards, ll_container, tv_wards; the first one missing is
    // the one named.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.lav_awards;
      LottieAnimationView lavAwards = ViewBindings.findChildViewById(rootView, id);
      if (lavAwards == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is cast instead of
      // looked up. This step needs no id and cannot break out of the block.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_wards;
      TextView tvWards = ViewBindings.findChildViewById(rootView, id);
      if (tvWards == null) {
        break missingId;
      }

      // rootView and container receive the same RelativeLayout.
      return new RewardBinding((RelativeLayout) rootView, ivGift, lavAwards, llContainer, container,
          tvWards);
    }
    // Reached only by a break. The message holds the id's resource name rather than its int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
