/*
 * Holds the ConstraintLayout root of the live_layout_pet_main layout and 22 of its children, one
 * of which is wrapped in a nested binding for an included bottom layout. Both inflate methods
 * inflate the layout and hand its root to bind. bind looks up each child by ID in a fixed order
 * and either builds an instance with every field set or throws at the first missing view. Several
 * fields are named differently from their layout IDs. When the layout changes, compare against the
 * IDs used in bind rather than the field names.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.dynamic.view.OverlayView;
import com.solrino.room.R;
import com.solrino.room.panel.pet.view.PetAnimViewPager;
import com.solrino.room.panel.pet.view.PetBasicsInfoView;
import com.solrino.room.panel.pet.view.PetButtonContainer;
import com.solrino.room.panel.pet.view.PetGrowthValueProgressBar;
import com.solrino.room.panel.pet.view.PetLevelUpgradeView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class PetMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Barrier, a layout helper that is still a View with its own ID, so
   * it is looked up like any other child. topBarrierBottom is handled the same way.
   */
  @NonNull
  public final Barrier barrierLoveEntry;

  /**
   * Found under the ID iv_avatar, not avatar.
   */
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final OverlayView loveList;

  /**
   * This is a ConstraintLayout Layer helper. It is bound by ID like the other children even though
   * it groups other views rather than showing content of its own.
   */
  @NonNull
  public final Layer userLayer;

  /**
   * This field is not a view but the binding of an included layout. bind creates it from the view
   * with ID layout_bean, and the included layout's own children are reached through it.
   */
  @NonNull
  public final PetMainBottomBinding layoutBean;

  @NonNull
  public final AppCompatImageView petBlessing;

  @NonNull
  public final PetButtonContainer petButtonContainer;

  @NonNull
  public final AppCompatImageView petCatalog;

  @NonNull
  public final FrameLayout petChildContainer;

  @NonNull
  public final PetBasicsInfoView petInfo;

  @NonNull
  public final PetLevelUpgradeView petLevelUp;

  /**
   * Found under the ID pet_pb.
   */
  @NonNull
  public final PetGrowthValueProgressBar petProgressBar;

  @NonNull
  public final AppCompatImageView petRank;

  @NonNull
  public final AppCompatImageView petRecord;

  @NonNull
  public final AppCompatImageView petStory;

  /**
   * Found under the ID pet_vp.
   */
  @NonNull
  public final PetAnimViewPager petViewPager;

  @NonNull
  public final FrameLayout skeletonView;

  @NonNull
  public final Barrier topBarrierBottom;

  /**
   * Found under the ID tv_blessing_number. It is typed as a plain TextView, unlike the
   * AppCompatTextView fields below, so the layout element only has to be some TextView.
   */
  @NonNull
  public final TextView blessingNumber;

  /**
   * Found under the ID tv_date, and likewise loveText under tv_love_text and name under tv_name.
   */
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatTextView loveText;

  @NonNull
  public final AppCompatTextView name;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * found.
   */
  private PetMainBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierLoveEntry,
      @NonNull AvatarImageView avatar, @NonNull OverlayView loveList, @NonNull Layer userLayer,
      @NonNull PetMainBottomBinding layoutBean, @NonNull AppCompatImageView petBlessing,
      @NonNull PetButtonContainer petButtonContainer, @NonNull AppCompatImageView petCatalog,
      @NonNull FrameLayout petChildContainer, @NonNull PetBasicsInfoView petInfo,
      @NonNull PetLevelUpgradeView petLevelUp, @NonNull PetGrowthValueProgressBar petProgressBar,
      @NonNull AppCompatImageView petRank, @NonNull AppCompatImageView petRecord,
      @NonNull AppCompatImageView petStory, @NonNull PetAnimViewPager petViewPager,
      @NonNull FrameLayout skeletonView, @NonNull Barrier topBarrierBottom,
      @NonNull TextView blessingNumber, @NonNull AppCompatTextView date,
      @NonNull AppCompatTextView loveText, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.barrierLoveEntry = barrierLoveEntry;
    this.avatar = avatar;
    this.loveList = loveList;
    this.userLayer = userLayer;
    this.layoutBean = layoutBean;
    this.petBlessing = petBlessing;
    this.petButtonContainer = petButtonContainer;
    this.petCatalog = petCatalog;
    this.petChildContainer = petChildContainer;
    this.petInfo = petInfo;
    this.petLevelUp = petLevelUp;
    this.petProgressBar = petProgressBar;
    this.petRank = petRank;
    this.petRecord = petRecord;
    this.petStory = petStory;
    this.petViewPager = petViewPager;
    this.skeletonView = skeletonView;
    this.topBarrierBottom = topBarrierBottom;
    this.blessingNumber = blessingNumber;
    this.date = date;
    this.loveText = loveText;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the type of layout params to build. Attachment happens in the next
    // step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_layout_pet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetMainBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order. The first null breaks out with id set to that view's ID, so only
    // the first absent view is reported even when several are missing.
    missingId: {
      id = R.id.barrier_love_entry;
      Barrier barrierLoveEntry = ViewBindings.findChildViewById(rootView, id);
      if (barrierLoveEntry == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_love_list;
      OverlayView loveList = ViewBindings.findChildViewById(rootView, id);
      if (loveList == null) {
        break missingId;
      }

      id = R.id.layer_user;
      Layer userLayer = ViewBindings.findChildViewById(rootView, id);
      if (userLayer == null) {
        break missingId;
      }

      id = R.id.layout_bean;
      View layoutBean = ViewBindings.findChildViewById(rootView, id);
      if (layoutBean == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root view is found. Any check that
      // PetMainBottomBinding.bind makes therefore runs here, before the remaining outer lookups
      // are tried.
      PetMainBottomBinding binding_layoutBean = PetMainBottomBinding.bind(layoutBean);

      id = R.id.pet_blessing;
      AppCompatImageView petBlessing = ViewBindings.findChildViewById(rootView, id);
      if (petBlessing == null) {
        break missingId;
      }

      id = R.id.pet_button_container;
      PetButtonContainer petButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (petButtonContainer == null) {
        break missingId;
      }

      id = R.id.pet_catalog;
      AppCompatImageView petCatalog = ViewBindings.findChildViewById(rootView, id);
      if (petCatalog == null) {
        break missingId;
      }

      id = R.id.pet_child_container;
      FrameLayout petChildContainer = ViewBindings.findChildViewById(rootView, id);
      if (petChildContainer == null) {
        break missingId;
      }

      id = R.id.pet_info;
      PetBasicsInfoView petInfo = ViewBindings.findChildViewById(rootView, id);
      if (petInfo == null) {
        break missingId;
      }

      id = R.id.pet_level_up;
      PetLevelUpgradeView petLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (petLevelUp == null) {
        break missingId;
      }

      id = R.id.pet_pb;
      PetGrowthValueProgressBar petProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (petProgressBar == null) {
        break missingId;
      }

      id = R.id.pet_rank;
      AppCompatImageView petRank = ViewBindings.findChildViewById(rootView, id);
      if (petRank == null) {
        break missingId;
      }

      id = R.id.pet_record;
      AppCompatImageView petRecord = ViewBindings.findChildViewById(rootView, id);
      if (petRecord == null) {
        break missingId;
      }

      id = R.id.pet_story;
      AppCompatImageView petStory = ViewBindings.findChildViewById(rootView, id);
      if (petStory == null) {
        break missingId;
      }

      id = R.id.pet_vp;
      PetAnimViewPager petViewPager = ViewBindings.findChildViewById(rootView, id);
      if (petViewPager == null) {
        break missingId;
      }

      id = R.id.skeleton_view;
      FrameLayout skeletonView = ViewBindings.findChildViewById(rootView, id);
      if (skeletonView == null) {
        break missingId;
      }

      id = R.id.top_barrier_bottom;
      Barrier topBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (topBarrierBottom == null) {
        break missingId;
      }

      id = R.id.tv_blessing_number;
      TextView blessingNumber = ViewBindings.findChildViewById(rootView, id);
      if (blessingNumber == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_love_text;
      AppCompatTextView loveText = ViewBindings.findChildViewById(rootView, id);
      if (loveText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      // The instance keeps the nested binding, not the raw layout_bean view.
      return new PetMainBinding((ConstraintLayout) rootView, barrierLoveEntry, avatar, loveList,
          userLayer, binding_layoutBean, petBlessing, petButtonContainer, petCatalog,
          petChildContainer, petInfo, petLevelUp, petProgressBar, petRank, petRecord, petStory,
          petViewPager, skeletonView, topBarrierBottom, blessingNumber, date, loveText, name);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. The
    // failure is reported as a NullPointerException even though nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
