/*
 * Binds a decoration-center fragment screen rooted in a ConstraintLayout that holds an inner
 * ConstraintLayout, a top Space, a FrameLayout container, a KilaTabLayout and a
 * BottomSheetViewPager. The one-argument inflate delegates to the three-argument form with no
 * parent. That form inflates detached, attaches on request and passes the new root to bind. bind
 * finds the five children by id in field order and either returns a binding with every field set
 * or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;

public final class DecorFragmentCenterBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout clContainer;

	@NonNull
	public final Space decorTopMargin;

	@NonNull
	public final FrameLayout decorationCenterContainer;

	@NonNull
	public final KilaTabLayout tabLayout;

	@NonNull
	public final BottomSheetViewPager viewPager;

	private DecorFragmentCenterBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout clContainer, @NonNull Space decorTopMargin,
			@NonNull FrameLayout decorationCenterContainer, @NonNull KilaTabLayout tabLayout,
			@NonNull BottomSheetViewPager viewPager) {
		this.rootView = rootView;
		this.clContainer = clContainer;
		this.decorTopMargin = decorTopMargin;
		this.decorationCenterContainer = decorationCenterContainer;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DecorFragmentCenterBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the inflater has no container to build layout parameters from, so the
		// root's layout attributes are dropped and the caller must add getRoot to a container
		// itself.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DecorFragmentCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToParent false still lets the inflater build the root's layout
		// parameters from parent. The actual add is left to the explicit addView below.
		View root = inflater.inflate(R.layout.decor_fragment_center, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DecorFragmentCenterBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// clContainer is looked up as a child even though it is a ConstraintLayout like the root,
		// because findChildViewById searches only below the root.
		missingId: {
		id = R.id.cl_container;
		ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
		if (clContainer == null) {
			break missingId;
		}

		id = R.id.decor_top_margin;
		Space decorTopMargin = ViewBindings.findChildViewById(rootView, id);
		if (decorTopMargin == null) {
			break missingId;
		}

		id = R.id.decoration_center_container;
		FrameLayout decorationCenterContainer = ViewBindings.findChildViewById(rootView, id);
		if (decorationCenterContainer == null) {
			break missingId;
		}

		id = R.id.tab_layout;
		KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
		if (tabLayout == null) {
			break missingId;
		}

		id = R.id.view_pager;
		BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
		if (viewPager == null) {
			break missingId;
		}

		// The root is cast rather than looked up, since it has no entry among the ids above. A
		// root that is not a ConstraintLayout throws ClassCastException here.
		return new DecorFragmentCenterBinding((ConstraintLayout) rootView, clContainer, decorTopMargin,
				decorationCenterContainer, tabLayout, viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
