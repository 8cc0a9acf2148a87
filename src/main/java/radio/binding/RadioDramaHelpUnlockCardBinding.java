/*
 * Binds the views of the radio_drama_help_unlock_card layout to typed fields so callers can reach
 * them without their own lookups. inflate expands the layout straight into the caller's parent and
 * hands that parent to bind, so the parent itself becomes the root that getRoot returns. bind
 * looks up nine required children by id in a fixed order. It wraps the three role card views with
 * ItemRoleViewHelpBinding.bind and passes everything to the private constructor. The first id that
 * is not found ends the search with a NullPointerException naming that id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioDramaHelpUnlockCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ItemRoleViewHelpBinding roleCardOne;

  @NonNull
  public final ItemRoleViewHelpBinding roleCardThree;

  @NonNull
  public final ItemRoleViewHelpBinding roleCardTwo;

  @NonNull
  public final TextView tvDescHelp;

  @NonNull
  public final TextView tvHelpUnlock;

  @NonNull
  public final TextView tvHelpUnlockPeople;

  @NonNull
  public final TextView tvRoleCardIntroduce;

  @NonNull
  public final TextView tvTitleHelp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * nothing is checked again here.
   */
  private RadioDramaHelpUnlockCardBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull ItemRoleViewHelpBinding roleCardOne,
      @NonNull ItemRoleViewHelpBinding roleCardThree, @NonNull ItemRoleViewHelpBinding roleCardTwo,
      @NonNull TextView tvDescHelp, @NonNull TextView tvHelpUnlock,
      @NonNull TextView tvHelpUnlockPeople, @NonNull TextView tvRoleCardIntroduce,
      @NonNull TextView tvTitleHelp) {
    this.rootView = rootView;
    this.container = container;
    this.roleCardOne = roleCardOne;
    this.roleCardThree = roleCardThree;
    this.roleCardTwo = roleCardTwo;
    this.tvDescHelp = tvDescHelp;
    this.tvHelpUnlock = tvHelpUnlock;
    this.tvHelpUnlockPeople = tvHelpUnlockPeople;
    this.tvRoleCardIntroduce = tvRoleCardIntroduce;
    this.tvTitleHelp = tvTitleHelp;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioDramaHelpUnlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected explicitly
    // before the inflater uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's content to parent. The
    // view it returns is ignored, and parent itself is what bind searches.
    inflater.inflate(R.layout.radio_drama_help_unlock_card, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioDramaHelpUnlockCardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. When a lookup fails, the labeled block is left with
    // this value unchanged, which is how the code after the block knows which view was missing.
    int id;
    missingId: {
      id = R.id.content_help;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with this id but of another type throws ClassCastException here rather than being
      // reported as missing.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.role_card_one;
      View roleCardOne = ViewBindings.findChildViewById(rootView, id);
      if (roleCardOne == null) {
        break missingId;
      }
      ItemRoleViewHelpBinding binding_roleCardOne = ItemRoleViewHelpBinding.bind(roleCardOne);

      // The lookups run one, three, two, and the constructor takes the cards in that same order.
      // Both are the same type, so swapping them at the return would compile and silently bind the
      // wrong card.
      id = R.id.role_card_three;
      View roleCardThree = ViewBindings.findChildViewById(rootView, id);
      if (roleCardThree == null) {
        break missingId;
      }
      ItemRoleViewHelpBinding binding_roleCardThree = ItemRoleViewHelpBinding.bind(roleCardThree);

      id = R.id.role_card_two;
      View roleCardTwo = ViewBindings.findChildViewById(rootView, id);
      if (roleCardTwo == null) {
        break missingId;
      }
      ItemRoleViewHelpBinding binding_roleCardTwo = ItemRoleViewHelpBinding.bind(roleCardTwo);

      id = R.id.tv_desc_help;
      TextView tvDescHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvDescHelp == null) {
        break missingId;
      }

      id = R.id.tv_help_unlock;
      TextView tvHelpUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpUnlock == null) {
        break missingId;
      }

      id = R.id.tv_help_unlock_people;
      TextView tvHelpUnlockPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpUnlockPeople == null) {
        break missingId;
      }

      id = R.id.tv_role_card_introduce;
      TextView tvRoleCardIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleCardIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_title_help;
      TextView tvTitleHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHelp == null) {
        break missingId;
      }

      return new RadioDramaHelpUnlockCardBinding(rootView, container, binding_roleCardOne, binding_roleCardThree, binding_roleCardTwo, tvDescHelp, tvHelpUnlock, tvHelpUnlockPeople, tvRoleCardIntroduce, tvTitleHelp);
    }
    // Turns the id of the failed lookup into its full resource name. For example, if
    // tv_help_unlock is absent, id still equals R.id.tv_help_unlock, so the message ends with that
    // entry's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
