/*
 * Binds the help-unlock card: a FrameLayout root with three included role cards and three text
 * views. bind finds each role card view and immediately wraps it in its own
 * HelpUnlockRoleCardBinding, so callers reach a card's inner views through roleCardOne,
 * roleCardTwo and roleCardThree rather than by id. Lookups run in a fixed order, and the first
 * absent view ends the search with an error that names it.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class HelpUnlockCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The three role-card fields are declared in the order one, three, two, and the private
   * constructor takes them in that same order. A new call must not pass them as one, two, three.
   */
  @NonNull
  public final HelpUnlockRoleCardBinding roleCardOne;

  @NonNull
  public final HelpUnlockRoleCardBinding roleCardThree;

  @NonNull
  public final HelpUnlockRoleCardBinding roleCardTwo;

  @NonNull
  public final TextView helpUnlockTv;

  @NonNull
  public final TextView helpUnlockPeopleTv;

  @NonNull
  public final TextView introduceTv;

  private HelpUnlockCardBinding(@NonNull FrameLayout root,
      @NonNull HelpUnlockRoleCardBinding roleCardOne,
      @NonNull HelpUnlockRoleCardBinding roleCardThree,
      @NonNull HelpUnlockRoleCardBinding roleCardTwo, @NonNull TextView helpUnlockTv,
      @NonNull TextView helpUnlockPeopleTv, @NonNull TextView introduceTv) {
    this.root = root;
    this.roleCardOne = roleCardOne;
    this.roleCardThree = roleCardThree;
    this.roleCardTwo = roleCardTwo;
    this.helpUnlockTv = helpUnlockTv;
    this.helpUnlockPeopleTv = helpUnlockPeopleTv;
    this.introduceTv = introduceTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HelpUnlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpUnlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. bind needs the card's own FrameLayout, which inflating
    // attached would not return.
    View root = inflater.inflate(R.layout.radio_help_unlock_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpUnlockCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.role_card_one;
      View roleCardOne = ViewBindings.findChildViewById(rootView, id);
      if (roleCardOne == null) {
        break missingId;
      }
      // The nested binding is created before the next lookup, so it is built only after this view
      // has passed its null check.
      HelpUnlockRoleCardBinding binding_roleCardOne = HelpUnlockRoleCardBinding.bind(roleCardOne);

      id = R.id.role_card_three;
      View roleCardThree = ViewBindings.findChildViewById(rootView, id);
      if (roleCardThree == null) {
        break missingId;
      }
      HelpUnlockRoleCardBinding binding_roleCardThree = HelpUnlockRoleCardBinding.bind(roleCardThree);

      id = R.id.role_card_two;
      View roleCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (roleCardTwo == null) {
        break missingId;
      }
      HelpUnlockRoleCardBinding binding_roleCardTwo = HelpUnlockRoleCardBinding.bind(roleCardTwo);

      // The text views are looked up after all three role cards, so if one card is missing none of
      // them is searched.
      id = R.id.tv_help_unlock;
      TextView helpUnlockTv = ViewBindings.findChildViewById(rootView, id);
      if (helpUnlockTv == null) {
        break missingId;
      }

      id = R.id.tv_help_unlock_people;
      TextView helpUnlockPeopleTv = ViewBindings.findChildViewById(rootView, id);
      if (helpUnlockPeopleTv == null) {
        break missingId;
      }

      id = R.id.tv_role_card_introduce;
      TextView introduceTv = ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      return new HelpUnlockCardBinding((FrameLayout) rootView, binding_roleCardOne,
          binding_roleCardThree, binding_roleCardTwo, helpUnlockTv, helpUnlockPeopleTv,
          introduceTv);
    }
    // id holds the last attempted lookup, so the error names exactly the view that failed. For
    // example, with cards one and three found, it names R.id.role_card_two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
