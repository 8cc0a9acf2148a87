package com.solrino.gift.gashpon.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.apart;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.withText;
import static testsupport.Screen.within;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solrino.collect.login.account.LoginFactory;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.creat.LiveStreamingActivity;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Screen;

/**
 * A gashapon gift sent from a live room's gift panel opens its draw's result page (GashaponDetailsFragment),
 * whose share opens the result's share sheet (GrabResultShareDialog). A class of its own: the room's gashapon send leaves
 * app state that upsets the share and room tests run after it in one JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class GashaponResultPageTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGashaponGiftsResultListsEachPrizeOnceAndSharesItsCard() throws Exception {
        // In host 7's room 42, Lucky Egg (typeId 72) is a gashapon gift: sending it draws from the server, and the draw's
        // result page lists the prizes (each pictured by a red square) and shares them as a card.
        ByteArrayOutputStream red = new ByteArrayOutputStream();
        Bitmap square = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        square.compress(Bitmap.CompressFormat.PNG, 100, red);
        List<String> asked = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/prize.png")) {
                    return new MockResponse().setBody(new Buffer().write(red.toByteArray()));
                }
                asked.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                String pic = "\"pic\":\"http://127.0.0.1:" + server.getPort() + "/prize.png\"";
                String data = path.startsWith("/api/room/queryById")
                        ? "{\"roomId\":42,\"uid\":7,\"status\":4,\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}"
                        : path.startsWith("/api/panel/tab/config") ? "{\"tabs\":[{\"id\":11,\"name\":\"Gifts\"}]}"
                        : path.startsWith("/api/goods/list/common") ? "{\"type\":1,\"goodsResps\":[{\"id\":104,\"itemId\":104,"
                        + "\"name\":\"Lucky Egg\",\"price\":5,\"typeId\":72}]}"
                        : path.startsWith("/api/account/balance") ? "{\"gold\":100}"
                        : path.startsWith("/api/gacha/go") ? "{\"orderId\":\"o1\",\"data\":[{\"name\":\"Mini Star\",\"num\":1,"
                        + "\"price\":5,\"level\":1," + pic + "},{\"name\":\"Moon Cake\",\"num\":2,\"price\":8,\"level\":2," + pic
                        + "}],\"shareResp\":{\"shareTitle\":\"Lucky me\",\"shareContext\":\"I got Mini Star\"}}"
                        : "null";
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        DataLogin me = new DataLogin();
        me.setId(9L);
        me.setNickname("Ann");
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
        View list = result.findViewById(R.id.view_gashapon_detail);
        View card = result.findViewById(R.id.ll_screenshot);

        // Each prize shows once (the share card stays hidden), its picture (45dp, the stroke only framing it) over its
        // name and count. Share, the backpack link and close stand apart, each with its word or picture.
        View window = result.getWindow().getDecorView();
        assertTrue(waitFor(() -> shows(list, laidOut("Mini Star")) && shows(list, laidOut("Moon Cake"))
                && shows(list, laidOut("x2"))));
        View row = (View) find(list, laidOut("Mini Star")).getParent();
        View picture = row.findViewById(R.id.solo_gift);
        assertTrue(waitFor(() -> redAt(drawn(window), picture, window)));
        assertTrue(shows(row, laidOut("x1")) && find(window, t -> shown("Mini Star").test(t) && t.getParent() != row) == null
                && picture.getWidth() == Math.round(45 * picture.getResources().getDisplayMetrics().density));
        View share = result.findViewById(R.id.share_gashapon);
        View look = result.findViewById(R.id.look_package);
        ImageView close = result.findViewById(R.id.close);
        assertTrue(shows(share, laidOut("Share")) && shows(look, laidOut("View in backpack")) && close.getDrawable() != null
                && close.getWidth() > 0 && apart(share, close) && apart(look, close) && apart(share, look)
                && apart(look, list));

        // Share opens the sheet: its screenshot is the card (Ann, the title, the text and the prizes with their picture),
        // above the strip of buttons, Save and Cancel apart in the strip; Cancel closes the sheet.
        Screen.tap(share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View strip = sheet.findViewById(R.id.ll_share_buttons);
        View save = sheet.findViewById(R.id.social_share_sb_phone);
        View cancel = sheet.findViewById(R.id.tv_share_cancel);
        assertTrue(waitFor(() -> sheet.isShowing() && strip.getTranslationY() == 0 && shows(save, laidOut("Save"))
                && shows(cancel, laidOut("Cancel"))));
        ImageView screenshot = sheet.findViewById(R.id.iv_screenshot);
        assertTrue(within(save, strip) && within(cancel, strip) && apart(save, cancel)
                && within(strip, sheet.getWindow().getDecorView()) && apart(screenshot, strip)
                && within(screenshot, sheet.getWindow().getDecorView()));
        Bitmap shot = ((BitmapDrawable) screenshot.getDrawable()).getBitmap();
        View cardPrize = (View) find(card, withText("Mini Star")).getParent();
        assertTrue(shot.getWidth() == card.getWidth() && shot.getHeight() == card.getHeight()
                && redAt(shot, cardPrize.findViewById(R.id.solo_gift), card));
        for (int id : new int[] {R.id.tv_user_name, R.id.tv_share_title, R.id.tv_content}) {
            assertTrue(inked(shot, card.findViewById(id), card));
        }
        assertTrue(shows(card, withText("Ann")) && shows(card, withText("Lucky me")) && shows(card, withText("I got Mini Star")));
        Screen.tap(cancel);
        assertTrue(waitFor(() -> !sheet.isShowing()));

        // Close closes the result page.
        Screen.tap(close);
        assertTrue(waitFor(() -> fragments.findFragmentByTag("gashapon_dialog") == null && !result.isShowing()));
        server.shutdown();
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Where view lies in top, a view holding it, in px from top's corner. */
    private static Rect in(View view, View top) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        top.getLocationInWindow(origin);
        return new Rect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + view.getWidth(),
                at[1] - origin[1] + view.getHeight());
    }

    /** Whether bitmap, a drawing of top, is the served red at the middle of view. */
    private static boolean redAt(Bitmap bitmap, View view, View top) {
        Rect at = in(view, top);
        return bitmap.getPixel(at.centerX(), at.centerY()) == Color.RED;
    }

    /** Whether bitmap, a drawing of top, has dark (text) pixels where view lies. */
    private static boolean inked(Bitmap bitmap, View view, View top) {
        Rect at = in(view, top);
        for (int x = at.left; x < at.right; x++) {
            for (int y = at.top; y < at.bottom; y++) {
                if (Color.luminance(bitmap.getPixel(x, y)) < 0.6f && Color.alpha(bitmap.getPixel(x, y)) > 200) {
                    return true;
                }
            }
        }
        return false;
    }
}
