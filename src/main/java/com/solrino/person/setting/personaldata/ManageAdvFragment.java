/*
 * Shows two switches for ad personalization above a description built from four string resources
 * with mixed text sizes. Both switch states are read from PersonalizedRecommendManager when views
 * are bound. Each switch tap flips the cached boolean, redraws its icon and writes the new value
 * back. Only the info switch also pushes a mode to AdManager.
 */
package com.solrino.person.setting.personaldata;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalSettingItemView;
import com.solrino.sharedbox.ad.core.AdManager;

public class ManageAdvFragment extends BaseFragment implements View.OnClickListener {

    private PersonalSettingItemView infoAdvItem;
    private PersonalSettingItemView sharkAdvItem;
    /**
     * Cached switch states. They are read once in bindViews and then kept in step with each tap.
     */
    private boolean infoAdvOn;
    private boolean sharkAdvOn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragment_manage_adv, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Wraps each of the four strings in its own AbsoluteSizeSpan: titles at 16sp and contents at
     * 14sp, converted to pixels. The pieces are then appended in the order title1, content1,
     * title2, content2, with no separators between them. Appending carries each span along, so
     * sizes stay per piece. For example, if title1 has 5 characters, its 16sp span covers offsets
     * 0 to 5 and content1's span starts at 5.
     */
    private CharSequence buildDescription(Context context) {
        int titleSp = DensityUtils.sp2px(context, 16.0F);
        int contentSp = DensityUtils.sp2px(context, 14.0F);
        String title1 = getString(R.string.person_setting_personalized_advertisement_desc_title_1);
        SpannableStringBuilder builder = new SpannableStringBuilder(title1);
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(titleSp);
        builder.setSpan(sizeSpan1, 0, title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String content1 = getString(R.string.person_setting_personalized_advertisement_desc_content_1);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(content1);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(contentSp);
        builder1.setSpan(sizeSpan2, 0, content1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String title2 = getString(R.string.person_setting_personalized_advertisement_desc_title_2);
        SpannableStringBuilder builder2 = new SpannableStringBuilder(title2);
        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(titleSp);
        builder2.setSpan(sizeSpan3, 0, title2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String content2 = getString(R.string.person_setting_personalized_advertisement_desc_content_2);
        SpannableStringBuilder builder3 = new SpannableStringBuilder(content2);
        AbsoluteSizeSpan sizeSpan4 = new AbsoluteSizeSpan(contentSp);
        builder3.setSpan(sizeSpan4, 0, content2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(builder1);
        builder.append(builder2);
        builder.append(builder3);
        return builder;
    }

    /**
     * Reads both flags before drawing so the icons show the stored state on first display.
     */
    private void bindViews(View view) {
        infoAdvOn = PersonalizedRecommendManager.isAdvShowEnabled(getContext());
        sharkAdvOn = PersonalizedRecommendManager.isAdvSharkShowEnabled(getContext());
        infoAdvItem = view.findViewById(R.id.pstiv_info_adv);
        sharkAdvItem = view.findViewById(R.id.pstiv_shark_adv);
        TextView descTextView = view.findViewById(R.id.tv_desc);
        CharSequence desc = buildDescription(getContext());
        descTextView.setText(desc);
        updateInfoSwitch(infoAdvOn);
        updateSharkSwitch(sharkAdvOn);
        infoAdvItem.setOnSwitchClickListener(new PersonalSettingItemView.OnSwitchClickListener() {
            @Override
            public void onSwitchClick() {
                // The new value is applied to AdManager as 1 when on and 0 when off. The icon is
                // redrawn before the value is persisted.
                infoAdvOn = !infoAdvOn;
                AdManager.INSTANCE.setMode(infoAdvOn ? 1 : 0);
                updateInfoSwitch(infoAdvOn);
                PersonalizedRecommendManager.setAdvShow(getContext(), infoAdvOn);
            }
        });
        sharkAdvItem.setOnSwitchClickListener(new PersonalSettingItemView.OnSwitchClickListener() {
            @Override
            public void onSwitchClick() {
                // Unlike the info switch, this one updates only the icon and the stored
                // preference.
                sharkAdvOn = !sharkAdvOn;
                updateSharkSwitch(sharkAdvOn);
                PersonalizedRecommendManager.setAdvSharkShow(getContext(), sharkAdvOn);
            }
        });
    }

    /**
     * Both switches use the same pink open and closed drawables, chosen by the boolean.
     */
    private void updateSharkSwitch(boolean on) {
        if (on) {
            sharkAdvItem.setSwitchImageResource(R.drawable.icon_switch_open_pink);
        } else {
            sharkAdvItem.setSwitchImageResource(R.drawable.icon_switch_close_pink);
        }
    }

    private void updateInfoSwitch(boolean on) {
        if (on) {
            infoAdvItem.setSwitchImageResource(R.drawable.icon_switch_open_pink);
        } else {
            infoAdvItem.setSwitchImageResource(R.drawable.icon_switch_close_pink);
        }
    }
}
