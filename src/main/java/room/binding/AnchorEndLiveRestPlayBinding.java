/*
 * Binds the rest-play panel of an anchor's end-of-live screen to one button and two text views,
 * each looked up once and then kept in a final field. The layout is inflated straight into the
 * caller's container. That container becomes the root, so callers must pass a real parent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class AnchorEndLiveRestPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView descView;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * This is private, so instances come only from bind, which has already found every view.
   */
  private AnchorEndLiveRestPlayBinding(@NonNull View rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView descView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.descView = descView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorEndLiveRestPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with its name as the
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent. bind therefore searches parent,
    // and getRoot later returns parent itself.
    inflater.inflate(R.layout.live_layout_anchor_end_live_rest_play, parent);
    return bind(parent);
  }

  @NonNull
  public static AnchorEndLiveRestPlayBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bt_view;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_rest_play_desc;
      AppCompatTextView descView = ViewBindings.findChildViewById(rootView, id);
      if (descView == null) {
        break missingId;
      }

      id = R.id.tv_rest_play_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new AnchorEndLiveRestPlayBinding(rootView, button, descView, titleView);
    }
    // Each step sets id before its lookup, so id still names the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
