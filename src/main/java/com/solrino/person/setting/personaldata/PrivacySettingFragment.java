/*
 * Lists the app's permission entries and a rules sentence with a tappable link. Each of the five
 * permission rows sends the user to the system's app-details settings screen through the shared
 * onClick. Four row labels are filled in with the app name, and the calendar row is shown only
 * when UserTypeChecker asks for one of three calendar features. Where the link falls inside the
 * rules sentence depends on AppConstants.boxedEight and UserTypeChecker.isRuleLinkAtEnd.
 */
package com.solrino.person.setting.personaldata;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.basemodule.utils.JumpSystemSettingUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.span.NoUnderlineSpan;
import app.config.constants.AppConstants;

public class PrivacySettingFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All five rows open the same app-details screen, where the user can change any
        // permission. Clicks from any other id are ignored.
        if (id == R.id.fl_goto_read_phone_permission
                || id == R.id.fl_goto_camera_permission
                || id == R.id.fl_goto_sdcard_permission
                || id == R.id.fl_goto_audio_permission
                || id == R.id.fl_goto_calendar_permission) {
            JumpSystemSettingUtils.openAppDetailsSettings(getContext());
        }
    }

    /**
     * Marks the characters from begin (inclusive) to end (exclusive) as a link to the
     * permission-rules web page, styled with the person_permission_rule colour and a
     * NoUnderlineSpan. The range must lie inside source, or setSpan throws
     * IndexOutOfBoundsException.
     */
    private SpannableString buildClickableText(String source, int begin, int end) {
        SpannableString str = new SpannableString(source);
        int color = ResourceUtils.getColor(R.color.person_permission_rule);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        NoUnderlineSpan underlineSpan = new NoUnderlineSpan();
        str.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                RouteUtils.openUrl(getContext(), "https://app.example/forapp/permission_android");
            }
        }, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(underlineSpan, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(span, begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return str;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_privacy_setting, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        TextView tvCheckAllRule = view.findViewById(R.id.tv_check_all_rule);
        // Kept in a local because the code sets both this row's listener and its visibility.
        View flGoTo = view.findViewById(R.id.fl_goto_calendar_permission);
        view.findViewById(R.id.fl_goto_read_phone_permission).setOnClickListener(this);
        view.findViewById(R.id.fl_goto_camera_permission).setOnClickListener(this);
        view.findViewById(R.id.fl_goto_sdcard_permission).setOnClickListener(this);
        view.findViewById(R.id.fl_goto_audio_permission).setOnClickListener(this);
        flGoTo.setOnClickListener(this);

        ((TextView) view.findViewById(R.id.tv_goto_camera_permission))
                .setText(StringResUtil.format(R.string.person_allow_kila_camera_permission, getString(R.string.app_name)));
        ((TextView) view.findViewById(R.id.tv_goto_sdcard_permission))
                .setText(StringResUtil.format(R.string.person_allow_kila_sdcard_permission, getString(R.string.app_name)));
        ((TextView) view.findViewById(R.id.tv_goto_audio_permission))
                .setText(StringResUtil.format(R.string.person_allow_kila_audio_permission, getString(R.string.app_name)));
        ((TextView) view.findViewById(R.id.tv_goto_read_phone_permission))
                .setText(StringResUtil.format(R.string.person_allow_kila_read_phone_status_permission, getString(R.string.app_name)));

        String rule = getString(R.string.person_check_all_rule);
        // When boxedEight is neither 32 nor 64 and isRuleLinkAtEnd is false, characters 4 to 10
        // become the link. Otherwise the last 22 characters do, so a 40-character string links 18
        // to 40. The string must be long enough for the chosen range.
        if (AppConstants.boxedEight.intValue() != 32
                && AppConstants.boxedEight.intValue() != 64
                && !UserTypeChecker.getInstance().isRuleLinkAtEnd()) {
            tvCheckAllRule.setText(buildClickableText(rule, 4, 10));
        } else {
            tvCheckAllRule.setText(buildClickableText(rule, rule.length() - 22, rule.length()));
        }

        // The calendar row is shown if any one of the three calendar checks holds, and hidden
        // otherwise.
        if (UserTypeChecker.getInstance().needsCalendarPermission() ||
                UserTypeChecker.getInstance().needsCalendarReminder() ||
                UserTypeChecker.getInstance().needsCalendarSync()) {
            flGoTo.setVisibility(View.VISIBLE);
        } else {
            flGoTo.setVisibility(View.GONE);
        }

        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan, so
        // the link would not open.
        tvCheckAllRule.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
