/*
 * Binds the shell_fragment_mall layout, a ConstraintLayout holding a tab strip, a ViewPager2,
 * images and several text views. inflate creates the tree and delegates to bind. bind resolves
 * every required child in a fixed order and stops at the first absent one. Otherwise it builds the
 * binding through the private constructor. The final fields are tied to that one view tree, so a
 * new inflation needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.solrino.collect.R;

/**
 * This class implements a {@link ViewBinding} for layout: {@code shell_fragment_mall}
 */
public final class ShellFragmentMallBinding implements ViewBinding {
	/**
	 * Private, and returned by getRoot with the narrower ConstraintLayout type.
	 */
	@NonNull
	private final ConstraintLayout root;

	@NonNull
	public final ConstraintLayout clContentView;

	@NonNull
	public final ImageView ivBottomBg;

	@NonNull
	public final ImageView ivShellIcon;

	/**
	 * Typed as the Material ShapeableImageView, so the view found for this ID must be that class
	 * or a subclass of it.
	 */
	@NonNull
	public final ShapeableImageView ivShellMallBg;

	@NonNull
	public final ImageView ivTitle;

	/**
	 * Refers to the same view as root; bind casts rootView instead of looking it up.
	 */
	@NonNull
	public final ConstraintLayout shellRoot;

	@NonNull
	public final TabLayout tabShellMall;

	@NonNull
	public final TextView tvBack;

	@NonNull
	public final TextView tvBalanceText;

	@NonNull
	public final TextView tvExplain;

	@NonNull
	public final TextView tvMallRecord;

	@NonNull
	public final TextView tvShellBalance;

	@NonNull
	public final TextView tvShellExchange;

	@NonNull
	public final View vBarBottomLine;

	/**
	 * Only the pager reference is held here; nothing in this class links it to tabShellMall.
	 */
	@NonNull
	public final ViewPager2 vpShellMall;

	private ShellFragmentMallBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout clContentView, @NonNull ImageView ivBottomBg,
			@NonNull ImageView ivShellIcon, @NonNull ShapeableImageView ivShellMallBg,
			@NonNull ImageView ivTitle, @NonNull ConstraintLayout shellRoot,
			@NonNull TabLayout tabShellMall, @NonNull TextView tvBack,
			@NonNull TextView tvBalanceText, @NonNull TextView tvExplain,
			@NonNull TextView tvMallRecord, @NonNull TextView tvShellBalance,
			@NonNull TextView tvShellExchange, @NonNull View vBarBottomLine,
			@NonNull ViewPager2 vpShellMall) {
		this.root = rootView;
		this.clContentView = clContentView;
		this.ivBottomBg = ivBottomBg;
		this.ivShellIcon = ivShellIcon;
		this.ivShellMallBg = ivShellMallBg;
		this.ivTitle = ivTitle;
		this.shellRoot = shellRoot;
		this.tabShellMall = tabShellMall;
		this.tvBack = tvBack;
		this.tvBalanceText = tvBalanceText;
		this.tvExplain = tvExplain;
		this.tvMallRecord = tvMallRecord;
		this.tvShellBalance = tvShellBalance;
		this.tvShellExchange = tvShellExchange;
		this.vBarBottomLine = vBarBottomLine;
		this.vpShellMall = vpShellMall;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return root;
	}

	/**
	 * Inflates with no parent, so the root has no container layout params until it is added
	 * somewhere.
	 */
	@NonNull
	public static ShellFragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ShellFragmentMallBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against parent with attach false yields layout params suited to that parent
		// and leaves adding to the next step. parent must be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.shell_fragment_mall, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ShellFragmentMallBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup writes id before searching, so a break leaves id naming the failed view and
		// jumps past the return to the throw.
		missingId:
		{
			id = R.id.cl_content_view;
			// The generic result is cast to the local's declared type, so a view with this ID but
			// another class throws ClassCastException rather than taking the missing branch.
			ConstraintLayout clContentView = ViewBindings.findChildViewById(rootView, id);
			if (clContentView == null) {
				break missingId;
			}

			id = R.id.iv_bottom_bg;
			ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
			if (ivBottomBg == null) {
				break missingId;
			}

			id = R.id.iv_shell_icon;
			ImageView ivShellIcon = ViewBindings.findChildViewById(rootView, id);
			if (ivShellIcon == null) {
				break missingId;
			}

			id = R.id.iv_shell_mall_bg;
			ShapeableImageView ivShellMallBg = ViewBindings.findChildViewById(rootView, id);
			if (ivShellMallBg == null) {
				break missingId;
			}

			id = R.id.iv_title;
			ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
			if (ivTitle == null) {
				break missingId;
			}

			// The root cannot be found by a child search, so it is cast here. Because this cast
			// sits between lookups, a missing cl_content_view or iv_title is reported before a
			// wrong root type would be.
			ConstraintLayout shellRoot = (ConstraintLayout) rootView;

			id = R.id.tab_shell_mall;
			TabLayout tabShellMall = ViewBindings.findChildViewById(rootView, id);
			if (tabShellMall == null) {
				break missingId;
			}

			id = R.id.tv_back;
			TextView tvBack = ViewBindings.findChildViewById(rootView, id);
			if (tvBack == null) {
				break missingId;
			}

			id = R.id.tv_balance_text;
			TextView tvBalanceText = ViewBindings.findChildViewById(rootView, id);
			if (tvBalanceText == null) {
				break missingId;
			}

			id = R.id.tv_explain;
			TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
			if (tvExplain == null) {
				break missingId;
			}

			id = R.id.tv_mall_record;
			TextView tvMallRecord = ViewBindings.findChildViewById(rootView, id);
			if (tvMallRecord == null) {
				break missingId;
			}

			id = R.id.tv_shell_balance;
			TextView tvShellBalance = ViewBindings.findChildViewById(rootView, id);
			if (tvShellBalance == null) {
				break missingId;
			}

			id = R.id.tv_shell_exchange;
			TextView tvShellExchange = ViewBindings.findChildViewById(rootView, id);
			if (tvShellExchange == null) {
				break missingId;
			}

			id = R.id.v_bar_bottom_line;
			View vBarBottomLine = ViewBindings.findChildViewById(rootView, id);
			if (vBarBottomLine == null) {
				break missingId;
			}

			id = R.id.vp_shell_mall;
			ViewPager2 vpShellMall = ViewBindings.findChildViewById(rootView, id);
			if (vpShellMall == null) {
				break missingId;
			}

			return new ShellFragmentMallBinding((ConstraintLayout) rootView, clContentView, ivBottomBg,
					ivShellIcon, ivShellMallBg, ivTitle, shellRoot, tabShellMall, tvBack,
					tvBalanceText, tvExplain, tvMallRecord, tvShellBalance, tvShellExchange,
					vBarBottomLine, vpShellMall);
		}
		// Lookups run in source order, so if tv_back and tv_explain were both absent, the message
		// names only tv_back's resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
