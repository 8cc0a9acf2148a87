/*
 * Gives typed access to fourteen child views of the fragment_live_crown_open layout plus its
 * ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and hands it to
 * bind. bind can also be used alone on a tree inflated elsewhere. bind resolves each id in one
 * fixed order and either returns a binding whose fields are all non-null or throws, naming the
 * first id it could not find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.crown.view.CrownAnchorTaskView;

public final class LiveCrownOpenBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the inflated root to that type, which lets
   * getRoot return it without a further cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  /**
   * A ConstraintLayout Group helper, found by the same child search as the visible views. The
   * layout must therefore give it the group_gift id, or bind fails.
   */
  @NonNull
  public final Group groupGift;

  /**
   * Held as a plain View even though its id is iv_bottom_bg, so a caller needing image-specific
   * methods must cast it.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final AppCompatImageView gift;

  @NonNull
  public final AppCompatImageView giftBg;

  @NonNull
  public final AppCompatImageView giftDelete;

  @NonNull
  public final AppCompatImageView refreshIcon;

  @NonNull
  public final AppCompatTextView crownDesc;

  @NonNull
  public final AppCompatTextView giftName;

  @NonNull
  public final AppCompatTextView giftValue;

  @NonNull
  public final AppCompatTextView open;

  @NonNull
  public final AppCompatTextView refreshText;

  /**
   * The field type is the custom view class. A view of another type under v_anchor_task makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final CrownAnchorTaskView anchorTask;

  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind after every lookup succeeds. The fifteen arguments
   * are positional, so their order must match the call at the end of bind.
   */
  private LiveCrownOpenBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout container,
      @NonNull Group groupGift, @NonNull View bottomBg, @NonNull AppCompatImageView gift,
      @NonNull AppCompatImageView giftBg, @NonNull AppCompatImageView giftDelete,
      @NonNull AppCompatImageView refreshIcon, @NonNull AppCompatTextView crownDesc,
      @NonNull AppCompatTextView giftName, @NonNull AppCompatTextView giftValue,
      @NonNull AppCompatTextView open, @NonNull AppCompatTextView refreshText,
      @NonNull CrownAnchorTaskView anchorTask, @NonNull View divider) {
    this.root = root;
    this.container = container;
    this.groupGift = groupGift;
    this.bottomBg = bottomBg;
    this.gift = gift;
    this.giftBg = giftBg;
    this.giftDelete = giftDelete;
    this.refreshIcon = refreshIcon;
    this.crownDesc = crownDesc;
    this.giftName = giftName;
    this.giftValue = giftValue;
    this.open = open;
    this.refreshText = refreshText;
    this.anchorTask = anchorTask;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveCrownOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCrownOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that attaching stays the caller's choice, while parent still supplies
    // layout params. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_live_crown_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCrownOpenBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // Ids are checked in field order from container to view_divider. If both iv_gift and tv_open
    // are missing, only iv_gift is reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.group_gift;
      Group groupGift = ViewBindings.findChildViewById(rootView, id);
      if (groupGift == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.iv_gift_bg;
      AppCompatImageView giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.iv_gift_delete;
      AppCompatImageView giftDelete = ViewBindings.findChildViewById(rootView, id);
      if (giftDelete == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.tv_crown_desc;
      AppCompatTextView crownDesc = ViewBindings.findChildViewById(rootView, id);
      if (crownDesc == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      AppCompatTextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      AppCompatTextView giftValue = ViewBindings.findChildViewById(rootView, id);
      if (giftValue == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppCompatTextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      AppCompatTextView refreshText = ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      id = R.id.v_anchor_task;
      // findChildViewById is generic, so the cast to CrownAnchorTaskView happens at this
      // assignment rather than inside the lookup.
      CrownAnchorTaskView anchorTask = ViewBindings.findChildViewById(rootView, id);
      if (anchorTask == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The ConstraintLayout cast still
      // throws ClassCastException if the layout's top view is of another type.
      return new LiveCrownOpenBinding((ConstraintLayout) rootView, container,
          groupGift, bottomBg, gift, giftBg, giftDelete, refreshIcon, crownDesc, giftName,
          giftValue, open, refreshText, anchorTask, divider);
    }
    // The resource name is taken from the id of the failed lookup, so the message identifies
    // exactly one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
