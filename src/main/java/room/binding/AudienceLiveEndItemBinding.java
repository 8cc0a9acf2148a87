/*
 * Wraps the views of item_audience_live_end_layout behind typed fields. inflate builds the layout
 * from resources and hands its root to bind. bind looks up six required children by id and stores
 * them in final fields next to the ConstraintLayout root. Callers reach each child through its
 * field and the whole item through getRoot. Binding is all-or-nothing: if any child is missing,
 * bind throws a NullPointerException naming that id, so a partly filled object is never returned.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.live.LiveRoomCardTagView;

public final class AudienceLiveEndItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final AppCompatImageView coverShade;

  @NonNull
  public final LiveRoomCardTagView tagView;

  @NonNull
  public final AppCompatTextView hostNick;

  @NonNull
  public final AppCompatTextView liveStatusAndNum;

  @NonNull
  public final AppCompatTextView roomTitle;

  /**
   * Private, so instances only come from bind, which has already checked every view argument
   * against null.
   */
  private AudienceLiveEndItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImage, @NonNull AppCompatImageView coverShade,
      @NonNull LiveRoomCardTagView tagView, @NonNull AppCompatTextView hostNick,
      @NonNull AppCompatTextView liveStatusAndNum, @NonNull AppCompatTextView roomTitle) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.coverShade = coverShade;
    this.tagView = tagView;
    this.hostNick = hostNick;
    this.liveStatusAndNum = liveStatusAndNum;
    this.roomTitle = roomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudienceLiveEndItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudienceLiveEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // while leaving attachment to the step below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_audience_live_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudienceLiveEndItemBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    // Every lookup sets id first and leaves the block by label on null, so falling out of the
    // block is the only way to reach the throw; success returns from inside.
    missingId: {
      id = R.id.siv_cover_live_room;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.siv_cover_live_room_shade;
      AppCompatImageView coverShade = ViewBindings.findChildViewById(rootView, id);
      if (coverShade == null) {
        break missingId;
      }

      id = R.id.tag_view;
      LiveRoomCardTagView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_host_nick;
      AppCompatTextView hostNick = ViewBindings.findChildViewById(rootView, id);
      if (hostNick == null) {
        break missingId;
      }

      id = R.id.tv_live_status_and_num;
      AppCompatTextView liveStatusAndNum = ViewBindings.findChildViewById(rootView, id);
      if (liveStatusAndNum == null) {
        break missingId;
      }

      id = R.id.tv_room_title;
      AppCompatTextView roomTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, not the missing-view error.
      return new AudienceLiveEndItemBinding((ConstraintLayout) rootView, coverImage, coverShade,
          tagView, hostNick, liveStatusAndNum, roomTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
