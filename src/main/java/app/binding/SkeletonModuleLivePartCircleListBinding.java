/*
 * Binds the skeleton_module_live_part_circle_list layout, whose root is itself a
 * SkeletonRecyclerView with no bound children, so the binding holds only that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

/**
 * This class implements a {@link ViewBinding} for layout:
 * {@code skeleton_module_live_part_circle_list}
 */
public final class SkeletonModuleLivePartCircleListBinding implements ViewBinding {
	@NonNull
	private final SkeletonRecyclerView root;

	private SkeletonModuleLivePartCircleListBinding(@NonNull SkeletonRecyclerView rootView) {
		this.root = rootView;
	}

	@Override
	@NonNull
	public SkeletonRecyclerView getRoot() {
		return root;
	}

	@NonNull
	public static SkeletonModuleLivePartCircleListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SkeletonModuleLivePartCircleListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// When attachToParent is true, parent must be non-null because addView is called on it.
		View root = inflater.inflate(R.layout.skeleton_module_live_part_circle_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SkeletonModuleLivePartCircleListBinding bind(@NonNull View rootView) {
		// NonNull is not enforced at runtime, so this check throws a NullPointerException naming
		// rootView instead of failing later.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// No child lookups are needed. The single cast throws ClassCastException if the layout
		// root is not a SkeletonRecyclerView.
		return new SkeletonModuleLivePartCircleListBinding((SkeletonRecyclerView) rootView);
	}
}
