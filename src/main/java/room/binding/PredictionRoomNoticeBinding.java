/*
 * Binds the prediction room notice views, which inflate adds straight into a caller-supplied
 * parent, so the parent itself becomes the binding's root. Two ImageViews and five TextViews are
 * then located beneath that parent and exposed as final fields. Only a two-argument inflate is
 * offered, and it always attaches.
 */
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

public final class PredictionRoomNoticeBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view given to bind, rather than a view created from
   * the layout. It is typed as plain View because bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPredictionPeople;

  @NonNull
  public final ImageView ivPredictionTime;

  @NonNull
  public final TextView tvPredictionContent;

  @NonNull
  public final TextView tvPredictionPeople;

  @NonNull
  public final TextView tvPredictionSubscribe;

  @NonNull
  public final TextView tvPredictionTime;

  @NonNull
  public final TextView tvPredictionTitle;

  private PredictionRoomNoticeBinding(@NonNull View rootView,
      @NonNull ImageView ivPredictionPeople, @NonNull ImageView ivPredictionTime,
      @NonNull TextView tvPredictionContent, @NonNull TextView tvPredictionPeople,
      @NonNull TextView tvPredictionSubscribe, @NonNull TextView tvPredictionTime,
      @NonNull TextView tvPredictionTitle) {
    this.rootView = rootView;
    this.ivPredictionPeople = ivPredictionPeople;
    this.ivPredictionTime = ivPredictionTime;
    this.tvPredictionContent = tvPredictionContent;
    this.tvPredictionPeople = tvPredictionPeople;
    this.tvPredictionSubscribe = tvPredictionSubscribe;
    this.tvPredictionTime = tvPredictionTime;
    this.tvPredictionTitle = tvPredictionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block a null at runtime, so this check throws a NullPointerException
    // with the message "parent" before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, and bind then searches from
    // parent. The binding's root is therefore the caller's container, not a new view.
    inflater.inflate(R.layout.live_prediction_room_notice_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PredictionRoomNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_prediction_people;
      ImageView ivPredictionPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPredictionPeople == null) {
        break missingId;
      }

      id = R.id.iv_prediction_time;
      ImageView ivPredictionTime = ViewBindings.findChildViewById(rootView, id);
      if (ivPredictionTime == null) {
        break missingId;
      }

      id = R.id.tv_prediction_content;
      TextView tvPredictionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionContent == null) {
        break missingId;
      }

      id = R.id.tv_prediction_people;
      TextView tvPredictionPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionPeople == null) {
        break missingId;
      }

      id = R.id.tv_prediction_subscribe;
      TextView tvPredictionSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_prediction_time;
      TextView tvPredictionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionTime == null) {
        break missingId;
      }

      id = R.id.tv_prediction_title;
      TextView tvPredictionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictionTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as long as all seven children
      // are found beneath it.
      return new PredictionRoomNoticeBinding(rootView, ivPredictionPeople, ivPredictionTime,
          tvPredictionContent, tvPredictionPeople, tvPredictionSubscribe, tvPredictionTime,
          tvPredictionTitle);
    }
    // Lookups run from iv_prediction_people through tv_prediction_title. If both
    // tv_prediction_time and tv_prediction_title are absent, only tv_prediction_time is named in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
