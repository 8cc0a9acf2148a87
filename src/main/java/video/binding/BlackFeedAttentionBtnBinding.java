/*
 * Binds the large follow-button layout of the black feed and exposes its TextAttentionBtn and a
 * Space as typed fields. inflate places the layout into the given parent and then searches that
 * parent, so getRoot returns the parent. bind stops at the first required view it cannot find and
 * throws with that view's resource name.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;

import com.solrino.basemodule.view.follow.TextAttentionBtn;
import com.solrino.video.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * BlackFeedAttentionBtnBinding is generated from
 * video_layout_black_feed_attention_btn_big.xml.
 */
public final class BlackFeedAttentionBtnBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextAttentionBtn followBtn;

  /**
   * This Space comes from androidx.legacy; it only reserves room in the layout and draws nothing.
   */
  @NonNull
  public final Space guideFollowAnimIv;

  private BlackFeedAttentionBtnBinding(@NonNull View rootView,
      @NonNull TextAttentionBtn followBtn, @NonNull Space guideFollowAnimIv) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.guideFollowAnimIv = guideFollowAnimIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackFeedAttentionBtnBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave inflate nothing to attach to and bind nothing to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.video_layout_black_feed_attention_btn_big, parent);
    return bind(parent);
  }

  @NonNull
  public static BlackFeedAttentionBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so when both views are missing the error names
      // guide_follow_anim_iv.
      id = R.id.guide_follow_anim_iv;
      Space guideFollowAnimIv = ViewBindings.findChildViewById(rootView, id);
      if (guideFollowAnimIv == null) {
        break missingId;
      }

      // The button field is filled from the tv_follow_status id, so the field name and the id name
      // differ.
      id = R.id.tv_follow_status;
      TextAttentionBtn followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      return new BlackFeedAttentionBtnBinding(rootView, followBtn, guideFollowAnimIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
