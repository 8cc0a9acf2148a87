/*
 * Top of a lottie gift config: the Android head configs, the list of combined lotties, a list of
 * common image replacements and a head icon show time.
 */
package com.solrino.data.lottie;

import com.solrino.base.network.BaseData;
import java.util.List;

public class LottieGiftConfigData implements BaseData {
    private AndroidConfigData androidConfig;
    private List<LottieCombineInfo> combineLottie;
    private List<LottieImageConfig> commonReplace;
    /**
     * A long with no unit stated in this class; 0 when unset.
     */
    private long headiconShowTime;

    public AndroidConfigData getAndroidConfig() {
        return androidConfig;
    }

    public List<LottieCombineInfo> getCombineLottie() {
        return combineLottie;
    }

    public List<LottieImageConfig> getCommonReplace() {
        return commonReplace;
    }

    public long getHeadiconShowTime() {
        return headiconShowTime;
    }
}
