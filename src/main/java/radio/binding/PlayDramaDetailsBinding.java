/*
 * Holds typed references to the views a caller needs from the drama details layout. inflate builds
 * the tree and passes it to bind, which resolves eighteen child ids one after another. bind then
 * hands them, with the FrameLayout root, to the private constructor. Callers may also call bind
 * directly on a tree they inflated themselves. If any id is absent, no binding is created; instead
 * a NullPointerException names the first missing id in lookup order. Two fields are ViewStub
 * placeholders rather than inflated content.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.RadioDramaFeedView;
import com.solrino.radio.view.RadioDramaLivingListView;
import com.solrino.radio.view.RadioRelevantRecommendCardView;
import com.solrino.sharedbox.radio.RadioDetailDescriptionView;
import com.solrino.sharedbox.radio.RadioDramaRoleView;
import com.solrino.sharedbox.radio.RadioDramaScListView;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.taglist.FlowTagLayout;

public final class PlayDramaDetailsBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the passed view to FrameLayout, so a tree with
   * another root type fails with a ClassCastException, but only after all child lookups succeed.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final AppCompatTextView categoryTitle;

  @NonNull
  public final NestedScrollView containerScrollView;

  @NonNull
  public final FlowTagLayout detailTagContainer;

  /**
   * Kept as the ViewStub itself. After the stub is inflated, this final field still points at the
   * stub, not at the view that replaced it.
   */
  @NonNull
  public final ViewStub dramaContainer;

  @NonNull
  public final RadioDramaFeedView feedView;

  @NonNull
  public final ImageView playBackgroundImage;

  @NonNull
  public final RadioDramaLivingListView livingListView;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final FrameLayout bigGiftContainer;

  @NonNull
  public final RadioRelevantRecommendCardView relevantRecommendCard;

  @NonNull
  public final RelativeLayout rlGiftContainer;

  @NonNull
  public final RadioDramaRoleView roleListView;

  @NonNull
  public final RadioDramaScListView scListView;

  @NonNull
  public final TextView manualTagText;

  /**
   * Typed as plain View, so bind checks only that the id exists, not any subtype.
   */
  @NonNull
  public final View blackMaskView;

  @NonNull
  public final RadioDetailDescriptionView introduceView;

  /**
   * Like dramaContainer, a placeholder; calling inflate on it yields the actual content view.
   */
  @NonNull
  public final ViewStub voiceContainer;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * non-null. The argument order must match the call at the end of bind.
   */
  private PlayDramaDetailsBinding(@NonNull FrameLayout root, @NonNull BannerView banner,
      @NonNull AppCompatTextView categoryTitle, @NonNull NestedScrollView containerScrollView,
      @NonNull FlowTagLayout detailTagContainer, @NonNull ViewStub dramaContainer,
      @NonNull RadioDramaFeedView feedView, @NonNull ImageView playBackgroundImage,
      @NonNull RadioDramaLivingListView livingListView, @NonNull LinearLayout giftContainer,
      @NonNull FrameLayout bigGiftContainer,
      @NonNull RadioRelevantRecommendCardView relevantRecommendCard,
      @NonNull RelativeLayout rlGiftContainer, @NonNull RadioDramaRoleView roleListView,
      @NonNull RadioDramaScListView scListView, @NonNull TextView manualTagText,
      @NonNull View blackMaskView, @NonNull RadioDetailDescriptionView introduceView,
      @NonNull ViewStub voiceContainer) {
    this.root = root;
    this.banner = banner;
    this.categoryTitle = categoryTitle;
    this.containerScrollView = containerScrollView;
    this.detailTagContainer = detailTagContainer;
    this.dramaContainer = dramaContainer;
    this.feedView = feedView;
    this.playBackgroundImage = playBackgroundImage;
    this.livingListView = livingListView;
    this.giftContainer = giftContainer;
    this.bigGiftContainer = bigGiftContainer;
    this.relevantRecommendCard = relevantRecommendCard;
    this.rlGiftContainer = rlGiftContainer;
    this.roleListView = roleListView;
    this.scListView = scListView;
    this.manualTagText = manualTagText;
    this.blackMaskView = blackMaskView;
    this.introduceView = introduceView;
    this.voiceContainer = voiceContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout every time; the binding holds no state beyond the view
    // references fixed at construction.
    return root;
  }

  @NonNull
  public static PlayDramaDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayDramaDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so the root takes layout params from it, but never lets the
    // inflater attach it. The add below runs only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.radio_fragment_play_drama_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayDramaDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Each step stores its id before the lookup
    // and breaks out on null, so after the block id is the first missing one. For example, id is
    // drama_container when banner through detail_tag_container all resolve.
    missingId: {
      id = R.id.banner_view;
      // The found view's type comes from the variable it is assigned to. A view with the right id
      // but a different class therefore raises a ClassCastException here rather than yielding
      // null.
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.category_title;
      AppCompatTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.container_scroll_view;
      NestedScrollView containerScrollView = ViewBindings.findChildViewById(rootView, id);
      if (containerScrollView == null) {
        break missingId;
      }

      id = R.id.detail_tag_container;
      FlowTagLayout detailTagContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailTagContainer == null) {
        break missingId;
      }

      id = R.id.drama_container;
      ViewStub dramaContainer = ViewBindings.findChildViewById(rootView, id);
      if (dramaContainer == null) {
        break missingId;
      }

      id = R.id.feed_view;
      RadioDramaFeedView feedView = ViewBindings.findChildViewById(rootView, id);
      if (feedView == null) {
        break missingId;
      }

      id = R.id.iv_play_detail_background;
      ImageView playBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (playBackgroundImage == null) {
        break missingId;
      }

      id = R.id.living_list_view;
      RadioDramaLivingListView livingListView = ViewBindings.findChildViewById(rootView, id);
      if (livingListView == null) {
        break missingId;
      }

      id = R.id.ll_gift_container;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.new_fl_big_gift_container;
      FrameLayout bigGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigGiftContainer == null) {
        break missingId;
      }

      id = R.id.play_relevant_recommend_card;
      RadioRelevantRecommendCardView relevantRecommendCard =
          ViewBindings.findChildViewById(rootView, id);
      if (relevantRecommendCard == null) {
        break missingId;
      }

      id = R.id.rl_gift_container;
      RelativeLayout rlGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftContainer == null) {
        break missingId;
      }

      id = R.id.role_list_view;
      RadioDramaRoleView roleListView = ViewBindings.findChildViewById(rootView, id);
      if (roleListView == null) {
        break missingId;
      }

      id = R.id.sc_list_view;
      RadioDramaScListView scListView = ViewBindings.findChildViewById(rootView, id);
      if (scListView == null) {
        break missingId;
      }

      id = R.id.tv_detail_manual_tag;
      TextView manualTagText = ViewBindings.findChildViewById(rootView, id);
      if (manualTagText == null) {
        break missingId;
      }

      id = R.id.v_black_mask;
      View blackMaskView = ViewBindings.findChildViewById(rootView, id);
      if (blackMaskView == null) {
        break missingId;
      }

      id = R.id.view_introduce;
      RadioDetailDescriptionView introduceView = ViewBindings.findChildViewById(rootView, id);
      if (introduceView == null) {
        break missingId;
      }

      id = R.id.voice_container;
      ViewStub voiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (voiceContainer == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root cast happens here, after them.
      return new PlayDramaDetailsBinding((FrameLayout) rootView, banner, categoryTitle,
          containerScrollView, detailTagContainer, dramaContainer, feedView, playBackgroundImage,
          livingListView, giftContainer, bigGiftContainer, relevantRecommendCard, rlGiftContainer,
          roleListView, scListView, manualTagText, blackMaskView, introduceView, voiceContainer);
    }
    // Converts the numeric id to its full resource name, so the message shows the layout's own id
    // name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
