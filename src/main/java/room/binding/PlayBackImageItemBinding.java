/*
 * Binds a RelativeLayout-rooted list item that holds an asker avatar, a divider, the main image,
 * an arrow image, a nested RelativeLayout and two text views. inflate loads layout
 * item_play_back_imge and hands the root to bind. bind resolves the seven children in declaration
 * order, and the private constructor stores them unchanged. Lookups search at any depth below
 * rootView, so a child nested inside questionImgProperty is found the same way as a direct child.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayBackImageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field askerHeaderImage is bound from id civ_question_img_asker_headerimg, and dividerLine
   * from diliver_line. Use the ids, not the field names, when matching fields to the layout.
   */
  @NonNull
  public final ShapeableImageView askerHeaderImage;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final ImageView ivPlayBackImage;

  @NonNull
  public final ImageView ivQuestionDotArrow;

  /**
   * This RelativeLayout is a child of the root and separate from it; getRoot never returns it.
   */
  @NonNull
  public final RelativeLayout questionImgProperty;

  @NonNull
  public final TextView tvPlayBackDotImgTime;

  @NonNull
  public final TextView tvQuestionDotImgUsernameDes;

  private PlayBackImageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView askerHeaderImage, @NonNull View dividerLine,
      @NonNull ImageView ivPlayBackImage, @NonNull ImageView ivQuestionDotArrow,
      @NonNull RelativeLayout questionImgProperty, @NonNull TextView tvPlayBackDotImgTime,
      @NonNull TextView tvQuestionDotImgUsernameDes) {
    this.rootView = rootView;
    this.askerHeaderImage = askerHeaderImage;
    this.dividerLine = dividerLine;
    this.ivPlayBackImage = ivPlayBackImage;
    this.ivQuestionDotArrow = ivQuestionDotArrow;
    this.questionImgProperty = questionImgProperty;
    this.tvPlayBackDotImgTime = tvPlayBackDotImgTime;
    this.tvQuestionDotImgUsernameDes = tvQuestionDotImgUsernameDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayBackImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBackImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name is used exactly as spelled, item_play_back_imge.
    View root = inflater.inflate(R.layout.item_play_back_imge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayBackImageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.civ_question_img_asker_headerimg;
      ShapeableImageView askerHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (askerHeaderImage == null) {
        break missingId;
      }

      id = R.id.diliver_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.iv_play_back_image;
      ImageView ivPlayBackImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBackImage == null) {
        break missingId;
      }

      id = R.id.iv_question_dot_arrow;
      ImageView ivQuestionDotArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionDotArrow == null) {
        break missingId;
      }

      id = R.id.rl_question_img_property;
      RelativeLayout questionImgProperty = ViewBindings.findChildViewById(rootView, id);
      if (questionImgProperty == null) {
        break missingId;
      }

      id = R.id.tv_play_back_dot_img_time;
      TextView tvPlayBackDotImgTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayBackDotImgTime == null) {
        break missingId;
      }

      id = R.id.tv_question_dot_img_username_des;
      TextView tvQuestionDotImgUsernameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionDotImgUsernameDes == null) {
        break missingId;
      }

      // Argument order must match the constructor. The two TextView parameters share a type, so
      // swapping tvPlayBackDotImgTime and tvQuestionDotImgUsernameDes would compile and bind each
      // field to the other view.
      return new PlayBackImageItemBinding((RelativeLayout) rootView, askerHeaderImage, dividerLine,
          ivPlayBackImage, ivQuestionDotArrow, questionImgProperty, tvPlayBackDotImgTime,
          tvQuestionDotImgUsernameDes);
    }
    // Runs only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
