/*
 * Binds a list item layout whose root is an RCFrameLayout and whose children include a sign
 * background, a download-state icon container, a lock icon, an item background, chapter progress
 * text, a series icon and a series name. Callers get the binding from one of the inflate overloads
 * or from bind on an existing view. bind looks up the seven children in order, builds the binding
 * only if every one is present, and otherwise throws with the first missing ID's name.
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
import com.solrino.ui.round.RCFrameLayout;
import com.solrino.ui.round.RCRelativeLayout;

public final class RadioDownLayerBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot; it is typed RCFrameLayout because bind casts the passed
   * view to that class.
   */
  @NonNull
  private final RCFrameLayout rootView;

  @NonNull
  public final FrameLayout signBackground;

  @NonNull
  public final RCRelativeLayout downIconLayout;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final RelativeLayout itemBackground;

  @NonNull
  public final TextView chapterProgressText;

  @NonNull
  public final ImageView seriesIcon;

  @NonNull
  public final TextView seriesNameText;

  /**
   * Private constructor reached only from bind after every reference has been checked against
   * null.
   */
  private RadioDownLayerBinding(@NonNull RCFrameLayout rootView,
      @NonNull FrameLayout signBackground, @NonNull RCRelativeLayout downIconLayout,
      @NonNull ImageView lockIcon, @NonNull RelativeLayout itemBackground,
      @NonNull TextView chapterProgressText, @NonNull ImageView seriesIcon,
      @NonNull TextView seriesNameText) {
    this.rootView = rootView;
    this.signBackground = signBackground;
    this.downIconLayout = downIconLayout;
    this.lockIcon = lockIcon;
    this.itemBackground = itemBackground;
    this.chapterProgressText = chapterProgressText;
    this.seriesIcon = seriesIcon;
    this.seriesNameText = seriesNameText;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioDownLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller decides where the item goes and which layout
    // params it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioDownLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply the root's layout params without attaching it. With
    // attachToParent true, addView runs next and parent must be non-null.
    View root = inflater.inflate(R.layout.radio_item_down_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioDownLayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup so the error path below reports the ID of the step that
      // broke out.
      id = R.id.fl_bg_sign;
      FrameLayout signBackground = ViewBindings.findChildViewById(rootView, id);
      if (signBackground == null) {
        break missingId;
      }

      id = R.id.icon_has_down;
      // The view under icon_has_down must be an RCRelativeLayout; any other type fails at this
      // assignment with ClassCastException rather than the missing-view error.
      RCRelativeLayout downIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (downIconLayout == null) {
        break missingId;
      }

      id = R.id.iv_lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.rl_item_bg;
      RelativeLayout itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.tv_chapter_progress;
      TextView chapterProgressText = ViewBindings.findChildViewById(rootView, id);
      if (chapterProgressText == null) {
        break missingId;
      }

      id = R.id.tv_series_icon;
      ImageView seriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (seriesIcon == null) {
        break missingId;
      }

      id = R.id.tv_series_name;
      TextView seriesNameText = ViewBindings.findChildViewById(rootView, id);
      if (seriesNameText == null) {
        break missingId;
      }

      // Only reached after all seven views are found; a root of another class throws
      // ClassCastException at this cast.
      return new RadioDownLayerBinding((RCFrameLayout) rootView, signBackground, downIconLayout,
          lockIcon, itemBackground, chapterProgressText, seriesIcon, seriesNameText);
    }
    // Looks up the readable entry name of the failing ID so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
