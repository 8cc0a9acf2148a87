package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.person.R;

public final class NobleOpenSuccessfullyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  /**
   * Same object as rootView, because bind casts the root into this field instead of searching for
   * it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Found under group_content. netErrorGroup below comes from group_net_error.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final Group netErrorGroup;

  /**
   * Comes from iv_bg_error, while iv_net_error feeds netErrorImage. Both are ImageViews, so
   * swapping the ids would still compile.
   */
  @NonNull
  public final ImageView errorBgImage;

  @NonNull
  public final ImageView headerBgImage;

  @NonNull
  public final ImageView netErrorImage;

  /**
   * From id llav_noble_icon. The inflated view must be a LocalLottieAnimationView or the cast in
   * bind throws.
   */
  @NonNull
  public final LocalLottieAnimationView nobleIconAnim;

  @NonNull
  public final RecyclerView privilegeList;

  /**
   * From id sv_content.
   */
  @NonNull
  public final NestedScrollView contentScroll;

  @NonNull
  public final TextView arriveTimeText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView netErrorText;

  @NonNull
  public final TextView nobleNameText;

  @NonNull
  public final TextView presentedText;

  @NonNull
  public final TextView privilegeText;

  @NonNull
  public final TextView renewTimeText;

  @NonNull
  public final TextView titleText;

  /**
   * Eight TextView parameters sit in a row, so their order in the call from bind is the only thing
   * that ties each one to its id.
   */
  private NobleOpenSuccessfullyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button confirmButton, @NonNull ConstraintLayout contentLayout,
      @NonNull Group contentGroup, @NonNull Group netErrorGroup, @NonNull ImageView errorBgImage,
      @NonNull ImageView headerBgImage, @NonNull ImageView netErrorImage,
      @NonNull LocalLottieAnimationView nobleIconAnim, @NonNull RecyclerView privilegeList,
      @NonNull NestedScrollView contentScroll, @NonNull TextView arriveTimeText,
      @NonNull TextView contentText, @NonNull TextView netErrorText, @NonNull TextView nobleNameText,
      @NonNull TextView presentedText, @NonNull TextView privilegeText,
      @NonNull TextView renewTimeText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.contentGroup = contentGroup;
    this.netErrorGroup = netErrorGroup;
    this.errorBgImage = errorBgImage;
    this.headerBgImage = headerBgImage;
    this.netErrorImage = netErrorImage;
    this.nobleIconAnim = nobleIconAnim;
    this.privilegeList = privilegeList;
    this.contentScroll = contentScroll;
    this.arriveTimeText = arriveTimeText;
    this.contentText = contentText;
    this.netErrorText = netErrorText;
    this.nobleNameText = nobleNameText;
    this.presentedText = presentedText;
    this.privilegeText = privilegeText;
    this.renewTimeText = renewTimeText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleOpenSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleOpenSuccessfullyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than the parent. A true attachToParent
    // then relies on a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.person_activity_noble_open_successfully, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleOpenSuccessfullyBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is reported below.
    int id;
    // id is assigned before each search, so a break leaves it naming the first missing child. For
    // instance, if bt_confirm is absent, nothing after it is searched.
    missingId: {
      id = R.id.bt_confirm;;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only descendants. A root that
      // isn't a ConstraintLayout throws ClassCastException here, after bt_confirm was found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.group_content;;
      Group contentGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.group_net_error;;
      Group netErrorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (netErrorGroup == null) {
        break missingId;
      }

      id = R.id.iv_bg_error;;
      ImageView errorBgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorBgImage == null) {
        break missingId;
      }

      id = R.id.iv_header_background;;
      ImageView headerBgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerBgImage == null) {
        break missingId;
      }

      id = R.id.iv_net_error;;
      ImageView netErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (netErrorImage == null) {
        break missingId;
      }

      id = R.id.llav_noble_icon;;
      LocalLottieAnimationView nobleIconAnim = (LocalLottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (nobleIconAnim == null) {
        break missingId;
      }

      id = R.id.rv_privilege;;
      RecyclerView privilegeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (privilegeList == null) {
        break missingId;
      }

      id = R.id.sv_content;;
      NestedScrollView contentScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.tv_arrive_time;;
      TextView arriveTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arriveTimeText == null) {
        break missingId;
      }

      id = R.id.tv_content;;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_net_error;;
      TextView netErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (netErrorText == null) {
        break missingId;
      }

      id = R.id.tv_noble_name;;
      TextView nobleNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nobleNameText == null) {
        break missingId;
      }

      id = R.id.tv_presented;;
      TextView presentedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (presentedText == null) {
        break missingId;
      }

      id = R.id.tv_privilege;;
      TextView privilegeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privilegeText == null) {
        break missingId;
      }

      id = R.id.tv_renew_time;;
      TextView renewTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (renewTimeText == null) {
        break missingId;
      }

      // tv_title is also looked up by CollectVoiceSingleBinding. Lookups are scoped to each
      // binding's own root, so sharing the id across layouts causes no clash.
      id = R.id.tv_title;;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new NobleOpenSuccessfullyBinding((ConstraintLayout) rootView, confirmButton,
          contentLayout, contentGroup, netErrorGroup, errorBgImage, headerBgImage, netErrorImage,
          nobleIconAnim, privilegeList, contentScroll, arriveTimeText, contentText, netErrorText,
          nobleNameText, presentedText, privilegeText, renewTimeText, titleText);
    }
    // The reported name is the full package:type/entry form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
