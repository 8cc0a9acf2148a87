/*
 * Checks how CloudFileManager routes transfers, using fake storages that record every call into a
 * shared list and a listener that records each failure message. Each test hands storages to the
 * manager, optionally configures it, runs transfers, and then compares the exact order of recorded
 * calls. Because the manager comes from getInstance, the storages and config set by one test are
 * replaced by the next test's own setup.
 */
package com.solrino.common.oss;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.oss.CloudResult;
import app.oss.OssService;
import app.oss.OssTransferListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Transfers go to the storage that the config picks; bad arguments and a missing storage fail at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudFileManagerTest {

    /**
     * Each entry is "<storage name>.<action>" in call order, and the tests compare the whole list,
     * so both order and duplicates matter.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the message of every exception passed to onFailure, in order.
     */
    private final List<String> failures = new ArrayList<>();

    /**
     * Success is ignored; only failures are kept, so an empty failures list means no transfer was
     * rejected.
     */
    private final OssTransferListener listener = new OssTransferListener() {
        @Override
        public void onSuccess(String localPath, String objectKey) {
        }

        @Override
        public void onFailure(Exception exception, String taskId, String errorMessage) {
            failures.add(exception.getMessage());
        }
    };

    /**
     * Every method of the fake only appends name plus a suffix, so the storage a call reached can
     * be read from the prefix. The sync task methods record "uploadSync" and "downloadSync".
     */
    private OssService storage(String name) {
        return new OssService() {
            @Override
            public void setCredentials(CloudFileManager.CloudConfig config) {
                calls.add(name + ".credentials");
            }

            @Override
            public CloudResult createUploadTask(String localPath, String objectKey, String taskId) {
                calls.add(name + ".uploadSync");
                // Status 200 lets a test check that the manager's sync call returns the storage's
                // result.
                return new CloudResult(200, objectKey, "");
            }

            @Override
            public CloudResult createDownloadTask(String objectKey, String localPath, String taskId) {
                calls.add(name + ".downloadSync");
                return new CloudResult(200, objectKey, "");
            }

            @Override
            public void uploadFile(String localPath, String objectKey, String taskId, OssTransferListener l) {
                calls.add(name + ".upload");
            }

            @Override
            public void downloadFile(String objectKey, String localPath, String taskId, OssTransferListener l) {
                calls.add(name + ".download");
            }

            @Override
            public void cancelTask(String taskId) {
                calls.add(name + ".cancel");
            }
        };
    }

    /**
     * Builds a config for bucket "b" with the given provider id.
     */
    private static CloudFileManager.CloudConfig config(int provider) {
        return new CloudFileManager.CloudConfig.Builder().setBucket("b").setProvider(provider).build();
    }

    @Test
    public void downloadAndUploadGoToTheSingleStorage() {
        CloudFileManager manager = CloudFileManager.getInstance();
        manager.setSingleStorage(storage("oss"));
        manager.configure(config(1));
        manager.download("b", "key", "/tmp/f", listener);
        manager.upload("b", "key", "/tmp/f", listener);
        assertEquals(200, manager.uploadSync("b", "key", "/tmp/f").getStatusCode());
        // Credentials are expected first, because configure hands the config to the storage before
        // any transfer.
        assertEquals(List.of("oss.credentials", "oss.download", "oss.upload", "oss.uploadSync"), calls);
        assertEquals(List.of(), failures);
    }

    @Test
    public void thePairIsPickedByProviderAndAnUnknownProviderFails() {
        CloudFileManager manager = CloudFileManager.getInstance();
        manager.setStorages(storage("oss"), storage("s3"));
        // The expected calls show that configure hands credentials to both storages, and provider
        // 2 sends the download to the second one ("s3"). configure returns the manager, so the
        // call can be chained.
        manager.configure(config(2)).download("b", "key", "/tmp/f", listener);
        // Provider 7 still sets credentials on both storages, but no download is recorded; the
        // listener instead gets "no cloud storage set".
        manager.configure(config(7)).download("b", "key", "/tmp/f", listener);
        assertEquals(List.of("oss.credentials", "s3.credentials", "s3.download",
                "oss.credentials", "s3.credentials"), calls);
        assertEquals(List.of("no cloud storage set"), failures);
    }

    @Test
    public void emptyArgumentsFailWithoutTouchingTheStorage() {
        CloudFileManager manager = CloudFileManager.getInstance();
        manager.setSingleStorage(storage("oss"));
        // An empty objectKey must fail through the listener before any storage call.
        manager.download("b", "", "/tmp/f", listener);
        // A null bucket in the sync path is expected to give status 0 rather than reach the
        // storage.
        assertEquals(0, manager.downloadSync(null, "key", "/tmp/f").getStatusCode());
        assertEquals(List.of(), calls);
        assertEquals(List.of("bucketName or objectKey or filePath is null"), failures);
    }
}
