/*
 * Gives typed access to the views of the drama details voice-info layout. Either inflate method
 * builds the view tree from the layout resource and hands its root to bind, which looks up each
 * required child by id in a fixed order and stores them in final fields. The root is an
 * RCRelativeLayout, and the container field is that same root rather than a separate child. If any
 * required child is absent, bind throws a NullPointerException naming that id, so a caller gets a
 * binding with every field set or no binding at all.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;
import com.solrino.ui.round.RCRelativeLayout;

public final class LayoutRadioFragmentPlayDramaDetailsVoiceInfoBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RCRelativeLayout container;

  @NonNull
  public final RCImageView ivPlayDetailIcon;

  @NonNull
  public final TextView tvPlayDetailBarrageCount;

  @NonNull
  public final TextView tvPlayDetailPlayCount;

  @NonNull
  public final TextView tvPlayDetailSet;

  @NonNull
  public final TextView tvPlayDetailSetTitle;

  @NonNull
  public final TextView tvPlayDetailTitle;

  /**
   * Argument order must match the call in bind: five parameters are TextViews and two are
   * RCRelativeLayouts, so swapping two of them still compiles but wires the wrong view into a
   * field.
   */
  private LayoutRadioFragmentPlayDramaDetailsVoiceInfoBinding(
      @NonNull RCRelativeLayout rootView, @NonNull RCImageView ivPlayDetailIcon,
      @NonNull RCRelativeLayout container, @NonNull TextView tvPlayDetailBarrageCount,
      @NonNull TextView tvPlayDetailPlayCount, @NonNull TextView tvPlayDetailSet,
      @NonNull TextView tvPlayDetailSetTitle, @NonNull TextView tvPlayDetailTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivPlayDetailIcon = ivPlayDetailIcon;
    this.tvPlayDetailBarrageCount = tvPlayDetailBarrageCount;
    this.tvPlayDetailPlayCount = tvPlayDetailPlayCount;
    this.tvPlayDetailSet = tvPlayDetailSet;
    this.tvPlayDetailSetTitle = tvPlayDetailSetTitle;
    this.tvPlayDetailTitle = tvPlayDetailTitle;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRadioFragmentPlayDramaDetailsVoiceInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the returned root is attached nowhere, and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRadioFragmentPlayDramaDetailsVoiceInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build LayoutParams for the root from the layout's
    // attributes. Attaching happens separately below, because inflating with attach set to true
    // would return parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.layout_radio_fragment_play_drama_details_voice_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRadioFragmentPlayDramaDetailsVoiceInfoBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a break leaves it on the failed id so the code after
    // the block can name it.
    int id;
    missingId: {
      id = R.id.iv_play_detail_icon;
      // findChildViewById searches the views below rootView, skipping rootView itself, and yields
      // null when no view has the id.
      RCImageView ivPlayDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayDetailIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not an RCRelativeLayout, so bind only accepts
      // roots of this layout's type.
      RCRelativeLayout container = (RCRelativeLayout) rootView;

      id = R.id.tv_play_detail_barrage_count;
      TextView tvPlayDetailBarrageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDetailBarrageCount == null) {
        break missingId;
      }

      id = R.id.tv_play_detail_play_count;
      TextView tvPlayDetailPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDetailPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_play_detail_set;
      TextView tvPlayDetailSet = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDetailSet == null) {
        break missingId;
      }

      id = R.id.tv_play_detail_set_title;
      TextView tvPlayDetailSetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDetailSetTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_detail_title;
      TextView tvPlayDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayDetailTitle == null) {
        break missingId;
      }

      return new LayoutRadioFragmentPlayDramaDetailsVoiceInfoBinding((RCRelativeLayout) rootView,
          ivPlayDetailIcon, container, tvPlayDetailBarrageCount, tvPlayDetailPlayCount,
          tvPlayDetailSet, tvPlayDetailSetTitle, tvPlayDetailTitle);
    }
    // Reached only through a break. For example, if the icon is found but
    // tv_play_detail_barrage_count is not, id still holds that count id, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
