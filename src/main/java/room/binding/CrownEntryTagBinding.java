/*
 * Binds the crown entry tag layout's views to typed final fields, with the layout merged into a
 * caller's parent. inflate adds the layout's views to that parent and then passes the parent
 * itself to bind, so the parent becomes the binding's root. bind looks up nine required children
 * by id in a fixed order. It either builds the binding with all nine or throws a
 * NullPointerException naming the first id it could not find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.crown.view.CrownCarouseView;

public final class CrownEntryTagBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view this
   * class created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Group avatarGroup;

  @NonNull
  public final AppCompatImageView crownIcon;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * Bound to R.id.iv_bg, while backgroundSecond below comes from R.id.iv_bg1, so the field names
   * and ids differ.
   */
  @NonNull
  public final ShapeableImageView background;

  @NonNull
  public final ShapeableImageView backgroundSecond;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final AppCompatImageView labelIcon;

  /**
   * Bound to R.id.layout_crown; the field name and the id differ.
   */
  @NonNull
  public final CrownCarouseView crownCarousel;

  private CrownEntryTagBinding(@NonNull View rootView, @NonNull Flow flow,
      @NonNull Group avatarGroup, @NonNull AppCompatImageView crownIcon,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView background,
      @NonNull ShapeableImageView backgroundSecond, @NonNull AppCompatImageView giftIcon,
      @NonNull AppCompatImageView labelIcon, @NonNull CrownCarouseView crownCarousel) {
    this.rootView = rootView;
    this.flow = flow;
    this.avatarGroup = avatarGroup;
    this.crownIcon = crownIcon;
    this.avatar = avatar;
    this.background = background;
    this.backgroundSecond = backgroundSecond;
    this.giftIcon = giftIcon;
    this.labelIcon = labelIcon;
    this.crownCarousel = crownCarousel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CrownEntryTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent" before it can reach the inflater or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the views and returns the root, so
    // its result is the parent and can be ignored. bind then searches the whole parent, so a view
    // the parent already held under one of these ids could be matched instead.
    inflater.inflate(R.layout.live_room_crown_entry_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static CrownEntryTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A failed check jumps past the return to the error path, with id still holding the id that
    // was being searched; on success the return leaves the method and the code after the block
    // never runs.
    missingId: {
      id = R.id.flow_content;
      // The result is cast to the declared type at the assignment, so a view of another class
      // under this id fails with a ClassCastException rather than the missing-view error.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      Group avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.ic_crown;
      AppCompatImageView crownIcon = ViewBindings.findChildViewById(rootView, id);
      if (crownIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ShapeableImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_bg1;
      ShapeableImageView backgroundSecond = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSecond == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.iv_label;
      AppCompatImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.layout_crown;
      CrownCarouseView crownCarousel = ViewBindings.findChildViewById(rootView, id);
      if (crownCarousel == null) {
        break missingId;
      }

      return new CrownEntryTagBinding(rootView, flow, avatarGroup, crownIcon, avatar, background,
          backgroundSecond, giftIcon, labelIcon, crownCarousel);
    }
    // For example, if R.id.iv_gift is absent, six lookups succeed and id still holds R.id.iv_gift
    // when the break happens. The message then ends with that id's package-qualified resource
    // name. The local variable may share the label's name because Java keeps labels and variables
    // in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
