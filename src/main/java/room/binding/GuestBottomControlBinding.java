/*
 * Binds the live_guest_bottom_control_view layout, whose ConstraintLayout root holds one required
 * BottomCtrlBarViewer child. Both inflate methods end in bind, which looks that child up by id and
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.BottomCtrlBarViewer;

public final class GuestBottomControlBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final BottomCtrlBarViewer liveBottomCtrlBarViewer;

	private GuestBottomControlBinding(@NonNull ConstraintLayout root,
			@NonNull BottomCtrlBarViewer liveBottomCtrlBarViewer) {
		this.root = root;
		this.liveBottomCtrlBarViewer = liveBottomCtrlBarViewer;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	@NonNull
	public static GuestBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GuestBottomControlBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false, so the parent only supplies layout params; attaching happens in
		// the next step and needs a non-null parent.
		View root = inflater.inflate(R.layout.live_guest_bottom_control_view, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GuestBottomControlBinding bind(@NonNull View rootView) {
		// A missing required view leaves the block with its id for the error below.
		int id;
		missingId: {
			// With only one lookup, the id reported on failure can only be
			// live_bottom_ctrl_bar_viewer.
			id = R.id.live_bottom_ctrl_bar_viewer;
			BottomCtrlBarViewer liveBottomCtrlBarViewer = ViewBindings.findChildViewById(rootView, id);
			if (liveBottomCtrlBarViewer == null) {
				break missingId;
			}

			// The root cast throws a ClassCastException if rootView is not a ConstraintLayout.
			return new GuestBottomControlBinding((ConstraintLayout) rootView, liveBottomCtrlBarViewer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
