/*
 * Drives the publish page against a MockWebServer that plays both the app's API and the object
 * storage, and records every request as "METHOD path" in arrival order. A logged-in user is set up
 * before each page opens, and the storage endpoint property points the upload client at this
 * server. The shared publish helper waits for the page's text, taps publish and waits for both the
 * request and the success toast. Each test then checks the recorded requests and the captured
 * publish body: no storage traffic for a text post, and for pictures every upload before the
 * publish call, with each uploaded key inside the body.
 */
package com.solrino.video.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.oss.OssUploadConfig;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.video.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import me.nereo.multi_image_selector.image.Image;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screen;

/**
 * A post written on the publish page passes the word check and is published (imgtxt/new/add); a post
 * with two pictures first uploads both to the object storage (the OSS endpoint, here this server), then
 * publishes them. The server's upload answer carries the storage credentials encrypted with the app's
 * deployment keys, which the test JVM gives it (solrino.encrypt.defaultOspk and solrino.encrypt.aesIv, pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicPageTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Written on the server's dispatcher thread and polled from the test thread by waitFor, so it
     * is volatile; it stays null until the publish request arrives.
     */
    private volatile String publishBody;

    @Before
    public void setUp() throws Exception {
        // The two credential fields are built once per test and spliced into the upload-prepare
        // answer, encrypted the way the app expects to decrypt them.
        String credentials = "\"ctxd\":\"" + encrypt("access-id") + "\",\"ctxs\":\"" + encrypt("access-secret") + "\"";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/posts/")) {
                    // Storage requests follow the multipart upload steps: the "?uploads" request
                    // starts an upload and hands out the id U1, and a request ending in
                    // "?uploadId=U1" completes it.
                    if (path.endsWith("?uploads")) {
                        return xml("<InitiateMultipartUploadResult><Bucket>posts</Bucket><Key>k</Key><UploadId>U1</UploadId></InitiateMultipartUploadResult>");
                    }
                    if (path.endsWith("?uploadId=U1")) {
                        return xml("<CompleteMultipartUploadResult><Bucket>posts</Bucket><Key>k</Key><ETag>\"E\"</ETag></CompleteMultipartUploadResult>");
                    }
                    // Any other storage request, such as each picture's PUT, gets only an ETag
                    // header and an empty body.
                    return new MockResponse().addHeader("ETag", "\"E1\"");
                }
                // API answers share one envelope with baseHeader code 200; paths not matched below
                // get an empty data object.
                String data = "{}";
                if (path.startsWith("/api/upload/prepare")) {
                    data = "{\"bucketName\":\"posts\",\"filePath\":\"img\",\"region\":\"sts-token\",\"provider\":1," + credentials + "}";
                } else if (path.startsWith("/api/imgtxt/new/add")) {
                    // Reading the recorded body drains its buffer, so it is read once here and
                    // kept for the assertions.
                    publishBody = request.getBody().readUtf8();
                    data = "{\"imgTxtResp\":{\"id\":7}}";
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        // Cleared again in tearDown so the endpoint does not leak into other test classes in the
        // same JVM.
        System.setProperty(OssUploadConfig.END_POINT_PROPERTY, "http://127.0.0.1:" + server.getPort() + "/oss/");
        DataLogin user = new DataLogin();
        user.setId(42L);
        user.setIsHasBind(1);
        // The user (id 42, bound, token "token-42") must be logged in before a page opens, since
        // publishing is tied to the current account.
        LoginFactory.getInstance().getLoginUtil().initUserInfo(user, "token-42");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(OssUploadConfig.END_POINT_PROPERTY);
        server.shutdown();
    }

    @Test
    public void textPostIsPublished() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is started the way startPublish launches it: its intent is taken from the
        // caller's shadow and built with Robolectric.
        PublishDynamicActivity.startPublish(caller, 1, false);
        PublishDynamicActivity page = Robolectric.buildActivity(PublishDynamicActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        EditText content = page.findViewById(R.id.et_img_des);
        content.setText("Evening at the harbour");
        publish(page, "Evening at the harbour");

        assertTrue(publishBody.contains("Evening at the harbour"));
        // A post with no pictures makes no request to the storage paths at all.
        assertTrue(requests.stream().noneMatch(r -> r.contains("/posts/")));
    }

    @Test
    public void postWithTwoPicturesUploadsThemFirst() throws Exception {
        ArrayList<Image> pictures = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "harbour" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(new Image(file.getPath(), 40, 30));
        }
        // As the picture composer (PublishImageFragment) hands its post to the publish page.
        Bundle post = new Bundle();
        post.putSerializable(PublishDynamicActivity.EXTRA_IMG_LIST, pictures);
        post.putString("introduce", "Two views of the harbour");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(caller, PublishDynamicActivity.class);
        intent.putExtra(PublishDynamicActivity.EXTRA_FRAGMENT_DATA, post);
        PublishDynamicActivity page = Robolectric.buildActivity(PublishDynamicActivity.class, intent).setup().get();
        publish(page, "Two views of the harbour");

        // Each picture goes up to the storage (bucket "posts", folder "img") before the post is sent.
        List<String> uploads = new ArrayList<>();
        // Stays -1 if no storage request was seen; otherwise it holds the index of the last one,
        // whatever its method.
        int lastStorageRequest = -1;
        for (int i = 0; i < requests.size(); i++) {
            String r = requests.get(i);
            if (r.startsWith("PUT /posts/img/")) {
                // Cuts the object key from a request such as "PUT /posts/img/a.png?x" down to
                // "img/a.png".
                uploads.add(r.substring("PUT /posts/".length(), r.indexOf('?')));
            }
            // The leading space matches "/posts/" only at the start of the path, for any method.
            if (r.contains(" /posts/")) {
                lastStorageRequest = i;
            }
        }
        assertEquals(2, uploads.size());
        // indexOf gives -1 when the publish call is missing, which fails here once any storage
        // request was recorded.
        assertTrue(requests.indexOf("POST /api/imgtxt/new/add") > lastStorageRequest);
        for (String objectKey : uploads) {
            // The publish body must name every uploaded object key, so the post points at the
            // stored pictures.
            assertTrue(publishBody.contains(objectKey));
        }
    }

    /**
     * Checks the page shows the post's text, taps publish, waits for the publish request and for its answer: "Uploaded".
     * Till that answer the app refuses another picture or text post (PublishFileManager's state), so the class's next
     * test could not publish.
     */
    private void publish(PublishDynamicActivity page, String text) throws InterruptedException {
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            // The decor is laid out again on each poll, since text set after setup only gets a
            // position after a layout pass.
            layOut(decor);
            return shows(decor, laidOut(text));
        }));
        page.findViewById(R.id.tv_publish).performClick();
        assertTrue(waitFor(() -> publishBody != null));
        // The word check must have been asked before the publish request the helper waited for.
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("POST /api/keyword/check/smallvideo")));
        String uploaded = page.getString(R.string.upload_success);
        // Waiting for the success toast also waits for the app to finish this publish, so the next
        // test can start its own.
        assertTrue(waitFor(() -> uploaded.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static MockResponse xml(String body) {
        return new MockResponse().addHeader("Content-Type", "application/xml")
                .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body);
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES in CBC mode with PKCS5 padding; the key and IV are the bytes of two system
        // properties, so an unset property fails with NullPointerException and a key that is not
        // 16, 24 or 32 bytes, or an IV that is not 16, makes init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(System.getProperty("solrino.encrypt.defaultOspk").getBytes(), "AES"),
                new IvParameterSpec(System.getProperty("solrino.encrypt.aesIv").getBytes()));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes()));
    }
}
