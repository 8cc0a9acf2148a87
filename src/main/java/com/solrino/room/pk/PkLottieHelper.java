package com.solrino.room.pk;

import com.solrino.room.bean.DataRoomLottieAnim;

import java.util.ArrayList;
import java.util.List;

/**
 * The lottie animations a PK prop plays (the blood bottle dialog queue of PKPropPart).
 */
public final class PkLottieHelper {

    private PkLottieHelper() {
    }

    /**
     * The animations of one lottie resource: one entry, or none for an id that is not positive.
     */
    public static List<DataRoomLottieAnim> getLottieAnims(long lottieId) {
        List<DataRoomLottieAnim> list = new ArrayList<>(1);
        if (lottieId <= 0) {
            return list;
        }
        DataRoomLottieAnim anim = new DataRoomLottieAnim();
        anim.setLottieId(lottieId);
        list.add(anim);
        return list;
    }
}
