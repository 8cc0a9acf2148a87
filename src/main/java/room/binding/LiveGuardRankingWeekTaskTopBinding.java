/*
 * Binds the layout_live_guard_ranking_week_task_top layout by inflating it straight into a parent
 * the caller supplies and then treating that parent as the root. There is no standalone inflate:
 * inflateInto is the entry point for new views, and bind serves a parent that already contains
 * them. Both paths end in the same eight ordered lookups, which either yield a fully populated
 * instance or throw naming the first missing id.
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

import com.solrino.room.R;

public final class LiveGuardRankingWeekTaskTopBinding implements ViewBinding {
  /**
   * Here the root is whatever view bind received, which after inflateInto is the caller's own
   * ViewGroup, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivTaskSample;

  @NonNull
  public final ImageView ivTaskSampleBg;

  /**
   * tvOne, tvTwo and tvThree are typed as plain View, so only View members are reachable on them
   * without a cast.
   */
  @NonNull
  public final View tvOne;

  @NonNull
  public final TextView tvProportion;

  @NonNull
  public final TextView tvProportionTotal;

  @NonNull
  public final View tvThree;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View tvTwo;

  private LiveGuardRankingWeekTaskTopBinding(@NonNull View rootView, @NonNull ImageView ivTaskSample,
      @NonNull ImageView ivTaskSampleBg, @NonNull View tvOne, @NonNull TextView tvProportion,
      @NonNull TextView tvProportionTotal, @NonNull View tvThree, @NonNull TextView tvTitle,
      @NonNull View tvTwo) {
    this.rootView = rootView;
    this.ivTaskSample = ivTaskSample;
    this.ivTaskSampleBg = ivTaskSampleBg;
    this.tvOne = tvOne;
    this.tvProportion = tvProportion;
    this.tvProportionTotal = tvProportionTotal;
    this.tvThree = tvThree;
    this.tvTitle = tvTitle;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView is not cast, so any View is accepted; a view that is not a ViewGroup has no children,
   * so the first lookup already fails and the exception names iv_task_sample.
   */
  @NonNull
  public static LiveGuardRankingWeekTaskTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_task_sample;
      ImageView ivTaskSample = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskSample == null) {
        break missingId;
      }

      id = R.id.iv_task_sample_bg;
      ImageView ivTaskSampleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskSampleBg == null) {
        break missingId;
      }

      id = R.id.tv_one;
      View tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_proportion;
      TextView tvProportion = ViewBindings.findChildViewById(rootView, id);
      if (tvProportion == null) {
        break missingId;
      }

      id = R.id.tv_proportion_total;
      TextView tvProportionTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvProportionTotal == null) {
        break missingId;
      }

      id = R.id.tv_three;
      View tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_two;
      View tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      return new LiveGuardRankingWeekTaskTopBinding(rootView, ivTaskSample, ivTaskSampleBg, tvOne,
          tvProportion, tvProportionTotal, tvThree, tvTitle, tvTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveGuardRankingWeekTaskTopBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup viewGroup) {
    // Repeats the non-null contract at run time, so a null group fails here with the message
    // "parent" instead of somewhere inside inflation.
    if (viewGroup == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to viewGroup, so bind below searches the
    // parent's children; a child added earlier with one of the same ids would be found before the
    // new one.
    inflater.inflate(R.layout.layout_live_guard_ranking_week_task_top, viewGroup);
    return bind(viewGroup);
  }
}
