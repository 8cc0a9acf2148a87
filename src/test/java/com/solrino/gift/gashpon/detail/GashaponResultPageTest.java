package com.solrino.gift.gashpon.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.apart;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.within;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.collect.login.account.LoginFactory;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.creat.LiveStreamingActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * Job 22/24: a gashapon gift sent from a live room's gift panel opens its draw's result page (GashaponDetailsFragment),
 * whose share opens the result's share sheet (GrabResultShareDialog). A class of its own: the room's gashapon send leaves
 * app state that upsets the share and room tests run after it in one JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class GashaponResultPageTest {

    @Test
    public void aGashaponGiftsResultOpensItsShareSheetWithItsButtonsApart() throws Exception {
        // In host 7's room 42, Lucky Egg (typeId 72) is a gashapon gift: sending it draws from the server, and the draw's
        // result page shares it.
        List<String> asked = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                asked.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                String data = path.startsWith("/api/room/queryById")
                        ? "{\"roomId\":42,\"uid\":7,\"status\":4,\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}"
                        : path.startsWith("/api/panel/tab/config") ? "{\"tabs\":[{\"id\":11,\"name\":\"Gifts\"}]}"
                        : path.startsWith("/api/goods/list/common") ? "{\"type\":1,\"goodsResps\":[{\"id\":104,\"itemId\":104,"
                        + "\"name\":\"Lucky Egg\",\"price\":5,\"typeId\":72}]}"
                        : path.startsWith("/api/account/balance") ? "{\"gold\":100}"
                        : path.startsWith("/api/gacha/go") ? "{\"orderId\":\"o1\",\"data\":[{\"name\":\"Mini Star\",\"num\":1,"
                        + "\"price\":5}],\"shareResp\":{\"shareTitle\":\"Lucky me\",\"shareContext\":\"I got Mini Star\"}}"
                        : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        DataLogin me = new DataLogin();
        me.setId(9L);
        LoginFactory.getInstance().getLoginUtil().initUserInfo(me, "token-9");
        DataLiveRoomInfo room = new DataLiveRoomInfo();
        room.setRoomId(42L);
        room.setUid(7L);
        room.setStatus(4);
        LiveStreamingActivity.launch(RuntimeEnvironment.getApplication(), room, null);
        shadowOf(Looper.getMainLooper()).idle();
        LiveStreamingActivity page = Robolectric.buildActivity(LiveStreamingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> page.findViewById(R.id.btn_gift_viewers).isShown()));
        Screen.tap(page.findViewById(R.id.btn_gift_viewers));
        Dialog gifts = ShadowDialog.getLatestDialog();
        assertTrue(waitFor(() -> shows(gifts.getWindow().getDecorView(), laidOut("Lucky Egg"))));
        View egg = (View) find(gifts.getWindow().getDecorView(), laidOut("Lucky Egg")).getParent().getParent();
        Screen.tap(egg.findViewById(R.id.iv_gift_item_bg));
        Screen.tap(gifts.findViewById(R.id.tv_send_gift));
        FragmentManager fragments = page.getSupportFragmentManager();
        assertTrue(waitFor(() -> fragments.findFragmentByTag("gashapon_dialog") != null
                && asked.stream().anyMatch(r -> r.startsWith("POST /api/gacha/go id=104&num=1&panelId=1&contentId=42&"))));
        Dialog result = ((DialogFragment) fragments.findFragmentByTag("gashapon_dialog")).getDialog();
        assertTrue(waitFor(() -> shows(result.getWindow().getDecorView(), laidOut("Mini Star x1"))));

        // Its share opens the sheet: the result's picture above the strip of buttons, Save and Cancel apart in the strip;
        // Cancel closes the sheet.
        Screen.tap(result.findViewById(R.id.share_gashapon));
        Dialog share = ShadowDialog.getLatestDialog();
        View strip = share.findViewById(R.id.ll_share_buttons);
        View save = share.findViewById(R.id.social_share_sb_phone);
        View cancel = share.findViewById(R.id.tv_share_cancel);
        assertTrue(waitFor(() -> share.isShowing() && strip.getTranslationY() == 0 && shows(save, laidOut("Save"))
                && shows(cancel, laidOut("Cancel"))));
        assertTrue(within(save, strip) && within(cancel, strip) && apart(save, cancel)
                && within(strip, share.getWindow().getDecorView()) && apart(share.findViewById(R.id.iv_screenshot), strip));
        Screen.tap(cancel);
        assertTrue(waitFor(() -> !share.isShowing()));
        server.shutdown();
    }
}
