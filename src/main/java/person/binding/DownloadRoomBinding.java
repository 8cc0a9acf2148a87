/*
 * Holds typed references to the nine child views of the person_item_download_room layout and its
 * ConstraintLayout root, so callers skip repeated id lookups. Both inflate overloads end in bind,
 * which finds every child by id and either builds the holder or throws if a required child is
 * absent. Each field is set once in the private constructor, so a binding exists only when all
 * nine children were found.
 */
package person.binding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class DownloadRoomBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a layout whose top
   * element is another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChoose;

  @NonNull
  public final ImageView ivMore;

  /**
   * Typed as ShapeableImageView, unlike the two plain ImageView fields, so callers can use its
   * shape API without casting.
   */
  @NonNull
  public final ShapeableImageView ivWorkCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGoldCount;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vDivide;

  private DownloadRoomBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChoose,
      @NonNull ImageView ivMore, @NonNull ShapeableImageView ivWorkCover,
      @NonNull TextView tvDesc, @NonNull TextView tvGoldCount, @NonNull TextView tvStartTime,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vDivide) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivMore = ivMore;
    this.ivWorkCover = ivWorkCover;
    this.tvDesc = tvDesc;
    this.tvGoldCount = tvGoldCount;
    this.tvStartTime = tvStartTime;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's XML
    // layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach. The root still gets
    // parent-generated layout params, while attaching is decided here. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.person_item_download_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadRoomBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // The labeled block is the only path that returns a binding, and any break leaves id holding
    // the lookup that failed. Lookups run in the listed order, so if iv_choose and tv_title are
    // both missing, only iv_choose is reported.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView ivWorkCover = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView tvGoldCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldCount == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divide;
      View vDivide = ViewBindings.findChildViewById(rootView, id);
      if (vDivide == null) {
        break missingId;
      }

      return new DownloadRoomBinding((ConstraintLayout) rootView, ivChoose, ivMore, ivWorkCover,
          tvDesc, tvGoldCount, tvStartTime, tvSubTitle, tvTitle, vDivide);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
