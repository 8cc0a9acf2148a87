/*
 * Holds typed references to a dialog layout with two PersonWheelPicker children and two TextView
 * children under a ConstraintLayout root. Both inflate overloads end in bind. bind can also be
 * called on a tree that already exists. It finds each child by id and throws as soon as one is
 * absent, so a returned instance always has all four set.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.PersonWheelPicker;

/**
 * 选择器
 */
public final class DoubleCharacterPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonWheelPicker firstPicker;

  @NonNull
  public final PersonWheelPicker secondPicker;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView saveView;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * succeeded.
   */
  private DoubleCharacterPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonWheelPicker firstPicker, @NonNull PersonWheelPicker secondPicker,
      @NonNull TextView cancelView, @NonNull TextView saveView) {
    this.rootView = rootView;
    this.firstPicker = firstPicker;
    this.secondPicker = secondPicker;
    this.cancelView = cancelView;
    this.saveView = saveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleCharacterPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoubleCharacterPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new layout root, not the parent, while a
    // non-null parent still shapes its layout params; a true attachToParent needs a non-null
    // parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_double_character_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubleCharacterPickerBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so after a break it names the missing view: if fp_first is found
    // but fp_second is not, the message names fp_second.
    int id;
    missingId: {
      id = R.id.fp_first;
      PersonWheelPicker firstPicker = ViewBindings.findChildViewById(rootView, id);
      if (firstPicker == null) {
        break missingId;
      }

      id = R.id.fp_second;
      PersonWheelPicker secondPicker = ViewBindings.findChildViewById(rootView, id);
      if (secondPicker == null) {
        break missingId;
      }

      id = R.id.tv_double_picker_cancel;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_double_picker_save;
      TextView saveView = ViewBindings.findChildViewById(rootView, id);
      if (saveView == null) {
        break missingId;
      }

      return new DoubleCharacterPickerBinding((ConstraintLayout) rootView, firstPicker,
          secondPicker, cancelView, saveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
