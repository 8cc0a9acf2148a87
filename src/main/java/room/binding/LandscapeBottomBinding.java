package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;

/**
 * <p><b>对应的布局文件为：</b><code><em>layout_room_landscape_bottom.xml</em></code></p>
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
 *         <td style="padding: 0.5rem; border: 2px solid gray">connectMicViewers</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link BottomControlView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">btn_landscape_connect_mic_viewers</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">personalMsgViewers</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link BottomControlView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">btn_landscape_personal_msg_viewers</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">showMoreViewer</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link BottomControlView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">btn_live_landscape_show_more_viewer</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">danmakuIcon</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link ImageView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">iv_land_danmaku</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">giftIcon</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link BottomControlView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">iv_land_gift</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">commentText</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link TextView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">tv_land_comment</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">multiRateText</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link TextView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">tv_land_multi_rate</td>
 *     </tr>
 * </table>
 *
 * @see ViewBinding
 */
public final class LandscapeBottomBinding implements ViewBinding {
  /**
   * rootView is the View handed to bind. When the binding comes from inflate, this is the parent
   * the layout was inflated into, not a view defined by the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomControlView connectMicViewers;

  @NonNull
  public final BottomControlView personalMsgViewers;

  @NonNull
  public final BottomControlView showMoreViewer;

  @NonNull
  public final ImageView danmakuIcon;

  @NonNull
  public final BottomControlView giftIcon;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView multiRateText;

  private LandscapeBottomBinding(@NonNull View rootView,
      @NonNull BottomControlView connectMicViewers,
      @NonNull BottomControlView personalMsgViewers,
      @NonNull BottomControlView showMoreViewer, @NonNull ImageView danmakuIcon,
      @NonNull BottomControlView giftIcon, @NonNull TextView commentText,
      @NonNull TextView multiRateText) {
    this.rootView = rootView;
    this.connectMicViewers = connectMicViewers;
    this.personalMsgViewers = personalMsgViewers;
    this.showMoreViewer = showMoreViewer;
    this.danmakuIcon = danmakuIcon;
    this.giftIcon = giftIcon;
    this.commentText = commentText;
    this.multiRateText = multiRateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up every required child under rootView in a fixed order and returns a binding whose
   * fields are all non-null. The search covers nested descendants but not rootView itself. No cast
   * is applied to rootView, so any View type is accepted as the root.
   */
  @NonNull
  public static LandscapeBottomBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup, control breaks out with id still holding the view that was not found.
    // Only the first missing view in this order is reported; views later in the list are never
    // checked.
    missingId: {
      id = R.id.btn_landscape_connect_mic_viewers;
      // The result is cast to the declared type on assignment. A view with this ID but of another
      // class throws ClassCastException instead of the missing-view exception.
      BottomControlView connectMicViewers = ViewBindings.findChildViewById(rootView, id);
      if (connectMicViewers == null) {
        break missingId;
      }

      id = R.id.btn_landscape_personal_msg_viewers;
      BottomControlView personalMsgViewers = ViewBindings.findChildViewById(rootView, id);
      if (personalMsgViewers == null) {
        break missingId;
      }

      id = R.id.btn_live_landscape_show_more_viewer;
      BottomControlView showMoreViewer = ViewBindings.findChildViewById(rootView, id);
      if (showMoreViewer == null) {
        break missingId;
      }

      id = R.id.iv_land_danmaku;
      ImageView danmakuIcon = ViewBindings.findChildViewById(rootView, id);
      if (danmakuIcon == null) {
        break missingId;
      }

      id = R.id.iv_land_gift;
      BottomControlView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.tv_land_comment;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.tv_land_multi_rate;
      TextView multiRateText = ViewBindings.findChildViewById(rootView, id);
      if (multiRateText == null) {
        break missingId;
      }

      return new LandscapeBottomBinding(rootView, connectMicViewers, personalMsgViewers,
          showMoreViewer, danmakuIcon, giftIcon, commentText, multiRateText);
    }
    // getResourceName returns the full "package:id/name" form, so the message names the view and
    // not just its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that catch by type must expect NPE rather
    // than an IllegalStateException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no attachToParent choice here. The layout is always added into parent, and parent
   * itself is bound and returned by getRoot. Parent must therefore hold all seven IDs once
   * inflation finishes.
   */
  @NonNull
  public static LandscapeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before anything is inflated, even though the parameter is
    // annotated @NonNull.
    if (parent == null) { throw new NullPointerException("parent"); }
    // Because a non-null root is given with no attach flag, LayoutInflater attaches the inflated
    // views to parent. The returned view is ignored and parent is bound instead.
    inflater.inflate(R.layout.layout_room_landscape_bottom, parent);
    return bind(parent);
  }
}
