/*
 * Routes a radio detail jump to the screen that matches its business type. jumpToRadioDetail first
 * drops the request when the context or jump data is missing or the drama id is not positive,
 * logging the reason. It then compares getBizType() with the codes of BizType.VOICE, RADIO_DRAMA,
 * RECORD and LISTEN_LIST, in that order. The voice case builds a router postcard, while the other
 * three hand the whole jump object to their activity's launcher. The class keeps no state and is
 * reached through INSTANCE.
 */
package com.solrino.radio.play.jump;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.radio.detail.NewRadioDramaDetailActivity;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.music.detail.AlbumDetailActivity;
import com.solrino.radio.music.detail.ListeningListDetailActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uxa.UxaPageProvider;
import router.UxRouter;

public final class RadioDramaJumper {

    @NotNull
    public static final RadioDramaJumper INSTANCE = new RadioDramaJumper();

    /**
     * Private, so callers go through INSTANCE.
     */
    private RadioDramaJumper() {

    }

    public final void jumpToRadioDetail(@Nullable Context context,
                                        @Nullable DataRadioDetailJump dataRadioJump) {
        if (context == null) {
            RadioExtensionKt.logDebugToFile("dataRadioJump == null return");
            return;
        }
        if (dataRadioJump == null) {
            RadioExtensionKt.logDebugToFile("dataRadioJump == null return");
            return;
        }
        // A null id and an id of 0 or below both end the call here, so every branch below can rely
        // on a positive drama id; that is also why the drama id null fallback in the voice
        // postcard never applies, while a missing set id is still sent as 0.
        if (dataRadioJump.getRadioDramaId() == null
                || dataRadioJump.getRadioDramaId() <= 0L) {
            RadioExtensionKt.logDebugToFile("dataRadioJump.radioDramaId <= 0 return");
            return;
        }

        Integer bizType = dataRadioJump.getBizType();
        int code = BizType.VOICE.getCode();
        // A null bizType fails every comparison, as does a code matching none of the four, and
        // then nothing is opened and nothing is logged.
        if (bizType != null && bizType == code) {
            // 声音
            Postcard postcard = UxRouter.Companion.getInstance().buildPostcard("/voice/voice_detail")
                    .withLong("radioDramaId",
                            dataRadioJump.getRadioDramaId() == null ? 0L : dataRadioJump.getRadioDramaId())
                    .withLong("radioDramaSetId",
                            dataRadioJump.getRadioDramaSetId() == null ? 0L : dataRadioJump.getRadioDramaSetId());
            // The source page id is attached only when the context implements UxaPageProvider;
            // other contexts navigate without key_source_page.
            if (context instanceof UxaPageProvider) {
                String uxaPageId = ((UxaPageProvider) context).getUxaPageId();
                postcard.withString("key_source_page", uxaPageId);
            }
            postcard.navigation();
        } else {
            int code1 = BizType.RADIO_DRAMA.getCode();
            if (bizType != null && bizType == code1) {
                // 剧
                NewRadioDramaDetailActivity.launch(context, dataRadioJump);
            } else {
                int code2 = BizType.RECORD.getCode();
                if (bizType != null && bizType == code2) {
                    // 专集
                    AlbumDetailActivity.Companion.start(context, dataRadioJump);
                } else {
                    int code3 = BizType.LISTEN_LIST.getCode();
                    if (bizType != null && bizType == code3) {
                        // 听单
                        ListeningListDetailActivity.Launcher.start(context, dataRadioJump);
                    }
                }
            }
        }
    }
}
