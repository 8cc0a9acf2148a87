/*
 * Robolectric tests open the live room's upload video page, red packet page, all-star list and the
 * host's picture sheet against a local MockWebServer, and check what is laid out and what the app
 * sends. serve installs one dispatcher per test that answers by path prefix and records each
 * request into requests, which asked and the waitFor checks then search. Each test signs in or
 * saves an account, calls serve, asks a plain host activity (or the application) to start the
 * page, and builds the intent it recorded into a real activity. tearDown stops the server and
 * clears the saved account.
 */
package com.solrino.room.core.creat;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.allstar.UxinAllStarActivity;
import com.solrino.room.redpacket.SendRedPacketActivity;
import com.solrino.room.utils.LiveSharedPreferencesUtils;
import com.solrino.room.video.LiveRoomUploadVideoActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.Buffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/** The live room's sheets and lists that open from it: the upload video sheet, the red packet sheet, the all-star page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveRoomSheetsTest {

    /**
     * An unclosed JSON prefix: callers append a data member and the closing brace, so the default
     * answer, OK plus a single brace, carries only the success header.
     */
    private static final String OK = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}";

    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher adds from the server's threads while the test thread streams over the list,
     * so it needs a list that can be read and written at once.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // LoginInfoManager is reached through getInstance, so a saved account would otherwise
        // still be signed in when the next test starts.
        LoginInfoManager.getInstance().clearAccount();
    }

    /**
     * Serves each answer (its {HOST} this server's host and port) to requests whose path starts with the prefix before it,
     * a black PNG under /img/, an empty success to the rest.
     */
    private void serve(String... prefixThenAnswer) throws Exception {
        Screen.startBackend(server);
        String host = server.getHostName() + ":" + server.getPort();
        BufferedImage image = new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encoded once per serve call; each /img/ request writes the same bytes into a new Buffer.
        ImageIO.write(image, "png", png);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Each entry reads as method, path and body separated by spaces; a GET has an
                // empty body, so its entry ends in a space, and checks match by prefix or
                // contains.
                requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                // Checked before the given prefixes, so any /img/ path gets the picture even when
                // a prefix would also match it.
                if (request.getPath().startsWith("/img/")) {
                    return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
                }
                // Arguments go in pairs, prefix then answer, and the first matching prefix wins;
                // an odd count fails on i + 1 once the last, unpaired prefix matches.
                for (int i = 0; i < prefixThenAnswer.length; i += 2) {
                    if (request.getPath().startsWith(prefixThenAnswer[i])) {
                        return new MockResponse().setBody(prefixThenAnswer[i + 1].replace("{HOST}", host));
                    }
                }
                return new MockResponse().setBody(OK + "}");
            }
        });
    }

    private boolean asked(String prefix) {
        // A prefix match, so a query checked this way must list its parameters in the order the
        // app sends them.
        return requests.stream().anyMatch(request -> request.startsWith(prefix));
    }

    /** Whether inner is drawn whole (nothing of it clipped) inside the part of outer that is drawn. */
    private static boolean inside(View inner, View outer) {
        Rect in = new Rect();
        Rect out = new Rect();
        // getGlobalVisibleRect is false for a view with nothing drawn, and a visible rect smaller
        // than the view means part of it is clipped; for example, a 150 px tall button whose
        // visible rect is 90 px tall fails.
        return inner.getGlobalVisibleRect(in) && in.width() == inner.getWidth() && in.height() == inner.getHeight()
                && outer.getGlobalVisibleRect(out) && out.contains(in);
    }

    @Test
    public void theUploadSheetListsTheProductionsAndAPickShowsOn() throws Exception {
        LiveRoomPageTest.signInViewer();
        serve("/api/theme/my/content/list", OK + ",\"data\":{\"data\":[{\"id\":501,\"title\":\"First song\",\"duration\":60000,"
                + "\"playUrl\":\"http://127.0.0.1/v/501.mp4\"},{\"id\":502,\"title\":\"Second song\",\"duration\":90000,"
                + "\"playUrl\":\"http://127.0.0.1/v/502.mp4\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records the intent on the host; getNextStartedActivity takes it, so the page
        // is built with the extras start put in.
        LiveRoomUploadVideoActivity.start(host, 42L, true);
        LiveRoomUploadVideoActivity page = Robolectric.buildActivity(LiveRoomUploadVideoActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.gv_upload_video_pia_video);

        // before: ClassCastException (RelativeLayout.LayoutParams on a list inside a LinearLayout) while laying out
        assertTrue(waitFor(() -> list.getChildCount() == 2 && Screen.shows(page.getWindow().getDecorView(), Screen.laidOut("Second song"))));
        // Two productions are served, and the list asks for its first page of two for the
        // signed-in viewer.
        assertTrue(asked("GET /api/theme/my/content/list?uid=9&pageNo=1&pageSize=2"));
        Screen.tap(list.getChildAt(0));
        ImageView mark = list.getChildAt(0).findViewById(R.id.iv_my_pia_video_select_status);
        // Constant states are compared so the mark is checked against the checked drawable itself
        // rather than just a drawable being set.
        assertTrue(mark.isShown() && mark.getWidth() > 0 && Screen.within(mark, list.getChildAt(0))
                && mark.getDrawable().getConstantState() == page.getDrawable(R.drawable.icon_uploadvideo_check_s).getConstantState());
        Screen.tap(page.findViewById(R.id.tv_add_video));
        // the picked production is added to the room
        assertTrue(waitFor(() -> requests.stream().anyMatch(request -> request.startsWith("POST /api/room/share/media/add")
                && request.contains("roomId=42") && request.contains("id=501"))));
    }

    @Test
    public void theRedPacketSheetOpensWithSendInView() throws Exception {
        LiveRoomPageTest.signInViewer();
        serve("/api/red/packet/setting", OK + ",\"data\":{\"accountBalance\":1000,\"redPacketMinCount\":1,\"redPacketMaxCount\":100,"
                + "\"instructionText\":\"Rules: one grab each.\",\"collectConditionList\":[{\"collectCondition\":0,"
                + "\"collectConditionName\":\"Everyone\"},{\"collectCondition\":1,\"collectConditionName\":\"Followers\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SendRedPacketActivity.launch(host, 42L, 7L, 4);
        SendRedPacketActivity page = Robolectric.buildActivity(SendRedPacketActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // The Everyone label comes only from the served collectConditionList, so its showing means
        // the settings answer was applied.
        assertTrue(waitFor(() -> Screen.shows(page.getWindow().getDecorView(), Screen.laidOut("Everyone"))));
        // before: the 340dp scroll part of the 530dp sheet ended above Send
        assertTrue(inside(page.findViewById(R.id.btn_into_red_packet), page.findViewById(R.id.nsv_red_packet_count)));
    }

    @Test
    public void aFanPacketWithItsLevelLeftEmptyIsSentForLevelOne() throws Exception {
        LiveRoomPageTest.signInViewer();
        // The only condition served is Fans (2), with a level of 5 and per-packet limits of 1 to
        // 500.
        serve("/api/red/packet/setting", OK + ",\"data\":{\"accountBalance\":1000,\"redPacketMinCount\":1,\"redPacketMaxCount\":100,"
                + "\"singleRedPacketMinHongDou\":1,\"singleRedPacketMaxHongDou\":500,\"feeFree\":true,\"collectConditionList\":"
                + "[{\"collectCondition\":2,\"collectConditionName\":\"Fans\",\"fansGroupLevel\":5}]}}");
        // Stores condition 2 under a key ending in the id 9 that the launch below also passes, so
        // the sheet is expected to open with Fans chosen.
        LiveSharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "sp_key_red_packet_condition_selected_type9", 2);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SendRedPacketActivity.launch(host, 42L, 9L, 4);
        SendRedPacketActivity page = Robolectric.buildActivity(SendRedPacketActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> Screen.shows(page.getWindow().getDecorView(), Screen.laidOut("Fans"))));

        ((EditText) page.findViewById(R.id.et_red_packet_input_count)).setText("2");
        ((EditText) page.findViewById(R.id.et_red_packet_input_bean)).setText("200");
        EditText level = page.findViewById(R.id.et_red_packet_set_fans_group_level_num);
        // Focus comes first so the level field is the edited one when its text is emptied, as a
        // user clearing it would leave it.
        level.requestFocus();
        level.setText("");
        // The expected request carries level 1, not the 5 the server offered.
        Screen.tap(page.findViewById(R.id.btn_into_red_packet));
        // before: the empty level threw NumberFormatException on Send
        assertTrue(waitFor(() -> requests.stream().anyMatch(request -> request.startsWith("POST /api/red/packet/send")
                && request.contains("fansGroupLevel=1"))));
    }

    @Test
    public void clearingTheAmountTurnsSendOff() throws Exception {
        LiveRoomPageTest.signInViewer();
        serve("/api/red/packet/setting", OK + ",\"data\":{\"accountBalance\":1000,\"redPacketMinCount\":1,\"redPacketMaxCount\":100,"
                + "\"singleRedPacketMinHongDou\":1,\"singleRedPacketMaxHongDou\":500,\"feeFree\":true}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SendRedPacketActivity.launch(host, 42L, 7L, 4);
        SendRedPacketActivity page = Robolectric.buildActivity(SendRedPacketActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // No collectConditionList is served here, so the test waits for the settings request
        // instead of a label.
        assertTrue(waitFor(() -> asked("GET /api/red/packet/setting")));
        View send = page.findViewById(R.id.btn_into_red_packet);
        EditText amount = page.findViewById(R.id.et_red_packet_input_bean);

        ((EditText) page.findViewById(R.id.et_red_packet_input_count)).setText("2");
        amount.setText("200");
        // Two packets and 200 entered, Send must come on before the amount is cleared, or the
        // check below would pass for the wrong reason.
        assertTrue(waitFor(send::isEnabled));
        // Asserted straight after, with no waitFor, so Send must turn off within this setText
        // call.
        amount.setText("");
        // before: Send stayed on and sent an amount of -1
        assertFalse(send.isEnabled());
    }

    @Test
    public void anAllStarRowShowsItsCoverAndHostPicture() throws Exception {
        // No one is signed in for this test; the cover and head URLs are served by the /img/
        // branch of serve.
        serve("/api/room/get/live/all/star", OK + ",\"data\":{\"hasNextPage\":false,\"dataList\":[{\"roomResq\":{\"roomId\":42,"
                + "\"status\":4,\"backPic\":\"http://{HOST}/img/cover.png\"},\"userResp\":{\"id\":7,\"nickname\":\"Host Seven\","
                + "\"headPortraitUrl\":\"http://{HOST}/img/head.png\"}}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UxinAllStarActivity.Launcher.start(host);
        UxinAllStarActivity page = Robolectric.buildActivity(UxinAllStarActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        assertTrue(waitFor(() -> Screen.shows(page.getWindow().getDecorView(), Screen.laidOut("Host Seven"))));
        ImageView cover = page.findViewById(R.id.siv_cover_live_room);
        ImageView avatar = page.findViewById(R.id.iv_header);
        // before: both wrap_content, drawn 1 x 1 px
        assertTrue(waitFor(() -> cover.isShown() && cover.getWidth() > 300 && cover.getHeight() > 150 && cover.getDrawable() != null
                && avatar.isShown() && avatar.getWidth() > 90 && avatar.getHeight() > 90 && avatar.getDrawable() != null));
    }

    @Test
    public void anAllStarRoomWithoutItsHostsInfoIsListedBesideTheOthers() throws Exception {
        // Room 41 has a watchNumber of 321 but no userResp; room 42 has both, so the two checks
        // below cover a row from each.
        serve("/api/room/get/live/all/star", OK + ",\"data\":{\"hasNextPage\":false,\"dataList\":[{\"roomResq\":{\"roomId\":41,"
                + "\"status\":4,\"watchNumber\":321}},{\"roomResq\":{\"roomId\":42,\"status\":4,\"watchNumber\":55},"
                + "\"userResp\":{\"id\":7,\"nickname\":\"Host Seven\"}}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UxinAllStarActivity.Launcher.start(host);
        UxinAllStarActivity page = Robolectric.buildActivity(UxinAllStarActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // before: the room without user info threw NullPointerException while its row was bound
        assertTrue(waitFor(() -> Screen.shows(page.getWindow().getDecorView(), Screen.laidOut("Host Seven"))
                && Screen.shows(page.getWindow().getDecorView(), Screen.laidOut("321"))));
    }

    @Test
    public void theHostsPictureSheetShowsAnOwnVideoAtItsCoverSize() throws Exception {
        // Two prefix answers: the room by id, and one media item of type 5 with a duration of 75.
        serve("/api/room/queryById", OK + ",\"data\":{\"roomId\":42,\"uid\":7,\"title\":\"Evening songs\",\"status\":4,"
                + "\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}}", "/api/room/get/share/media/list/by/room", OK + ",\"data\":{"
                + "\"data\":[{\"id\":2,\"mediaType\":5,\"fileName\":\"http://{HOST}/v/2.mp4\",\"coverPic\":\"http://{HOST}/img/v2.png\",\"duration\":75}]}}");
        DataLogin anchor = new DataLogin();
        anchor.setId(7L);
        // The account is saved as an anchor whose id 7 equals the room's uid below, so the live
        // page opens with the host's bar and its More button.
        anchor.setIsAnchor(1);
        AccountBean account = new AccountBean();
        account.setUserBean(anchor);
        account.setToken("token-7");
        LoginInfoManager.getInstance().saveAccountInfo(account);
        DataLiveRoomInfo room = new DataLiveRoomInfo();
        room.setRoomId(42L);
        room.setUid(7L);
        room.setStatus(4);
        Application app = RuntimeEnvironment.getApplication();
        // Launched from the application rather than a host activity, so the recorded intent is
        // read from the application's shadow.
        LiveStreamingActivity.launch(app, room, null);
        LiveStreamingActivity page = Robolectric.buildActivity(LiveStreamingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // the host's More, then its picture button, opens the sheet on the host's own pictures and videos
        assertTrue(waitFor(() -> page.findViewById(R.id.btn_live_show_more_host).isShown()));
        Screen.tap(page.findViewById(R.id.btn_live_show_more_host));
        assertTrue(waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("bottom_bar") != null));
        // bottom_bar is a DialogFragment, so its buttons live in its dialog's window and not in
        // the page's views.
        Screen.tap(((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("bottom_bar")).getDialog().findViewById(R.id.btn_select_pic));
        assertTrue(waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("image_list_fragment") != null));
        RecyclerView own = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("image_list_fragment")).getDialog()
                .findViewById(R.id.userLoadRV);
        // One row, for the single media item served.
        assertTrue(waitFor(() -> own.getChildCount() == 1));
        ImageView cover = own.getChildAt(0).findViewById(R.id.iv_user_send_video);
        TextView duration = own.getChildAt(0).findViewById(R.id.tv_video_duration);
        // before: both wrap_content, the loaded cover took no size
        assertTrue(waitFor(() -> cover.isShown() && cover.getWidth() > 200 && cover.getHeight() == cover.getWidth() && cover.getDrawable() != null)
                && "01:15".contentEquals(duration.getText()) && duration.isShown() && Screen.within(duration, cover));
    }
}
