/*
 * Loads the PDF at the intent's path and password with the Android port of PDFBox, renders each
 * page to a bitmap and stacks the images in the pdf_pages layout. A load or render failure is
 * logged and shown as a toast, and any pages drawn before the failure stay on screen.
 */
package com.kp.epaperpdf.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.kp.epaperpdf.utils.Logger;
import com.kp.epaperpdf3.R;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

/**
 * Shows the pages of the PDF in extra "pdfpath", opened with extra "password" (empty for none),
 * one under another.
 */
public class PDFViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        // PDFBox needs its resource loader set up with a context before a document is loaded or
        // rendered.
        PDFBoxResourceLoader.init(getApplicationContext());
        LinearLayout pages = (LinearLayout) findViewById(R.id.pdf_pages);
        try {
            PDDocument document = PDDocument.load(new File(getIntent().getStringExtra("pdfpath")),
                    getIntent().getStringExtra("password"));
            // The inner finally closes the document even when a page fails to render; the outer
            // catch then handles load and render errors alike.
            try {
                PDFRenderer renderer = new PDFRenderer(document);
                for (int i = 0; i < document.getNumberOfPages(); i++) {
                    ImageView page = new ImageView(this);
                    // Lets each image keep its page's aspect ratio when it is scaled to the
                    // container.
                    page.setAdjustViewBounds(true);
                    // Pages are indexed from zero and use the renderer's default scale.
                    page.setImageBitmap(renderer.renderImage(i));
                    pages.addView(page);
                }
            } finally {
                document.close();
            }
        } catch (IOException e) {
            Logger.logError("pdf not opened: " + e, e);
            Toast.makeText(this, "This paper cannot be opened", Toast.LENGTH_LONG).show();
        }
    }
}
