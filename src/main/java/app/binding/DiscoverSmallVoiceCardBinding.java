/*
 * Binds a small voice card item layout: a ConstraintLayout root holding a custom card view and a
 * ShapeableImageView background. The layout inflated is
 * voice_item_discover_small_voice_horizontal_single, whose name differs from this class's name, so
 * renaming either side means updating the other. bind checks the card view first, then the
 * background.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.voice.ui.discover.view.DiscoverSmallVoiceCardView;

public final class DiscoverSmallVoiceCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final DiscoverSmallVoiceCardView voiceCard;

  private DiscoverSmallVoiceCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView background, @NonNull DiscoverSmallVoiceCardView voiceCard) {
    this.rootView = rootView;
    this.background = background;
    this.voiceCard = voiceCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverSmallVoiceCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverSmallVoiceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the layout root. When attachToParent is true the
    // root is added with addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.voice_item_discover_small_voice_horizontal_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverSmallVoiceCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.item_view;
      // The card is looked up before the background, so when both are missing the exception names
      // item_view.
      DiscoverSmallVoiceCardView voiceCard = ViewBindings.findChildViewById(rootView, id);
      if (voiceCard == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Arguments follow constructor order, background before card, which is the reverse of lookup
      // order. A cast failure here means the root element is not a ConstraintLayout.
      return new DiscoverSmallVoiceCardBinding((ConstraintLayout) rootView, background, voiceCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
