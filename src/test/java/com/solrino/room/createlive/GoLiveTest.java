package com.solrino.room.createlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.login.account.AccountBean;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.permission.PermissionActivity;
import com.solrino.room.R;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.music.db.MusicDao;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.os.Environment;
import com.solrino.common.oss.OssUploadConfig;
import imagecropper.CropImageActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import ui.click.DebouncedClickListener;

import testsupport.ImServer;
import testsupport.Screen;

/**
 * A signed-in anchor, bound to Weibo, goes live from the create page for the first time (Weibo is the share the page
 * chooses for them). There the close button reads its word, Change cover on the cover opens the picture picker, and the
 * background button opens the server's official backgrounds, one of which the anchor picks. The title goes to the
 * server's create request, and the room it answers, an immediate Agora audio live, opens as the host's live room, which
 * takes the picked background. The host joins its IM room on the IM stand-in (testsupport.ImServer); once
 * joined, the Weibo share of an immediate live plays the 3-2-1 countdown, after which the host enters the engine: no
 * Agora engine can be made on this machine, so the host is told the engine failed. With the countdown over, the host bar
 * shows each button's word inside the window, beside the open cart the room's configuration tells of; its More opens the background music panel, which lists the phone's local
 * tunes under its controls; Msg opens the private messages and Close ends the live. Mic opens the mic request
 * list, each request one line, and More's sheet shows each of its buttons with a picture or word.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the permission service keeps the first test's app: the test that asks for permissions first
public class GoLiveTest {

    private static final String ROOM = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"roomId\":42,\"uid\":7,"
            + "\"title\":\"My first live\",\"status\":4,\"funcType\":14,\"isImmeStart\":true,\"userInfo\":{\"id\":7,\"nickname\":\"Host Seven\"}}}";
    private static final String MIC_LIST = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"status\":0,\"count\":2,\"data\":["
            + "{\"id\":11,\"nickname\":\"Ann\",\"reason\":\"Can I sing?\",\"communicateId\":101},"
            + "{\"id\":12,\"nickname\":\"Bo\",\"reason\":\"Hello host\",\"communicateId\":102}]}}";
    /** The room's configuration: an open cart, whose button takes its place in the host bar. */
    private static final String CART = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"cartConfigResp\":{\"showCartButton\":true,\"cartOpen\":true}}}";
    /** The host's media: the official backgrounds to choose from. */
    private static final String MEDIA = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"backPicList\":["
            + "{\"id\":1,\"fileName\":\"http://127.0.0.1/bg/sea.png\",\"uploadType\":2},{\"id\":2,\"fileName\":\"http://127.0.0.1/bg/hill.png\",\"uploadType\":2}]}}";
    private static final String IM_TOKEN = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"selfImToken\":\"im-token-7\",\"u\":7}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private ImServer im;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        System.clearProperty(OssUploadConfig.END_POINT_PROPERTY);
        if (im != null) {
            im.close();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the bar's words take their real widths
    public void anAnchorGoesLiveWithTheTitleGiven() throws Exception {
        String credentials = "\"ctxd\":\"" + encrypt("access-id") + "\",\"ctxs\":\"" + encrypt("access-secret") + "\"";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                if (!request.getPath().startsWith("/api/")) {
                    return storage(request);
                }
                if (request.getPath().startsWith("/api/upload/prepare") || request.getPath().startsWith("/api/room/share/media/add")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + (request.getPath().startsWith("/api/upload/prepare")
                            ? "{\"bucketName\":\"backgrounds\",\"region\":\"sts-token\",\"provider\":1," + credentials + "}"
                            : "{\"data\":[{\"id\":9,\"fileName\":\"http://127.0.0.1/bg/own.png\",\"uploadType\":1}]}") + "}");
                }
                boolean room = request.getPath().startsWith("/api/room/create/") || request.getPath().startsWith("/api/room/queryById");
                boolean imToken = request.getPath().startsWith("/api/user/selfIm/token/get");
                boolean micList = request.getPath().startsWith("/api/room/communicate/query");
                boolean cart = request.getPath().startsWith("/api/room/configuration/query");
                boolean media = request.getPath().startsWith("/api/room/get/room/share/media/list");
                return new MockResponse().setBody(room ? ROOM : imToken ? IM_TOKEN : micList ? MIC_LIST : cart ? CART : media ? MEDIA
                        : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
        System.setProperty(OssUploadConfig.END_POINT_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/oss/");
        im = ImServer.start(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        DataLogin anchor = new DataLogin();
        anchor.setId(7L);
        anchor.setNickname("Host Seven");
        anchor.setIsAnchor(1);
        anchor.setIsHasBind(1);
        anchor.setSource(1);
        AccountBean account = new AccountBean();
        account.setUserBean(anchor);
        account.setToken("token-7");
        LoginInfoManager.getInstance().saveAccountInfo(account);

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CreateLiveActivity.launch(home);
        CreateLiveActivity page = Robolectric.buildActivity(CreateLiveActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The close button reads its word. A host who never chose a cover sees Change cover on the cover; its tap opens
        // the picture picker, once the storage permission is granted.
        assertTrue(Screen.worded(page.findViewById(R.id.iv_close_all)));
        assertTrue(shows(page.findViewById(R.id.csiv_create_live_cover).getRootView(), laidOut("Change cover"))
                && Screen.within(page.findViewById(R.id.tv_create_live_change_cover), page.findViewById(R.id.csiv_create_live_cover)));
        Screen.tap(page.findViewById(R.id.tv_create_live_change_cover));
        Robolectric.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals("me.nereo.multi_image_selector.MultiImageSelectorActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The background button opens the picker on the server's official backgrounds, each a picture inside it; a tap
        // on one picks it and closes the picker, and the room takes it once live (below).
        Screen.tap(page.findViewById(R.id.iv_publish_img));
        assertTrue(waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("image_list_fragment") != null));
        Dialog picker = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("image_list_fragment")).getDialog();
        RecyclerView backgrounds = picker.findViewById(R.id.officialPicRV);
        assertTrue(waitFor(() -> backgrounds.getChildCount() == 2));
        for (int i = 0; i < 2; i++) {
            View picture = backgrounds.getChildAt(i).findViewById(R.id.iv_official_pic);
            assertTrue(picture.isShown() && Screen.within(picture, picker.getWindow().getDecorView()) && picture.getWidth() > 0
                    && picture.getHeight() > 0 && (i == 0 || Screen.apart(picture, backgrounds.getChildAt(0).findViewById(R.id.iv_official_pic))));
        }
        Screen.tap(backgrounds.getChildAt(1));
        assertTrue(waitFor(() -> !picker.isShowing()));
        // The host uploads an own background (chooser, gallery, crop, the storage endpoint, the server's media add), which
        // shows first, without the Official tag; Manage shows Delete on it alone, and Delete takes it off. A worded effect
        // tile and the no-effect tile each choose their effect, marked when the panel opens again.
        RecyclerView own = openPanel(page).findViewById(R.id.officialPicRV);
        assertTrue(waitFor(() -> own.getChildCount() == 2));
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // the cover's gallery, answered above
        }
        Screen.tap(((Dialog) picker(page)).findViewById(R.id.iv_check_bg));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screen.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut(page.getString(R.string.picture_source_gallery))));
        File ownFile = new File(app.getCacheDir(), "own.png");
        try (FileOutputStream out = new FileOutputStream(ownFile)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickInGallery(page, ownFile);
        assertTrue(waitFor(() -> own.getChildCount() == 3));
        assertTrue(requests.stream().anyMatch(request -> request.startsWith("PUT /") && !request.startsWith("PUT /api/")));
        assertTrue(!shows(own.getChildAt(0), shown("Official")) && shows(own.getChildAt(1), shown("Official")));
        Screen.tap(((Dialog) picker(page)).findViewById(R.id.tv_manager));
        assertTrue(waitFor(() -> own.getChildAt(0).findViewById(R.id.iv_delete).isShown()
                && !own.getChildAt(1).findViewById(R.id.iv_delete).isShown()));
        Screen.tap(own.getChildAt(0).findViewById(R.id.iv_delete));
        assertTrue(waitFor(() -> own.getChildCount() == 2));

        // Cherry, then no effect, each chosen by a tap, the panel opened again each time shows the choice marked.
        Screen.tap(((RecyclerView) ((Dialog) picker(page)).findViewById(R.id.rv_effect)).getChildAt(0));
        assertTrue(waitFor(() -> picker(page) == null));
        RecyclerView effects = openPanel(page).findViewById(R.id.rv_effect);
        assertTrue(waitFor(() -> effects.getChildCount() == 4) && effects.getChildAt(0).getBackground() != null);
        // (The no-effect tile heads the effects' row; the tiles of the lists share its id.)
        Screen.tap(((View) effects.getParent()).findViewById(R.id.rootView));
        assertTrue(waitFor(() -> picker(page) == null));
        RecyclerView after = openPanel(page).findViewById(R.id.rv_effect);
        assertTrue(waitFor(() -> after.getChildCount() == 4) && ((View) after.getParent()).findViewById(R.id.rootView).getBackground() != null
                && after.getChildAt(0).getBackground() == null);
        ((Dialog) picker(page)).dismiss();
        ((EditText) page.findViewById(R.id.create_live_livetitle)).setText("My first live");
        ((CheckBox) page.findViewById(R.id.cb_protocol)).setChecked(true);
        // The go-live button says what it does.
        TextView goLive = find(page.getWindow().getDecorView(), laidOut("Go live"));
        assertEquals(R.id.create_live_createlive, goLive.getId());
        Screen.tap(goLive);
        // Going live asks for the microphone first; the permission page answers at once for granted permissions.
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        Robolectric.buildActivity(PermissionActivity.class, ask).setup();
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));

        boolean created = false;
        for (String request : requests) {
            created |= request.startsWith("POST /api/room/create/avchat") && request.contains("title=My%20first%20live")
                    && request.contains("uid=7");
        }
        assertTrue(created);
        assertTrue(waitFor(() -> requests.stream().anyMatch(request -> request.startsWith("POST /api/room/share/media/report")
                && request.contains("hill.png"))));
        Intent live = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveStreamingActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(42L, ((DataLiveRoomInfo) live.getSerializableExtra("dataLiveRoomInfo")).getRoomId());
        LiveStreamingActivity room = Robolectric.buildActivity(LiveStreamingActivity.class, live).setup().get();
        assertTrue(waitFor(() -> shows(room.getWindow().getDecorView(), shown("Host Seven"))));
        assertNotNull(room.getRoomInfo());

        assertTrue(waitFor(() -> im.requests().stream().anyMatch(
                request -> request.contains("\"operation_type\":3") && request.contains("\"room_id\":\"42\""))));
        // The countdown ends and the host enters the engine, which asks for its channel token, then waits its 20 s.
        assertTrue(waitFor(() -> requests.stream().anyMatch(request -> request.startsWith("GET /api/room/agora/rtc/token/build?roomId=42"))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown("Couldn't connect to the live room. Please try again."))));
        // The user backs out of the dialog.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each button of the host bar, the open cart beside them, shows its whole word inside the window, the message
        // button's hint too.
        View window = room.getWindow().getDecorView();
        assertTrue(room.findViewById(R.id.live_shopping_cart_host).isShown());
        for (int id : new int[] {R.id.btn_live_msg_host, R.id.btn_connect_mic_host, R.id.btn_live_personal_msg_host,
                R.id.btn_gift_host, R.id.btn_live_show_more_host, R.id.btn_live_close_host}) {
            TextView word = room.findViewById(id).findViewById(R.id.tv_control);
            assertTrue(word.isShown() && Screen.within(word, window) && word.getLineCount() == 1
                    && word.getLayout().getEllipsisCount(0) == 0);
        }

        // Mic opens the mic request list, which asks the server for its first page and shows each request as one line:
        // index, avatar, name over the request's words, and Connect, whose word reads on its ground.
        Screen.tap(room.findViewById(R.id.btn_connect_mic_host));
        assertTrue(waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("request_mic_list") != null));
        Dialog micList = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("request_mic_list")).getDialog();
        RecyclerView micRows = micList.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> micRows.getChildCount() == 2 && shows(micRows, laidOut("Hello host"))));
        for (int i = 0; i < 2; i++) {
            View row = micRows.getChildAt(i);
            View avatar = row.findViewById(R.id.civ_item_request_micer_head);
            TextView index = row.findViewById(R.id.tv_mic_serial_number);
            TextView name = row.findViewById(R.id.tv_name_request_mic);
            TextView connect = row.findViewById(R.id.tv_connect_mic_or_hangup_host);
            Rect at = Screen.onScreen(avatar);
            assertTrue(index.getText().toString().equals(i == 0 ? "01" : "02") && name.getText().toString().equals(i == 0 ? "Ann" : "Bo")
                    && "Connect".contentEquals(connect.getText()) && Screen.within(connect, micList.getWindow().getDecorView())
                    && row.getHeight() < 3 * avatar.getHeight() && Screen.onScreen(index).right <= at.left
                    && Screen.onScreen(name).left >= at.right && Screen.onScreen(row.findViewById(R.id.request_mic_content_tv)).left >= at.right
                    && Screen.onScreen(row.findViewById(R.id.request_mic_content_tv)).right <= Screen.onScreen(connect).left
                    && Screen.onScreen(connect).centerY() > at.top && Screen.onScreen(connect).centerY() < at.bottom);
            Bitmap drawn = Bitmap.createBitmap(connect.getWidth(), connect.getHeight(), Bitmap.Config.ARGB_8888);
            connect.draw(new Canvas(drawn));
            assertTrue(contrast(connect.getCurrentTextColor(), drawn.getPixel(connect.getPaddingLeft() / 2, connect.getHeight() / 2)) >= 3);
        }
        assertTrue(requests.stream().anyMatch(request -> request.startsWith("GET /api/room/communicate/query?pageNo=1&pageSize=20&roomId=42&")));
        micList.dismiss();

        // Background music: More, then its music button, opens the music panel on the phone's two local tunes. Each
        // shown button of More's sheet lies inside the window, apart from the others, with its picture or whole word.
        MusicDao.insertNow("Evening Tide", "Ann Lee", "/sdcard/evening.mp3", 185000);
        MusicDao.insertNow("Morning Song", "Bo Chen", "/sdcard/morning.mp3", 62000);
        Screen.tap(room.findViewById(R.id.btn_live_show_more_host));
        assertTrue(waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("bottom_bar") != null));
        Dialog sheet = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("bottom_bar")).getDialog();
        List<View> shownButtons = new ArrayList<>();
        for (int id : new int[] {R.id.btn_live_pk, R.id.ctrl_area_clear_btn_voice_connect, R.id.ctrl_area_clear_btn_pia,
                R.id.btn_live_hong_bao, R.id.btn_live_activity, R.id.btn_live_ask, R.id.btn_live_music_effect,
                R.id.btn_mute_mic_host, R.id.btn_select_pic, R.id.btn_gift_switcher, R.id.ctrl_area_clear_btn_share}) {
            View button = sheet.findViewById(id);
            ImageView picture = button.findViewById(R.id.btn_control);
            if (button.isShown()) {
                assertTrue(Screen.within(button, sheet.getWindow().getDecorView())
                        && shownButtons.stream().allMatch(other -> Screen.apart(button, other))
                        && (picture != null ? picture.isShown() && picture.getDrawable() != null && Screen.within(picture, button)
                        : ((TextView) button).length() > 0 && ((TextView) button).getLayout().getEllipsisCount(0) == 0));
                shownButtons.add(button);
            }
        }
        assertEquals("Music", ((TextView) sheet.findViewById(R.id.btn_live_music_effect)).getText().toString());
        assertEquals(8, shownButtons.size());
        Screen.tap(sheet.findViewById(R.id.btn_live_music_effect));
        assertTrue(waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("sound_effect") != null));
        Dialog panel = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("sound_effect")).getDialog();
        RecyclerView rows = panel.findViewById(R.id.rv_music_list);
        assertTrue(waitFor(() -> rows.getChildCount() == 2 && shows(rows, laidOut("Morning Song"))));
        // The panel draws on its own ground, on which the rows' words read.
        View panelWindow = panel.getWindow().getDecorView();
        Bitmap panelDrawn = Bitmap.createBitmap(panelWindow.getWidth(), panelWindow.getHeight(), Bitmap.Config.ARGB_8888);
        panelWindow.draw(new Canvas(panelDrawn));
        Rect volume = Screen.onScreen(panel.findViewById(R.id.iv_music_sound_opr));
        Rect panelAt = Screen.onScreen(panelWindow);
        int ground = panelDrawn.getPixel((volume.right + Screen.onScreen(panel.findViewById(R.id.btn_add_music)).left) / 2 - panelAt.left,
                volume.centerY() - panelAt.top);
        assertTrue(Color.alpha(ground) == 255 && contrast(((TextView) rows.getChildAt(0).findViewById(R.id.tv_music_name_and_author))
                .getCurrentTextColor(), ground) >= 3);
        // Previous, play, next, mode and volume are pictures in a row inside the window, each a finger's size, each with a word.
        int[] controls = {R.id.iv_music_play_preview, R.id.live_music_play_pause, R.id.iv_music_play_next, R.id.iv_play_rule,
                R.id.iv_music_sound_opr};
        for (int i = 0; i < controls.length; i++) {
            ImageView control = panel.findViewById(controls[i]);
            assertTrue(Screen.worded(control) && control.getHeight() >= 30 && Screen.within(control, panel.getWindow().getDecorView())
                    && (i == 0 || Screen.apart(control, panel.findViewById(controls[i - 1]))));
        }
        // Each row shows the tune's name, its length and a remove button, apart.
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            ImageView remove = row.findViewById(R.id.iv_remove_music);
            assertTrue(shows(row, laidOut(i == 0 ? "Evening Tide" : "Morning Song")) && shows(row, laidOut(i == 0 ? "03:05" : "01:02"))
                    && remove.getDrawable() != null && Screen.within(remove, row)
                    && Screen.apart(row.findViewById(R.id.tv_music_name_and_author), row.findViewById(R.id.tv_music_length))
                    && Screen.apart(row.findViewById(R.id.tv_music_length), remove));
        }
        // With no engine here the host is not in the AV room: play, previous, next, a row and volume say to start the live
        // first; the mode turns to shuffle; remove takes the tune off the list and the database.
        for (View control : new View[] {panel.findViewById(R.id.live_music_play_pause), panel.findViewById(R.id.iv_music_play_preview),
                panel.findViewById(R.id.iv_music_play_next), rows.getChildAt(1), panel.findViewById(R.id.iv_music_sound_opr)}) {
            int toasts = ShadowToast.shownToastCount();
            Screen.tap(control);
            assertTrue(ShadowToast.shownToastCount() == toasts + 1
                    && room.getString(R.string.need_start_live_can_play_music).equals(ShadowToast.getTextOfLatestToast()));
        }
        Screen.tap(panel.findViewById(R.id.iv_play_rule));
        assertEquals(room.getString(R.string.music_play_random), ShadowToast.getTextOfLatestToast());
        Screen.tap(rows.getChildAt(0).findViewById(R.id.iv_remove_music));
        assertTrue(waitFor(() -> rows.getChildCount() == 1 && shows(rows, laidOut("Morning Song")) && !shows(rows, "Evening Tide")));
        assertEquals(1, MusicDao.queryAll().size());
        panel.dismiss();

        // Msg opens the private messages; the bar's Close ends the live.
        Screen.tap(room.findViewById(R.id.btn_live_personal_msg_host));
        assertTrue(waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("personal_msg_list") != null));
        ShadowDialog.getLatestDialog().dismiss();
        Screen.tap(room.findViewById(R.id.btn_live_close_host));
        assertTrue(waitFor(room::isFinishing));
    }

    /**
     * The server offers three room types: each shows its own worded picture in a row above the go-live button, and a tap
     * on the party live chooses it, its frame moving from the first (voice) type.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone
    public void theHostChoosesTheRoomTypeByTap() throws Exception {
        CreateLiveActivity page = openCreatePage();
        RecyclerView types = page.findViewById(R.id.rv_virtual_model_list);
        assertTrue(waitFor(() -> types.getChildCount() == 3));
        View[] pictures = new View[3];
        for (int i = 0; i < 3; i++) {
            pictures[i] = types.getChildAt(i).findViewById(R.id.iv_voice);
            assertTrue(pictures[i].isShown() && Screen.worded(pictures[i]) && (i == 0 || Screen.apart(pictures[i], pictures[i - 1])));
        }
        assertTrue(Screen.ownPictures(pictures) && types.getChildAt(0).findViewById(R.id.fl_checked).isShown());
        Screen.tap(types.getChildAt(2));
        assertTrue(types.getChildAt(2).findViewById(R.id.fl_checked).isShown() && !types.getChildAt(0).findViewById(R.id.fl_checked).isShown());
    }

    /**
     * The host's first cover upload fails, the server's upload information coming without its data (the host is told the
     * upload failed); a cover picked again once the server gives it goes up to the storage endpoint.
     */
    @Test
    public void theCoverPickedAgainAfterAFailedUploadGoesUp() throws Exception {
        CreateLiveActivity page = openCreatePage();
        String credentials = "\"ctxd\":\"" + encrypt("access-id") + "\",\"ctxs\":\"" + encrypt("access-secret") + "\"";
        boolean[] offered = {false};
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath());
                if (!request.getPath().startsWith("/api/")) {
                    return storage(request);
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}"
                        + (offered[0] && request.getPath().startsWith("/api/upload/prepare")
                        ? ",\"data\":{\"bucketName\":\"covers\",\"region\":\"sts-token\",\"provider\":1," + credentials + "}" : "") + "}");
            }
        });
        System.setProperty(OssUploadConfig.END_POINT_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/oss/");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File cover = new File(app.getCacheDir(), "cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        pickCover(page, cover);
        assertTrue(waitFor(() -> page.getString(R.string.toast_pic_upload_faile).equals(ShadowToast.getTextOfLatestToast())));
        offered[0] = true;
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        pickCover(page, cover);
        assertTrue(waitFor(() -> requests.stream().anyMatch(request -> request.startsWith("PUT /") && !request.startsWith("PUT /api/"))));
        assertFalse(page.getString(R.string.live_create_image_compressing).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps Change cover and picks picture from the gallery, cropped as the page asks. */
    private static void pickCover(CreateLiveActivity page, File picture) throws InterruptedException {
        Screen.tap(page.findViewById(R.id.tv_create_live_change_cover));
        pickInGallery(page, picture);
    }

    /** Picks picture in the gallery the page has opened, and crops it as the page asks. */
    private static void pickInGallery(Activity page, File picture) throws InterruptedException {
        ShadowActivity.IntentForResult gallery = gallery(page);
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture.getPath()))));
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(page).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** Answers the storage permission if the app asks for it, and returns the gallery the page starts for its result. */
    private static ShadowActivity.IntentForResult gallery(Activity page) throws InterruptedException {
        Intent asked = shadowOf(page.getApplication()).getNextStartedActivity();
        if (asked != null && PermissionActivity.class.getName().equals(asked.getComponent().getClassName())) {
            Robolectric.buildActivity(PermissionActivity.class, asked).setup();
        }
        ShadowActivity.IntentForResult[] gallery = new ShadowActivity.IntentForResult[1];
        assertTrue(waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().endsWith("MultiImageSelectorActivity")) {
                gallery[0] = next;
            }
            return gallery[0] != null;
        }));
        return gallery[0];
    }

    /** The open background panel's dialog, or null. */
    private static Object picker(CreateLiveActivity page) {
        DialogFragment panel = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("image_list_fragment");
        return panel == null || panel.getDialog() == null || !panel.getDialog().isShowing() ? null : panel.getDialog();
    }

    /** Taps the background button and answers the panel's window. */
    private static View openPanel(CreateLiveActivity page) throws InterruptedException {
        Screen.tap(page.findViewById(R.id.iv_publish_img));
        assertTrue(waitFor(() -> picker(page) != null));
        return ((Dialog) picker(page)).getWindow().getDecorView();
    }

    /** A signed-in anchor opens the create page, as its callers do, on a server that offers the voice, video and party types. */
    private CreateLiveActivity openCreatePage() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":"
                        + (request.getPath().startsWith("/api/room/live/option") ? "{\"roomTypes\":[{\"id\":1,\"canCreate\":true},"
                        + "{\"id\":2,\"canCreate\":true},{\"id\":3,\"canCreate\":true}]}" : "{}") + "}");
            }
        });
        Screen.startBackend(server);
        DataLogin anchor = new DataLogin();
        anchor.setId(7L);
        anchor.setIsAnchor(1);
        AccountBean account = new AccountBean();
        account.setUserBean(anchor);
        account.setToken("token-7");
        LoginInfoManager.getInstance().saveAccountInfo(account);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CreateLiveActivity.launch(home);
        CreateLiveActivity page = Robolectric.buildActivity(CreateLiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The storage endpoint's answers to a multipart upload: its start, each part, its end. */
    private static MockResponse storage(RecordedRequest request) {
        return request.getPath().endsWith("?uploads") ? xml("<InitiateMultipartUploadResult><Bucket>backgrounds</Bucket><Key>k</Key><UploadId>U1</UploadId></InitiateMultipartUploadResult>")
                : request.getMethod().equals("POST") ? xml("<CompleteMultipartUploadResult><Bucket>backgrounds</Bucket><Key>k</Key><ETag>\"E\"</ETag></CompleteMultipartUploadResult>")
                : new MockResponse().addHeader("ETag", "\"E1\"");
    }

    private static MockResponse xml(String body) {
        return new MockResponse().addHeader("Content-Type", "application/xml").setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
    }

    /** A storage secret as the server sends it, encrypted with the keys the test JVM gives the app (pom.xml). */
    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(System.getProperty("solrino.encrypt.defaultOspk").getBytes(), "AES"),
                new IvParameterSpec(System.getProperty("solrino.encrypt.aesIv").getBytes()));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes()));
    }

    /** The contrast ratio of colour over ground (opaque), as WCAG reckons it. */
    private static double contrast(int colour, int ground) {
        float a = Color.alpha(colour) / 255f;
        int over = Color.rgb((int) (Color.red(colour) * a + Color.red(ground) * (1 - a)),
                (int) (Color.green(colour) * a + Color.green(ground) * (1 - a)), (int) (Color.blue(colour) * a + Color.blue(ground) * (1 - a)));
        double one = Color.luminance(over) + 0.05;
        double two = Color.luminance(ground) + 0.05;
        return Math.max(one, two) / Math.min(one, two);
    }
}
