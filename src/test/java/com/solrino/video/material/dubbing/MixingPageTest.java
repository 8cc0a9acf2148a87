package com.solrino.video.material.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.waitFor;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.solrino.video.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * Dubbing a material: the mixing page, opened as the material list opens it, asks the server for the
 * material, downloads and unpacks its package, then needs FFmpeg to strip the video's sound. FFmpeg is
 * a stand-in that is not available here, so the page takes its own failure path: the progress goes and
 * the "download again" row shows, with no crash.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MixingPageTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    private volatile boolean withoutPackage;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                synchronized (paths) {
                    paths.add(path + (path.startsWith("/api/") ? "?id=" + request.getRequestUrl().queryParameter("id") : ""));
                }
                if (path.equals("/api/material/query")) {
                    String res = withoutPackage ? "" : server.url("/res/7.zip").toString();
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"materialResp\":"
                            + "{\"id\":7,\"title\":\"Rainy day\",\"resUrl\":\"" + res + "\",\"videoName\":\"origin.mp4\","
                            + "\"captionName\":\"caption.srt\"}}}");
                }
                if (path.equals("/res/7.zip")) {
                    return new MockResponse().setBody(new Buffer().write(materialZip()));
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static byte[] materialZip() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("origin.mp4"));
                zip.write(new byte[64]);
                zip.putNextEntry(new ZipEntry("caption.srt"));
                zip.write(("1\n00:00:00,000 --> 00:00:02,000\nHello\n\n"
                        + "2\n00:00:02,000 --> 00:00:04,000\nGoodbye\n").getBytes("UTF-8"));
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void withoutFfmpegThePageOffersToDownloadAgain() throws Exception {
        // the phone has room for the package (the page wants four times its size free)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        // the material list's "dub" button opens the mixing page for its material
        MaterialListActivity list = Robolectric.buildActivity(MaterialListActivity.class).setup().get();
        MixingActivity.launch(list, 7L, 3L);
        Intent intent = shadowOf(list).getNextStartedActivity();
        MixingActivity page = Robolectric.buildActivity(MixingActivity.class, intent).setup().get();
        // the download page's close button carries its word (a plain square before)
        assertTrue(Screen.worded(page.findViewById(R.id.close_down_load)));
        View again = page.findViewById(R.id.down_load_restart_ll);
        assertEquals(View.VISIBLE, page.findViewById(R.id.down_load_page).getVisibility());
        waitFor(() -> again.getVisibility() == View.VISIBLE);
        synchronized (paths) {
            assertTrue(paths.toString(), paths.contains("/api/material/query?id=7"));
            assertTrue(paths.toString(), paths.contains("/res/7.zip"));
        }
        assertEquals(View.VISIBLE, again.getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.down_load_progress_ll).getVisibility());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void aMaterialWithoutPackageOffersToDownloadAgain() throws Exception {
        // the server knows the material but gives no package address
        withoutPackage = true;
        MaterialListActivity list = Robolectric.buildActivity(MaterialListActivity.class).setup().get();
        MixingActivity.launch(list, 7L, 3L);
        Intent intent = shadowOf(list).getNextStartedActivity();
        MixingActivity page = Robolectric.buildActivity(MixingActivity.class, intent).setup().get();
        View screen = page.getWindow().getDecorView();
        // the page leaves its endless loading and offers "download again"
        assertTrue(waitFor(() -> Screen.shows(screen, Screen.laidOut("Download again"))));
        synchronized (paths) {
            assertTrue(paths.toString(), paths.contains("/api/material/query?id=7"));
        }
    }
}
