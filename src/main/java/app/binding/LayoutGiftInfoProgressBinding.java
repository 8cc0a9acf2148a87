/*
 * Binds the gift name, current progress and total progress text views that
 * layout_gift_info_progress adds to a given parent. inflate attaches the layout into that parent
 * and binds the parent, so the parent becomes the root. bind can also be called on its own for a
 * parent that already holds these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/** Binding for the layout_gift_info_progress layout. */
public final class LayoutGiftInfoProgressBinding implements ViewBinding {
	@NonNull
	private final View rootView;

	@NonNull
	public final TextView currentProgress;

	@NonNull
	public final TextView name;

	@NonNull
	public final TextView totalProgress;

	private LayoutGiftInfoProgressBinding(@NonNull View rootView, @NonNull TextView currentProgress,
			@NonNull TextView name, @NonNull TextView totalProgress) {
		this.rootView = rootView;
		this.currentProgress = currentProgress;
		this.name = name;
		this.totalProgress = totalProgress;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutGiftInfoProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
		// The parent is required because it becomes the binding's root and is the only container
		// for the inflated views.
		if (parent == null) {
			throw new NullPointerException("parent");
		}
		inflater.inflate(R.layout.layout_gift_info_progress, parent);
		return bind(parent);
	}

	@NonNull
	public static LayoutGiftInfoProgressBinding bind(@NonNull View rootView) {
		// Each lookup records its id first, so a break reports the missing view.
		int id;
		// Lookups run in the order current progress, name, total progress. If only the total view
		// is missing, id ends as R.id.tv_gift_info_total_progress, and that name is reported.
		missingId: {
			id = R.id.tv_gift_info_current_progress;
			TextView currentProgress = ViewBindings.findChildViewById(rootView, id);
			if (currentProgress == null) {
				break missingId;
			}

			id = R.id.tv_gift_info_name;
			TextView name = ViewBindings.findChildViewById(rootView, id);
			if (name == null) {
				break missingId;
			}

			id = R.id.tv_gift_info_total_progress;
			TextView totalProgress = ViewBindings.findChildViewById(rootView, id);
			if (totalProgress == null) {
				break missingId;
			}

			return new LayoutGiftInfoProgressBinding(rootView, currentProgress, name, totalProgress);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
