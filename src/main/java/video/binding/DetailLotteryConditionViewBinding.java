/*
 * Binds the two views of the video_detail_lottery_condition_view layout, an ImageView and a
 * TextView. inflate adds the layout's views straight into the given parent and then binds the
 * parent itself. As a result getRoot returns that parent rather than a newly created view.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

/**
 * Use the static methods on {@link DetailLotteryConditionViewBinding} to create a new instance
 * of this class.
 */
public final class DetailLotteryConditionViewBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvCondition;

  private DetailLotteryConditionViewBinding(@NonNull View root, @NonNull ImageView ivCheck,
      @NonNull TextView tvCondition) {
    this.root = root;
    this.ivCheck = ivCheck;
    this.tvCondition = tvCondition;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DetailLotteryConditionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the inflated views need a container to go into, and that
    // container becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches into parent immediately. Calling it twice on the same parent adds a second set
    // of views with the same ids.
    inflater.inflate(R.layout.video_detail_lottery_condition_view, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailLotteryConditionViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The first failed lookup ends the block. If iv_check is missing, the message names iv_check
    // even when tv_condition is missing too.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_condition;
      TextView tvCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition == null) {
        break missingId;
      }

      return new DetailLotteryConditionViewBinding(rootView, ivCheck, tvCondition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
