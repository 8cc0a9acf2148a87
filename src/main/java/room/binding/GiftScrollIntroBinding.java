/*
 * Wraps the gift scroll intro layout so callers reach its container, two text views and tag view
 * through final fields. Both inflate overloads end in bind, which looks up each required child
 * once. It then either builds the holder around the RelativeLayout root or throws a
 * NullPointerException naming the first absent ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.view.NoLimitWidthTextView;

public final class GiftScrollIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llGiftContainer;

  @NonNull
  public final NoLimitWidthTextView tvGiftDes;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final View viewTag;

  private GiftScrollIntroBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llGiftContainer,
      @NonNull NoLimitWidthTextView tvGiftDes, @NonNull TextView tvGiftName, @NonNull View viewTag) {
    this.rootView = rootView;
    this.llGiftContainer = llGiftContainer;
    this.tvGiftDes = tvGiftDes;
    this.tvGiftName = tvGiftName;
    this.viewTag = viewTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftScrollIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftScrollIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added by hand
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_gift_scroll_intro_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftScrollIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the view that was missing, and no
    // later lookup runs.
    missingId: {
      id = R.id.ll_gift_container;
      LinearLayout llGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGiftContainer == null) {
        break missingId;
      }

      id = R.id.tv_gift_des;
      NoLimitWidthTextView tvGiftDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDes == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.view_tag;
      View viewTag = ViewBindings.findChildViewById(rootView, id);
      if (viewTag == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new GiftScrollIntroBinding((RelativeLayout) rootView, llGiftContainer, tvGiftDes,
          tvGiftName, viewTag);
    }
    // For a failed tv_gift_name lookup this yields a name in package:id/tv_gift_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
