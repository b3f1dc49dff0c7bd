/*
 * Checks what a MainActivity start does with the network and its files. Each test writes pages and
 * PDFs into a temporary folder, which FixturesHost serves on port 8089. The test then starts the
 * activity, waits for its background work, and reads the app's files directory. A company page
 * carries its PDF link between [url] tags, and the version page carries its link between [version]
 * tags.
 */
package com.belletia.magezi.shopfixtures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import fixtureshost.FixturesHost;

/** The start's downloads, version check and clean-up, against the fixtures host's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FixturesDownloadTest {
    /**
     * The four companies whose pages a start fetches; the other two company folders are expected
     * to stay empty.
     */
    private static final String[] DOWNLOADED = {"topbet", "premierbet", "worldstarbet", "fortebet"};

    /**
     * A fresh root for each test, deleted afterwards, so served files never carry over into
     * another test.
     */
    @Rule
    public TemporaryFolder site = new TemporaryFolder();

    private HttpServer host;

    @After
    public void tearDown() throws InterruptedException {
        // Background work is awaited before the host stops, so no download still in flight meets a
        // closed server.
        MainActivityTest.finishBackgroundWork();
        if (host != null) {
            // Null in tests that never start a host.
            host.stop(0);
        }
    }

    /**
     * The name is a path under the root; the host maps a request's URI path onto that root, so a
     * file named x.pdf is answered at /x.pdf.
     */
    private void serve(String name, String content) throws IOException {
        Files.write(new File(site.getRoot(), name).toPath(), content.getBytes("UTF-8"));
    }

    private void startHost() throws IOException {
        host = FixturesHost.start(8089, site.getRoot());
    }

    private static File files(String path) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), path);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void startDownloadsEachCompanysNewFixtureOnce() throws Exception {
        for (String company : DOWNLOADED) {
            // The linked file name is date_company.pdf, the same form that Product splits into a
            // date and a name.
            serve(company + ".html", "<p>[url]http://fixtures-host.example/18-12-2026_" + company + ".pdf[/url]</p>");
            serve("18-12-2026_" + company + ".pdf", "fixtures of " + company);
        }
        startHost();
        files("Fixtures/topbet").mkdirs();
        // A file already on disk, with content the host would not send; the expectation that it
        // still reads "kept" means an existing fixture is not fetched again.
        Files.write(files("Fixtures/topbet/18-12-2026_topbet.pdf").toPath(), "kept".getBytes("UTF-8"));

        MainActivityTest.start();
        MainActivityTest.finishBackgroundWork();

        assertEquals("kept", read(files("Fixtures/topbet/18-12-2026_topbet.pdf")));
        for (String company : new String[]{"premierbet", "worldstarbet", "fortebet"}) {
            assertEquals("fixtures of " + company, read(files("Fixtures/" + company + "/18-12-2026_" + company + ".pdf")));
        }
        for (String company : DOWNLOADED) {
            // Exactly one file per folder: nothing is saved twice or under a second name.
            assertEquals(1, files("Fixtures/" + company).list().length);
        }
        assertEquals(0, files("Fixtures/galbet").list().length);
        assertEquals(0, files("Fixtures/goalbet").list().length);
    }

    @Test
    public void aPageWithoutALinkSkipsOnlyThatCompany() throws Exception {
        // A page with no [url] link. The next assertions expect only this company's folder to stay
        // empty while the following company still downloads.
        serve("topbet.html", "<p>Server error</p>");
        serve("premierbet.html", "<p>[url]http://fixtures-host.example/18-12-2026_premierbet.pdf[/url]</p>");
        serve("18-12-2026_premierbet.pdf", "fixtures of premierbet");
        startHost();

        MainActivityTest.start();
        MainActivityTest.finishBackgroundWork();

        assertEquals(0, files("Fixtures/topbet").list().length);
        assertEquals("fixtures of premierbet", read(files("Fixtures/premierbet/18-12-2026_premierbet.pdf")));
    }

    @Test
    public void newerVersionShowsTheUpdateScreenAtTheNextStart() throws Exception {
        serve("verzion.html", "<p>[version]http://fixtures-host.example/myApp.xml[/version]</p>");
        startHost();
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // Version 3 is newer than the stored 2 and shows Update; version 2 is equal and shows
        // HomeFragment. Both files are deleted each round so every first start fetches and records
        // afresh.
        for (int version : new int[]{3, 2}) {
            serve("myApp.xml", "<update><version>" + version + "</version></update>");
            files("Version/myApp.xml").delete();
            files("downloaded/downloadedfiles.xml").delete();

            MainActivityTest.start();
            MainActivityTest.finishBackgroundWork();
            assertTrue(read(files("Version/myApp.xml")).contains("<version>" + version + "</version>"));
            // The record must hold today's date in the same dd-MM-yyyy form.
            assertTrue(read(files("downloaded/downloadedfiles.xml")).contains(today));

            // A second start with no waiting reads the version stored by the first start and picks
            // the screen.
            MainActivity next = MainActivityTest.start();
            assertEquals(version > 2, next.getCurrentFragment() instanceof Update);
            assertEquals(version == 2, next.getCurrentFragment() instanceof HomeFragment);
        }
    }

    @Test
    public void anUnreadableDownloadDateStillStartsAndChecksTheVersion() throws Exception {
        serve("verzion.html", "<p>[version]http://fixtures-host.example/myApp.xml[/version]</p>");
        serve("myApp.xml", "<update><version>3</version></update>");
        startHost();
        files("downloaded").mkdirs();
        // An empty record with no date in it; the start is expected to carry on and still store
        // the fetched version.
        Files.write(files("downloaded/downloadedfiles.xml").toPath(), new byte[0]);

        MainActivityTest.start();
        MainActivityTest.finishBackgroundWork();

        assertTrue(read(files("Version/myApp.xml")).contains("<version>3</version>"));
    }

    @Test
    public void startDropsTheOldestFixturesOfAFolderHoldingMoreThanSix() throws Exception {
        // Seven days, earliest first. One folder gets all seven files and the other skips the
        // earliest, so it holds exactly six.
        String[] dates = {"28-11-2026", "29-11-2026", "30-11-2026", "01-12-2026", "02-12-2026", "03-12-2026", "04-12-2026"};
        files("Fixtures/topbet").mkdirs();
        files("Fixtures/premierbet").mkdirs();
        for (String date : dates) {
            files("Fixtures/topbet/" + date + "_topbet.pdf").createNewFile();
            if (!date.equals("28-11-2026")) {
                files("Fixtures/premierbet/" + date + "_premierbet.pdf").createNewFile();
            }
        }

        // No host is started, and the asserts run without waiting for background work, so the
        // trimming must already be done when start() returns. Only the earliest file goes, and a
        // folder holding six is left as it is.
        MainActivityTest.start();

        assertFalse(files("Fixtures/topbet/28-11-2026_topbet.pdf").exists());
        assertEquals(6, files("Fixtures/topbet").list().length);
        assertEquals(6, files("Fixtures/premierbet").list().length);
    }
}
