package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * <p><b>对应的布局文件为：</b><code><em>live_layout_anchor_end_live_earnings.xml</em></code></p>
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
 *         <td style="padding: 0.5rem; border: 2px solid gray">arrowIcon</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link AppCompatImageView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">iv_arrow</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">backgroundLayer</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link Layer}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">layer_background_top</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">contentList</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link RecyclerView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">rv_content</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">liveTimeText</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link AppCompatTextView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">tv_live_time</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">moreDataText</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link AppCompatTextView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">tv_more_data</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">singleTitleText</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link AppCompatTextView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">tv_single_title</td>
 *     </tr><tr>
 *         <td style="padding: 0.5rem; border: 2px solid gray">titleText</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">{@link AppCompatTextView}</td>
 *         <td style="padding: 0.5rem; border: 2px solid gray">tv_title</td>
 *     </tr>
 * </table>
 *
 * @see ViewBinding
 */
public final class AnchorEndEarningsBinding implements ViewBinding {
  /**
   * When created through inflate, this is the caller's parent, not a view defined by the earnings
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final Layer backgroundLayer;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final AppCompatTextView liveTimeText;

  @NonNull
  public final AppCompatTextView moreDataText;

  @NonNull
  public final AppCompatTextView singleTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  private AnchorEndEarningsBinding(@NonNull View rootView, @NonNull AppCompatImageView arrowIcon,
      @NonNull Layer backgroundLayer, @NonNull RecyclerView contentList,
      @NonNull AppCompatTextView liveTimeText, @NonNull AppCompatTextView moreDataText,
      @NonNull AppCompatTextView singleTitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.backgroundLayer = backgroundLayer;
    this.contentList = contentList;
    this.liveTimeText = liveTimeText;
    this.moreDataText = moreDataText;
    this.singleTitleText = singleTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always inflates into parent and binds parent itself. getRoot therefore returns the container,
   * and parent must contain all seven IDs after inflation.
   */
  @NonNull
  public static AnchorEndEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before any inflation, even though the parameter is annotated
    // @NonNull.
    if (parent == null) { throw new NullPointerException("parent"); }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent;
    // the view it returns is not used.
    inflater.inflate(R.layout.live_layout_anchor_end_live_earnings, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any View that contains the seven IDs can be bound,
   * including a parent that other layouts were also inflated into.
   */
  @NonNull
  public static AnchorEndEarningsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The first ID not found ends the search with id still set to it. Views after it in this order
    // are not checked and not reported.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.layer_background_top;
      // Layer is a ConstraintLayout helper but is still a View, so it is found like the other
      // children and must exist under rootView.
      Layer backgroundLayer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayer == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      // The four text views share one type, so swapping two of these IDs in the layout is not
      // detected here; each field simply binds whatever view carries its ID.
      AppCompatTextView liveTimeText = ViewBindings.findChildViewById(rootView, id);
      if (liveTimeText == null) {
        break missingId;
      }

      id = R.id.tv_more_data;
      AppCompatTextView moreDataText = ViewBindings.findChildViewById(rootView, id);
      if (moreDataText == null) {
        break missingId;
      }

      id = R.id.tv_single_title;
      AppCompatTextView singleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (singleTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AnchorEndEarningsBinding(rootView, arrowIcon, backgroundLayer, contentList,
          liveTimeText, moreDataText, singleTitleText, titleText);
    }
    // getResourceName returns the full "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so callers catching by type must expect NPE.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
