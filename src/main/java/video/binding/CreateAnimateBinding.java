/*
 * Binds the screen for creating an anime entry. It holds the title and description edit fields
 * with their two number texts, the cover image and its change-cover text, a back icon, a header
 * row and a title row, two divider lines, and two further texts. inflate produces the
 * RelativeLayout root and passes it to bind. bind resolves thirteen child views by id in a fixed
 * order and takes the root itself by cast, then stores them all as final fields. Nothing here
 * reads or writes the edit fields; the binding only gives typed access to them.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

public final class CreateAnimateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText animeDesEdit;

  @NonNull
  public final EditText animeTitleEdit;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout createAnimeHead;

  /**
   * rootRelative is the same object as rootView, exposed as a public field. rootView itself is
   * reached only through getRoot.
   */
  @NonNull
  public final RelativeLayout rootRelative;

  @NonNull
  public final ShapeableImageView animeCover;

  /**
   * titleRow is a RelativeLayout nested under the root with id rl_title, distinct from
   * rootRelative.
   */
  @NonNull
  public final RelativeLayout titleRow;

  @NonNull
  public final TextView changeCoverText;

  @NonNull
  public final TextView createAnimeText;

  @NonNull
  public final TextView createTitleText;

  @NonNull
  public final TextView desNumText;

  @NonNull
  public final TextView titleNumText;

  /**
   * bottomLine and topLine are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final View topLine;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private CreateAnimateBinding(@NonNull RelativeLayout rootView, @NonNull EditText animeDesEdit,
      @NonNull EditText animeTitleEdit, @NonNull ImageView backIcon,
      @NonNull LinearLayout createAnimeHead, @NonNull RelativeLayout rootRelative,
      @NonNull ShapeableImageView animeCover, @NonNull RelativeLayout titleRow,
      @NonNull TextView changeCoverText, @NonNull TextView createAnimeText,
      @NonNull TextView createTitleText, @NonNull TextView desNumText,
      @NonNull TextView titleNumText, @NonNull View bottomLine, @NonNull View topLine) {
    this.rootView = rootView;
    this.animeDesEdit = animeDesEdit;
    this.animeTitleEdit = animeTitleEdit;
    this.backIcon = backIcon;
    this.createAnimeHead = createAnimeHead;
    this.rootRelative = rootRelative;
    this.animeCover = animeCover;
    this.titleRow = titleRow;
    this.changeCoverText = changeCoverText;
    this.createAnimeText = createAnimeText;
    this.createTitleText = createTitleText;
    this.desNumText = desNumText;
    this.titleNumText = titleNumText;
    this.bottomLine = bottomLine;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAnimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateAnimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps attaching under the caller's control, while a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.video_activity_create_animate, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAnimateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.et_edit_anime_des;
      EditText animeDesEdit = ViewBindings.findChildViewById(rootView, id);
      if (animeDesEdit == null) {
        break missingId;
      }

      id = R.id.et_edit_anime_title;
      EditText animeTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (animeTitleEdit == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.ll_create_anime_head;
      LinearLayout createAnimeHead = ViewBindings.findChildViewById(rootView, id);
      if (createAnimeHead == null) {
        break missingId;
      }

      // The root is taken by cast rather than a lookup, because findChildViewById searches only
      // below rootView. The cast sits between lookups, so a root that is not a RelativeLayout
      // throws ClassCastException here. That happens only after the first four lookups succeed; an
      // earlier missing view is reported first.
      RelativeLayout rootRelative = (RelativeLayout) rootView;

      id = R.id.rciv_animate_cover;
      ShapeableImageView animeCover = ViewBindings.findChildViewById(rootView, id);
      if (animeCover == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleRow = ViewBindings.findChildViewById(rootView, id);
      if (titleRow == null) {
        break missingId;
      }

      id = R.id.tv_anime_change_cover;
      TextView changeCoverText = ViewBindings.findChildViewById(rootView, id);
      if (changeCoverText == null) {
        break missingId;
      }

      id = R.id.tv_create_anime;
      TextView createAnimeText = ViewBindings.findChildViewById(rootView, id);
      if (createAnimeText == null) {
        break missingId;
      }

      id = R.id.tv_create_anime_title;
      TextView createTitleText = ViewBindings.findChildViewById(rootView, id);
      if (createTitleText == null) {
        break missingId;
      }

      id = R.id.tv_des_num;
      TextView desNumText = ViewBindings.findChildViewById(rootView, id);
      if (desNumText == null) {
        break missingId;
      }

      id = R.id.tv_title_num;
      TextView titleNumText = ViewBindings.findChildViewById(rootView, id);
      if (titleNumText == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. This cast repeats the one that produced
      // rootRelative, so both fields hold the same instance.
      return new CreateAnimateBinding((RelativeLayout) rootView, animeDesEdit, animeTitleEdit,
          backIcon, createAnimeHead, rootRelative, animeCover, titleRow, changeCoverText,
          createAnimeText, createTitleText, desNumText, titleNumText, bottomLine, topLine);
    }
    // If tv_des_num is absent, id still holds R.id.tv_des_num, and the lookups for tv_title_num
    // and both lines are never attempted. The message names only tv_des_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
