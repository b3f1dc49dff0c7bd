package com.belletia.magezi.shopfixtures;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import fixtureshost.FixturesHost;

/**
 * Starts the app in Robolectric, its host here, as a user would: `mvn test -Dtest=StartApp`.
 * The fixtures host's stand-in serves stubs/fixtures-host/site on 127.0.0.1:8089, where the build's
 * proxy setting sends the app's downloads. It waits for the app's background work, prints what was
 * downloaded and leaves pictures of the first screen and of the TopBet tab in target/.
 * Its name keeps it out of the test suite's default run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer host = FixturesHost.start(8089, new File("stubs/fixtures-host/site"));
        try {
            MainActivity activity = MainActivityTest.start();
            MainActivityTest.finishBackgroundWork();
            picture(activity, "target/first-screen.png");

            File fixtures = new File(activity.getFilesDir(), "Fixtures");
            for (String company : fixtures.list()) {
                System.out.println("Fixtures/" + company + ": " + Arrays.toString(new File(fixtures, company).list()));
            }
            MainActivityTest.tapDrawer(activity, 1);
            picture(activity, "target/topbet-tab.png");
        } finally {
            host.stop(0);
        }
    }

    private static void picture(MainActivity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + new File(path).getAbsolutePath());
    }
}
