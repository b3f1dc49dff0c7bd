/*
 * Sets up the app's single screen. On launch it seeds local XML files that hold a stored version
 * number and a last-checked date, and starts a background fetch of a version file at most once per
 * calendar day when that fetch succeeds. It then either shows an update screen, when the stored
 * version exceeds appVersion, or builds a navigation drawer of betting companies. On the drawer
 * path it makes sure the per-company folders exist, starts a background task that downloads each
 * company's latest fixture file, and prunes the oldest-dated files from folders holding more than
 * six. Drawer taps map a list position to a company label and swap that company's fragment into
 * content_frame.
 */
package com.belletia.magezi.shopfixtures;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.MobileAds;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MainActivity extends AppCompatActivity {
    /**
     * Drawer labels from R.array.companies, indexed by drawer position minus one; assigned only on
     * the drawer path of onCreate.
     */
    private String[] companies;
    private DrawerLayout mDrawerlayout;
    private ListView mDrawerList;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Version this build reports; checkVersion writes it into myApp.xml on first run, and onCreate
     * shows Update only when the stored number is greater than this.
     */
    private int appVersion = 2;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Order matters: checkVersion and downloaded create the XML files that decideDownload and
        // the version read below parse, so they must run first.
        checkVersion();
        downloaded();
        // decideDownload only starts an AsyncTask, so the myApp.xml read below sees whatever the
        // file holds at this moment, not the result of today's fetch.
        decideDownload();
        // Stays 0 when myApp.xml can't be read or parsed, and 0 is not above appVersion, so a
        // failed read falls through to the drawer path.
        int vr = 0;
        try {

            File versionFile = new File(getFilesDir().getAbsolutePath() + "/Version/myApp.xml");
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            Document document = documentBuilder.parse(versionFile);
            Element element = document.getDocumentElement();
            element.normalize();

            // Takes the text of the first version element; text that isn't numeric throws
            // NumberFormatException, which none of these catch blocks handle.
            vr = Integer.parseInt(element.getElementsByTagName("version").item(0).getTextContent());

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Example: with appVersion 2, a stored 3 shows Update and skips all drawer setup,
        // downloads and pruning, while a stored 2 or lower continues below.
        if (vr > appVersion) {
            Fragment update = new Update();
            setFragment(update);

        } else {
            // Must run before the download task and deleteFile, which write into and list the
            // company folders.
            createDir();
            // The downloads run on a background thread while deleteFile starts at once on the UI
            // thread, so pruning may see a folder before or after new files arrive.
            new downloadFile().execute();
            deleteFile();

            mDrawerList = (ListView) findViewById(R.id.left_drawer);
            // Header view on top of the ListView in the navigation drawer
            ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.navigation_header, null, false);
            mDrawerList.addHeaderView(viewGroup);
            mDrawerlayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

            drawerToggle = new ActionBarDrawerToggle(this, mDrawerlayout, R.string.open, R.string.close);
            mDrawerlayout.addDrawerListener(drawerToggle);
            // Aligns the toggle icon with the drawer's current open or closed state.
            drawerToggle.syncState();

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Restores the title for a fragment the FragmentManager kept across recreation, or
            // installs HomeFragment on a fresh start.
            currentFragment();

            // Loaded after the listener is set, which is enough because selectItem reads it only
            // on a tap, and taps come after onCreate returns.
            companies = getResources().getStringArray(R.array.companies);
        }
    }

    /**
     * Forwards every drawer tap, the header row included, to selectItem.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Replaces whatever fills content_frame, with a fade. The transaction is not added to the back
     * stack, so Back does not return to the previous company. commit is asynchronous, so the new
     * fragment is not yet attached when this returns.
     */
    public void setFragment(Fragment f) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.replace(R.id.content_frame, f);
        fragmentTransaction.commit();
    }

    public void selectItem(int position) {
        // Position 0 is the drawer header
        if (position < 1) {
            return;
        }
        // Matches on the label text, so a label in R.array.companies with no case here does
        // nothing and leaves the drawer open. Example: the first company row is position 1, which
        // reads companies[0].
        switch (companies[position - 1]) {
            case "TopBet":
                setTitle(companies[position - 1]);
                mDrawerlayout.closeDrawer(mDrawerList);

                Fragment fragment = new TopBet();
                setFragment(fragment);
                break;
            case "Premier Betting":
                setTitle(companies[position - 1]);
                mDrawerlayout.closeDrawer(mDrawerList);

                Fragment fragment1 = new Premier_betting();
                setFragment(fragment1);
                break;
            case "World Star Betting":

                setTitle(companies[position - 1]);
                mDrawerlayout.closeDrawer(mDrawerList);

                Fragment fragment2 = new World_star();
                setFragment(fragment2);
                break;
            case "Gal Sports Bet":
                setTitle(companies[position - 1]);
                mDrawerlayout.closeDrawer(mDrawerList);

                Fragment fragment4 = new Gal_sports();
                setFragment(fragment4);
                break;
            case "Forte Bet":
                setTitle(companies[position - 1]);
                mDrawerlayout.closeDrawer(mDrawerList);

                Fragment fragment3 = new Forte_bet();
                setFragment(fragment3);
                break;
            case "Goal Bet":
                setTitle(companies[position - 1]);
                mDrawerlayout.closeDrawer(mDrawerList);

                Fragment fragment5 = new Goal_bet();
                setFragment(fragment5);
                break;
        }


    }

    /**
     * Lets the drawer toggle handle the home button first so it opens or closes the drawer; any
     * other item goes to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A String overload that writes straight to the support action bar; selectItem passes Strings,
     * so its calls land here.
     */
    public void setTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Background downloader for four company folders. For each one it reads an index page, pulls
     * the direct file link out of it, and saves that file unless a file of the same name is
     * already stored.
     */
    class downloadFile extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            // Each name is both the index page name and the Fixtures subfolder; the galbet and
            // goalbet folders that createDir makes are not filled here.
            String[] companies = {"topbet", "premierbet", "worldstarbet", "fortebet"};

            for (String company : companies) {
                // Each company has its own try, so one failed page or download does not stop the
                // rest.
                try {
                    String directLink = getDownloadLink(company);
                    downloadFiles(directLink, company);

                } catch (IOException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * Reads the whole page one byte at a time, casting each byte to a char, and returns the
         * text between the url tags.
         */
        public String getDownloadLink(String link) throws IOException {
            String collector = "";

            String path = "http://fixtures-host.example/" + link + ".html";

            URL url = new URL(path);
            InputStream stream = url.openStream();
            int c = 0;
            StringBuilder buffer = new StringBuilder("");
            while (c != -1) {
                c = stream.read();
                buffer.append((char) c);
            }
            stream.close();
            // 5 is the length of [url], so the result starts just after the opening tag; page text
            // ending in [url]L[/url] yields L. Without [/url] the end index is -1 and substring
            // throws StringIndexOutOfBoundsException, which doInBackground catches.
            collector = buffer.substring(buffer.indexOf("[url]") + 5, buffer.indexOf("[/url]"));

            return collector;
        }

        /**
         * Saves the file at link into Fixtures/folder under the name URLUtil guesses from the URL,
         * and skips the write when that name is already in the folder. It always returns null and
         * only logs IO failures.
         */
        public String downloadFiles(String link, String folder) {

            try {
                URL url = new URL(link);

                URLConnection urlConnection = url.openConnection();

                urlConnection.connect();

                InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);

                // The fragments and deleteFile later split this name on underscores and dots, so
                // remote names need the form date_name.pdf with a dd-MM-yyyy date.
                String fileName = URLUtil.guessFileName(link, null, MimeTypeMap.getFileExtensionFromUrl(link));

                ArrayList<String> arrayList = new ArrayList<String>();

                String inStorageDirectory = getFilesDir().getAbsolutePath();
                File companyFolder = new File(inStorageDirectory, "/Fixtures/" + folder);
                // listFiles gives null for a missing folder; the check then leaves the name list
                // empty and the write goes ahead.
                File[] files = companyFolder.listFiles();
                if (files != null && files.length > 0) {
                    for (File aListFile : files) {

                        arrayList.add(aListFile.getName());

                    }

                }
                // A name already on disk is written only once, although the connection and stream
                // above are still opened.
                if (!arrayList.contains(fileName)) {

                    OutputStream outputStream = new FileOutputStream(getFilesDir().getAbsolutePath() + "/Fixtures/" + folder + "/" + fileName);

                    byte[] data = new byte[1024];
                    int count;

                    // Copies in 1 KB chunks; read returns -1 at the end of the stream.
                    while ((count = inputStream.read(data)) != -1) {

                        outputStream.write(data, 0, count);
                    }
                    outputStream.flush();
                    outputStream.close();
                }
                inputStream.close();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Creates Fixtures and one subfolder per company. mkdirs also creates missing parents, and the
     * exists checks turn repeat launches into no-ops.
     */
    public void createDir() {
        String inStorageDirectory = getFilesDir().getAbsolutePath();
        File folder = new File(inStorageDirectory, "/Fixtures/");
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File folder1 = new File(inStorageDirectory, "/Fixtures/topbet");
        if (!folder1.exists()) {
            folder1.mkdirs();
        }
        File folder2 = new File(inStorageDirectory, "/Fixtures/premierbet");
        if (!folder2.exists()) {
            folder2.mkdirs();
        }
        File folder3 = new File(inStorageDirectory, "/Fixtures/worldstarbet");
        if (!folder3.exists()) {
            folder3.mkdirs();
        }
        File folder4 = new File(inStorageDirectory, "/Fixtures/fortebet");
        if (!folder4.exists()) {
            folder4.mkdirs();
        }
        File folder5 = new File(inStorageDirectory, "/Fixtures/galbet");
        if (!folder5.exists()) {
            folder5.mkdirs();
        }
        File folder6 = new File(inStorageDirectory, "/Fixtures/goalbet");
        if (!folder6.exists()) {
            folder6.mkdirs();
        }

    }

    /**
     * On first run, seeds downloaded/downloadedfiles.xml with a date one day before today, so
     * decideDownload sees a mismatch and triggers the first version fetch.
     */
    public void downloaded() {
        File dir = new File(getFilesDir().getAbsolutePath() + "/downloaded");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File downloadedFile = new File(getFilesDir().getAbsolutePath() + "/downloaded/downloadedfiles.xml");
        if (!downloadedFile.exists()) {
            try {

                Calendar calander = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                String date = simpleDateFormat.format(calander.getTime());

                String[] spl;
                spl = date.split("-");
                int day = Integer.parseInt(spl[0]);
                // Only the day number is decremented: a day of 15 gives 14. Integer.toString drops
                // any leading zero, so 09 becomes 8; either way the string differs from today's.
                day = day - 1;
                String yesterday = Integer.toString(day) + "-" + spl[1] + "-" + spl[2];


                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document document = documentBuilder.newDocument();

                Element download = document.createElement("download");
                document.appendChild(download);

                Element downloaded = document.createElement("downloaded");
                downloaded.setTextContent(yesterday);
                download.appendChild(downloaded);

                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer();
                // Serializes the root element, so the file holds a download root with a single
                // downloaded child that contains the date.
                DOMSource domSource = new DOMSource(document.getDocumentElement());

                StreamResult streamResult = new StreamResult(getFilesDir().getAbsolutePath() + "/downloaded/downloadedfiles.xml");
                transformer.transform(domSource, streamResult);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (TransformerConfigurationException e) {
                e.printStackTrace();
            } catch (TransformerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes myApp.xml only when the Version folder does not exist yet, with appVersion as the
     * stored version. A fresh install therefore compares equal and does not show Update; on later
     * launches the file is left to downloadFileVersion.
     */
    public void checkVersion() {
        File file = new File(getFilesDir().getAbsolutePath() + "/Version");
        if (!file.exists()) {
            file.mkdirs();
            String vr = Integer.toString(appVersion);
            try {

                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                Document document = documentBuilder.newDocument();

                Element update = document.createElement("update");
                document.appendChild(update);

                Element version = document.createElement("version");
                version.setTextContent(vr);
                update.appendChild(version);


                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer();
                DOMSource domSource = new DOMSource(document.getDocumentElement());

                StreamResult streamResult = new StreamResult(getFilesDir().getAbsolutePath() + "/Version/myApp.xml");
                transformer.transform(domSource, streamResult);
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (TransformerConfigurationException e) {
                e.printStackTrace();
            } catch (TransformerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Background fetch of the version file: reads the verzion page, extracts a direct link from
     * between the version tags, saves that file into Version/, then stamps today's date into
     * downloadedfiles.xml.
     */
    class downloadFileVersion extends AsyncTask<String, String, String> {
        /**
         * Holds the last link passed to downloadFiles.
         */
        public String links;

        @Override
        protected String doInBackground(String... strings) {
            try {

                String directLink = getDownloadLink("verzion");
                downloadFiles(directLink);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        public String getDownloadLink(String link) throws Exception {
            String collector = "";

            String path = "http://fixtures-host.example/" + link + ".html";

            URL url = new URL(path);
            InputStream stream = url.openStream();
            int c = 0;
            StringBuilder buffer = new StringBuilder("");
            while (c != -1) {
                c = stream.read();
                buffer.append((char) c);
            }
            stream.close();
            // 9 is the length of [version]; when [/version] is missing the end index is -1 and
            // substring throws, and the catch above handles it.
            collector = buffer.substring(buffer.indexOf("[version]") + 9, buffer.indexOf("[/version]"));

            return collector;
        }

        /**
         * Unlike the fixtures download, this overwrites any existing file with the guessed name.
         * onCreate reads only myApp.xml, so the download changes the version check only when the
         * guessed name is myApp.xml.
         */
        public String downloadFiles(String link) {

            try {
                URL url = new URL(link);
                links = link;

                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
                String fileName = URLUtil.guessFileName(link, null, MimeTypeMap.getFileExtensionFromUrl(link));

                OutputStream outputStream = new FileOutputStream(getFilesDir().getAbsolutePath() + "/Version/" + fileName);

                byte[] data = new byte[1024];
                int count;

                while ((count = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, count);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();

                // Reached only after the copy succeeds, because any exception skips ahead; a
                // failed fetch keeps the old date, so the next launch tries again.
                Calendar calander = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                String today = simpleDateFormat.format(calander.getTime());


                File downloadedFile = new File(getFilesDir().getAbsolutePath() + "/downloaded/downloadedfiles.xml");
                DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

                Document document = documentBuilder.parse(downloadedFile);
                Element element = document.getDocumentElement();
                element.normalize();

                // Relies on the downloaded element that downloaded() seeds; the date written uses
                // the same dd-MM-yyyy format that decideDownload compares against.
                element.getElementsByTagName("downloaded").item(0).setTextContent(today);

                TransformerFactory factory = TransformerFactory.newInstance();
                Transformer transformer = factory.newTransformer();
                DOMSource domSource = new DOMSource(document.getDocumentElement());

                StreamResult streamResult = new StreamResult(getFilesDir().getAbsolutePath() + "/downloaded/downloadedfiles.xml");
                transformer.transform(domSource, streamResult);


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (TransformerConfigurationException e) {
                e.printStackTrace();
            } catch (TransformerException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Parses myApp.xml and, for each update element, parses the root element's full text content
     * as an int without keeping the result.
     */
    public void checkForVersion() {

        try {
            File versionFile = new File(getFilesDir() + "/Version/myApp.xml");
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            Document document = documentBuilder.parse(versionFile);
            Element element = document.getDocumentElement();
            element.normalize();

            NodeList nList = document.getElementsByTagName("update");

            for (int i = 0; i < nList.getLength(); i++) {

                Node node = nList.item(i);

                if (node.getNodeType() == Node.ELEMENT_NODE) {

                    Integer.parseInt(element.getTextContent());
                }

            }

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Compares the stored date with today's as dd-MM-yyyy strings and starts the version fetch
     * only when they differ, so a successful fetch runs at most once per calendar day.
     */
    public void decideDownload() {

        // Stays null when the file can't be read; today.equals(null) is false, so the fetch
        // starts.
        String versionDate = null;
        Calendar calander = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        String today = simpleDateFormat.format(calander.getTime());

        File downloadedFile = new File(getFilesDir().getAbsolutePath() + "/downloaded/downloadedfiles.xml");
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder documentBuilder = null;
        try {
            documentBuilder = documentBuilderFactory.newDocumentBuilder();

            Document document = documentBuilder.parse(downloadedFile);
            Element element = document.getDocumentElement();
            element.normalize();

            versionDate = element.getElementsByTagName("downloaded").item(0).getTextContent();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!today.equals(versionDate)) {

            new downloadFileVersion().execute();

        }

    }

    /**
     * For each of the four downloaded companies whose folder holds more than six files, deletes
     * every file whose leading dd-MM-yyyy date is the earliest found. Example: with seven files of
     * which two share the oldest date, five remain.
     */
    public void deleteFile() {

        String[] companies = {"topbet", "premierbet", "worldstarbet", "fortebet"};
        for (String company : companies) {

            ArrayList<Date> dates = new ArrayList<Date>();
            String inStorageDirectory = getFilesDir().getAbsolutePath();
            File folder = new File(inStorageDirectory, "/Fixtures/" + company);
            // createDir runs just before this in onCreate, so these folders exist and listFiles
            // returns an array.
            File[] files = folder.listFiles();
            if (files.length > 6) {
                for (File file : files) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    String actualFile = file.getName();
                    // The text before the first underscore is the date; a name that doesn't parse
                    // is logged and left out of the comparison.
                    String[] parts = actualFile.split("_");
                    try {
                        Date date = formatter.parse(parts[0]);
                        dates.add(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                }
                // After sorting ascending, dates.get(0) is the oldest date.
                Collections.sort(dates);
                for (File file : files) {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    String actualFile = file.getName();
                    String[] parts = actualFile.split("_");
                    try {
                        Date date = formatter.parse(parts[0]);

                        // Compares by toString; each date comes from one day-only format, so equal
                        // strings mean the same day.
                        if (date.toString().equals(dates.get(0).toString())) {
                            File df = new File(folder + "/" + file.getName());
                            if (df.exists()) {
                                df.delete();
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    public Fragment getCurrentFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return fragment;
    }

    /**
     * Keeps the action bar title in step with the fragment already in content_frame; these title
     * strings are kept separately from the drawer labels.
     */
    public void currentFragment() {
        Fragment current = getCurrentFragment();
        if (current != null) {

            if (current instanceof HomeFragment) {// Now we have the current Fragment
                getSupportActionBar().setTitle("Shop Fixtures App");
            } else if (current instanceof TopBet) {
                getSupportActionBar().setTitle("TopBet");
            } else if (current instanceof Forte_bet) {
                getSupportActionBar().setTitle("Forte Bet");

            } else if (current instanceof Premier_betting) {
                getSupportActionBar().setTitle("Premier Betting");
            } else if (current instanceof World_star) {
                getSupportActionBar().setTitle("World Star Betting");

            } else if (current instanceof Gal_sports) {
                getSupportActionBar().setTitle("Gal Sports Betting");
            } else if (current instanceof Goal_bet) {
                getSupportActionBar().setTitle("Goal Bet");

            }
        } else {
            // An empty content_frame means a fresh start rather than a recreation, so the home
            // screen is shown.
            Fragment fragment = new HomeFragment();
            setFragment(fragment);
        }
    }
}
