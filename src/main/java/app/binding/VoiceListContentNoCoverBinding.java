/*
 * Binds a voice list screen without a cover, rooted in a ConstraintLayout. The root holds a
 * coordinator layout; head, hover, main and pull-refresh containers; a SwipeToLoadLayout with its
 * refresh header, load-more footer and UxinRecyclerView target; a set of text views; a
 * CommonPlayView; and a ViewStub with id view_stub_empty. Callers inflate through either overload
 * or bind an existing view. bind finds twenty-one children by id and also exposes the root itself
 * as contentLayout. Any missing child aborts with a NullPointerException naming its resource, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;
import com.solrino.ui.coordinator.UxinSimpleCoordinatorLayout;

public final class VoiceListContentNoCoverBinding implements ViewBinding {
	/**
	 * Same object as contentLayout: both fields point at the inflated root.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Not a child lookup: bind assigns this from the root view, so it is the same object getRoot
	 * returns.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	/**
	 * Bound from the id coordinator_content, not from an id that matches the field name.
	 */
	@NonNull
	public final UxinSimpleCoordinatorLayout coordinatorLayout;

	@NonNull
	public final FrameLayout headContainer;

	@NonNull
	public final FrameLayout hoverContainer;

	@NonNull
	public final ImageView ivCover;

	@NonNull
	public final ShapeableImageView ivTopCover;

	@NonNull
	public final FrameLayout mainContainer;

	@NonNull
	public final FrameLayout pullRefreshContainer;

	@NonNull
	public final View swipeLoadMoreFooter;

	@NonNull
	public final View swipeRefreshHeader;

	@NonNull
	public final UxinRecyclerView swipeTarget;

	@NonNull
	public final SwipeToLoadLayout swipeToLoadLayout;

	@NonNull
	public final TextView tvAll;

	@NonNull
	public final TextView tvAudio;

	@NonNull
	public final TextView tvBigTitle;

	@NonNull
	public final TextView tvFilter;

	@NonNull
	public final TextView tvInfo;

	@NonNull
	public final CommonPlayView tvPlay;

	@NonNull
	public final TextView tvSort;

	@NonNull
	public final TextView tvWatch;

	@NonNull
	public final View viewBg;

	/**
	 * Holds the stub itself. A ViewStub removes itself from its parent when inflated, so after
	 * that this reference no longer points into the live layout.
	 */
	@NonNull
	public final ViewStub viewStubEmpty;

	private VoiceListContentNoCoverBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout contentLayout, @NonNull UxinSimpleCoordinatorLayout coordinatorLayout,
			@NonNull FrameLayout headContainer, @NonNull FrameLayout hoverContainer, @NonNull ImageView ivCover,
			@NonNull ShapeableImageView ivTopCover, @NonNull FrameLayout mainContainer,
			@NonNull FrameLayout pullRefreshContainer, @NonNull View swipeLoadMoreFooter,
			@NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
			@NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvAll, @NonNull TextView tvAudio,
			@NonNull TextView tvBigTitle, @NonNull TextView tvFilter, @NonNull TextView tvInfo,
			@NonNull CommonPlayView tvPlay, @NonNull TextView tvSort, @NonNull TextView tvWatch,
			@NonNull View viewBg, @NonNull ViewStub viewStubEmpty) {
		this.rootView = rootView;
		this.contentLayout = contentLayout;
		this.coordinatorLayout = coordinatorLayout;
		this.headContainer = headContainer;
		this.hoverContainer = hoverContainer;
		this.ivCover = ivCover;
		this.ivTopCover = ivTopCover;
		this.mainContainer = mainContainer;
		this.pullRefreshContainer = pullRefreshContainer;
		this.swipeLoadMoreFooter = swipeLoadMoreFooter;
		this.swipeRefreshHeader = swipeRefreshHeader;
		this.swipeTarget = swipeTarget;
		this.swipeToLoadLayout = swipeToLoadLayout;
		this.tvAll = tvAll;
		this.tvAudio = tvAudio;
		this.tvBigTitle = tvBigTitle;
		this.tvFilter = tvFilter;
		this.tvInfo = tvInfo;
		this.tvPlay = tvPlay;
		this.tvSort = tvSort;
		this.tvWatch = tvWatch;
		this.viewBg = viewBg;
		this.viewStubEmpty = viewStubEmpty;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static VoiceListContentNoCoverBinding inflate(@NonNull LayoutInflater inflater) {
		// Detached inflate with no parent, so the root's layout attributes are not applied and the
		// caller attaches getRoot itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static VoiceListContentNoCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is deferred to the explicit addView, so the method returns the inflated root
		// whatever attachToParent is.
		View root = inflater.inflate(R.layout.voice_layout_voice_list_content_no_cover, parent, false);
		// With attachToParent true and a null parent, addView is called on null and throws.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static VoiceListContentNoCoverBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		missingId: {
		// The root is cast instead of searched for, because findChildViewById only looks below the
		// root. This happens before any id is set, so a wrong root type throws ClassCastException
		// rather than the missing-view error.
		ConstraintLayout contentLayout = (ConstraintLayout) rootView;

		// From here, each of the twenty-one lookups records its id first, so a break leaves id
		// naming the view that was not found.
		id = R.id.coordinator_content;
		UxinSimpleCoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
		if (coordinatorLayout == null) {
			break missingId;
		}

		id = R.id.headContainer;
		FrameLayout headContainer = ViewBindings.findChildViewById(rootView, id);
		if (headContainer == null) {
			break missingId;
		}

		id = R.id.hoverContainer;
		FrameLayout hoverContainer = ViewBindings.findChildViewById(rootView, id);
		if (hoverContainer == null) {
			break missingId;
		}

		id = R.id.iv_cover;
		ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
		if (ivCover == null) {
			break missingId;
		}

		id = R.id.iv_top_cover;
		ShapeableImageView ivTopCover = ViewBindings.findChildViewById(rootView, id);
		if (ivTopCover == null) {
			break missingId;
		}

		id = R.id.mainContainer;
		FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
		if (mainContainer == null) {
			break missingId;
		}

		id = R.id.pullRefreshContainer;
		FrameLayout pullRefreshContainer = ViewBindings.findChildViewById(rootView, id);
		if (pullRefreshContainer == null) {
			break missingId;
		}

		id = R.id.swipe_load_more_footer;
		View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
		if (swipeLoadMoreFooter == null) {
			break missingId;
		}

		id = R.id.swipe_refresh_header;
		View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
		if (swipeRefreshHeader == null) {
			break missingId;
		}

		// swipe_target is searched from the root, not from swipeToLoadLayout, so it is found
		// wherever it sits below the root.
		id = R.id.swipe_target;
		UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
		if (swipeTarget == null) {
			break missingId;
		}

		id = R.id.swipe_to_load_layout;
		SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
		if (swipeToLoadLayout == null) {
			break missingId;
		}

		id = R.id.tv_all;
		TextView tvAll = ViewBindings.findChildViewById(rootView, id);
		if (tvAll == null) {
			break missingId;
		}

		id = R.id.tv_audio;
		TextView tvAudio = ViewBindings.findChildViewById(rootView, id);
		if (tvAudio == null) {
			break missingId;
		}

		id = R.id.tv_big_title;
		TextView tvBigTitle = ViewBindings.findChildViewById(rootView, id);
		if (tvBigTitle == null) {
			break missingId;
		}

		id = R.id.tv_filter;
		TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
		if (tvFilter == null) {
			break missingId;
		}

		id = R.id.tv_info;
		TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
		if (tvInfo == null) {
			break missingId;
		}

		id = R.id.tv_play;
		CommonPlayView tvPlay = ViewBindings.findChildViewById(rootView, id);
		if (tvPlay == null) {
			break missingId;
		}

		id = R.id.tv_sort;
		TextView tvSort = ViewBindings.findChildViewById(rootView, id);
		if (tvSort == null) {
			break missingId;
		}

		id = R.id.tv_watch;
		TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
		if (tvWatch == null) {
			break missingId;
		}

		id = R.id.view_bg;
		View viewBg = ViewBindings.findChildViewById(rootView, id);
		if (viewBg == null) {
			break missingId;
		}

		// This lookup expects the stub to still be in place. Once inflated, a ViewStub leaves the
		// tree, so binding after that point does not yield a ViewStub here.
		id = R.id.view_stub_empty;
		ViewStub viewStubEmpty = ViewBindings.findChildViewById(rootView, id);
		if (viewStubEmpty == null) {
			break missingId;
		}

		// The root is passed twice, as rootView and as contentLayout, which keeps getRoot and
		// contentLayout identical.
		return new VoiceListContentNoCoverBinding((ConstraintLayout) rootView, contentLayout, coordinatorLayout,
				headContainer, hoverContainer, ivCover, ivTopCover, mainContainer, pullRefreshContainer,
				swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvAll, tvAudio, tvBigTitle,
				tvFilter, tvInfo, tvPlay, tvSort, tvWatch, viewBg, viewStubEmpty);
		}
		// Example: if tv_play is absent, the sixteen lookups before it succeed, the seventeenth
		// fails, and the message ends in "id/tv_play". tv_sort, tv_watch, view_bg and
		// view_stub_empty are never searched.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
