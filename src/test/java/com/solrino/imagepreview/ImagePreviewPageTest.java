/*
 * Opens the image gallery through the app's jump service with two PNGs served by a local
 * MockWebServer. It then searches the preview page's view tree for image views whose bitmaps have
 * each picture's size. A second test opens the novel picture pager and checks its save button.
 * setUp builds the images and sets the dispatcher before handing the server to
 * Screen.startBackend, and tearDown shuts the server down.
 */
package com.solrino.imagepreview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import chat.JumpServiceLocator;

import com.largeimage.LargeImageView;
import com.solrino.kilaaudio.R;
import com.solrino.data.novel.DataPreviewImageInfo;
import com.solrino.novel.read.page.ImagePreviewPagerActivity;
import com.solrino.router.jump.extra.ImagePreviewData;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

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
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * The image gallery, opened as a chat or a post opens it, downloads its two pictures through Fresco and draws each on
 * its page. Native graphics: Fresco decodes into a bitmap from its pool, which only the real BitmapFactory honours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePreviewPageTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    /**
     * Fills every pixel with one colour and encodes the image as PNG. The colour only tells the
     * served bytes apart; the tests match pictures by size.
     */
    private static byte[] png(int width, int height, Color color) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Before
    public void setUp() throws Exception {
        // 120x80 and 60x90 differ in both width and height, so a bitmap of one can never pass
        // drawn's size check for the other.
        byte[] red = png(120, 80, Color.RED);
        byte[] blue = png(60, 90, Color.BLUE);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the exact path /pics/red.png gets the red bytes; every other path,
                // /pics/blue.png included, gets the blue ones.
                byte[] body = request.getRequestUrl().encodedPath().equals("/pics/red.png") ? red : blue;
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(body));
            }
        });
        // The dispatcher is set before the server goes to Screen.startBackend, so it is in place
        // for the first request.
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Whether view, or a view inside it, is a shown image view that draws a picture of width x height pixels. */
    private static boolean drawn(View view, int width, int height) {
        // A shown LargeImageView holding a BitmapDrawable is judged by its bitmap's size alone,
        // and its children are not searched. A hidden one, or one without a bitmap, falls through
        // to the child search below.
        if (view instanceof LargeImageView && view.isShown()
                && ((LargeImageView) view).getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable drawable = (BitmapDrawable) ((LargeImageView) view).getDrawable();
            return drawable.getBitmap().getWidth() == width && drawable.getBitmap().getHeight() == height;
        }
        if (view instanceof ViewGroup) {
            // Depth-first, returning at the first child subtree that matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (drawn(((ViewGroup) view).getChildAt(i), width, height)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void bothPicturesAreDrawn() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImagePreviewData> images = new ArrayList<>();
        images.add(new ImagePreviewData(server.url("/pics/red.png").toString(), 120, 80));
        images.add(new ImagePreviewData(server.url("/pics/blue.png").toString(), 60, 90));
        // Robolectric only records the intent the call starts. The next statement takes it from
        // the host's shadow and builds ImagePreviewActivity from it, extras included.
        JumpServiceLocator.getInstance().getAppJumpService().openImageGallery(host, images, 0, "Ann");
        ImagePreviewActivity page = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        // Both sizes are awaited in one condition because the two downloads may finish in either
        // order. The separate asserts then show which picture is missing on failure.
        waitFor(() -> drawn(decor, 120, 80) && drawn(decor, 60, 90));
        assertTrue(drawn(decor, 120, 80));
        assertTrue(drawn(decor, 60, 90));
    }

    @Test
    public void theNovelPicturePagerSaveButtonShowsAWordOfItsOwn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<DataPreviewImageInfo> images = new ArrayList<>();
        images.add(new DataPreviewImageInfo(server.url("/pics/red.png").toString(), 120, 80));
        // This only records an intent on host; building from it gives the pager its list of one
        // picture, opened at index 0.
        ImagePreviewPagerActivity.start(host, images, 0);
        ImagePreviewPagerActivity page = Robolectric.buildActivity(ImagePreviewPagerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // not the download list's unchecked box (NO), which it once borrowed
        ImageView save = page.findViewById(R.id.iv_download_image);
        assertTrue(save.isShown() && Screen.worded(save)
                && shadowOf(save.getDrawable()).getCreatedFromResId() != R.drawable.person_icon_download_circle);
    }
}
