/*
 * Binds the radio_view_manager_music layout by inflating it straight into a caller's parent and
 * treating that parent as the root. The binding holds five AppCompatImageViews and two
 * AppCompatTextViews. Bind looks them up in a fixed order under the root and throws a
 * NullPointerException naming the first id it cannot find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ViewManagerMusicBinding implements ViewBinding {
  /**
   * Holds whatever View bind received, with no cast, so it is the caller's parent when the binding
   * is built through inflate.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatImageView dragIcon;

  @NonNull
  public final AppCompatImageView downloadStatus;

  @NonNull
  public final AppCompatImageView musicIcon;

  @NonNull
  public final AppCompatImageView musicStatus;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView secondTitle;

  @NonNull
  public final AppCompatTextView title;

  private ViewManagerMusicBinding(@NonNull View root, @NonNull AppCompatImageView dragIcon,
      @NonNull AppCompatImageView downloadStatus, @NonNull AppCompatImageView musicIcon,
      @NonNull AppCompatImageView musicStatus, @NonNull AppCompatImageView selectIcon,
      @NonNull AppCompatTextView secondTitle, @NonNull AppCompatTextView title) {
    this.root = root;
    this.dragIcon = dragIcon;
    this.downloadStatus = downloadStatus;
    this.musicIcon = musicIcon;
    this.musicStatus = musicStatus;
    this.selectIcon = selectIcon;
    this.secondTitle = secondTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewManagerMusicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached into it and then bound from it. A null
    // parent fails here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Bind then receives parent,
    // so all lookups search beneath it and getRoot returns parent itself.
    inflater.inflate(R.layout.radio_view_manager_music, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewManagerMusicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named.
    int id;
    // findChildViewById returns null for a missing id, and each null breaks to the error path with
    // id left at that view. For example, if iv_select is absent, the message names iv_select, and
    // tv_second_title and tv_title are not checked.
    missingId: {
      id = R.id.iv_drag;
      AppCompatImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      id = R.id.iv_music_download_status;
      AppCompatImageView downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.iv_music_icon;
      AppCompatImageView musicIcon = ViewBindings.findChildViewById(rootView, id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.iv_music_status;
      AppCompatImageView musicStatus = ViewBindings.findChildViewById(rootView, id);
      if (musicStatus == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      AppCompatTextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type is accepted as the root.
      return new ViewManagerMusicBinding(rootView, dragIcon, downloadStatus, musicIcon, musicStatus,
          selectIcon, secondTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
