/*
 * One combined lottie entry: a json string, an int index and a LottieMusicInfo, read-only and null
 * or 0 when unset.
 */
package com.solrino.data.lottie;

import com.solrino.base.network.BaseData;
import java.util.List;

public class LottieCombineInfo implements BaseData {
    private String dataJson;
    private int lottieIndex;
    private LottieMusicInfo musicInfo;

    public String getDataJson() {
        return dataJson;
    }

    public int getLottieIndex() {
        return lottieIndex;
    }

    public LottieMusicInfo getMusicInfo() {
        return musicInfo;
    }

    public List<LottieImageConfig> getrImg() {
        return null;
    }
}
