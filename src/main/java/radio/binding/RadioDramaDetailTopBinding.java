/*
 * Gives typed access to the views of the radio_layout_drama_detail_top layout. Both inflate
 * overloads produce the view tree and pass it to bind. bind looks up twenty-five required children
 * in a fixed order, stops at the first absent one and throws; otherwise it passes all of them to
 * the private constructor. The instance holds nothing but these final references, so it reflects
 * only the view tree it was bound to.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.ElipsisIconTextView;
import com.solrino.radio.R;
import com.solrino.radio.play.stick.StickDramaView;
import com.solrino.radio.view.RadioDramaFeedView;
import com.solrino.radio.view.RadioDramaHelpCardView;
import com.solrino.radio.view.RadioDramaLivingListView;
import com.solrino.radio.view.RadioExchangeView;
import com.solrino.radio.view.RadioMainPerformView;
import com.solrino.radio.view.RadioRelevantRecommendCardView;
import com.solrino.sharedbox.radio.RadioDetailDescriptionView;
import com.solrino.sharedbox.radio.RadioDramaRoleView;
import com.solrino.sharedbox.radio.RadioDramaScListView;

public final class RadioDramaDetailTopBinding implements ViewBinding {
	/**
	 * This field is typed as ConstraintLayout. bind casts the given root only when building the
	 * instance, after every child lookup has passed.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ConstraintLayout collectionBtnLayout;

	@NonNull
	public final RadioDramaFeedView feedView;

	@NonNull
	public final FrameLayout liveEntryAvatarRipple;

	@NonNull
	public final FrameLayout liveEntryView;

	@NonNull
	public final FrameLayout playLayout;

	/**
	 * The Guideline is looked up like any other child, so removing it from the layout also makes
	 * bind throw.
	 */
	@NonNull
	public final Guideline guideLine;

	@NonNull
	public final ImageView playIcon;

	@NonNull
	public final RadioDramaLivingListView livingListView;

	@NonNull
	public final LinearLayout playBtnLayout;

	@NonNull
	public final LinearLayout tagsLayout;

	@NonNull
	public final RadioExchangeView exchangeView;

	@NonNull
	public final RadioRelevantRecommendCardView relevantRecommendCard;

	@NonNull
	public final RadioDramaHelpCardView roleHelpCard;

	@NonNull
	public final RadioDramaRoleView roleListView;

	@NonNull
	public final RecyclerView detailRankRecycler;

	@NonNull
	public final RecyclerView numbersRecycler;

	@NonNull
	public final RadioDramaScListView scListView;

	@NonNull
	public final TextView collectionBtnText;

	@NonNull
	public final TextView playText;

	@NonNull
	public final ElipsisIconTextView titleText;

	/**
	 * This field is bound from R.id.uv_collection_btn, not from an id matching its name, so
	 * renaming either side must keep the two in step.
	 */
	@NonNull
	public final StickDramaView stickDramaView;

	/**
	 * This Space comes from R.id.v_place_holder. bind requires it like every other child even
	 * though it draws nothing.
	 */
	@NonNull
	public final Space placeHolderSpace;

	@NonNull
	public final RadioMainPerformView attentionMainView;

	/**
	 * This plain View comes from R.id.view_bg_radio_detial, spelled exactly as the id appears in
	 * the R class this code compiles against.
	 */
	@NonNull
	public final View bgRadioDetailView;

	@NonNull
	public final RadioDetailDescriptionView introduceView;

	/**
	 * The constructor is private, so instances come only from bind, where every argument has
	 * already been checked for null.
	 */
	private RadioDramaDetailTopBinding(@NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout collectionBtnLayout, @NonNull RadioDramaFeedView feedView,
			@NonNull FrameLayout liveEntryAvatarRipple, @NonNull FrameLayout liveEntryView,
			@NonNull FrameLayout playLayout, @NonNull Guideline guideLine, @NonNull ImageView playIcon,
			@NonNull RadioDramaLivingListView livingListView, @NonNull LinearLayout playBtnLayout,
			@NonNull LinearLayout tagsLayout, @NonNull RadioExchangeView exchangeView,
			@NonNull RadioRelevantRecommendCardView relevantRecommendCard,
			@NonNull RadioDramaHelpCardView roleHelpCard, @NonNull RadioDramaRoleView roleListView,
			@NonNull RecyclerView detailRankRecycler, @NonNull RecyclerView numbersRecycler,
			@NonNull RadioDramaScListView scListView, @NonNull TextView collectionBtnText,
			@NonNull TextView playText, @NonNull ElipsisIconTextView titleText,
			@NonNull StickDramaView stickDramaView, @NonNull Space placeHolderSpace,
			@NonNull RadioMainPerformView attentionMainView, @NonNull View bgRadioDetailView,
			@NonNull RadioDetailDescriptionView introduceView) {
		this.rootView = rootView;
		this.collectionBtnLayout = collectionBtnLayout;
		this.feedView = feedView;
		this.liveEntryAvatarRipple = liveEntryAvatarRipple;
		this.liveEntryView = liveEntryView;
		this.playLayout = playLayout;
		this.guideLine = guideLine;
		this.playIcon = playIcon;
		this.livingListView = livingListView;
		this.playBtnLayout = playBtnLayout;
		this.tagsLayout = tagsLayout;
		this.exchangeView = exchangeView;
		this.relevantRecommendCard = relevantRecommendCard;
		this.roleHelpCard = roleHelpCard;
		this.roleListView = roleListView;
		this.detailRankRecycler = detailRankRecycler;
		this.numbersRecycler = numbersRecycler;
		this.scListView = scListView;
		this.collectionBtnText = collectionBtnText;
		this.playText = playText;
		this.titleText = titleText;
		this.stickDramaView = stickDramaView;
		this.placeHolderSpace = placeHolderSpace;
		this.attentionMainView = attentionMainView;
		this.bgRadioDetailView = bgRadioDetailView;
		this.introduceView = introduceView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RadioDramaDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent the inflater has no container to build layout params from, so the root's
		// own layout_ attributes are not applied at this point.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RadioDramaDetailTopBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is kept false so that the returned view is the layout's root. Passing true
		// would return the parent instead, and bind would then search the wrong tree.
		View root = inflater.inflate(R.layout.radio_layout_drama_detail_top, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RadioDramaDetailTopBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Lookups run in this fixed order. The first absent view decides which name the
			// exception reports: with both feed_view and tv_play missing, only feed_view is named.
			id = R.id.cl_collection_btn;
			// findChildViewById searches the children of rootView and their descendants, so each
			// id must belong to a view below the root; the root's own id is not matched.
			ConstraintLayout collectionBtnLayout = ViewBindings.findChildViewById(rootView, id);
			if (collectionBtnLayout == null) {
				break missingId;
			}

			id = R.id.feed_view;
			RadioDramaFeedView feedView = ViewBindings.findChildViewById(rootView, id);
			if (feedView == null) {
				break missingId;
			}

			id = R.id.fl_live_entry_avatar_ripple;
			FrameLayout liveEntryAvatarRipple = ViewBindings.findChildViewById(rootView, id);
			if (liveEntryAvatarRipple == null) {
				break missingId;
			}

			id = R.id.fl_live_entry_view;
			FrameLayout liveEntryView = ViewBindings.findChildViewById(rootView, id);
			if (liveEntryView == null) {
				break missingId;
			}

			id = R.id.fl_play;
			FrameLayout playLayout = ViewBindings.findChildViewById(rootView, id);
			if (playLayout == null) {
				break missingId;
			}

			id = R.id.guide_line;
			Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
			if (guideLine == null) {
				break missingId;
			}

			id = R.id.iv_play;
			ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
			if (playIcon == null) {
				break missingId;
			}

			id = R.id.living_list_view;
			RadioDramaLivingListView livingListView = ViewBindings.findChildViewById(rootView, id);
			if (livingListView == null) {
				break missingId;
			}

			id = R.id.ll_play_btn;
			LinearLayout playBtnLayout = ViewBindings.findChildViewById(rootView, id);
			if (playBtnLayout == null) {
				break missingId;
			}

			id = R.id.ll_tags;
			LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
			if (tagsLayout == null) {
				break missingId;
			}

			id = R.id.radio_exchange_view;
			RadioExchangeView exchangeView = ViewBindings.findChildViewById(rootView, id);
			if (exchangeView == null) {
				break missingId;
			}

			id = R.id.relevant_recommend_card;
			RadioRelevantRecommendCardView relevantRecommendCard = ViewBindings.findChildViewById(rootView, id);
			if (relevantRecommendCard == null) {
				break missingId;
			}

			id = R.id.role_help_card;
			RadioDramaHelpCardView roleHelpCard = ViewBindings.findChildViewById(rootView, id);
			if (roleHelpCard == null) {
				break missingId;
			}

			id = R.id.role_list_view;
			RadioDramaRoleView roleListView = ViewBindings.findChildViewById(rootView, id);
			if (roleListView == null) {
				break missingId;
			}

			id = R.id.rv_detail_rank;
			RecyclerView detailRankRecycler = ViewBindings.findChildViewById(rootView, id);
			if (detailRankRecycler == null) {
				break missingId;
			}

			id = R.id.rv_numbers;
			RecyclerView numbersRecycler = ViewBindings.findChildViewById(rootView, id);
			if (numbersRecycler == null) {
				break missingId;
			}

			id = R.id.sc_list_view;
			RadioDramaScListView scListView = ViewBindings.findChildViewById(rootView, id);
			if (scListView == null) {
				break missingId;
			}

			id = R.id.tv_collection_btn;
			TextView collectionBtnText = ViewBindings.findChildViewById(rootView, id);
			if (collectionBtnText == null) {
				break missingId;
			}

			id = R.id.tv_play;
			TextView playText = ViewBindings.findChildViewById(rootView, id);
			if (playText == null) {
				break missingId;
			}

			id = R.id.tv_title;
			ElipsisIconTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// This is the step where the uv_collection_btn id feeds the stickDramaView field. A
			// miss here reports uv_collection_btn, not a name based on the field.
			id = R.id.uv_collection_btn;
			StickDramaView stickDramaView = ViewBindings.findChildViewById(rootView, id);
			if (stickDramaView == null) {
				break missingId;
			}

			id = R.id.v_place_holder;
			Space placeHolderSpace = ViewBindings.findChildViewById(rootView, id);
			if (placeHolderSpace == null) {
				break missingId;
			}

			id = R.id.view_attention_main;
			RadioMainPerformView attentionMainView = ViewBindings.findChildViewById(rootView, id);
			if (attentionMainView == null) {
				break missingId;
			}

			id = R.id.view_bg_radio_detial;
			View bgRadioDetailView = ViewBindings.findChildViewById(rootView, id);
			if (bgRadioDetailView == null) {
				break missingId;
			}

			id = R.id.view_introduce;
			RadioDetailDescriptionView introduceView = ViewBindings.findChildViewById(rootView, id);
			if (introduceView == null) {
				break missingId;
			}

			// The root is cast only here. A root of another type that still has all twenty-five
			// children fails with ClassCastException instead of the missing-view message.
			return new RadioDramaDetailTopBinding((ConstraintLayout) rootView, collectionBtnLayout,
					feedView, liveEntryAvatarRipple, liveEntryView, playLayout, guideLine, playIcon, livingListView, playBtnLayout, tagsLayout, exchangeView, relevantRecommendCard, roleHelpCard, roleListView, detailRankRecycler, numbersRecycler, scListView, collectionBtnText, playText, titleText, stickDramaView, placeHolderSpace, attentionMainView, bgRadioDetailView, introduceView);
		}
		// getResourceName gives the full package:type/entry form, for example a name ending in
		// id/feed_view, which is appended to the fixed prefix.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
