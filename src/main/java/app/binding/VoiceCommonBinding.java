/*
 * Binds the voice item layout, whose content is inflated directly into a caller-supplied parent
 * that then serves as the binding's root. inflate requires a non-null parent, attaches the layout
 * to it and binds the parent. bind resolves thirteen child views in a fixed order, including a
 * custom play view and a custom tag container, stopping at the first missing one and throwing with
 * its resource name. The resulting fields are non-null and remain tied to that one parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.voice.view.VoiceFlexboxLayoutView;
import com.solrino.sharedbox.radio.view.CommonPlayView;

/**
 * {@link androidx.viewbinding.ViewBinding} for {@code layout/layout_voice_common.xml}
 */
public final class VoiceCommonBinding implements ViewBinding {
  /**
   * Through inflate this is the parent passed in, not a view created from this layout, and it is
   * stored without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView addListIcon;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView collectIcon;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final CommonPlayView playSingle;

  @NonNull
  public final ImageView symbolIcon;

  @NonNull
  public final VoiceFlexboxLayoutView tagContainer;

  @NonNull
  public final TextView collectCount;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView playInfo;

  @NonNull
  public final AppCompatTextView tagView;

  @NonNull
  public final TextView title;

  /**
   * Several parameters share ImageView or TextView types, so the argument order in bind must match
   * this list exactly; a swap would compile and bind the wrong views.
   */
  private VoiceCommonBinding(@NonNull View rootView, @NonNull ImageView addListIcon,
      @NonNull ImageView background, @NonNull ImageView collectIcon,
      @NonNull ShapeableImageView cover, @NonNull ImageView moreIcon,
      @NonNull CommonPlayView playSingle, @NonNull ImageView symbolIcon,
      @NonNull VoiceFlexboxLayoutView tagContainer, @NonNull TextView collectCount,
      @NonNull TextView description, @NonNull TextView playInfo, @NonNull AppCompatTextView tagView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.addListIcon = addListIcon;
    this.background = background;
    this.collectIcon = collectIcon;
    this.cover = cover;
    this.moreIcon = moreIcon;
    this.playSingle = playSingle;
    this.symbolIcon = symbolIcon;
    this.tagContainer = tagContainer;
    this.collectCount = collectCount;
    this.description = description;
    this.playInfo = playInfo;
    this.tagView = tagView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the NonNull annotation does not prevent a null at run time; the
    // message names parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the layout's content to parent, so
    // the children become descendants of parent.
    inflater.inflate(R.layout.layout_voice_common, parent);
    // parent is bound because the inflated children now live under it and the lookups must start
    // there.
    return bind(parent);
  }

  @NonNull
  public static VoiceCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.iv_add_list;
      ImageView addListIcon = ViewBindings.findChildViewById(rootView, id);
      if (addListIcon == null) {
        break missingId;
      }

      // Resource ids are app-wide, so other layouts can use this same id; the search is limited to
      // rootView's descendants, so only views in this tree can match.
      id = R.id.iv_background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.iv_play_single;
      // A view under this id that is not a CommonPlayView throws ClassCastException at this
      // assignment instead of being reported as missing.
      CommonPlayView playSingle = ViewBindings.findChildViewById(rootView, id);
      if (playSingle == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ImageView symbolIcon = ViewBindings.findChildViewById(rootView, id);
      if (symbolIcon == null) {
        break missingId;
      }

      id = R.id.tag_container;
      VoiceFlexboxLayoutView tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tv_collect_count;
      TextView collectCount = ViewBindings.findChildViewById(rootView, id);
      if (collectCount == null) {
        break missingId;
      }

      // The id name differs from the field name description, so searching for one will not find
      // the other.
      id = R.id.tv_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_play_info;
      TextView playInfo = ViewBindings.findChildViewById(rootView, id);
      if (playInfo == null) {
        break missingId;
      }

      id = R.id.tv_tag_view;
      AppCompatTextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments are positional; the compiler checks only their types, so same-typed views must
      // stay in constructor order.
      return new VoiceCommonBinding(rootView, addListIcon, background, collectIcon, cover, moreIcon,
          playSingle, symbolIcon, tagContainer, collectCount, description, playInfo, tagView,
          title);
    }
    // The numeric id is resolved to its resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
