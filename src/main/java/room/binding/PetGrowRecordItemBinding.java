/*
 * Binds one pet growth record row: an avatar, name, description and date texts, a bottom Space and
 * a divider, all below a ConstraintLayout root. inflate creates the row detached, adds it to the
 * parent only on request, and passes the root to bind. bind looks up the six children in a fixed
 * order, and the first one that is not found ends binding with a NullPointerException carrying its
 * resource name.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class PetGrowRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * Typed as a plain View, so a view of any class with the id view_diver satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private PetGrowRecordItemBinding(@NonNull ConstraintLayout root, @NonNull AvatarImageView avatar,
      @NonNull Space spaceBottom, @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView nameText,
      @NonNull View divider) {
    this.root = root;
    this.avatar = avatar;
    this.spaceBottom = spaceBottom;
    this.dateText = dateText;
    this.descText = descText;
    this.nameText = nameText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PetGrowRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetGrowRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null on the one-argument path; the inflater then has no parent to build layout
    // params from, and the row is not attached.
    View root = inflater.inflate(R.layout.live_item_pet_grow_record, parent, false);
    // Attaching happens before bind, but bind searches only inside root, so the views it finds are
    // the same whether or not the row was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetGrowRecordItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before it searches, so a break leaves the id of the first missing child,
    // e.g. tv_desc when the avatar, space and date were found but the description was not.
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      // The Space is looked up like any other child, so removing it from the layout makes bind
      // throw even though it only reserves room.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_diver;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails at this cast with a
      // ClassCastException rather than the missing-id message.
      return new PetGrowRecordItemBinding((ConstraintLayout) rootView, avatar, spaceBottom,
          dateText, descText, nameText, divider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
