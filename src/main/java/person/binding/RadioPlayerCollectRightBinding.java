/*
 * Binds the radio_player_collect_right_layout layout, whose root is a RelativeLayout, to a tag
 * flow layout and two text views. inflate inflates the layout, adds the root to the parent by hand
 * when asked, and calls bind. bind resolves the three views by id in order and throws with the
 * name of the first missing one.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioPlayerCollectRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken from the id ftl_tags.
   */
  @NonNull
  public final FlowTagLayout flowTagLayout;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTitle;

  private RadioPlayerCollectRightBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowTagLayout flowTagLayout, @NonNull TextView tvIntroduce,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flowTagLayout = flowTagLayout;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlayerCollectRightBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false, so the addView branch never runs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayerCollectRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.radio_player_collect_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayerCollectRightBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // With both tv_introduce and tv_title missing, the break after tv_introduce leaves id at
    // tv_introduce, which is the one reported.
    missingId: {
      id = R.id.ftl_tags;
      FlowTagLayout flowTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowTagLayout == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast here is to RelativeLayout, matching the return type of getRoot; a different root
      // type throws ClassCastException.
      return new RadioPlayerCollectRightBinding((RelativeLayout) rootView, flowTagLayout,
          tvIntroduce, tvTitle);
    }
    // getResourceName gives the id's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
