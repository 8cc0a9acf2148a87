/*
 * Tests GiftQuaviVioView's callbacks against a one-second Lottie animation stored on disk and
 * registered in the local database. playStoredLottie writes the animation files, inserts a
 * DataLottie row, starts the view and maps each callback to a word in calls. The tests then run
 * the main looper for a set time and check the recorded words. onLoadStart is expected to fire
 * once, last, and only after play has ended.
 */
package com.solrino.gift.quavivio.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.solrino.base.utils.store.StoragePathsKt;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.db.data.DataLottie;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.config.GiftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.gift.anim.GiftAnimCallback;

/** The player reports the end of a gift animation (onLoadStart) when it has played, not when it starts. */
@RunWith(RobolectricTestRunner.class)
public class GiftQuaviVioViewTest {

    @Test
    public void theEndIsReportedOnceTheAnimationHasPlayed() throws IOException {
        List<String> calls = new ArrayList<>();
        // The static toast flag is saved and put back in finally, so tests that run later see its
        // earlier value.
        boolean toastShown = GiftConfig.isLottieToastShow;
        GiftConfig.isLottieToastShow = true;
        try {
            // Each test uses its own lottie id (77, 78), so their directories and database rows
            // stay apart.
            playStoredLottie(77, calls);
            // Nothing may be reported before the main looper runs.
            assertEquals(new ArrayList<String>(), calls);

            // Two seconds covers the one-second animation with margin.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            // The end has to be the last callback, with nothing reported after it.
            assertEquals("end", calls.get(calls.size() - 1));
            assertEquals(1, calls.stream().filter("end"::equals).count());
        } finally {
            GiftConfig.isLottieToastShow = toastShown;
        }
    }

    @Test
    public void aCountUpdatedWhilePlayingReplaysTheAnimationAndReportsItsEnd() throws IOException {
        List<String> calls = new ArrayList<>();
        boolean toastShown = GiftConfig.isLottieToastShow;
        GiftConfig.isLottieToastShow = true;
        try {
            GiftQuaviVioView view = playStoredLottie(78, calls);
            // The count update happens right after starting, while the first play is still
            // running.
            view.updateGiftCount(2, 0);
            // the end of the first play falls in the 1 s fade, which swallows it; the replay's is reported
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(1, calls.stream().filter("end"::equals).count());
            assertEquals("end", calls.get(calls.size() - 1));
        } finally {
            GiftConfig.isLottieToastShow = toastShown;
        }
    }

    private static GiftQuaviVioView playStoredLottie(long id, List<String> calls) throws IOException {
        // Each animation sits in a directory named by its id, under the "gift_anim_test" child
        // directory.
        File dir = new File(StoragePathsKt.getChildDirPath("gift_anim_test"), String.valueOf(id));
        // The player is given an images folder with an empty img_0.png and an empty config.json;
        // only data.json has content.
        new File(dir, "images").mkdirs();
        new File(dir, "images/img_0.png").createNewFile();
        new File(dir, "config.json").createNewFile();
        try (FileWriter writer = new FileWriter(new File(dir, "data.json"))) {
            // 30 frames per second, with frames from 0 to 30, makes exactly one second of a 100 by
            // 100 animation with no layers.
            writer.write("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}");
        }
        DataLottie lottie = new DataLottie();
        lottie.setLottieId(id);
        lottie.setJsonPath(dir.getAbsolutePath());
        // insertOrReplace lets a rerun with the same id overwrite the earlier row instead of
        // failing.
        GreenDAOManager.getInstance().getDaoSession().getDataLottieDao().insertOrReplace(lottie);
        DataGoods goods = new DataGoods();
        goods.setLottieId(id);
        goods.setCount(1);
        GiftAnimPlayDataGoods animGoods = new GiftAnimPlayDataGoods();
        animGoods.addGiftDataGoodsToList(goods);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GiftQuaviVioView view = new GiftQuaviVioView(activity);
        activity.setContentView(view);
        // onLoadStart is recorded as "end", matching the rule under test, and onLoadSuccess as
        // "start". onPlayComplete and the download-and-play error record nothing.
        view.startAnimation(animGoods, goods, false, false, new GiftAnimCallback() {
            @Override
            public void onLoadStart() {
                calls.add("end");
            }

            @Override
            public void onLoadSuccess() {
                calls.add("start");
            }

            @Override
            public void onLoadFailed(String msg) {
                calls.add("failed");
            }

            @Override
            public void onPlayComplete() {
            }

            @Override
            public void onClickClose() {
                calls.add("close");
            }

            @Override
            public void onPlayErrorDownloadAnimResAndPlay(long giftId, int loopTimes, DataGoods goodsInfo) {
            }
        });
        // The view is returned so a test can update the gift count while it plays.
        return view;
    }
}
