/*
 * Binds a related recommendation row: a ConstraintLayout root holding a FlowTagLayout, two
 * RCImageViews, an ImageView and a title TextView. inflate builds the row and calls bind. bind
 * fetches the five children by id in a fixed order and throws at the first one absent, so callers
 * can use every field without null checks.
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

import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.taglist.FlowTagLayout;

public final class RelevantRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FlowTagLayout recommendTags;

  @NonNull
  public final RCImageView rankBg;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final RCImageView symbolImage;

  @NonNull
  public final TextView itemTitle;

  /**
   * The constructor is private; bind calls it only after all five lookups succeed.
   */
  private RelevantRecommendBinding(@NonNull ConstraintLayout root,
      @NonNull FlowTagLayout recommendTags, @NonNull RCImageView rankBg,
      @NonNull ImageView recordIcon, @NonNull RCImageView symbolImage,
      @NonNull TextView itemTitle) {
    this.root = root;
    this.recommendTags = recommendTags;
    this.rankBg = rankBg;
    this.recordIcon = recordIcon;
    this.symbolImage = symbolImage;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RelevantRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the view is added
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelevantRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the row itself; the manual addView handles attachment,
    // and it throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.radio_item_relevant_recommend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelevantRecommendBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a failed lookup reports the missing view's name.
    int id;
    // Only a break exits this block without returning, leaving id set to the lookup that failed.
    missingId: {
      id = R.id.fl_recommend_radio_tags;
      FlowTagLayout recommendTags = ViewBindings.findChildViewById(rootView, id);
      if (recommendTags == null) {
        break missingId;
      }

      id = R.id.iv_rank_bg_recommend_radio;
      // The lookup is generic, so a view of another class under this id fails with
      // ClassCastException on assignment instead of being reported as missing.
      RCImageView rankBg = ViewBindings.findChildViewById(rootView, id);
      if (rankBg == null) {
        break missingId;
      }

      id = R.id.iv_record_recommend_radio;
      ImageView recordIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordIcon == null) {
        break missingId;
      }

      id = R.id.iv_symbol_recommend_radio;
      RCImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.tv_item_title_recommend_radio;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new RelevantRecommendBinding((ConstraintLayout) rootView, recommendTags, rankBg, recordIcon, symbolImage, itemTitle);
    }
    // Only the first miss in check order is reported. For example, if iv_rank_bg_recommend_radio
    // and tv_item_title_recommend_radio are both absent, the message names
    // iv_rank_bg_recommend_radio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
