package com.solrino.room.music.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solrino.basemodule.storage.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.config6.PrefsKeys;

/**
 * The music Wi-Fi transfer: a file a computer uploads to the page's server lands in the music folder, and the page
 * hears of it through the add-file broadcast it waits for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicFileServerTest {

    @Test
    public void uploadedFileLandsInTheMusicFolderAndIsAnnounced() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> announced = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                announced.add(intent.getStringExtra(PrefsKeys.addFileAction));
            }
        }, new IntentFilter(PrefsKeys.addFileAction));

        byte[] song = "ID3 not really a song\r\n--x".getBytes(StandardCharsets.UTF_8);
        MusicFileServer server = new MusicFileServer(context);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:1233/").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"song.mp3\"\r\n"
                    + "Content-Type: audio/mpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.write(song);
            body.write("\r\n--XyZ--\r\n".getBytes(StandardCharsets.UTF_8));
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toByteArray());
            }
            assertEquals(200, connection.getResponseCode());
            connection.disconnect();
        } finally {
            server.stop();
        }
        shadowOf(Looper.getMainLooper()).idle();

        File saved = new File(StoragePaths.getMusicDir(), "song.mp3");
        assertArrayEquals(song, Files.readAllBytes(saved.toPath()));
        assertEquals(1, announced.size());
        assertEquals(saved.getAbsolutePath(), new File(announced.get(0)).getAbsolutePath());
    }
}
