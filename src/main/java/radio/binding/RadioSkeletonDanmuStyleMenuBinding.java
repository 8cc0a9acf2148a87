/*
 * Binds the radio_skeleton_danmu_style_menu layout, which holds one SkeletonRecyclerView and two
 * SkeletonRectView children under a ConstraintLayout root. bind finds the three in order and
 * throws naming the first absent id. inflate only creates the tree and delegates to bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.radio.R;

public final class RadioSkeletonDanmuStyleMenuBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final SkeletonRecyclerView containerLineOneList;

	@NonNull
	public final SkeletonRectView styleTitleSkeleton;

	@NonNull
	public final SkeletonRectView styleTitleLineTwoSkeleton;

	private RadioSkeletonDanmuStyleMenuBinding(@NonNull ConstraintLayout rootView,
			@NonNull SkeletonRecyclerView containerLineOneList,
			@NonNull SkeletonRectView styleTitleSkeleton,
			@NonNull SkeletonRectView styleTitleLineTwoSkeleton) {
		this.rootView = rootView;
		this.containerLineOneList = containerLineOneList;
		this.styleTitleSkeleton = styleTitleSkeleton;
		this.styleTitleLineTwoSkeleton = styleTitleLineTwoSkeleton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RadioSkeletonDanmuStyleMenuBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RadioSkeletonDanmuStyleMenuBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is used only for layout params and is attached by addView when requested, so
		// bind gets the skeleton root rather than the parent.
		View root = inflater.inflate(R.layout.radio_skeleton_danmu_style_menu, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RadioSkeletonDanmuStyleMenuBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Order matters only for error reporting. With both danmu_style_title and
			// danmu_style_title_line_two missing, the exception names danmu_style_title.
			id = R.id.danmu_style_container_line_one;
			SkeletonRecyclerView containerLineOneList = ViewBindings.findChildViewById(rootView, id);
			if (containerLineOneList == null) {
				break missingId;
			}

			id = R.id.danmu_style_title;
			SkeletonRectView styleTitleSkeleton = ViewBindings.findChildViewById(rootView, id);
			if (styleTitleSkeleton == null) {
				break missingId;
			}

			id = R.id.danmu_style_title_line_two;
			SkeletonRectView styleTitleLineTwoSkeleton = ViewBindings.findChildViewById(rootView, id);
			if (styleTitleLineTwoSkeleton == null) {
				break missingId;
			}

			// The root is cast only after all three lookups succeed, so a root of another type
			// that has the children throws ClassCastException here.
			return new RadioSkeletonDanmuStyleMenuBinding((ConstraintLayout) rootView,
					containerLineOneList, styleTitleSkeleton, styleTitleLineTwoSkeleton);
		}
		// id holds the id whose lookup returned null. getResourceName expands it into the full
		// name shown after the fixed prefix.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
