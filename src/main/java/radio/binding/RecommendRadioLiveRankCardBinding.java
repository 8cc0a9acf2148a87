/*
 * Binds the radio_item_recommend_radio_live_rank_card layout, which has a ConstraintLayout root,
 * to typed fields for a rank avatar, a cover image and three text views. inflate builds the tree,
 * and bind resolves the five children, then takes the root itself as container. Field names differ
 * from their ids: rankHead comes from aiv_recommend_live_rank_head, and the other fields drop the
 * recommend_radio_rank_ prefix. Search by id when tracing a view from the layout.
 */
package radio.binding;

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

import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.radio.R;

public final class RecommendRadioLiveRankCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RankAvatarImageView rankHead;

  @NonNull
  public final ImageView coverSymbolIv;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final TextView sortTv;

  @NonNull
  public final TextView title;

  /**
   * Refers to the same ConstraintLayout as the private root.
   */
  @NonNull
  public final ConstraintLayout container;

  private RecommendRadioLiveRankCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RankAvatarImageView rankHead, @NonNull ImageView coverSymbolIv,
      @NonNull TextView introduction, @NonNull TextView sortTv, @NonNull TextView title,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.rankHead = rankHead;
    this.coverSymbolIv = coverSymbolIv;
    this.introduction = introduction;
    this.sortTv = sortTv;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendRadioLiveRankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendRadioLiveRankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind always receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.radio_item_recommend_radio_live_rank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendRadioLiveRankCardBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order is head, cover symbol, introduction, sort, title, so a missing head is
      // reported even when later children are missing too.
      id = R.id.aiv_recommend_live_rank_head;
      RankAvatarImageView rankHead = ViewBindings.findChildViewById(rootView, id);
      if (rankHead == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_cover_symbol_iv;
      ImageView coverSymbolIv = ViewBindings.findChildViewById(rootView, id);
      if (coverSymbolIv == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_sort_tv;
      TextView sortTv = ViewBindings.findChildViewById(rootView, id);
      if (sortTv == null) {
        break missingId;
      }

      id = R.id.recommend_radio_rank_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast only after the five lookups succeed, so a missing child is reported before a wrong
      // root type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new RecommendRadioLiveRankCardBinding((ConstraintLayout) rootView, rankHead,
          coverSymbolIv, introduction, sortTv, title, container);
    }
    // With recommend_radio_rank_title absent, the four earlier lookups succeed, id still holds the
    // title id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
