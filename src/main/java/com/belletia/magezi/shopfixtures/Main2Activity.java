/*
 * Shows a PDF as a scrolling column of page pictures. It builds the file from the "destination"
 * folder and "selectedItem" name extras, loads it with PDFBox, renders each page to a bitmap, and
 * adds one ImageView per page to the pages container.
 */
package com.belletia.magezi.shopfixtures;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * The fixture viewer: shows the pages of the file "selectedItem" in the folder "destination", one
 * image a page, in a scrolling list.
 */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        LinearLayout pages = findViewById(R.id.pages);

        String destination = getIntent().getStringExtra("destination");
        String selectedItem = getIntent().getStringExtra("selectedItem");
        // Must run before the document is loaded or rendered, because the Android port of PDFBox
        // reads its resources through this context.
        PDFBoxResourceLoader.init(getApplicationContext());
        // Try-with-resources closes the document only after every page has been rendered, since
        // each bitmap is made inside the loop.
        try (PDDocument document = PDDocument.load(new File(destination, selectedItem))) {
            PDFRenderer renderer = new PDFRenderer(document);
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                ImageView page = new ImageView(this);
                // Keeps each page's aspect ratio when the picture is scaled to the column's width.
                page.setAdjustViewBounds(true);
                page.setImageBitmap(renderer.renderImage(i));
                pages.addView(page);
            }
        } catch (IOException e) {
            // If loading fails, for example because there is no such file, no page view is added
            // and the screen stays empty; Main2ActivityTest checks for zero children in that case.
            e.printStackTrace();
        }
    }
}
