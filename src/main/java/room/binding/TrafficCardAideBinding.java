/*
 * Inflates the layout_traffic_card_bean_aide layout straight into a parent supplied by the caller
 * and binds four of its views. The parent becomes the binding's root. bind looks up
 * btn_follow_aide, iv_aide_head, space and tv_aide_name beneath it, in that order, and fails on
 * the first one that is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class TrafficCardAideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnFollowAide;

  @NonNull
  public final ImageView ivAideHead;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvAideName;

  private TrafficCardAideBinding(@NonNull View rootView, @NonNull TextView btnFollowAide,
      @NonNull ImageView ivAideHead, @NonNull Space space, @NonNull TextView tvAideName) {
    this.rootView = rootView;
    this.btnFollowAide = btnFollowAide;
    this.ivAideHead = ivAideHead;
    this.space = space;
    this.tvAideName = tvAideName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficCardAideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the layout's views to parent. bind
    // must therefore be given parent rather than a freshly created root.
    inflater.inflate(R.layout.layout_traffic_card_bean_aide, parent);
    return bind(parent);
  }

  @NonNull
  public static TrafficCardAideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.btn_follow_aide;
      TextView btnFollowAide = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowAide == null) {
        break missingId;
      }

      id = R.id.iv_aide_head;
      ImageView ivAideHead = ViewBindings.findChildViewById(rootView, id);
      if (ivAideHead == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_aide_name;
      TextView tvAideName = ViewBindings.findChildViewById(rootView, id);
      if (tvAideName == null) {
        break missingId;
      }

      // rootView is not cast, since it is the caller's parent and may be any ViewGroup type.
      return new TrafficCardAideBinding(rootView, btnFollowAide, ivAideHead, space, tvAideName);
    }
    // For example, if iv_aide_head is absent, id still holds it and the message names
    // iv_aide_head. Later lookups are not tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
