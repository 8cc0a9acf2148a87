/*
 * Exposes the views of the radio_layout_report_danmaku_layout layout through typed fields: an
 * image view, a RecyclerView and eight text views. bind resolves them in a fixed order and throws
 * naming the first id it cannot find; when all are present it hands them to the private
 * constructor. contentLayout is not a separate child but the root itself, so it and rootView are
 * the same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioReportDanmakuBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView shieldingIcon;

	/**
	 * This is the same object that getRoot returns, so changes made through either reference
	 * affect the one root layout.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	@NonNull
	public final RecyclerView reportRecycler;

	@NonNull
	public final TextView cancelText;

	@NonNull
	public final TextView danmakuText;

	@NonNull
	public final TextView inputText;

	@NonNull
	public final TextView reportEmailText;

	@NonNull
	public final TextView reportPhoneText;

	@NonNull
	public final TextView shieldingText;

	@NonNull
	public final TextView submitText;

	@NonNull
	public final TextView titleText;

	private RadioReportDanmakuBinding(@NonNull ConstraintLayout rootView,
			@NonNull ImageView shieldingIcon, @NonNull ConstraintLayout contentLayout,
			@NonNull RecyclerView reportRecycler, @NonNull TextView cancelText,
			@NonNull TextView danmakuText, @NonNull TextView inputText,
			@NonNull TextView reportEmailText, @NonNull TextView reportPhoneText,
			@NonNull TextView shieldingText, @NonNull TextView submitText, @NonNull TextView titleText) {
		this.rootView = rootView;
		this.shieldingIcon = shieldingIcon;
		this.contentLayout = contentLayout;
		this.reportRecycler = reportRecycler;
		this.cancelText = cancelText;
		this.danmakuText = danmakuText;
		this.inputText = inputText;
		this.reportEmailText = reportEmailText;
		this.reportPhoneText = reportPhoneText;
		this.shieldingText = shieldingText;
		this.submitText = submitText;
		this.titleText = titleText;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RadioReportDanmakuBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RadioReportDanmakuBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is always false here, so the returned view is the layout root that bind
		// expects. Attaching, when requested, is done afterwards by addView.
		View root = inflater.inflate(R.layout.radio_layout_report_danmaku_layout, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RadioReportDanmakuBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// The shielding icon is checked first, so its absence is reported before anything
			// else, including whether the root has the right type.
			id = R.id.iv_shielding;
			ImageView shieldingIcon = ViewBindings.findChildViewById(rootView, id);
			if (shieldingIcon == null) {
				break missingId;
			}

			// This cast sits after the iv_shielding lookup. A root that lacks that child reports
			// the missing id before its type is checked, while a root of another type that has the
			// child throws ClassCastException here.
			ConstraintLayout contentLayout = (ConstraintLayout) rootView;

			id = R.id.rv_report;
			RecyclerView reportRecycler = ViewBindings.findChildViewById(rootView, id);
			if (reportRecycler == null) {
				break missingId;
			}

			id = R.id.tv_cancel;
			TextView cancelText = ViewBindings.findChildViewById(rootView, id);
			if (cancelText == null) {
				break missingId;
			}

			id = R.id.tv_danmaku;
			TextView danmakuText = ViewBindings.findChildViewById(rootView, id);
			if (danmakuText == null) {
				break missingId;
			}

			id = R.id.tv_input;
			TextView inputText = ViewBindings.findChildViewById(rootView, id);
			if (inputText == null) {
				break missingId;
			}

			id = R.id.tv_report_email;
			TextView reportEmailText = ViewBindings.findChildViewById(rootView, id);
			if (reportEmailText == null) {
				break missingId;
			}

			id = R.id.tv_report_phone;
			TextView reportPhoneText = ViewBindings.findChildViewById(rootView, id);
			if (reportPhoneText == null) {
				break missingId;
			}

			id = R.id.tv_shielding;
			TextView shieldingText = ViewBindings.findChildViewById(rootView, id);
			if (shieldingText == null) {
				break missingId;
			}

			id = R.id.tv_submit;
			TextView submitText = ViewBindings.findChildViewById(rootView, id);
			if (submitText == null) {
				break missingId;
			}

			// tv_title is looked up last. As in each earlier step, a miss leaves id set to this
			// value, so the thrown message names tv_title.
			id = R.id.tv_title;
			TextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// The root is cast a second time for the rootView argument; both casts act on the same
			// object, so contentLayout and getRoot return one view.
			return new RadioReportDanmakuBinding((ConstraintLayout) rootView, shieldingIcon,
					contentLayout, reportRecycler, cancelText, danmakuText, inputText, reportEmailText, reportPhoneText, shieldingText, submitText, titleText);
		}
		// The id is turned back into its full package:type/entry resource name, so the message
		// identifies the missing child without a numeric lookup.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
