/*
 * Drives the radio download flow against a MockWebServer that serves drama data, download
 * addresses and set zips, and records the latest request for each path. setUp also creates the
 * download provider, an active Wi-Fi network and free storage. downloadFromTheLayer opens a drama
 * and taps a set in its download layer. Tests then open My Downloads, the Downloading page or a
 * drama's set list, each built from the intent the previous page started. Set 101's zip downloads
 * in full while set 102's answers 404, so 102 stays unfinished.
 */
package com.solrino.person.my.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.apart;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.within;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.dbdownload.DownloadContract;
import com.solrino.collect.dbdownload.DownloadProvider;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.kilaaudio.main.MainActivity;
import com.solrino.person.my.download.activity.DownloadRadioActivity;
import com.solrino.person.my.download.activity.DownloadingActivity;
import com.solrino.person.my.download.activity.MyDownloadActivity;
import com.solrino.radio.detail.NewRadioDramaDetailActivity;
import com.solrino.radio.play.RadioStreamActivity;
import com.solrino.radio.play.jump.RadioDramaJumper;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import testsupport.Screen;
import ui.click.DebouncedClickListener;

/**
 * Radio downloads: an episode picked in a drama's download layer is fetched from the address the server gives for it,
 * then listed in My Downloads under its drama, whose set list plays it; My Downloads' bar of unfinished downloads opens
 * the Downloading page, which names each row's set.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioDownloadTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Keyed by path, so a repeated request replaces the earlier one. It is a ConcurrentHashMap
     * because the server thread writes while the test's waits read.
     */
    private final Map<String, RecordedRequest> seen = new ConcurrentHashMap<>();
    private Application app;
    /**
     * Set by downloadFromTheLayer, and myDownloads and the set list start their pages from it, so
     * each test downloads first.
     */
    private Activity home;

    /** Set 101's zip: its audio, 101.mp3, and its data, 101/101.json, as the download receiver unpacks it. */
    private static Buffer zip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            out.putNextEntry(new ZipEntry("101.mp3"));
            // Forty thousand zero bytes serve as the audio.
            out.write(new byte[40000]);
            out.closeEntry();
            out.putNextEntry(new ZipEntry("101/101.json"));
            out.write("{\"setId\":101,\"radioDramaId\":11,\"bizType\":108,\"setTitle\":\"Harbour Lights\"}".getBytes());
            out.closeEntry();
        }
        return new Buffer().write(bytes.toByteArray());
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), request);
                try {
                    // Set 101's zip is built afresh for each request and served whole.
                    if (url.encodedPath().equals("/media/101.zip")) {
                        return new MockResponse().setBody(zip());
                    }
                    // Set 102's file always answers 404, which keeps its download unfinished for
                    // the Downloading bar tests.
                    if (url.encodedPath().equals("/media/102.zip")) {
                        return new MockResponse().setResponseCode(404);
                    }
                } catch (Exception e) {
                    // zip() declares Exception, but dispatch may throw no checked exception, so a
                    // failure is rethrown unchecked.
                    throw new IllegalStateException(e);
                }
                // Template for one set: %d is the set id and %s its title; both sets are
                // downloadable and belong to drama 11.
                String set = "{\"setId\":%d,\"radioDramaId\":11,\"bizType\":108,\"setTitle\":\"%s\",\"canDownload\":true,"
                        + "\"radioDramaResp\":{\"radioDramaId\":11,\"bizType\":105,\"title\":\"Night Harbour\"}}";
                String data = "null";
                // The detail reply marks drama 11 downloadable with isDownload 1.
                if (url.encodedPath().equals("/api/radio/drama/detail")) {
                    data = "{\"radioDramaId\":11,\"bizType\":105,\"title\":\"Night Harbour\",\"isDownload\":1}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/simple/list")) {
                    data = "{\"radioDramaResponse\":{\"radioDramaId\":11,\"bizType\":105,\"title\":\"Night Harbour\"},\"radioDramaSetList\":["
                            + String.format(set, 101, "Harbour Lights") + "," + String.format(set, 102, "Low Tide") + "]}";
                } else if (url.encodedPath().endsWith("/personal/homepage/commons/tab/list")) {
                    // My Downloads' tab list has a single Dramas tab.
                    data = "{\"tabList\":[{\"bizType\":\"105\",\"businessType\":105,\"name\":\"Dramas\"}]}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/down")) {
                    // The download request's body names the set: a body mentioning 102 gets 102's
                    // address, and any other body gets 101's.
                    String body = request.getBody().readUtf8();
                    long setId = body.contains("102") ? 102 : 101;
                    // resolve keeps this server's host and port, so set 102 is sent to this
                    // server's /media/102.zip and the download comes back here.
                    data = "{\"downListResp\":[{\"setId\":" + setId + ",\"downUrl\":\"" + url.resolve("/media/" + setId + ".zip")
                            + "\",\"length\":\"0\"}]}";
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        app = RuntimeEnvironment.getApplication();
        // As a starting app's process does, this app creates the download provider first. Left to Robolectric, it is made
        // at the first query, for whichever app is current: a query from a thread the last test's download left running
        // (its runner, its receivers) could make it for that test's app, and this test would get that test's rows.
        Robolectric.setupContentProvider(DownloadProvider.class, DownloadContract.AUTHORITY);
        // On Wi-Fi, with room on the phone for a download.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Registers the data directory as 1<<20 blocks, with 1<<19 of them free and available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** From the home page, the drama's download layer, the episode titled title tapped. */
    private void downloadFromTheLayer(String title) throws Exception {
        MainActivity.launchAtTab(app, false, MainActivity.TAB_HOME);
        // The home page is set up and then paused, and the following pages are started from it.
        home = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().pause().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(home, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(105).build());
        NewRadioDramaDetailActivity detail = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        View decor = detail.getWindow().getDecorView();
        // Polls until the detail page, laid out again each time, shows the drama title from the
        // detail reply.
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Night Harbour"));
        }));
        detail.findViewById(com.solrino.radio.R.id.tv_radio_download).performClick();
        // The layer is a DialogFragment added under that tag, and its dialog's window holds the
        // set list searched below.
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("DownLayerPageFragment") != null));
        View layer = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DownLayerPageFragment"))
                .getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(layer);
            return shows(layer, laidOut(title));
        }));
        View row = find(layer, laidOut(title));
        // Climbs from the title to the nearest view with a click listener, the row that starts the
        // download.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // Tapping the row is expected to send the down request and then fetch the zip from the
        // returned address.
        row.performClick();
    }

    /** The list row holding the text title. */
    private static View row(View root, String title) {
        View row = find(root, laidOut(title));
        // Stops at the RecyclerView's direct child, so a tap lands on the whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private MyDownloadActivity myDownloads() {
        MyDownloadActivity.Companion.launch(home, 0);
        return Robolectric.buildActivity(MyDownloadActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anEpisodePickedForDownloadIsFetchedListedInMyDownloadsAndPlayedFromThere() throws Exception {
        downloadFromTheLayer("Harbour Lights");
        // Waiting until the zip has been requested shows the download reached this server before
        // My Downloads is opened.
        assertTrue(waitFor(() -> seen.containsKey("/media/101.zip")));

        // My Downloads' tabs are the server's list, kept from the page's first opening (MyTabBarStrategy).
        MyDownloadActivity.Companion.launch(home, 0);
        // Kept as a controller so it can be destroyed once the tab list has been asked for.
        ActivityController<MyDownloadActivity> first = Robolectric.buildActivity(MyDownloadActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        assertTrue(waitFor(() -> seen.keySet().stream().anyMatch(path -> path.endsWith("/commons/tab/list"))));
        // The first page is torn down before the second launch, so only the second page, opened
        // with the kept tabs, is checked.
        first.pause().stop().destroy();
        MyDownloadActivity.Companion.launch(home, 0);
        ActivityController<MyDownloadActivity> second = Robolectric.buildActivity(MyDownloadActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        View page = second.get().getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(page);
            return shows(page, laidOut("Night Harbour"));
        }));
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(row(page, "Night Harbour"));
        // My Downloads is paused and stopped once its row has been tapped; the start is read from
        // the application's shadow below.
        second.pause().stop();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadRadioActivity.class.getName(), opened.getComponent().getClassName());
        // The set list is built from the started intent and polled until the downloaded set's
        // title shows.
        View sets = Robolectric.buildActivity(DownloadRadioActivity.class, opened).setup().get().getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(sets);
            return shows(sets, laidOut("Harbour Lights"));
        }));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what opened before the tap is not this test's
        }
        // Sleeps for the click listener's default interval, in real time, as before the earlier
        // row tap.
        Thread.sleep(DebouncedClickListener.DEFAULT_INTERVAL_MILLIS);
        Screen.tap(row(sets, "Harbour Lights"));
        // The play start comes later, so the test peeks without consuming until one exists.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(RadioStreamActivity.class.getName(), play.getComponent().getClassName());
        // String.valueOf compares the extra as text whatever numeric type it was put with; 101 is
        // Harbour Lights' set id.
        assertEquals("101", String.valueOf(play.getExtras().get("radio_set_id")));
        // It plays from the downloaded file, and the play page names the set.
        View player = Robolectric.buildActivity(RadioStreamActivity.class, play).setup().get().getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(player);
            return shows(player, laidOut("Harbour Lights"));
        }));
    }

    @Test
    public void inEditModeTheListStaysAboveTheBarAndDeleteRemovesThePickedDrama() throws Exception {
        downloadFromTheLayer("Harbour Lights");
        assertTrue(waitFor(() -> seen.containsKey("/media/101.zip")));
        // The tabs come from the first opening (MyTabBarStrategy).
        MyDownloadActivity.Companion.launch(home, 0);
        ActivityController<MyDownloadActivity> first = Robolectric.buildActivity(MyDownloadActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        assertTrue(waitFor(() -> seen.keySet().stream().anyMatch(path -> path.endsWith("/commons/tab/list"))));
        first.pause().stop().destroy();
        MyDownloadActivity page = myDownloads();
        // Deletes the drama's row in My Downloads, after which the empty-list text must show.
        deleteInEditMode(page, com.solrino.person.R.id.rv_content, "Night Harbour");
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("No downloads yet"));
        }));
    }

    @Test
    public void theBarOfUnfinishedDownloadsOpensTheDownloadingPage() throws Exception {
        downloadFromTheLayer("Low Tide");
        // Low Tide's zip is 102, which answers 404, so the download stays unfinished and My
        // Downloads shows its bar.
        assertTrue(waitFor(() -> seen.containsKey("/media/102.zip")));

        MyDownloadActivity page = myDownloads();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(decor);
            View bar = page.findViewById(com.solrino.person.R.id.tv_down_running_bar);
            // The bar may be absent or hidden until the unfinished download is known, so both are
            // checked on each poll.
            return bar != null && bar.isShown();
        }));
        Screen.tap(page.findViewById(com.solrino.person.R.id.tv_down_running_bar));
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(DownloadingActivity.class.getName(), opened.getComponent().getClassName());
        DownloadingActivity downloading = Robolectric.buildActivity(DownloadingActivity.class, opened).setup().get();
        View list = downloading.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(list);
            // The Downloading row joins the drama title and the set title, so Night Harbour and
            // Low Tide read Night Harbour Low Tide.
            return shows(list, laidOut("Night Harbour Low Tide"));
        }));
    }

    @Test
    public void aDownloadLeftRunningByAKilledAppIsFetchedWhenTheAppStartsAgain() throws Exception {
        downloadFromTheLayer("Harbour Lights");
        Uri rows = DownloadContract.Table.CONTENT_URI;
        // Each poll opens a fresh cursor over the status column and closes it; a first row with
        // status 200 counts as done.
        BooleanSupplier done = () -> {
            try (Cursor row = app.getContentResolver().query(rows, new String[] {"status"}, null, null, null)) {
                // moveToFirst is false on an empty table, so no row yet means not done.
                return row.moveToFirst() && row.getInt(0) == 200;
            }
        };
        assertTrue(waitFor(done));
        // The app is killed halfway: its row stays running.
        ContentValues killed = new ContentValues();
        killed.put("status", 192);
        killed.put("bytes_so_far", 20000);
        // A null selection updates every row, setting the two columns that mark the killed
        // download.
        app.getContentResolver().update(rows, killed, null, null);
        // Cleared so the wait below sees only a fetch made after the restart.
        seen.clear();

        // The app starts again: its process creates the download provider first.
        Robolectric.setupContentProvider(DownloadProvider.class, DownloadContract.AUTHORITY);
        // Creating the provider again above plays the restarted process's start. The zip must then
        // be fetched anew, which shows the row left running was picked up.
        assertTrue(waitFor(() -> seen.containsKey("/media/101.zip")));
        // and ends done, so no fetch runs on into the next test (the runner's one thread is shared).
        assertTrue(waitFor(done));
    }

    /**
     * On page, the row titled title: the title bar's right button turns edit mode on, with the row shown in the list above
     * the Select all / Delete bar, and Cancel brings it back where it was; picked in edit mode, Delete and the confirm
     * remove it and its stored download.
     */
    private void deleteInEditMode(Activity page, int listId, String title) throws Exception {
        View decor = page.getWindow().getDecorView();
        View list = page.findViewById(listId);
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut(title));
        }));
        // The title's screen rectangle before edit mode, compared again once Cancel has turned
        // edit mode off.
        Rect before = Screen.onScreen(find(decor, laidOut(title)));
        Screen.tap(page.findViewById(com.solrino.person.R.id.tv_right));
        layOut(decor);
        // In edit mode the title must still lie inside the list, and the list must not overlap the
        // Select all bar.
        assertTrue(within(find(decor, laidOut(title)), list) && apart(list, find(decor, laidOut("Select all"))));
        Screen.tap(page.findViewById(com.solrino.person.R.id.tv_right));
        layOut(decor);
        assertTrue(within(find(decor, laidOut(title)), list));
        assertEquals(before, Screen.onScreen(find(decor, laidOut(title))));

        // Edit mode is turned on once more, and the title tap picks the row, so Delete shows a
        // count of one.
        Screen.tap(page.findViewById(com.solrino.person.R.id.tv_right));
        layOut(decor);
        Screen.tap(find(decor, laidOut(title)));
        // The count on the button updates after the pick, so the test polls for it.
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Delete (1)"));
        }));
        Screen.tap(find(decor, laidOut("Delete (1)")));
        // The confirm dialog may show only after the tap's posted work, so the test waits for its
        // OK button.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("OK"))));
        // Tapping OK on the confirm dialog starts the deletion.
        Screen.tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("OK")));
        assertTrue(waitFor(() -> {
            layOut(decor);
            // Counts rows not marked deleted; zero such rows, with the title gone from the page,
            // ends the wait.
            try (Cursor rows = app.getContentResolver().query(DownloadContract.Table.CONTENT_URI, null,
                    DownloadContract.Table.COLUMN_DELETED + " = ?", new String[] {"0"}, null)) {
                return rows.getCount() == 0 && !shows(decor, laidOut(title));
            }
        }));
    }

    @Test
    public void theDownloadingPageInEditModeKeepsItsListAboveTheBarAndDeletesAPickedRow() throws Exception {
        downloadFromTheLayer("Low Tide");
        assertTrue(waitFor(() -> seen.containsKey("/media/102.zip")));
        // Opened only after Low Tide's fetch, so the running bar has an unfinished download to
        // show.
        MyDownloadActivity page = myDownloads();
        assertTrue(waitFor(() -> {
            layOut(page.getWindow().getDecorView());
            return page.findViewById(com.solrino.person.R.id.tv_down_running_bar).isShown();
        }));
        Screen.tap(page.findViewById(com.solrino.person.R.id.tv_down_running_bar));
        // The Downloading page is built from the intent the bar tap started; its list is
        // lv_content, not rv_content.
        deleteInEditMode(Robolectric.buildActivity(DownloadingActivity.class, shadowOf(page).getNextStartedActivity()).setup().get(),
                com.solrino.person.R.id.lv_content, "Night Harbour Low Tide");
    }

    @Test
    public void aDramasDownloadedSetsInEditModeStayAboveTheBarAndAPickedSetIsDeleted() throws Exception {
        // Harbour Lights downloads whole, so the drama's set list has one finished set to delete.
        downloadFromTheLayer("Harbour Lights");
        assertTrue(waitFor(() -> seen.containsKey("/media/101.zip")));
        // The set list for drama 11 is started straight from home instead of through My Downloads.
        DownloadRadioActivity.Companion.start(home, 11L);
        deleteInEditMode(Robolectric.buildActivity(DownloadRadioActivity.class, shadowOf(home).getNextStartedActivity()).setup().get(),
                com.solrino.person.R.id.rv_content, "Harbour Lights");
    }
}
