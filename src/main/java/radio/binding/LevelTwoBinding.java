/*
 * Binds a layer layout holding a caption spacer, a caption view and a danmaku view, inflated
 * directly into a caller-supplied parent. inflate attaches the layout's views to parent and binds
 * parent itself, so getRoot() returns that parent and the three lookups search under it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.play.captions.UxinCaptionView;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class LevelTwoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space captionSpace;

  @NonNull
  public final UxinCaptionView captionView;

  @NonNull
  public final DanmakuView danmakuView;

  private LevelTwoBinding(@NonNull View rootView, @NonNull Space captionSpace,
      @NonNull UxinCaptionView captionView, @NonNull DanmakuView danmakuView) {
    this.rootView = rootView;
    this.captionSpace = captionSpace;
    this.captionView = captionView;
    this.danmakuView = danmakuView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check so a null parent fails with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument inflate attaches the inflated views to it, which is
    // why bind receives parent rather than the inflate result.
    inflater.inflate(R.layout.radio_layout_level_two, parent);
    return bind(parent);
  }

  @NonNull
  public static LevelTwoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, reported if that view is missing.
    int id;
    // Lookups run space, caption view, danmaku view; the first absent one is reported and the rest
    // are skipped.
    missingId: {
      id = R.id.radio_caption_space;
      Space captionSpace = ViewBindings.findChildViewById(rootView, id);
      if (captionSpace == null) {
        break missingId;
      }

      id = R.id.radio_caption_view;
      UxinCaptionView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.id.radio_danmakuview;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      return new LevelTwoBinding(rootView, captionSpace, captionView, danmakuView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
