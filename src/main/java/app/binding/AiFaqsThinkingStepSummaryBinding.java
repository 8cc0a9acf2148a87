/*
 * Binds a ConstraintLayout item for a thinking-step summary that holds an AiFAQsTypewriterTextView
 * and a divider view. Both inflate overloads create the view detached, add it to the parent if
 * asked, and then pass it to bind. bind looks up the two children and throws, naming the first one
 * that is absent.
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

import com.solrino.ai.faqs.thinking.view.AiFAQsTypewriterTextView;
import com.solrino.collect.R;

/**
 * item_thinking_step_summary
 */
public final class AiFaqsThinkingStepSummaryBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final AiFAQsTypewriterTextView tvSummary;

	@NonNull
	public final View vDivider;

	private AiFaqsThinkingStepSummaryBinding(@NonNull ConstraintLayout rootView,
			@NonNull AiFAQsTypewriterTextView tvSummary, @NonNull View vDivider) {
		this.rootView = rootView;
		this.tvSummary = tvSummary;
		this.vDivider = vDivider;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static AiFaqsThinkingStepSummaryBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static AiFaqsThinkingStepSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToParent false and adding the view afterwards keeps the returned
		// root as the inflated view itself. With attachToParent true, a null parent fails at
		// addView.
		View root = inflater.inflate(R.layout.ai_faqs_item_thinking_step_summary, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static AiFaqsThinkingStepSummaryBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// The summary text view is looked up before the divider, so when both are missing the
		// error names tv_summary.
		missingId: {
		id = R.id.tv_summary;
		AiFAQsTypewriterTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
		if (tvSummary == null) {
			break missingId;
		}

		id = R.id.v_divider;
		View vDivider = ViewBindings.findChildViewById(rootView, id);
		if (vDivider == null) {
			break missingId;
		}

		// The cast assumes the layout's top element is a ConstraintLayout; any other root view
		// makes it throw ClassCastException.
		return new AiFaqsThinkingStepSummaryBinding((ConstraintLayout) rootView, tvSummary, vDivider);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
