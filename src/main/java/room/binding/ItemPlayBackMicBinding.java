/*
 * Binds the item_play_back_mic layout: a RelativeLayout root with ten required children, namely
 * two image views, a plain View, two layouts and five text views. Either inflate overload creates
 * the view tree and passes it to bind. bind resolves each child by ID in field order and builds
 * the binding only if all of them were found. A missing child aborts with a NullPointerException
 * naming that ID, so no partly filled binding is produced.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * All fields are final and set once in the private constructor, so the only way to get an instance
 * is through bind or inflate.
 */
public final class ItemPlayBackMicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView anchorHeaderImage;

  @NonNull
  public final ImageView questionDotTextArrow;

  /**
   * Declared as a plain View, so bind accepts a view of any class under this ID and callers get no
   * type-specific methods on it.
   */
  @NonNull
  public final View micDeliverLine;

  @NonNull
  public final RelativeLayout micPropertyLayout;

  @NonNull
  public final LinearLayout questionPriceAndShare;

  @NonNull
  public final TextView micUsernameDes;

  @NonNull
  public final TextView playBackDotMicAmount;

  @NonNull
  public final TextView playBackDotMicInfo;

  @NonNull
  public final TextView playBackDotMicPriceDes;

  @NonNull
  public final TextView playBackDotMicTime;

  private ItemPlayBackMicBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView anchorHeaderImage, @NonNull ImageView questionDotTextArrow,
      @NonNull View micDeliverLine, @NonNull RelativeLayout micPropertyLayout,
      @NonNull LinearLayout questionPriceAndShare, @NonNull TextView micUsernameDes,
      @NonNull TextView playBackDotMicAmount, @NonNull TextView playBackDotMicInfo,
      @NonNull TextView playBackDotMicPriceDes, @NonNull TextView playBackDotMicTime) {
    this.rootView = rootView;
    this.anchorHeaderImage = anchorHeaderImage;
    this.questionDotTextArrow = questionDotTextArrow;
    this.micDeliverLine = micDeliverLine;
    this.micPropertyLayout = micPropertyLayout;
    this.questionPriceAndShare = questionPriceAndShare;
    this.micUsernameDes = micUsernameDes;
    this.playBackDotMicAmount = playBackDotMicAmount;
    this.playBackDotMicInfo = playBackDotMicInfo;
    this.playBackDotMicPriceDes = playBackDotMicPriceDes;
    this.playBackDotMicTime = playBackDotMicTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the root's layout_width and layout_height produce no
   * LayoutParams. The three-argument form with a parent keeps them.
   */
  @NonNull
  public static ItemPlayBackMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayBackMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build LayoutParams from the root's
    // layout attributes without adding the view. The returned root is the inflated RelativeLayout
    // itself.
    View root = inflater.inflate(R.layout.item_play_back_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ten lookups run in a fixed order. If civ_mic_img_anchor_headerimg is missing, for example,
   * the first check breaks out and the other nine are never tried.
   */
  @NonNull
  public static ItemPlayBackMicBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's ID in id.
    int id;
    missingId: {
      id = R.id.civ_mic_img_anchor_headerimg;
      // The generic result is cast to ShapeableImageView at assignment, so a view of a different
      // class with this ID throws ClassCastException before the null check is reached.
      ShapeableImageView anchorHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (anchorHeaderImage == null) {
        break missingId;
      }

      id = R.id.iv_question_dot_text_arrow;
      ImageView questionDotTextArrow = ViewBindings.findChildViewById(rootView, id);
      if (questionDotTextArrow == null) {
        break missingId;
      }

      id = R.id.mic_diliver_line;
      View micDeliverLine = ViewBindings.findChildViewById(rootView, id);
      if (micDeliverLine == null) {
        break missingId;
      }

      id = R.id.rl_mic_property;
      RelativeLayout micPropertyLayout = ViewBindings.findChildViewById(rootView, id);
      if (micPropertyLayout == null) {
        break missingId;
      }

      id = R.id.rl_question_price_and_share;
      LinearLayout questionPriceAndShare = ViewBindings.findChildViewById(rootView, id);
      if (questionPriceAndShare == null) {
        break missingId;
      }

      id = R.id.tv_mic_username_des;
      TextView micUsernameDes = ViewBindings.findChildViewById(rootView, id);
      if (micUsernameDes == null) {
        break missingId;
      }

      id = R.id.tv_play_back_dot_mic_amount;
      TextView playBackDotMicAmount = ViewBindings.findChildViewById(rootView, id);
      if (playBackDotMicAmount == null) {
        break missingId;
      }

      id = R.id.tv_play_back_dot_mic_info;
      TextView playBackDotMicInfo = ViewBindings.findChildViewById(rootView, id);
      if (playBackDotMicInfo == null) {
        break missingId;
      }

      id = R.id.tv_play_back_dot_mic_price_des;
      TextView playBackDotMicPriceDes = ViewBindings.findChildViewById(rootView, id);
      if (playBackDotMicPriceDes == null) {
        break missingId;
      }

      id = R.id.tv_play_back_dot_mic_time;
      TextView playBackDotMicTime = ViewBindings.findChildViewById(rootView, id);
      if (playBackDotMicTime == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a RelativeLayout
      // fails with ClassCastException only once every child has been found.
      return new ItemPlayBackMicBinding((RelativeLayout) rootView, anchorHeaderImage,
          questionDotTextArrow, micDeliverLine, micPropertyLayout, questionPriceAndShare,
          micUsernameDes, playBackDotMicAmount, playBackDotMicInfo, playBackDotMicPriceDes,
          playBackDotMicTime);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
