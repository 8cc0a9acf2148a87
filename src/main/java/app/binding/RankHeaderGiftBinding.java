/*
 * Binds the gift ranking header. Its views are inflated directly into a caller-supplied parent,
 * which then serves as the binding's root. bind resolves six child views in a fixed order, among
 * them the empty_group Group, and throws naming the first id absent from the tree. Callers get
 * every view as a typed field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.rank.gift.HeaderGiftInfoView;

public final class RankHeaderGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references; it is
   * found as a child like any other view.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final HeaderGiftInfoView giftInfoView;

  @NonNull
  public final TextView tvRankDate;

  @NonNull
  public final TextView tvSubTitle;

  private RankHeaderGiftBinding(@NonNull View rootView, @NonNull Group emptyGroup,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyTv,
      @NonNull HeaderGiftInfoView giftInfoView, @NonNull TextView tvRankDate,
      @NonNull TextView tvSubTitle) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
    this.giftInfoView = giftInfoView;
    this.tvRankDate = tvRankDate;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankHeaderGiftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is the root the binding returns, so a null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind(parent) finds them
    // as its children.
    inflater.inflate(R.layout.rank_header_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static RankHeaderGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.gift_info_view;
      HeaderGiftInfoView giftInfoView = ViewBindings.findChildViewById(rootView, id);
      if (giftInfoView == null) {
        break missingId;
      }

      id = R.id.tv_rank_date;
      TextView tvRankDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRankDate == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new RankHeaderGiftBinding(rootView, emptyGroup, emptyIcon, emptyTv, giftInfoView,
          tvRankDate, tvSubTitle);
    }
    // Example: if empty_group, empty_icon and empty_tv resolve but gift_info_view does not, id is
    // R.id.gift_info_view and the exception names it; tv_rank_date and tv_sub_title are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
