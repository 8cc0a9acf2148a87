/*
 * Binds item_delete_shield_word, a ConstraintLayout holding a delete icon and a text label.
 * inflate creates the tree, and bind looks up the two children by id and exposes the root twice,
 * as getRoot and as containerLayout. A missing child ends in a NullPointerException carrying its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ItemDeleteShieldWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView deleteIcon;

  /**
   * Same object as rootView: bind fills it with the cast root rather than a lookup, so it can
   * never be missing.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView shieldWordText;

  private ItemDeleteShieldWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView deleteIcon, @NonNull ConstraintLayout containerLayout,
      @NonNull AppCompatTextView shieldWordText) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.containerLayout = containerLayout;
    this.shieldWordText = shieldWordText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeleteShieldWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeleteShieldWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps parent's layout params, and attachToParent true requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.item_delete_shield_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeleteShieldWordBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_delete_shield_word;
      AppCompatImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // No id is set here because the root needs no search; id still holds the icon's id, which
      // does no harm because no break occurs before the next assignment.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_shield_word;
      AppCompatTextView shieldWordText = ViewBindings.findChildViewById(rootView, id);
      if (shieldWordText == null) {
        break missingId;
      }

      // The root is cast twice, once for the field and once for the constructor, so both hold the
      // same reference.
      return new ItemDeleteShieldWordBinding((ConstraintLayout) rootView, deleteIcon,
          containerLayout, shieldWordText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
