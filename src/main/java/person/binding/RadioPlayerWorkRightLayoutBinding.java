/*
 * Binds the radio_player_work_right_layout, whose RelativeLayout root holds a FlowTagLayout of
 * tags and four text views. inflate builds the tree and bind resolves the five children by id in
 * field order. bind throws with the resource name of the first missing child instead of returning
 * a partial binding.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class RadioPlayerWorkRightLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name flTags does not match its layout id ftl_tags. The lookup in bind uses
   * R.id.ftl_tags, so renaming the field does not change which view is found.
   */
  @NonNull
  public final FlowTagLayout flTags;

  @NonNull
  public final TextView tvLookerNum;

  @NonNull
  public final TextView tvSerialize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private RadioPlayerWorkRightLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowTagLayout flTags, @NonNull TextView tvLookerNum, @NonNull TextView tvSerialize,
      @NonNull TextView tvTitle, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.flTags = flTags;
    this.tvLookerNum = tvLookerNum;
    this.tvSerialize = tvSerialize;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioPlayerWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioPlayerWorkRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it afterwards only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.radio_player_work_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioPlayerWorkRightLayoutBinding bind(@NonNull View rootView) {
    // id keeps the id of the lookup in progress. After a break it identifies the missing view, for
    // example R.id.tv_serialize if that text view is absent.
    int id;
    missingId: {
      id = R.id.ftl_tags;
      FlowTagLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      id = R.id.tv_looker_num;
      TextView tvLookerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLookerNum == null) {
        break missingId;
      }

      id = R.id.tv_serialize;
      TextView tvSerialize = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialize == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a RelativeLayout for the
      // cast.
      return new RadioPlayerWorkRightLayoutBinding((RelativeLayout) rootView, flTags, tvLookerNum,
          tvSerialize, tvTitle, tvUpdateTime);
    }
    // Converts the failing numeric id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
