/*
 * Binds the views of the regifts_fragment layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each required child by ID, wraps the included send area in its own binding,
 * and passes everything to the private constructor. One instance therefore reflects one inflated
 * tree. bind throws as soon as a required child is absent, naming the first missing ID in lookup
 * order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.giftpanel.ReGiftListView;
import com.solrino.ui.round.RCRelativeLayout;

/**
 * This class implements a {@link ViewBinding} for layout: {@code regifts_fragment}
 */
public final class RegiftsFragmentBinding implements ViewBinding {
	/**
	 * Kept private and exposed through getRoot, which narrows the interface's View return type to
	 * RelativeLayout.
	 */
	@NonNull
	private final RelativeLayout root;

	@NonNull
	public final RelativeLayout giftIntroduceParent;

	/**
	 * A nested binding rather than a View, built in bind by passing the included layout's root to
	 * RegiftSendAreaBinding.bind.
	 */
	@NonNull
	public final RegiftSendAreaBinding includeLiveSendArea;

	@NonNull
	public final View lineRegiftListView;

	@NonNull
	public final RadioButton rbNormalTabTitle;

	@NonNull
	public final RadioButton rbPersonalTabTitle;

	@NonNull
	public final RadioButton rbVipTabTitle;

	@NonNull
	public final View redPointNewGift;

	@NonNull
	public final ReGiftListView regiftListView;

	@NonNull
	public final RadioGroup rgGiftTabTitle;

	@NonNull
	public final RelativeLayout rlGiftArea;

	@NonNull
	public final RCRelativeLayout rlGiftTab;

	/**
	 * Refers to the same object as root; bind fills it by casting rootView rather than by a
	 * lookup.
	 */
	@NonNull
	public final RelativeLayout regiftRoot;

	@NonNull
	public final View viewFix;

	private RegiftsFragmentBinding(@NonNull RelativeLayout rootView,
			@NonNull RelativeLayout giftIntroduceParent,
			@NonNull RegiftSendAreaBinding includeLiveSendArea,
			@NonNull View lineRegiftListView, @NonNull RadioButton rbNormalTabTitle,
			@NonNull RadioButton rbPersonalTabTitle, @NonNull RadioButton rbVipTabTitle,
			@NonNull View redPointNewGift, @NonNull ReGiftListView regiftListView,
			@NonNull RadioGroup rgGiftTabTitle, @NonNull RelativeLayout rlGiftArea,
			@NonNull RCRelativeLayout rlGiftTab, @NonNull RelativeLayout regiftRoot,
			@NonNull View viewFix) {
		this.root = rootView;
		this.giftIntroduceParent = giftIntroduceParent;
		this.includeLiveSendArea = includeLiveSendArea;
		this.lineRegiftListView = lineRegiftListView;
		this.rbNormalTabTitle = rbNormalTabTitle;
		this.rbPersonalTabTitle = rbPersonalTabTitle;
		this.rbVipTabTitle = rbVipTabTitle;
		this.redPointNewGift = redPointNewGift;
		this.regiftListView = regiftListView;
		this.rgGiftTabTitle = rgGiftTabTitle;
		this.rlGiftArea = rlGiftArea;
		this.rlGiftTab = rlGiftTab;
		this.regiftRoot = regiftRoot;
		this.viewFix = viewFix;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return root;
	}

	/**
	 * Inflates with no parent, so the root gets no container layout params until someone adds it
	 * to a ViewGroup.
	 */
	@NonNull
	public static RegiftsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RegiftsFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent while attach is false lets the inflater build layout params for that
		// parent without adding the view, because adding happens separately below. When
		// attachToParent is true, parent must be non-null, since addView is called on it.
		View root = inflater.inflate(R.layout.regifts_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RegiftsFragmentBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block works as a jump target: each lookup sets id first, so any break leaves
		// id holding the ID that was not found and skips the return.
		missingId:
		{
			id = R.id.gift_introduce_parent;
			// findChildViewById searches the root's children and their descendants, not the root
			// itself. The generic result is cast to the declared type, so a view of another class
			// with this ID throws ClassCastException here.
			RelativeLayout giftIntroduceParent = ViewBindings.findChildViewById(rootView, id);
			if (giftIntroduceParent == null) {
				break missingId;
			}

			id = R.id.include_live_send_area;
			View includeLiveSendArea = ViewBindings.findChildViewById(rootView, id);
			if (includeLiveSendArea == null) {
				break missingId;
			}
			// The include is bound right after its lookup, so the nested binding's own checks run
			// before the remaining lookups below.
			RegiftSendAreaBinding binding_includeLiveSendArea = RegiftSendAreaBinding.bind(includeLiveSendArea);

			id = R.id.line_regift_list_view;
			View lineRegiftListView = ViewBindings.findChildViewById(rootView, id);
			if (lineRegiftListView == null) {
				break missingId;
			}

			id = R.id.rb_normal_tab_title;
			RadioButton rbNormalTabTitle = ViewBindings.findChildViewById(rootView, id);
			if (rbNormalTabTitle == null) {
				break missingId;
			}

			id = R.id.rb_personal_tab_title;
			RadioButton rbPersonalTabTitle = ViewBindings.findChildViewById(rootView, id);
			if (rbPersonalTabTitle == null) {
				break missingId;
			}

			id = R.id.rb_vip_tab_title;
			RadioButton rbVipTabTitle = ViewBindings.findChildViewById(rootView, id);
			if (rbVipTabTitle == null) {
				break missingId;
			}

			id = R.id.red_point_new_gift;
			View redPointNewGift = ViewBindings.findChildViewById(rootView, id);
			if (redPointNewGift == null) {
				break missingId;
			}

			id = R.id.regift_list_view;
			ReGiftListView regiftListView = ViewBindings.findChildViewById(rootView, id);
			if (regiftListView == null) {
				break missingId;
			}

			id = R.id.rg_gift_tab_title;
			RadioGroup rgGiftTabTitle = ViewBindings.findChildViewById(rootView, id);
			if (rgGiftTabTitle == null) {
				break missingId;
			}

			id = R.id.rl_gift_area;
			RelativeLayout rlGiftArea = ViewBindings.findChildViewById(rootView, id);
			if (rlGiftArea == null) {
				break missingId;
			}

			id = R.id.rl_gift_tab;
			RCRelativeLayout rlGiftTab = ViewBindings.findChildViewById(rootView, id);
			if (rlGiftTab == null) {
				break missingId;
			}

			// The root is itself one of the bound views, so it is cast rather than searched for. A
			// root that is not a RelativeLayout throws ClassCastException.
			RelativeLayout regiftRoot = (RelativeLayout) rootView;

			id = R.id.view_fix;
			View viewFix = ViewBindings.findChildViewById(rootView, id);
			if (viewFix == null) {
				break missingId;
			}

			return new RegiftsFragmentBinding((RelativeLayout) rootView, giftIntroduceParent,
					binding_includeLiveSendArea, lineRegiftListView, rbNormalTabTitle,
					rbPersonalTabTitle, rbVipTabTitle, redPointNewGift, regiftListView,
					rgGiftTabTitle, rlGiftArea, rlGiftTab, regiftRoot, viewFix);
		}
		// Reached only through a break. getResourceName turns the numeric id into its full
		// resource name, so the message ends in id/view_fix if that was the first view not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
