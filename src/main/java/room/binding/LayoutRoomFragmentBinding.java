/*
 * Binds layout_room_fragment, whose EdgeRelativeLayout root holds five FrameLayouts, four level
 * containers, a LiveMainViewsContainer, a LinearLayout and an included send area. bind resolves
 * each view by id in field order. For the include, it hands the found view to
 * IncludeLiveSendAreaBinding.bind, so that nested binding fills in its own children. The root
 * appears twice, as the private root and as the public rootEdgeLayout, and both come from casting
 * the same rootView. A missing view aborts with a NullPointerException instead of building a
 * partial binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.ui.layout.EdgeRelativeLayout;
import com.solrino.ui.layout.LiveMainViewsContainer;

public final class LayoutRoomFragmentBinding implements ViewBinding {
	@NonNull
	private final EdgeRelativeLayout root;

	@NonNull
	public final FrameLayout flAboveGiftContainer;

	@NonNull
	public final FrameLayout flAdvancedUnlockDialog;

	@NonNull
	public final FrameLayout flBelowGiftContainer;

	@NonNull
	public final FrameLayout flGiftContainer;

	@NonNull
	public final FrameLayout flLandscapeContainer;

	/**
	 * Nested binding for the included send area, built from the include's root view rather than
	 * from this layout's root.
	 */
	@NonNull
	public final IncludeLiveSendAreaBinding includeLiveSendArea;

	@NonNull
	public final LiveRoomLevelFourContainer levelFourContainer;

	@NonNull
	public final LiveRoomLevelOneContainer levelOneContainer;

	@NonNull
	public final LiveRoomLevelThreeContainer levelThreeContainer;

	@NonNull
	public final LiveRoomLevelTwoContainer levelTwoContainer;

	@NonNull
	public final LiveMainViewsContainer rlLiveMainViewsContainer;

	/**
	 * Same object as root; it is the layout's outer view, not a child found by id.
	 */
	@NonNull
	public final EdgeRelativeLayout rootEdgeLayout;

	@NonNull
	public final LinearLayout viewEnterContainer;

	/**
	 * Private; bind is the only caller, and it passes every reference only after checking it for
	 * null.
	 */
	private LayoutRoomFragmentBinding(@NonNull EdgeRelativeLayout root,
			@NonNull FrameLayout flAboveGiftContainer,
			@NonNull FrameLayout flAdvancedUnlockDialog,
			@NonNull FrameLayout flBelowGiftContainer, @NonNull FrameLayout flGiftContainer,
			@NonNull FrameLayout flLandscapeContainer,
			@NonNull IncludeLiveSendAreaBinding includeLiveSendArea,
			@NonNull LiveRoomLevelFourContainer levelFourContainer,
			@NonNull LiveRoomLevelOneContainer levelOneContainer,
			@NonNull LiveRoomLevelThreeContainer levelThreeContainer,
			@NonNull LiveRoomLevelTwoContainer levelTwoContainer,
			@NonNull LiveMainViewsContainer rlLiveMainViewsContainer,
			@NonNull EdgeRelativeLayout rootEdgeLayout,
			@NonNull LinearLayout viewEnterContainer) {
		this.root = root;
		this.flAboveGiftContainer = flAboveGiftContainer;
		this.flAdvancedUnlockDialog = flAdvancedUnlockDialog;
		this.flBelowGiftContainer = flBelowGiftContainer;
		this.flGiftContainer = flGiftContainer;
		this.flLandscapeContainer = flLandscapeContainer;
		this.includeLiveSendArea = includeLiveSendArea;
		this.levelFourContainer = levelFourContainer;
		this.levelOneContainer = levelOneContainer;
		this.levelThreeContainer = levelThreeContainer;
		this.levelTwoContainer = levelTwoContainer;
		this.rlLiveMainViewsContainer = rlLiveMainViewsContainer;
		this.rootEdgeLayout = rootEdgeLayout;
		this.viewEnterContainer = viewEnterContainer;
	}

	@Override
	@NonNull
	public EdgeRelativeLayout getRoot() {
		return root;
	}

	@NonNull
	public static LayoutRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * When attachToParent is true, the parent must be non-null, because the inflated root is added
	 * to it with addView.
	 */
	@NonNull
	public static LayoutRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating detached keeps the returned view as this layout's root; attachToRoot true
		// would return the parent instead, which bind would then try to cast to
		// EdgeRelativeLayout.
		View root = inflater.inflate(R.layout.layout_room_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LayoutRoomFragmentBinding bind(@NonNull View rootView) {
		// A missing required view leaves the block with its id for the error below.
		int id;
		// Lookups run in alphabetical id order, so when several views are missing, only the first
		// one in this order is reported.
		missingId: {
			id = R.id.fl_above_gift_container;
			FrameLayout flAboveGiftContainer = ViewBindings.findChildViewById(rootView, id);
			if (flAboveGiftContainer == null) {
				break missingId;
			}

			id = R.id.fl_advanced_unlock_dialog;
			FrameLayout flAdvancedUnlockDialog = ViewBindings.findChildViewById(rootView, id);
			if (flAdvancedUnlockDialog == null) {
				break missingId;
			}

			id = R.id.fl_below_gift_container;
			FrameLayout flBelowGiftContainer = ViewBindings.findChildViewById(rootView, id);
			if (flBelowGiftContainer == null) {
				break missingId;
			}

			id = R.id.fl_gift_container;
			FrameLayout flGiftContainer = ViewBindings.findChildViewById(rootView, id);
			if (flGiftContainer == null) {
				break missingId;
			}

			id = R.id.fl_landscape_container;
			FrameLayout flLandscapeContainer = ViewBindings.findChildViewById(rootView, id);
			if (flLandscapeContainer == null) {
				break missingId;
			}

			// Looked up as a plain View; its typed children come from
			// IncludeLiveSendAreaBinding.bind in the next step.
			id = R.id.include_live_send_area;
			View includeLiveSendArea = ViewBindings.findChildViewById(rootView, id);
			if (includeLiveSendArea == null) {
				break missingId;
			}
			// Nothing here catches an exception from the nested bind, so any such exception
			// propagates out of this method unchanged.
			IncludeLiveSendAreaBinding binding_includeLiveSendArea = IncludeLiveSendAreaBinding.bind(includeLiveSendArea);

			id = R.id.level_four_container;
			LiveRoomLevelFourContainer levelFourContainer = ViewBindings.findChildViewById(rootView, id);
			if (levelFourContainer == null) {
				break missingId;
			}

			id = R.id.level_one_container;
			LiveRoomLevelOneContainer levelOneContainer = ViewBindings.findChildViewById(rootView, id);
			if (levelOneContainer == null) {
				break missingId;
			}

			id = R.id.level_three_container;
			LiveRoomLevelThreeContainer levelThreeContainer = ViewBindings.findChildViewById(rootView, id);
			if (levelThreeContainer == null) {
				break missingId;
			}

			id = R.id.level_two_container;
			LiveRoomLevelTwoContainer levelTwoContainer = ViewBindings.findChildViewById(rootView, id);
			if (levelTwoContainer == null) {
				break missingId;
			}

			id = R.id.rl_live_main_views_container;
			LiveMainViewsContainer rlLiveMainViewsContainer = ViewBindings.findChildViewById(rootView, id);
			if (rlLiveMainViewsContainer == null) {
				break missingId;
			}

			// Needs no lookup or null check because the root itself is the view; id still holds
			// the previous value, but the block only breaks again after the next assignment.
			EdgeRelativeLayout rootEdgeLayout = (EdgeRelativeLayout) rootView;

			id = R.id.view_enter_container;
			LinearLayout viewEnterContainer = ViewBindings.findChildViewById(rootView, id);
			if (viewEnterContainer == null) {
				break missingId;
			}

			return new LayoutRoomFragmentBinding((EdgeRelativeLayout) rootView,
					flAboveGiftContainer, flAdvancedUnlockDialog, flBelowGiftContainer,
					flGiftContainer, flLandscapeContainer, binding_includeLiveSendArea,
					levelFourContainer, levelOneContainer, levelThreeContainer, levelTwoContainer,
					rlLiveMainViewsContainer, rootEdgeLayout, viewEnterContainer);
		}
		// Reached only through a break; the name is resolved from the current value of id, for
		// example level_two_container if that container is absent.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: "
				.concat(missingId));
	}
}
