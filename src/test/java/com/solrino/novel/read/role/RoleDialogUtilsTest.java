/*
 * Checks how RoleDialogUtils.getViewType turns one dialogue line into a row layout constant, with
 * the line parsed by Gson from JSON shaped like the server's. Each case varies roleId,
 * contentType, sceneType and the speaker's isLeader flag. Option lines and the negative reader
 * markers are checked apart from the speaker cases.
 */
package com.solrino.novel.read.role;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.solrino.data.chapter.DataChapterDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A chapter's dialogue lines, as the server sends them, pick the reader's row layout by speaker, content and scene. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoleDialogUtilsTest {

    /**
     * Gson fills only the fields present in the JSON, so each case sets just what it varies. The
     * two trailing arguments are the same 0 and 1 in every case, so only the bean differs between
     * cases.
     */
    private static int typeOf(String json) {
        DataChapterDetail.DialogRespsBean bean = new Gson().fromJson(json, DataChapterDetail.DialogRespsBean.class);
        return RoleDialogUtils.getViewType(bean, 0, 1);
    }

    @Test
    public void speakerContentAndSceneChooseTheLayout() {
        assertEquals(RoleDialogUtils.TYPE_PROTAGONIST_TEXT,
                typeOf("{\"roleId\":7,\"contentType\":1,\"sceneType\":\"CHAT_MODE\",\"roleResp\":{\"isLeader\":1}}"));
        assertEquals(RoleDialogUtils.TYPE_SUPPORT_TEXT,
                typeOf("{\"roleId\":8,\"contentType\":1,\"sceneType\":\"CHAT_MODE\",\"roleResp\":{\"isLeader\":0}}"));
        assertEquals(RoleDialogUtils.TYPE_AVG_LEFT_IMAGE,
                typeOf("{\"roleId\":8,\"contentType\":2,\"sceneType\":\"AVG_MODE\",\"roleResp\":{\"isLeader\":0}}"));
        // roleId 0 with no roleResp is the speakerless case. Text in AVG_MODE gives the aside
        // layout, and in the next case an image in CHAT_MODE gives TYPE_CENTER_IMAGE.
        assertEquals(RoleDialogUtils.TYPE_AVG_ASIDE, typeOf("{\"roleId\":0,\"contentType\":1,\"sceneType\":\"AVG_MODE\"}"));
        assertEquals(RoleDialogUtils.TYPE_CENTER_IMAGE, typeOf("{\"roleId\":0,\"contentType\":2,\"sceneType\":\"CHAT_MODE\"}"));
    }

    @Test
    public void optionsAndReaderMarkersComeBeforeTheSpeaker() {
        // contentType 4 yields TYPE_OPTIONS with no sceneType or roleResp at all. roleIds -3 and
        // -5 yield TYPE_CONTINUE and TYPE_OVER even though their content is text.
        assertEquals(RoleDialogUtils.TYPE_OPTIONS, typeOf("{\"roleId\":0,\"contentType\":4}"));
        assertEquals(RoleDialogUtils.TYPE_CONTINUE, typeOf("{\"roleId\":-3,\"contentType\":1}"));
        assertEquals(RoleDialogUtils.TYPE_OVER, typeOf("{\"roleId\":-5,\"contentType\":1}"));
    }
}
