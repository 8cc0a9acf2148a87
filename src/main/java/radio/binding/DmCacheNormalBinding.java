/*
 * Holds typed references to four views under a FrameLayout root: a header icon, an item container,
 * a content text and a line view. inflate builds the view tree from the layout resource and hands
 * it to bind. bind looks each child up by id and fails on the first absent one, so a returned
 * binding has every field set.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class DmCacheNormalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dmHeaderIcon;

  @NonNull
  public final RelativeLayout dmItemContainer;

  @NonNull
  public final TextView dmContent;

  @NonNull
  public final View lineView;

  private DmCacheNormalBinding(@NonNull FrameLayout rootView, @NonNull ImageView dmHeaderIcon,
      @NonNull RelativeLayout dmItemContainer, @NonNull TextView dmContent,
      @NonNull View lineView) {
    this.rootView = rootView;
    this.dmHeaderIcon = dmHeaderIcon;
    this.dmItemContainer = dmItemContainer;
    this.dmContent = dmContent;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DmCacheNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DmCacheNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent is used only for layout parameters, then attaches by hand
    // when attachToParent is true; in that case the parent must be non-null.
    View root = inflater.inflate(R.layout.radio_layout_dm_cache_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DmCacheNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks run in declaration order and stop at the first null. For example, when tv_dm_content
    // and view_line are both absent, only tv_dm_content is named in the exception.
    missingId: {
      id = R.id.iv_dm_header;
      ImageView dmHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (dmHeaderIcon == null) {
        break missingId;
      }

      id = R.id.radio_dm_item_container;
      RelativeLayout dmItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (dmItemContainer == null) {
        break missingId;
      }

      id = R.id.tv_dm_content;
      TextView dmContent = ViewBindings.findChildViewById(rootView, id);
      if (dmContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four lookups succeed; a layout root of
      // another type throws ClassCastException here.
      return new DmCacheNormalBinding((FrameLayout) rootView, dmHeaderIcon, dmItemContainer,
          dmContent, lineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
