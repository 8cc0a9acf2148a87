/*
 * Binds the layout_guard_seal_reward_item_view content, which is inflated straight into a required
 * parent that then serves as the binding root. bind resolves ten child views by ID, among them two
 * ShapeableImageViews and a GradientProgressBar, before the private constructor runs. Since all
 * ten must be found, a successful bind leaves no field null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;

public final class RewardItemViewBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot() returns a view that may also contain
   * children unrelated to this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Typed as plain View, so bind accepts whatever view type carries bg_view.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final ImageView ivMagnifier;

  @NonNull
  public final TextView ivPrizeLabel;

  @NonNull
  public final ShapeableImageView ivPrizePic;

  @NonNull
  public final ShapeableImageView ivPrizePicBg;

  @NonNull
  public final GradientProgressBar pbPrizeProgress;

  @NonNull
  public final TextView tvPrizeName;

  @NonNull
  public final TextView tvPrizeTips;

  @NonNull
  public final TextView tvProgress;

  private RewardItemViewBinding(@NonNull View rootView, @NonNull View bgView,
      @NonNull TextView btnReceive, @NonNull ImageView ivMagnifier,
      @NonNull TextView ivPrizeLabel, @NonNull ShapeableImageView ivPrizePic,
      @NonNull ShapeableImageView ivPrizePicBg, @NonNull GradientProgressBar pbPrizeProgress,
      @NonNull TextView tvPrizeName, @NonNull TextView tvPrizeTips, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnReceive = btnReceive;
    this.ivMagnifier = ivMagnifier;
    this.ivPrizeLabel = ivPrizeLabel;
    this.ivPrizePic = ivPrizePic;
    this.ivPrizePicBg = ivPrizePicBg;
    this.pbPrizeProgress = pbPrizeProgress;
    this.tvPrizeName = tvPrizeName;
    this.tvPrizeTips = tvPrizeTips;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a parent-taking form exists, because the content is always placed into an existing
   * ViewGroup that becomes the root.
   */
  @NonNull
  public static RewardItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by inflate is discarded, and bind runs on parent instead.
    inflater.inflate(R.layout.layout_guard_seal_reward_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups proceed in this order through tv_progress, and the first null stops the block.
      // With both iv_prize_pic and tv_prize_name missing, only iv_prize_pic is reported.
      id = R.id.bg_view;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.iv_magnifier;
      ImageView ivMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnifier == null) {
        break missingId;
      }

      id = R.id.iv_prize_label;
      TextView ivPrizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeLabel == null) {
        break missingId;
      }

      id = R.id.iv_prize_pic;
      ShapeableImageView ivPrizePic = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizePic == null) {
        break missingId;
      }

      id = R.id.iv_prize_pic_bg;
      ShapeableImageView ivPrizePicBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizePicBg == null) {
        break missingId;
      }

      id = R.id.pb_prize_progress;
      GradientProgressBar pbPrizeProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbPrizeProgress == null) {
        break missingId;
      }

      id = R.id.tv_prize_name;
      TextView tvPrizeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeName == null) {
        break missingId;
      }

      id = R.id.tv_prize_tips;
      TextView tvPrizeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeTips == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. rootView is stored without a cast.
      return new RewardItemViewBinding(rootView, bgView, btnReceive, ivMagnifier, ivPrizeLabel,
          ivPrizePic, ivPrizePicBg, pbPrizeProgress, tvPrizeName, tvPrizeTips, tvProgress);
    }
    // getResourceName gives the full package:type/entry name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
