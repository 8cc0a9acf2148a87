/*
 * Builds two throwaway Lottie packages on disk, hands both in turn to one player view, and checks
 * that the composition in the view's first child has the second package's width of 200. Each
 * package is a folder with an images folder, an empty config.json and a data.json whose w field is
 * the given number. The static toast flag in GiftConfig is switched on for the case and put back
 * in the finally block, so later tests see its old value.
 */
package com.solrino.gift.quavivio.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.db.data.DataLottie;
import com.solrino.gift.config.GiftConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** A player view plays the package it is handed, also when it played another one before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LottieQuaviVioViewTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The width also serves as the lottie id, so the two packages differ in id as well as in the w
     * field read back through getBounds.
     */
    private DataLottie lottiePackage(String name, int width) throws IOException {
        File dir = folder.newFolder(name);
        new File(dir, "images").mkdirs();
        new File(dir, "config.json").createNewFile();
        try (FileWriter writer = new FileWriter(new File(dir, "data.json"))) {
            writer.write("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":" + width + ",\"h\":100,\"layers\":[]}");
        }
        DataLottie lottie = new DataLottie();
        lottie.setLottieId(width);
        // The path set is the package folder, not data.json itself.
        lottie.setJsonPath(dir.getAbsolutePath());
        return lottie;
    }

    @Test
    public void aSecondPackagePlaysItsOwnData() throws IOException {
        boolean toastShown = GiftConfig.isLottieToastShow;
        GiftConfig.isLottieToastShow = true;
        try {
            LottieQuaviVioView view = new LottieQuaviVioView(RuntimeEnvironment.getApplication());
            view.playAnimation2(null, lottiePackage("first", 100));
            view.playAnimation2(null, lottiePackage("second", 200));
            // Only the second package's data.json carries w 200, so a view still holding the first
            // composition reads 100 and fails.
            LottieAnimationView lottieView = (LottieAnimationView) view.getChildAt(0);
            assertEquals(200, lottieView.getComposition().getBounds().width());
        } finally {
            GiftConfig.isLottieToastShow = toastShown;
        }
    }
}
