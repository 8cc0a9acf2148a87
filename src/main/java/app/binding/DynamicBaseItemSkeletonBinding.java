/*
 * Binds a skeleton placeholder for a dynamic feed item: a ConstraintLayout holding eight
 * SkeletonRectView blocks, with ids for the comment, container, header, like, name, picture, share
 * and title areas. The view is built by one of the inflate overloads or passed to bind directly,
 * and either way bind searches the root's children for each id in turn. A binding is returned only
 * once all eight are found; otherwise a NullPointerException names the first missing id, so a
 * returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class DynamicBaseItemSkeletonBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final SkeletonRectView commentDynamicSkeleton;

	@NonNull
	public final SkeletonRectView containerDynamicSkeleton;

	@NonNull
	public final SkeletonRectView headerDynamicSkeleton;

	@NonNull
	public final SkeletonRectView likeDynamicSkeleton;

	@NonNull
	public final SkeletonRectView nameDynamicName;

	@NonNull
	public final SkeletonRectView picDynamicSkeleton;

	@NonNull
	public final SkeletonRectView shareDynamicSkeleton;

	@NonNull
	public final SkeletonRectView titleDynamicSkeleton;

	private DynamicBaseItemSkeletonBinding(@NonNull ConstraintLayout rootView,
			@NonNull SkeletonRectView commentDynamicSkeleton,
			@NonNull SkeletonRectView containerDynamicSkeleton,
			@NonNull SkeletonRectView headerDynamicSkeleton, @NonNull SkeletonRectView likeDynamicSkeleton,
			@NonNull SkeletonRectView nameDynamicName, @NonNull SkeletonRectView picDynamicSkeleton,
			@NonNull SkeletonRectView shareDynamicSkeleton,
			@NonNull SkeletonRectView titleDynamicSkeleton) {
		this.rootView = rootView;
		this.commentDynamicSkeleton = commentDynamicSkeleton;
		this.containerDynamicSkeleton = containerDynamicSkeleton;
		this.headerDynamicSkeleton = headerDynamicSkeleton;
		this.likeDynamicSkeleton = likeDynamicSkeleton;
		this.nameDynamicName = nameDynamicName;
		this.picDynamicSkeleton = picDynamicSkeleton;
		this.shareDynamicSkeleton = shareDynamicSkeleton;
		this.titleDynamicSkeleton = titleDynamicSkeleton;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DynamicBaseItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
		// Shortcut for a detached inflate: no parent and no attach, so the caller must add getRoot
		// to a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static DynamicBaseItemSkeletonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches the view itself; attaching happens in the branch below, so
		// the returned root is the inflated layout rather than the parent.
		View root = inflater.inflate(R.layout.dynamic_base_item_skeleton, parent, false);
		// attachToParent true with a null parent reaches addView on null and throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DynamicBaseItemSkeletonBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// The eight lookups follow alphabetical id order, from comment_dynamic_skeleton to
		// title_dynamic_skeleton. This order decides which id is reported when several are
		// missing.
		missingId: {
		id = R.id.comment_dynamic_skeleton;
		SkeletonRectView commentDynamicSkeleton = ViewBindings.findChildViewById(rootView, id);
		if (commentDynamicSkeleton == null) {
			break missingId;
		}

		id = R.id.container_dynamic_skeleton;
		SkeletonRectView containerDynamicSkeleton = ViewBindings.findChildViewById(rootView, id);
		if (containerDynamicSkeleton == null) {
			break missingId;
		}

		id = R.id.header_dynamic_skeleton;
		SkeletonRectView headerDynamicSkeleton = ViewBindings.findChildViewById(rootView, id);
		if (headerDynamicSkeleton == null) {
			break missingId;
		}

		id = R.id.like_dynamic_skeleton;
		SkeletonRectView likeDynamicSkeleton = ViewBindings.findChildViewById(rootView, id);
		if (likeDynamicSkeleton == null) {
			break missingId;
		}

		id = R.id.name_dynamic_name;
		SkeletonRectView nameDynamicName = ViewBindings.findChildViewById(rootView, id);
		if (nameDynamicName == null) {
			break missingId;
		}

		id = R.id.pic_dynamic_skeleton;
		SkeletonRectView picDynamicSkeleton = ViewBindings.findChildViewById(rootView, id);
		if (picDynamicSkeleton == null) {
			break missingId;
		}

		id = R.id.share_dynamic_skeleton;
		SkeletonRectView shareDynamicSkeleton = ViewBindings.findChildViewById(rootView, id);
		if (shareDynamicSkeleton == null) {
			break missingId;
		}

		id = R.id.title_dynamic_skeleton;
		SkeletonRectView titleDynamicSkeleton = ViewBindings.findChildViewById(rootView, id);
		if (titleDynamicSkeleton == null) {
			break missingId;
		}

		// Arguments follow the constructor's parameter order. Because all eight share the type
		// SkeletonRectView, swapping two here would still compile but would bind the wrong views.
		return new DynamicBaseItemSkeletonBinding((ConstraintLayout) rootView, commentDynamicSkeleton,
				containerDynamicSkeleton, headerDynamicSkeleton, likeDynamicSkeleton, nameDynamicName,
				picDynamicSkeleton, shareDynamicSkeleton, titleDynamicSkeleton);
		}
		// Example: with header_dynamic_skeleton missing, comment and container are found, the
		// third lookup fails, and the message ends in "id/header_dynamic_skeleton". The remaining
		// five are never searched.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
