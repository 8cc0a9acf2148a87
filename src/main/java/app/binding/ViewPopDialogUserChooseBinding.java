/*
 * Binds the view_pop_dialog_user_choose layout, a RelativeLayout root with a close ImageView and a
 * RecyclerView. inflate creates the tree and calls bind. bind finds both children by ID and, if
 * either is missing, throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * This class implements a {@link ViewBinding} for layout:
 * {@code view_pop_dialog_user_choose}
 */
public final class ViewPopDialogUserChooseBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout root;

	@NonNull
	public final ImageView ivCloseSign;

	/**
	 * Typed as RecyclerView, so the view carrying ll_pop_container must be one, or the assignment
	 * in bind throws ClassCastException.
	 */
	@NonNull
	public final RecyclerView llPopContainer;

	private ViewPopDialogUserChooseBinding(@NonNull RelativeLayout rootView,
			@NonNull ImageView ivCloseSign, @NonNull RecyclerView llPopContainer) {
		this.root = rootView;
		this.ivCloseSign = ivCloseSign;
		this.llPopContainer = llPopContainer;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	@NonNull
	public static ViewPopDialogUserChooseBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ViewPopDialogUserChooseBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent shapes layout params only; attachToParent true requires a non-null parent for
		// addView.
		View root = inflater.inflate(R.layout.view_pop_dialog_user_choose, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ViewPopDialogUserChooseBinding bind(@NonNull View rootView) {
		int id;
		// id is set before each search, so a break carries the failed ID to the throw below.
		missingId:
		{
			id = R.id.iv_close_sign;
			ImageView ivCloseSign = ViewBindings.findChildViewById(rootView, id);
			if (ivCloseSign == null) {
				break missingId;
			}

			id = R.id.ll_pop_container;
			RecyclerView llPopContainer = ViewBindings.findChildViewById(rootView, id);
			if (llPopContainer == null) {
				break missingId;
			}

			// The root cast runs only after both lookups succeed. A root that is not a
			// RelativeLayout throws ClassCastException here.
			return new ViewPopDialogUserChooseBinding((RelativeLayout) rootView, ivCloseSign,
					llPopContainer);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
