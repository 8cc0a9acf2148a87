/*
 * Builds the permission-explanation page. It inflates the layout and routes each of the five
 * permission rows to the system settings screen for this app. It also turns part of a localized
 * sentence into a coloured, underline-free link that opens a web page. The link needs
 * LinkMovementMethod on the TextView, or taps on the span are not delivered.
 */
package com.solrino.kilaaudio.user.other.privacy;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.PermissionSettingUtil;
import com.solrino.base.utils.WebJumpUtil;
import com.solrino.base.view.span.NoUnderlineSpan;
import com.solrino.kilaaudio.R;

public class PrivacySettingFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_privacy_setting, container, false);
		setupViews(rootView);
		return rootView;
	}

	private void setupViews(View rootView) {
		TextView tvCheckAll = rootView.findViewById(R.id.tv_check_all_rule);
		rootView.findViewById(R.id.fl_goto_read_phone_permission).setOnClickListener(this);
		rootView.findViewById(R.id.fl_goto_camera_permission).setOnClickListener(this);
		rootView.findViewById(R.id.fl_goto_sdcard_permission).setOnClickListener(this);
		rootView.findViewById(R.id.fl_goto_audio_permission).setOnClickListener(this);
		rootView.findViewById(R.id.fl_goto_read_sms_permission).setOnClickListener(this);
		// The link covers characters 4 to 9 of the string (end is exclusive), so every translation
		// of check_all_rule must be at least 10 characters long. Otherwise setSpan throws an
		// IndexOutOfBoundsException.
		tvCheckAll.setText(buildLinkText(getString(R.string.check_all_rule), 4, 10, 5));
		tvCheckAll.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Three spans are laid over the same start..end range: the click handler, the underline
	 * removal and a fixed RGB text colour. The flag argument does not affect the result.
	 */
	private SpannableString buildLinkText(String str, int start, int end, int flag) {
		SpannableString ssb = new SpannableString(str);
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.rgb(251, 93, 81));
		ClickableSpan cs = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				String returnUrl = "https://www.app.example/forapp/permission_android";
				WebJumpUtil.openUrl(getContext(), returnUrl);
			}
		};
		NoUnderlineSpan clickSpan = new NoUnderlineSpan();
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing if text is later inserted at
		// either edge of the range.
		ssb.setSpan(cs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(clickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ssb;
	}

	@Override
	protected int getScrollContentViewId() {
		return R.id.ll_container;
	}

	@Override
	public void onClick(View v) {
		// Every permission row opens the same app settings screen, because the user grants or
		// revokes each permission there rather than inside the app.
		switch (v.getId()) {
			case R.id.fl_goto_read_phone_permission:
			case R.id.fl_goto_camera_permission:
			case R.id.fl_goto_sdcard_permission:
			case R.id.fl_goto_audio_permission:
			case R.id.fl_goto_read_sms_permission:
				PermissionSettingUtil.openAppSettings(getContext());
				break;
			default:
				break;
		}
	}
}
