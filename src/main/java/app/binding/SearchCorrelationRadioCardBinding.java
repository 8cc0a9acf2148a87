/*
 * Binds a card layout whose views are added straight into a parent supplied by the caller. inflate
 * attaches the layout's contents to that parent and binds on it, so the parent is the root. bind
 * then finds nine views one by one, from the avatar to the title. The first missing id stops the
 * lookup and is reported by resource name in a NullPointerException, so no binding is ever built
 * with absent views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class SearchCorrelationRadioCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView guide;

  @NonNull
  public final ImageView playArrows;

  @NonNull
  public final ShapeableImageView playRecord;

  @NonNull
  public final TextView playRecordText;

  @NonNull
  public final ImageView semicircle;

  /**
   * A Space view, so it takes up room in the layout but draws nothing.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final TextView title;

  private SearchCorrelationRadioCardBinding(@NonNull View rootView, @NonNull TextView content,
      @NonNull ShapeableImageView avatar, @NonNull TextView guide, @NonNull ImageView playArrows,
      @NonNull ShapeableImageView playRecord, @NonNull TextView playRecordText,
      @NonNull ImageView semicircle, @NonNull Space space, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.avatar = avatar;
    this.guide = guide;
    this.playArrows = playArrows;
    this.playRecord = playRecord;
    this.playRecordText = playRecordText;
    this.semicircle = semicircle;
    this.space = space;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCorrelationRadioCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because this inflate has no detached form: the parent both receives the
    // views and becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null parent attaches the inflated views to it; the return
    // value is not needed because bind works on parent.
    inflater.inflate(R.layout.view_search_correlation_radio_card, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchCorrelationRadioCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups follow the ids in alphabetical order, starting at iv_card_avatar; when several views
    // are missing, the earliest one in this order is reported.
    missingId: {
      id = R.id.iv_card_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_play_arrows;
      ImageView playArrows = ViewBindings.findChildViewById(rootView, id);
      if (playArrows == null) {
        break missingId;
      }

      id = R.id.iv_play_record;
      ShapeableImageView playRecord = ViewBindings.findChildViewById(rootView, id);
      if (playRecord == null) {
        break missingId;
      }

      id = R.id.iv_semicircle;
      ImageView semicircle = ViewBindings.findChildViewById(rootView, id);
      if (semicircle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      // tv_play_record is bound to playRecordText, which keeps it apart from playRecord, the
      // ShapeableImageView found under iv_play_record.
      id = R.id.tv_play_record;
      TextView playRecordText = ViewBindings.findChildViewById(rootView, id);
      if (playRecordText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root stays a plain View with no cast, so any parent works as long as all nine views
      // are found below it.
      return new SearchCorrelationRadioCardBinding(rootView, content, avatar, guide, playArrows,
          playRecord, playRecordText, semicircle, space, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
