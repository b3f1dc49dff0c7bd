/*
 * Holds the helpers that the other Robolectric tests share, plus tests of MainActivity's start,
 * drawer, company tabs and recreation. start() builds the activity and drains the main looper.
 * finishBackgroundWork() waits for queued background tasks and then runs what they posted.
 * tapDrawer() clicks a drawer entry and lets the drawer's slide finish through settle().
 */
package com.belletia.magezi.shopfixtures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Waits for the downloads that MainActivity starts, then runs what they posted. */
    static void finishBackgroundWork() throws InterruptedException {
        // AsyncTask.SERIAL_EXECUTOR runs tasks one at a time in order. The countdown task
        // therefore runs only after every task queued before it, such as the start's downloads.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The wait gives up after 60 seconds, and the assert then fails the test instead of
        // letting it hang.
        assertTrue(done.await(60, TimeUnit.SECONDS));
        // Under Robolectric, results posted to the main looper run only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws InterruptedException {
        finishBackgroundWork();
    }

    static MainActivity start() {
        // setup() drives the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs what onCreate posted to the main looper before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Lets the drawer's slide run to its end. Robolectric draws no frames, so the frame that would
     * move the drawer on a device is given here by computeScroll().
     */
    static void settle(MainActivity activity) {
        // Moves the clock far enough for the drawer's timed steps to be due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.drawer_layout).computeScroll();
        // Runs whatever the drawer's move posted, such as its open or close callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tapDrawer(MainActivity activity, int position) {
        ListView drawer = activity.findViewById(R.id.left_drawer);
        // No row view is passed, and the position doubles as the item id.
        drawer.performItemClick(null, position, position);
        settle(activity);
    }

    @Test
    public void firstStartMakesFoldersAndFilesAndShowsHome() throws Exception {
        MainActivity activity = start();
        File files = activity.getFilesDir();
        for (String company : new String[]{"topbet", "premierbet", "worldstarbet", "fortebet", "galbet", "goalbet"}) {
            assertTrue(company, new File(files, "Fixtures/" + company).isDirectory());
        }
        String version = new String(Files.readAllBytes(new File(files, "Version/myApp.xml").toPath()), "UTF-8");
        // The first start writes version 2; FixturesDownloadTest expects version 2 to lead to
        // HomeFragment.
        assertTrue(version, version.contains("<version>2</version>"));
        assertTrue(new File(files, "downloaded/downloadedfiles.xml").isFile());
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        assertEquals("Shop Fixtures App", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void drawerEntriesShowTheirCompanyAndCloseTheDrawer() {
        MainActivity activity = start();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        View drawer = activity.findViewById(R.id.left_drawer);

        // Entry 0 is Home and sets the app's own title.
        tapDrawer(activity, 0);
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        assertEquals("Shop Fixtures App", activity.getSupportActionBar().getTitle());

        // Drawer entries 1 to 6 map to these fragments in order, and the titles array matches them
        // index by index.
        Class<?>[] fragments = {TopBet.class, Premier_betting.class, World_star.class, Forte_bet.class,
                Gal_sports.class, Goal_bet.class};
        String[] titles = {"TopBet", "Premier Betting", "World Star Betting", "Forte Bet", "Gal Sports Bet", "Goal Bet"};
        for (int i = 0; i < fragments.length; i++) {
            // The drawer is reopened before each tap so that its closing can be checked every
            // time.
            drawerLayout.openDrawer(drawer);
            settle(activity);
            assertTrue(drawerLayout.isDrawerOpen(drawer));
            tapDrawer(activity, i + 1);
            assertEquals(fragments[i], activity.getCurrentFragment().getClass());
            assertEquals(titles[i], activity.getSupportActionBar().getTitle());
            assertFalse(drawerLayout.isDrawerOpen(drawer));
        }
    }

    @Test
    public void companyTabListsTheFilesOfItsFolder() throws Exception {
        MainActivity activity = start();
        File topbet = new File(activity.getFilesDir(), "Fixtures/topbet");
        new File(topbet, "12-12-2026_topbet.pdf").createNewFile();
        new File(topbet, "13-12-2026_topbet.pdf").createNewFile();

        tapDrawer(activity, 1);
        ListView list = activity.getCurrentFragment().getView().findViewById(R.id.listView6);
        // Two files give two laid-out rows.
        assertEquals(2, list.getChildCount());
        Set<String> dates = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            Product product = (Product) list.getItemAtPosition(i);
            dates.add(product.getDate());
            assertEquals("topbet", product.getName());
            View row = list.getChildAt(i);
            assertEquals(product.getDate(), ((TextView) row.findViewById(R.id.date)).getText().toString());
            assertEquals("topbet", ((TextView) row.findViewById(R.id.name)).getText().toString());
        }
        // The dates are compared as a set because the list's order is not fixed.
        assertEquals(new HashSet<>(Arrays.asList("12-12-2026", "13-12-2026")), dates);

        // Entry 5 is a company whose folder gets no files here, so its list is empty.
        tapDrawer(activity, 5);
        ListView empty = activity.getCurrentFragment().getView().findViewById(R.id.listView6);
        assertEquals(0, empty.getCount());
    }

    @Test
    public void homeButtonOpensAndClosesTheDrawer() {
        MainActivity activity = start();
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        View drawer = activity.findViewById(R.id.left_drawer);

        // The home item returns true; the first press opens the drawer and the second closes it.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(activity);
        assertTrue(drawerLayout.isDrawerOpen(drawer));

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(activity);
        assertFalse(drawerLayout.isDrawerOpen(drawer));
    }

    @Test
    public void recreatedActivityKeepsTheCompanyShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        tapDrawer(controller.get(), 4);

        // recreate() destroys the activity and rebuilds it from saved state. The shown fragment
        // and its title are expected to come back as they were.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        Fragment shown = activity.getCurrentFragment();
        assertTrue(shown instanceof Forte_bet);
        assertEquals("Forte Bet", activity.getSupportActionBar().getTitle());
    }
}
