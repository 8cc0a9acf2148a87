/*
 * Media for one dialog: background music, background picture and voice, each a DataMediaRes.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;
import com.solrino.data.common.DataMediaRes;

public class DataDialogMaterial implements BaseData {
    private DataMediaRes backMusicResource;
    private DataMediaRes backPicResource;
    private DataMediaRes voiceResource;

    public DataMediaRes getBackMusicResource() {
        return backMusicResource;
    }

    public void setBackMusicResource(DataMediaRes backMusicResource) {
        this.backMusicResource = backMusicResource;
    }

    public DataMediaRes getBackPicResource() {
        return backPicResource;
    }

    public void setBackPicResource(DataMediaRes backPicResource) {
        this.backPicResource = backPicResource;
    }

    /**
     * voiceResource has only a getter, while the two background resources can also be set, so only
     * the background can be swapped on an existing object.
     */
    public DataMediaRes getVoiceResource() {
        return voiceResource;
    }
}
