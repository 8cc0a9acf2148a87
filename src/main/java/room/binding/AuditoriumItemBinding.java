package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * <p><b>对应的布局文件为：</b><code><em>live_item_auditorium.xml</em></code></p>
 * <br>
 * <p><b>在对应的 xml 文件中需要包含以下 views:</b></p>
 * 
 * <table style="border-collapse: collapse; border-color: gray;">
 *     <tr style="background: lightgray;">
 *         <th style="padding: 0.5rem; border: 2px solid gray">Java 字段名</th>
 *         <th style="padding: 0.5rem; border: 2px solid gray">View的类型</th>
 *         <th style="padding: 0.5rem; border: 2px solid gray">View的Id</th>
 *     </tr>
 *     <tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">guideline</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link Guideline}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">guide_end</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">avatarImage</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link AvatarImageView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">iv_avatar</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">nobleIcon</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link ImageView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">iv_noble</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">levelLayout</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link UserIdentificationInfoLayout}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">level_layout</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">nameText</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link TextView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">tv_name</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">backgroundView</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link View}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">view_background</td>
 *     </tr>
 * </table>
 *
 * @see ViewBinding
 */
public final class AuditoriumItemBinding implements ViewBinding {
  /**
   * Always the root of live_item_auditorium, which bind casts to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a View, so it is found and bound like the other children even though it draws
   * nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final ImageView nobleIcon;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View backgroundView;

  private AuditoriumItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AvatarImageView avatarImage, @NonNull ImageView nobleIcon,
      @NonNull UserIdentificationInfoLayout levelLayout, @NonNull TextView nameText,
      @NonNull View backgroundView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.avatarImage = avatarImage;
    this.nobleIcon = nobleIcon;
    this.levelLayout = levelLayout;
    this.nameText = nameText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the item root gets no parent layout params until the caller
   * attaches it.
   */
  @NonNull
  public static AuditoriumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditoriumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is passed. The parent only shapes the
    // layout params, and the returned view stays the item root, which bind needs.
    View root = inflater.inflate(R.layout.live_item_auditorium, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditoriumItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // IDs are checked in this order. The first one not found ends the search and is the only one
    // reported in the exception.
    missingId: {
      id = R.id.guide_end;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.level_layout;
      // The assignment casts to UserIdentificationInfoLayout; a view of another class with this ID
      // throws ClassCastException rather than the missing-view exception.
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.view_background;
      // Declared as a plain View, so any view type with this ID satisfies the lookup.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException after
      // all six children were found.
      return new AuditoriumItemBinding((ConstraintLayout) rootView, guideline, avatarImage,
          nobleIcon, levelLayout, nameText, backgroundView);
    }
    // getResourceName yields the "package:id/name" form of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
