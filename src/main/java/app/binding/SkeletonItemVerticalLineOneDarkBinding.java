/*
 * Binds the skeleton_item_w106_h_144_c6_vertical_line_one_dark layout, which holds two
 * SkeletonRectView placeholders under a ConstraintLayout root. inflate produces the tree. bind
 * resolves srv_icon and then srv_line_1 before calling the private constructor.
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

/**
 * This class implements a {@link ViewBinding} for layout:
 * {@code skeleton_item_w106_h_144_c6_vertical_line_one_dark}
 */
public final class SkeletonItemVerticalLineOneDarkBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final SkeletonRectView srvIcon;

	@NonNull
	public final SkeletonRectView srvLine1;

	private SkeletonItemVerticalLineOneDarkBinding(@NonNull ConstraintLayout rootView,
			@NonNull SkeletonRectView srvIcon, @NonNull SkeletonRectView srvLine1) {
		this.root = rootView;
		this.srvIcon = srvIcon;
		this.srvLine1 = srvLine1;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * Uses no parent, so the root gets no container layout params.
	 */
	@NonNull
	public static SkeletonItemVerticalLineOneDarkBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static SkeletonItemVerticalLineOneDarkBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent only shapes layout params; attachToParent true requires a non-null parent for
		// the addView call.
		View root = inflater.inflate(R.layout.skeleton_item_w106_h_144_c6_vertical_line_one_dark, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static SkeletonItemVerticalLineOneDarkBinding bind(@NonNull View rootView) {
		int id;
		// A break from this labeled block skips the return and leaves id set to the lookup that
		// failed.
		missingId:
		{
			id = R.id.srv_icon;
			SkeletonRectView srvIcon = ViewBindings.findChildViewById(rootView, id);
			if (srvIcon == null) {
				break missingId;
			}

			id = R.id.srv_line_1;
			SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
			if (srvLine1 == null) {
				break missingId;
			}

			// The ConstraintLayout cast happens only after both children are found.
			return new SkeletonItemVerticalLineOneDarkBinding((ConstraintLayout) rootView, srvIcon,
					srvLine1);
		}
		// If srv_icon is absent the search stops there, so only its name appears in the exception
		// even when srv_line_1 is missing too.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
