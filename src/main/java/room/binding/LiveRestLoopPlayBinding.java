/*
 * Binds four child views that layout_live_rest_loop_play adds straight into a caller-supplied
 * parent, so the binding's root is that parent rather than a view of its own. inflate therefore
 * requires a parent, inflates into it and then binds the parent. bind can also be called on any
 * view that already holds the four ids.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRestLoopPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final ImageView loopPlayBackground;

  @NonNull
  public final TextView loopPlayTitle;

  @NonNull
  public final TextView playBackTime;

  private LiveRestLoopPlayBinding(@NonNull View rootView, @NonNull TextView btnMore,
      @NonNull ImageView loopPlayBackground, @NonNull TextView loopPlayTitle,
      @NonNull TextView playBackTime) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.loopPlayBackground = loopPlayBackground;
    this.loopPlayTitle = loopPlayTitle;
    this.playBackTime = playBackTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRestLoopPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so this explicit test fails fast with a message
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and returns parent itself, which is
    // why parent is what gets bound.
    inflater.inflate(R.layout.layout_live_rest_loop_play, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRestLoopPlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.iv_loop_play_background;
      ImageView loopPlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (loopPlayBackground == null) {
        break missingId;
      }

      id = R.id.tv_loop_play_title;
      TextView loopPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (loopPlayTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_back_time;
      TextView playBackTime = ViewBindings.findChildViewById(rootView, id);
      if (playBackTime == null) {
        break missingId;
      }

      // No cast is needed because the root may be any View.
      return new LiveRestLoopPlayBinding(rootView, btnMore, loopPlayBackground, loopPlayTitle,
          playBackTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
