/*
 * Tests the path from a company tab to the PDF viewer. One test taps a row and checks the intent
 * that is started and the activity it resolves to. The other writes a real PDF with writePdf,
 * opens it through view(), and checks that every page is drawn.
 */
package com.belletia.magezi.shopfixtures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    @After
    public void tearDown() throws InterruptedException {
        // Waits for the downloads that MainActivityTest.start() launches, so they do not run on
        // into the next test.
        MainActivityTest.finishBackgroundWork();
    }

    /** Writes a PDF with one page for each text, the text drawn large on it. */
    private static void writePdf(File file, String... pageTexts) throws Exception {
        // PDFBox needs its resources before a document or font is used.
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        try (PDDocument document = new PDDocument()) {
            for (String text : pageTexts) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    // Large bold text covers enough pixels for the dark-pixel count below to pass
                    // 500.
                    content.setFont(PDType1Font.HELVETICA_BOLD, 48);
                    // Offsets count from the page's lower-left corner, so this places the text
                    // inside the default page.
                    content.newLineAtOffset(50, 600);
                    content.showText(text);
                    content.endText();
                }
            }
            // The save happens inside the try, so the document is closed only after it is written.
            document.save(file);
        }
    }

    private static Main2Activity view(File folder, String name) {
        // The extras carry the same keys Main2Activity reads; buildActivity names the class
        // itself, so the action string plays no part in this launch.
        Intent intent = new Intent("com.belletia.magezi.shopfixtures.Main2Activity")
                .putExtra("destination", folder.toString())
                .putExtra("selectedItem", name);
        // setup() runs the lifecycle through resume, so every page is already rendered when this
        // returns.
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    @Test
    public void tapOnARowOpensTheViewerOnItsFile() throws Exception {
        MainActivity activity = MainActivityTest.start();
        File topbet = new File(activity.getFilesDir(), "Fixtures/topbet");
        // Empty files are enough here: the list shows names only, and the viewer is not launched.
        new File(topbet, "12-12-2026_topbet.pdf").createNewFile();
        new File(topbet, "13-12-2026_topbet.pdf").createNewFile();
        // Drawer position 0 is Home, so position 1 is the first company's tab.
        MainActivityTest.tapDrawer(activity, 1);

        ListView list = activity.getCurrentFragment().getView().findViewById(R.id.listView6);
        // The product is read from the list instead of being assumed, because the order of the
        // files in the folder is not fixed.
        Product tapped = (Product) list.getItemAtPosition(1);
        list.performItemClick(null, 1, 1);

        // Robolectric records started activities instead of launching them, which lets the intent
        // be inspected.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(topbet.toString(), intent.getStringExtra("destination"));
        assertEquals(tapped.getDate() + "_topbet.pdf", intent.getStringExtra("selectedItem"));
        assertTrue(new File(topbet, intent.getStringExtra("selectedItem")).exists());
        // Resolving the intent through the package manager checks that the manifest sends it to
        // the viewer.
        ResolveInfo viewer = activity.getPackageManager().resolveActivity(intent, 0);
        assertEquals(Main2Activity.class.getName(), viewer.activityInfo.name);
    }

    @Test
    public void viewerShowsEachPageWithItsText() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Fixtures/topbet");
        folder.mkdirs();
        writePdf(new File(folder, "12-12-2026_topbet.pdf"), "Arsenal v Chelsea", "Leeds v Fulham");

        LinearLayout pages = view(folder, "12-12-2026_topbet.pdf").findViewById(R.id.pages);
        assertEquals(2, pages.getChildCount());
        for (int i = 0; i < 2; i++) {
            // setImageBitmap stores a BitmapDrawable, so the rendered bitmap can be read back from
            // each child.
            Bitmap page = ((BitmapDrawable) ((ImageView) pages.getChildAt(i)).getDrawable()).getBitmap();
            int dark = 0;
            for (int x = 0; x < page.getWidth(); x++) {
                for (int y = 0; y < page.getHeight(); y++) {
                    // On a white page only drawn text has red below 128; a blank page counts 0,
                    // which fails the more-than-500 check.
                    if (Color.red(page.getPixel(x, y)) < 128) {
                        dark++;
                    }
                }
            }
            assertTrue("page " + i + " has " + dark + " dark pixels", dark > 500);
        }

        // This file was never written, so loading fails and no page view is added.
        LinearLayout none = view(folder, "13-12-2026_topbet.pdf").findViewById(R.id.pages);
        assertEquals(0, none.getChildCount());
    }
}
