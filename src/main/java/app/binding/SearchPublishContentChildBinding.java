/*
 * Binds the fragment_search_publish_content_child tree under a ConstraintLayout root. It holds a
 * SwipeToLoadLayout with a refresh header, a load-more footer and a recycler target, plus a
 * skeleton container and a confirm area made of a background View, an AppCompatTextView and a
 * Group. It also holds a nested location prompt. bind resolves nine children by id in a fixed
 * order and hands the cl_prompt child to LocationPermissionPromptBinding.bind, keeping the result
 * as a nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.R;

/** Binding for the fragment_search_publish_content_child layout. */
public final class SearchPublishContentChildBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View bgConfirmBtn;

	/**
	 * Holds the result of LocationPermissionPromptBinding.bind applied to the cl_prompt child, so
	 * the prompt's own views are reached through this field.
	 */
	@NonNull
	public final LocationPermissionPromptBinding clPrompt;

	/**
	 * Setting visibility on a ConstraintLayout Group applies it to every view the group references
	 * in the layout.
	 */
	@NonNull
	public final Group groupGoodsConfirm;

	@NonNull
	public final FrameLayout skeletonContainer;

	/**
	 * swipeLoadMoreFooter and swipeRefreshHeader are typed only as View, so any widget carrying
	 * those ids passes the lookup.
	 */
	@NonNull
	public final View swipeLoadMoreFooter;

	@NonNull
	public final View swipeRefreshHeader;

	@NonNull
	public final UxinRecyclerView swipeTarget;

	@NonNull
	public final SwipeToLoadLayout swipeToLoadLayout;

	@NonNull
	public final AppCompatTextView tvConfirm;

	private SearchPublishContentChildBinding(@NonNull ConstraintLayout rootView, @NonNull View bgConfirmBtn,
			@NonNull LocationPermissionPromptBinding clPrompt, @NonNull Group groupGoodsConfirm,
			@NonNull FrameLayout skeletonContainer, @NonNull View swipeLoadMoreFooter,
			@NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
			@NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull AppCompatTextView tvConfirm) {
		this.rootView = rootView;
		this.bgConfirmBtn = bgConfirmBtn;
		this.clPrompt = clPrompt;
		this.groupGoodsConfirm = groupGoodsConfirm;
		this.skeletonContainer = skeletonContainer;
		this.swipeLoadMoreFooter = swipeLoadMoreFooter;
		this.swipeRefreshHeader = swipeRefreshHeader;
		this.swipeTarget = swipeTarget;
		this.swipeToLoadLayout = swipeToLoadLayout;
		this.tvConfirm = tvConfirm;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static SearchPublishContentChildBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SearchPublishContentChildBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// At inflation the parent only supplies layout params; the root is attached to it only
		// through addView when attachToParent is true.
		View root = inflater.inflate(R.layout.fragment_search_publish_content_child, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SearchPublishContentChildBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a break reports the missing view.
		int id;
		missingId: {
			id = R.id.bg_confirm_btn;
			View bgConfirmBtn = ViewBindings.findChildViewById(rootView, id);
			if (bgConfirmBtn == null) {
				break missingId;
			}

			id = R.id.cl_prompt;
			// Found as a plain View and wrapped below. id stays R.id.cl_prompt until the next
			// assignment, so a miss here reports cl_prompt.
			View clPrompt = ViewBindings.findChildViewById(rootView, id);
			if (clPrompt == null) {
				break missingId;
			}
			// This nested bind runs before group_goods_confirm is searched, so any exception it
			// raises surfaces ahead of later missing ids in this layout.
			LocationPermissionPromptBinding binding_clPrompt = LocationPermissionPromptBinding.bind(clPrompt);

			id = R.id.group_goods_confirm;
			Group groupGoodsConfirm = ViewBindings.findChildViewById(rootView, id);
			if (groupGoodsConfirm == null) {
				break missingId;
			}

			id = R.id.skeleton_container;
			FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
			if (skeletonContainer == null) {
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

			id = R.id.swipe_target;
			UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
			if (swipeTarget == null) {
				break missingId;
			}

			// The ids mix naming styles, swipe_target and swipeToLoadLayout, so the constant here
			// must match the camel-case id exactly.
			id = R.id.swipeToLoadLayout;
			SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
			if (swipeToLoadLayout == null) {
				break missingId;
			}

			id = R.id.tv_confirm;
			AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
			if (tvConfirm == null) {
				break missingId;
			}

			// All nine references, with the nested binding in place of the raw cl_prompt view,
			// reach the constructor only after every lookup has passed.
			return new SearchPublishContentChildBinding((ConstraintLayout) rootView, bgConfirmBtn, binding_clPrompt,
					groupGoodsConfirm, skeletonContainer, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
					swipeToLoadLayout, tvConfirm);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
