/*
 * Wraps the views of the activity_edit_input layout so callers reach them through typed final
 * fields instead of repeated lookups. Either inflate variant builds the view tree and hands it to
 * bind. bind resolves each required child by id, stops at the first one it cannot find and throws;
 * otherwise it builds the instance through the private constructor. The root is itself the content
 * layout, so rootView and contentRoot are the same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;

public final class ActivityEditInputBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout contentRoot;

	@NonNull
	public final EditText inputEdit;

	@NonNull
	public final View lineView;

	@NonNull
	public final TitleBar titleBar;

	@NonNull
	public final TextView countWordText;

	@NonNull
	public final TextView maxWordText;

	private ActivityEditInputBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout contentRoot, @NonNull EditText inputEdit, @NonNull View lineView,
			@NonNull TitleBar titleBar, @NonNull TextView countWordText, @NonNull TextView maxWordText) {
		this.rootView = rootView;
		this.contentRoot = contentRoot;
		this.inputEdit = inputEdit;
		this.lineView = lineView;
		this.titleBar = titleBar;
		this.countWordText = countWordText;
		this.maxWordText = maxWordText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityEditInputBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build layout params for the new root.
		// attachToRoot stays false and attaching is done by addView below, so bind always receives
		// the inflated layout's own root rather than the parent.
		View root = inflater.inflate(R.layout.activity_edit_input, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityEditInputBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// This cast runs before any lookup, so a root that is not a ConstraintLayout fails
			// with ClassCastException rather than with the missing-view exception.
			ConstraintLayout contentRoot = (ConstraintLayout) rootView;

			// Each step stores its id before searching. If a view is absent, the break leaves that
			// id in place for the error message below.
			id = R.id.edt_input;
			EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
			if (inputEdit == null) {
				break missingId;
			}

			id = R.id.line_input;
			View lineView = ViewBindings.findChildViewById(rootView, id);
			if (lineView == null) {
				break missingId;
			}

			id = R.id.title;
			TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
			if (titleBar == null) {
				break missingId;
			}

			id = R.id.tv_count_word_input;
			TextView countWordText = ViewBindings.findChildViewById(rootView, id);
			if (countWordText == null) {
				break missingId;
			}

			id = R.id.tv_max_word_input;
			TextView maxWordText = ViewBindings.findChildViewById(rootView, id);
			if (maxWordText == null) {
				break missingId;
			}

			return new ActivityEditInputBinding((ConstraintLayout) rootView, contentRoot, inputEdit,
					lineView, titleBar, countWordText, maxWordText);
		}
		// id still holds the id that was not found. For example, if edt_input is present but
		// line_input is absent, the checks stop at line_input and the message names that resource.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
