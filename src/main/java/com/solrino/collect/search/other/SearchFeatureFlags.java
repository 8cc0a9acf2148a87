package com.solrino.collect.search.other;

import app.helper.HelperRegistry;
import app.helper.SkinDelegateFactory;

/**
 * Switches of the search screens. The layout switches pick between the search page's older and
 * newer arrangements; this app keeps the arrangement the screens are laid out for, so the
 * alternatives are off. The IP subscribe button is on, since the search results carry the
 * subscribe state (IpSubscribeEvent). The theme state follows the skin that is applied.
 */
public final class SearchFeatureFlags {
    public static final SearchFeatureFlags INSTANCE = new SearchFeatureFlags();
    public static final ThemeState themeState = new ThemeState();

    private SearchFeatureFlags() {
    }

    public static boolean showIpSubscribe() {
        return true;
    }

    public boolean isShowSexEnabled() {
        return false;
    }

    public boolean shouldHideSexBorder() {
        return false;
    }

    public boolean shouldAdjustFansMargin() {
        return false;
    }

    public boolean shouldShowSexIcon() {
        return false;
    }

    public static final class ThemeState {

        /**
         * True while no skin other than the default is applied (also when no skin helper is
         * registered).
         */
        public static boolean isDefaultSkin() {
            SkinDelegateFactory skin = HelperRegistry.getHelper();
            return skin == null || skin.isDefaultSkin();
        }

        public static boolean isSkinChanged() {
            return !isDefaultSkin();
        }

        public boolean isSearchHomeLayout() {
            return false;
        }

        public boolean isTitleAdjustEnabled() {
            return false;
        }

        public boolean isWatchHistoryHidden() {
            return false;
        }

        public boolean isSingleColumnHotSearch() {
            return false;
        }

        public boolean isNewBannerEnabled() {
            return false;
        }
    }
}
