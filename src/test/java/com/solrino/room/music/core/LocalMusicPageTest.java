/*
 * Drives the add-music page the way the room's music panel opens it, in two scenarios. In the
 * first, the page shows its empty-list text, its import button opens the Wi-Fi dialog, and the
 * Wi-Fi service is started by hand. A multipart POST to port 1233 must then save the exact bytes
 * in the music folder, and the dialog must list the file. In the second, a media-store provider
 * answers with one song and the backend refuses the upload's first call. After the song is picked
 * and Add is tapped, the uploading dialog must close.
 */
package com.solrino.room.music.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.find;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shown;
import static testsupport.Screen.shownHolding;
import static testsupport.Screen.shows;
import static testsupport.Screen.startBackend;
import static testsupport.Screen.tap;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.room.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The room's add-music page, opened as the host's music panel opens it: with no music on the phone it says so; its
 * "import from computer" opens the Wi-Fi page, whose file server (run as Android runs the page's service) takes a song a
 * computer uploads into the music folder, and the page shows the song's name.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicPageTest {

    @Test
    public void aSongUploadedOverWifiLandsInTheMusicFolderAndIsShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity service now reports an active Wi-Fi network in the connected
        // state, set before any page opens so code reading it at startup sees Wi-Fi.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        // The call only starts an activity; Robolectric records the intent instead of launching
        // it, so the page's class is read from that intent and built here.
        BgMusicAddFragment.startWithOptions(room, true, false, true, "Add");
        Intent open = shadowOf(room).getNextStartedActivity();
        FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        // Nothing in this test adds music, so the page is expected to show its empty-list text;
        // waitFor polls until it does.
        assertTrue(waitFor(() -> shows(page.getWindow().getDecorView(), shown(page.getString(R.string.music_list_empty)))));

        page.findViewById(R.id.tv_import_music_from_computer).performClick();
        // The Wi-Fi page is a dialog fragment found by its tag; it is looked up again below
        // because the wait only proves it exists.
        assertTrue(waitFor(() -> page.getSupportFragmentManager().findFragmentByTag(MusicWifiManagerFragment.FRAGMENT_TAG) != null));
        Dialog wifiPage = ((DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag(MusicWifiManagerFragment.FRAGMENT_TAG)).getDialog();
        // The dialog shows an address containing port 1233 and a slash, the same port the upload
        // below targets.
        assertTrue(waitFor(() -> shows(wifiPage.getWindow().getDecorView(), shownHolding(":1233/"))));
        // Robolectric records started services without running them, so the intent is checked to
        // name WebService and then used to create and start it here, with flags 0 and start id 1.
        Intent serverStart = shadowOf(app).getNextStartedService();
        assertEquals(WebService.class.getName(), serverStart.getComponent().getClassName());
        ServiceController<WebService> server = Robolectric.buildService(WebService.class, serverStart).create().startCommand(0, 1);
        try {
            // The bytes end in a line break and two dashes, like the start of a boundary, so the
            // exact-bytes check below fails if the file is cut at anything short of the full
            // closing boundary XyZ.
            byte[] song = "ID3 not really a song\r\n--x".getBytes(StandardCharsets.UTF_8);
            HttpURLConnection upload = (HttpURLConnection) new URL("http://127.0.0.1:1233/").openConnection();
            upload.setDoOutput(true);
            upload.setRequestMethod("POST");
            // The body is built by hand as multipart form data with one part named file, whose
            // filename is the name the song must be saved and listed under.
            upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"evening.mp3\"\r\n"
                    + "Content-Type: audio/mpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(song);
            body.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
            try (OutputStream out = upload.getOutputStream()) {
                out.write(body.toByteArray());
            }
            assertEquals(200, upload.getResponseCode());
            upload.disconnect();

            // Both checks run after the 200 reply: the dialog must list evening.mp3, and the file
            // in the music folder must hold exactly the uploaded bytes.
            assertTrue(waitFor(() -> shows(wifiPage.getWindow().getDecorView(), laidOut("evening.mp3"))));
            assertArrayEquals(song, Files.readAllBytes(new File(StoragePaths.getMusicDir(), "evening.mp3").toPath()));
        } finally {
            // Destroying the service runs even when an assertion above fails.
            server.destroy();
        }
    }

    @Test
    public void aSongTheServerRefusesToTakeClosesTheUploadingDialog() throws Exception {
        // Every media-store query in this test returns the same single song, whatever its uri,
        // selection or order.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // MatrixCursor's row builder skips any named column not in the projection, so the
                // four adds fill only the columns asked for. Duration is in milliseconds: 215000
                // is 3 minutes 35 seconds.
                MatrixCursor songs = new MatrixCursor(projection);
                songs.newRow().add(MediaStore.Audio.Media._ID, 1).add(MediaStore.Audio.Media.TITLE, "evening")
                        .add(MediaStore.Audio.Media.DATA, StoragePaths.getMusicDir() + "/evening.mp3")
                        .add(MediaStore.Audio.Media.DURATION, 215000L);
                return songs;
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        MockWebServer server = new MockWebServer();
        // Only one response is queued, and its header code is 1013, not 200, so the first backend
        // call gets this refusal.
        server.enqueue(new MockResponse().setBody("{\"baseHeader\":{\"code\":1013,\"msg\":\"try later\"}}"));
        startBackend(server);
        try {
            Activity room = Robolectric.buildActivity(Activity.class).setup().get();
            BgMusicAddFragment.startWithOptions(room, false, true, true, "Add");
            Intent open = shadowOf(room).getNextStartedActivity();
            FragmentActivity page = (FragmentActivity) Robolectric.buildActivity(
                    Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
            View decor = page.getWindow().getDecorView();
            assertTrue(waitFor(() -> shows(decor, laidOut("evening"))));
            // Selecting the song should enable the Add button; the next wait polls isEnabled
            // because the change may land after the tap.
            tap(find(decor, laidOut("evening")));
            assertTrue(waitFor(() -> find(decor, shown("Add")).isEnabled()));
            find(decor, shown("Add")).performClick();
            // The uploading dialog is taken right after the click, and it must carry the
            // music_upload text.
            Dialog uploading = ShadowDialog.getLatestDialog();
            assertTrue(shows(uploading.getWindow().getDecorView(), shown(page.getString(R.string.music_upload))));

            // Passing needs the dialog to close and the first request the backend received to be
            // the upload-prepare call.
            assertTrue(waitFor(() -> !uploading.isShowing()));
            assertEquals("/api/upload/prepare", server.takeRequest().getPath());
        } finally {
            // Shutting down in finally frees the mock server even when an assertion fails.
            server.shutdown();
        }
    }
}
