// Stand-in for the phone-number one-tap login SDK (com.mobile.auth.gatewayauth): the login page's
// look, kept as name/value settings (the page itself is not shown by this stand-in).
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AuthUIConfig {
    private final Map<String, Object> settings;

    AuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new HashMap<>(settings));
    }

    /**
     * Settings are read back here by their name, and a setting that was never set gives null. The
     * SDK's AuthUIConfig instead keeps typed fields with their own getters and default values.
     */
    public Object get(String name) {
        return settings.get(name);
    }

    public static class Builder {
        private final Map<String, Object> settings = new HashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder privacyAlertProtocolNameUseUnderLine(boolean value) {
            return put("privacyAlertProtocolNameUseUnderLine", value);
        }

        public Builder protocolNameUseUnderLine(boolean value) {
            return put("protocolNameUseUnderLine", value);
        }

        public Builder setCheckboxHidden(boolean value) {
            return put("checkboxHidden", value);
        }

        public Builder setLightColor(boolean value) {
            return put("lightColor", value);
        }

        public Builder setLogBtnToastHidden(boolean value) {
            return put("logBtnToastHidden", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("navHidden", value);
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean value) {
            return put("privacyAlertCloseBtnShow", value);
        }

        public Builder setPrivacyAlertIsNeedAutoLogin(boolean value) {
            return put("privacyAlertIsNeedAutoLogin", value);
        }

        public Builder setPrivacyAlertIsNeedShow(boolean value) {
            return put("privacyAlertIsNeedShow", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("switchAccHidden", value);
        }

        public Builder setNumberTypeface(Typeface value) {
            return put("numberTypeface", value);
        }

        public Builder setPrivacyAlertContentTypeface(Typeface value) {
            return put("privacyAlertContentTypeface", value);
        }

        public Builder setPrivacyAlertTitleTypeface(Typeface value) {
            return put("privacyAlertTitleTypeface", value);
        }

        public Builder setProtocolTypeface(Typeface value) {
            return put("protocolTypeface", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("checkedImgPath", value);
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return put("logBtnBackgroundPath", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogoImgPath(String value) {
            return put("logoImgPath", value);
        }

        public Builder setPageBackgroundPath(String value) {
            return put("pageBackgroundPath", value);
        }

        public Builder setPrivacyAlertBtnBackgroundImgPath(String value) {
            return put("privacyAlertBtnBackgroundImgPath", value);
        }

        public Builder setPrivacyAlertBtnContent(String value) {
            return put("privacyAlertBtnContent", value);
        }

        public Builder setPrivacyAlertTitleContent(String value) {
            return put("privacyAlertTitleContent", value);
        }

        public Builder setSloganText(String value) {
            return put("sloganText", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("uncheckedImgPath", value);
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return put("vendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return put("vendorPrivacySuffix", value);
        }

        public Builder setWebNavReturnImgPath(String value) {
            return put("webNavReturnImgPath", value);
        }

        public Builder setAppPrivacyOne(String first, String second) {
            return put("appPrivacyOne", new String[]{first, second});
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            return put("appPrivacyTwo", new String[]{first, second});
        }

        public Builder setAppPrivacyThree(String first, String second) {
            return put("appPrivacyThree", new String[]{first, second});
        }

        public Builder setAuthPageActIn(String first, String second) {
            return put("authPageActIn", new String[]{first, second});
        }

        public Builder setAuthPageActOut(String first, String second) {
            return put("authPageActOut", new String[]{first, second});
        }

        public Builder setCheckBoxHeight(int value) {
            return put("checkBoxHeight", value);
        }

        public Builder setCheckBoxMarginTop(int value) {
            return put("checkBoxMarginTop", value);
        }

        public Builder setCheckBoxWidth(int value) {
            return put("checkBoxWidth", value);
        }

        public Builder setDialogHeight(int value) {
            return put("dialogHeight", value);
        }

        public Builder setDialogWidth(int value) {
            return put("dialogWidth", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnOffsetY(int value) {
            return put("logBtnOffsetY", value);
        }

        public Builder setLogBtnTextColor(int value) {
            return put("logBtnTextColor", value);
        }

        public Builder setLogBtnTextSizeDp(int value) {
            return put("logBtnTextSizeDp", value);
        }

        public Builder setLogBtnWidth(int value) {
            return put("logBtnWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return put("logoHeight", value);
        }

        public Builder setLogoOffsetY(int value) {
            return put("logoOffsetY", value);
        }

        public Builder setLogoWidth(int value) {
            return put("logoWidth", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setNumberColor(int value) {
            return put("numberColor", value);
        }

        public Builder setNumberSizeDp(int value) {
            return put("numberSizeDp", value);
        }

        public Builder setPrivacyAlertAlignment(int value) {
            return put("privacyAlertAlignment", value);
        }

        public Builder setPrivacyAlertBtnHeigth(int value) {
            return put("privacyAlertBtnHeigth", value);
        }

        public Builder setPrivacyAlertBtnOffsetX(int value) {
            return put("privacyAlertBtnOffsetX", value);
        }

        public Builder setPrivacyAlertBtnOffsetY(int value) {
            return put("privacyAlertBtnOffsetY", value);
        }

        public Builder setPrivacyAlertBtnTextColor(int value) {
            return put("privacyAlertBtnTextColor", value);
        }

        public Builder setPrivacyAlertBtnTextSize(int value) {
            return put("privacyAlertBtnTextSize", value);
        }

        public Builder setPrivacyAlertBtnWidth(int value) {
            return put("privacyAlertBtnWidth", value);
        }

        public Builder setPrivacyAlertContentAlignment(int value) {
            return put("privacyAlertContentAlignment", value);
        }

        public Builder setPrivacyAlertContentBaseColor(int value) {
            return put("privacyAlertContentBaseColor", value);
        }

        public Builder setPrivacyAlertContentColor(int value) {
            return put("privacyAlertContentColor", value);
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int value) {
            return put("privacyAlertContentHorizontalMargin", value);
        }

        public Builder setPrivacyAlertContentTextSize(int value) {
            return put("privacyAlertContentTextSize", value);
        }

        public Builder setPrivacyAlertContentVerticalMargin(int value) {
            return put("privacyAlertContentVerticalMargin", value);
        }

        public Builder setPrivacyAlertHeight(int value) {
            return put("privacyAlertHeight", value);
        }

        public Builder setPrivacyAlertTitleColor(int value) {
            return put("privacyAlertTitleColor", value);
        }

        public Builder setPrivacyAlertTitleOffsetY(int value) {
            return put("privacyAlertTitleOffsetY", value);
        }

        public Builder setPrivacyAlertTitleTextSize(int value) {
            return put("privacyAlertTitleTextSize", value);
        }

        public Builder setPrivacyAlertWidth(int value) {
            return put("privacyAlertWidth", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("privacyOffsetY", value);
        }

        public Builder setPrivacyOffsetY_B(int value) {
            return put("privacyOffsetY_B", value);
        }

        public Builder setPrivacyTextSizeDp(int value) {
            return put("privacyTextSizeDp", value);
        }

        public Builder setProtocolGravity(int value) {
            return put("protocolGravity", value);
        }

        public Builder setProtocolLayoutGravity(int value) {
            return put("protocolLayoutGravity", value);
        }

        public Builder setScreenOrientation(int value) {
            return put("screenOrientation", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setSloganTextColor(int value) {
            return put("sloganTextColor", value);
        }

        public Builder setSloganTextSizeDp(int value) {
            return put("sloganTextSizeDp", value);
        }

        public Builder setStatusBarColor(int value) {
            return put("statusBarColor", value);
        }

        public Builder setStatusBarUIFlag(int value) {
            return put("statusBarUIFlag", value);
        }

        public Builder setWebNavColor(int value) {
            return put("webNavColor", value);
        }

        public Builder setWebNavTextColor(int value) {
            return put("webNavTextColor", value);
        }

        public Builder setWebNavTextSizeDp(int value) {
            return put("webNavTextSizeDp", value);
        }

        public Builder setAppPrivacyColor(int first, int second) {
            return put("appPrivacyColor", new int[]{first, second});
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] value) {
            return put("privacyAlertCornerRadiusArray", value == null ? null : Arrays.copyOf(value, value.length));
        }

        public Builder setPrivacyConectTexts(String[] value) {
            return put("privacyConectTexts", value == null ? null : Arrays.copyOf(value, value.length));
        }

        /**
         * The settings are only stored, and nothing in this stub lays out a page from them. The
         * SDK applies them to the login page it shows.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig(settings);
        }
    }
}
