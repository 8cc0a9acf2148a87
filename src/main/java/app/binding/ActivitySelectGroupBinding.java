/*
 * Wraps the inflated activity_select_group view tree and exposes its title bar, tab layout, view
 * pager, skeleton container and root ConstraintLayout as typed fields. Either inflate overload
 * builds the tree and hands it to bind. bind finds each child by id and fails fast with the
 * missing id's resource name. getRoot returns the same root object that contentLayout holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;

/** Binding for the activity_select_group layout. */
public final class ActivitySelectGroupBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Same object as rootView, because bind casts the root itself instead of looking up a child.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final FrameLayout skeletonContainer;

	@NonNull
	public final KilaTabLayout tabLayout;

	@NonNull
	public final TitleBar titleBar;

	@NonNull
	public final ViewPager viewPager;

	private ActivitySelectGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
			@NonNull FrameLayout skeletonContainer, @NonNull KilaTabLayout tabLayout, @NonNull TitleBar titleBar,
			@NonNull ViewPager viewPager) {
		this.rootView = rootView;
		this.contentLayout = contentLayout;
		this.skeletonContainer = skeletonContainer;
		this.tabLayout = tabLayout;
		this.titleBar = titleBar;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
		// Returns a detached tree, so the caller must add getRoot() to a hierarchy itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivitySelectGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing the parent with attachToRoot false lets the inflater build layout params for the
		// root from the parent, while attachment is left to the step below. A true flag with a
		// null parent throws NullPointerException at addView.
		View root = inflater.inflate(R.layout.activity_select_group, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivitySelectGroupBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a break reports the missing view.
		int id;
		// The labelled block exits normally only through the return. Any break falls through to
		// the throw with id still holding the failed lookup; for example, a missing
		// vp_select_group is reported after the three earlier views were found.
		missingId: {
			ConstraintLayout contentLayout = (ConstraintLayout) rootView;

			id = R.id.skeleton_container;
			FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
			if (skeletonContainer == null) {
				break missingId;
			}

			id = R.id.tab_layout;
			KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
			if (tabLayout == null) {
				break missingId;
			}

			id = R.id.title_bar;
			TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
			if (titleBar == null) {
				break missingId;
			}

			id = R.id.vp_select_group;
			ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
			if (viewPager == null) {
				break missingId;
			}

			return new ActivitySelectGroupBinding((ConstraintLayout) rootView, contentLayout, skeletonContainer,
					tabLayout, titleBar, viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
