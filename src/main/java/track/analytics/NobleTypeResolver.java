/*
 * Maps a noble action label to a code by comparing it with three localized strings from the app
 * context. Renew gives "2", upgrade gives "3" and open VIP gives "4". Anything else, null
 * included, gives "1".
 */
package track.analytics;

import android.text.TextUtils;

import app.appinit.AppResources;

import com.solrino.giftmodule.R;

/**
 * 贵族类型解析
 */
public class NobleTypeResolver {


    public static String getNobleType(String name) {
        if (TextUtils.equals(name, AppResources.getInstance().getContext().getString(R.string.live_renew_noble))) {
            return "2";
        }

        if (TextUtils.equals(name, AppResources.getInstance().getContext().getString(R.string.live_upgrade_noble))) {
            return "3";
        }

        if (TextUtils.equals(name, AppResources.getInstance().getContext().getString(R.string.live_open_vip))) {
            return "4";
        }
        return "1";
    }
}
