/*
 * Binds the item_work_play layout, giving a list row three status icons (lock, type, VIP), a title
 * text and a function text. Inflation goes through the two inflate overloads, which finish by
 * calling bind on the new root. bind checks the five IDs in a fixed order and throws on the first
 * that has no matching descendant, naming it. The fields are final, so a binding always refers to
 * the views it was built with.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemWorkPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from iv_drama_play_lock; the bind lookup requires it, so a layout variant without it
   * cannot be bound.
   */
  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView funcText;

  private ItemWorkPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lockIcon,
      @NonNull ImageView typeIcon, @NonNull ImageView vipIcon, @NonNull TextView titleText,
      @NonNull TextView funcText) {
    this.rootView = rootView;
    this.lockIcon = lockIcon;
    this.typeIcon = typeIcon;
    this.vipIcon = vipIcon;
    this.titleText = titleText;
    this.funcText = funcText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to the parent afterwards only when
   * attachToParent is true, and bind runs in both cases.
   */
  @NonNull
  public static ItemWorkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkPlayBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before every search, a break leaves it on the missing view; for
    // example, if iv_drama_play_vip is absent, id names it and tv_drama_play_title and tv_func are
    // not searched.
    missingId: {
      id = R.id.iv_drama_play_lock;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.iv_drama_play_type;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.iv_drama_play_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.tv_drama_play_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_func;
      TextView funcText = ViewBindings.findChildViewById(rootView, id);
      if (funcText == null) {
        break missingId;
      }

      // The five views are passed in lookup order to the private constructor, after the root is
      // cast to ConstraintLayout.
      return new ItemWorkPlayBinding((ConstraintLayout) rootView, lockIcon, typeIcon, vipIcon,
          titleText, funcText);
    }
    // Only the first missing ID is reported, even if several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
