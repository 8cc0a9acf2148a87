/*
 * Gives typed access to the four text views of the dialog_experience_member_gain_layout layout and
 * its ConstraintLayout root. Both inflate overloads build the view tree and pass it to bind, which
 * can also be called alone on a tree inflated elsewhere. A binding either comes back with every
 * field filled or bind throws.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ExperienceMemberGainBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the root view to ConstraintLayout, so a layout
   * with another top view type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView getMember;

  @NonNull
  public final AppCompatTextView kilaStart;

  @NonNull
  public final AppCompatTextView title;

  private ExperienceMemberGainBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView getMember,
      @NonNull AppCompatTextView kilaStart, @NonNull AppCompatTextView title) {
    this.root = root;
    this.description = description;
    this.getMember = getMember;
    this.kilaStart = kilaStart;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExperienceMemberGainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExperienceMemberGainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterwards, while parent still supplies
    // layout params. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_experience_member_gain_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperienceMemberGainBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // id keeps the last id tried, so only the first missing view is named. If both tv_description
    // and tv_title are absent, the message names tv_description.
    missingId: {
      id = R.id.tv_description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_get_member;
      AppCompatTextView getMember = ViewBindings.findChildViewById(rootView, id);
      if (getMember == null) {
        break missingId;
      }

      id = R.id.tv_kila_start;
      AppCompatTextView kilaStart = ViewBindings.findChildViewById(rootView, id);
      if (kilaStart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ExperienceMemberGainBinding((ConstraintLayout) rootView, description, getMember,
          kilaStart, title);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in a form like
    // id/tv_title after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
