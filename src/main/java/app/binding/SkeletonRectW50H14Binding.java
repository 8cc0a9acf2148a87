/*
 * Binds the skeleton_rect_w50_h14_c3_f0f0f0 layout, which is a single SkeletonRectView root.
 * inflate creates that view, and bind only null-checks and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

/**
 * This class implements a {@link ViewBinding} for layout:
 * {@code skeleton_rect_w50_h14_c3_f0f0f0}
 */
public final class SkeletonRectW50H14Binding implements ViewBinding {
	@NonNull
	private final SkeletonRectView root;

	private SkeletonRectW50H14Binding(@NonNull SkeletonRectView rootView) {
		this.root = rootView;
	}

	@Override
	@NonNull
	public SkeletonRectView getRoot() {
		return root;
	}

	@NonNull
	public static SkeletonRectW50H14Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SkeletonRectW50H14Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// parent is passed for layout params only. Attaching is a separate addView call that needs
		// a non-null parent.
		View root = inflater.inflate(R.layout.skeleton_rect_w50_h14_c3_f0f0f0, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SkeletonRectW50H14Binding bind(@NonNull View rootView) {
		// The NonNull annotation does not stop a null at runtime, so this check gives a
		// NullPointerException naming rootView.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}

		// A root of any other class makes this cast throw ClassCastException.
		return new SkeletonRectW50H14Binding((SkeletonRectView) rootView);
	}
}
