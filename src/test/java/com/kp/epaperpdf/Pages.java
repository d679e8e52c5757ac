/*
 * Makes test input files with the com.lowagie PDF library and AWT imaging. pdf writes a PDF with
 * one "Page n" paragraph per page and can encrypt it. page picks a small picture or a one-page PDF
 * by file extension, and count reads a PDF back to report its number of pages.
 */
package com.kp.epaperpdf;

import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import javax.imageio.ImageIO;

/** Page files as a paper's server would send them, and the page count of a PDF. */
public final class Pages {

    private Pages() {
    }

    /** Writes a PDF of the given number of text pages; a non-null password encrypts it (128-bit). */
    public static File pdf(File file, int pages, String password) throws Exception {
        // Makes the parent folders first, because the output stream cannot create a file in a
        // folder that does not exist.
        file.getParentFile().mkdirs();
        Document document = new Document();
        try (FileOutputStream out = new FileOutputStream(file)) {
            PdfWriter writer = PdfWriter.getInstance(document, out);
            if (password != null) {
                // The same password serves as user and owner password and only printing is
                // allowed, so a reader has to supply it to open the file.
                writer.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING,
                        PdfWriter.STANDARD_ENCRYPTION_128);
            }
            document.open();
            for (int i = 1; i <= pages; i++) {
                // newPage does nothing while the current page is still empty, so the first call
                // leaves no blank page; 3 gives exactly "Page 1" to "Page 3".
                document.newPage();
                document.add(new Paragraph("Page " + i));
            }
            document.close();
        }
        return file;
    }

    /** Writes one page in the format its name ends in: .gif and .jpg become pictures, anything else a PDF. */
    public static void page(File file) throws Exception {
        String name = file.getName();
        // The check is case-sensitive: "p1.gif" gives gif, but "p1.JPG" matches neither and
        // becomes a PDF.
        String format = name.endsWith(".gif") ? "gif" : name.endsWith(".jpg") ? "jpg" : null;
        if (format == null) {
            pdf(file, 1, null);
            return;
        }
        file.getParentFile().mkdirs();
        // A new RGB image starts black, so the white band keeps the picture from being all one
        // colour.
        BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(5, 5, 50, 20);
        graphics.dispose();
        // ImageIO.write returns false rather than throwing when no writer exists for the format.
        if (!ImageIO.write(image, format, file)) {
            throw new IllegalStateException("no ImageIO writer for " + format);
        }
    }

    public static int count(File pdf) throws Exception {
        // Opens the file without a password, and the finally closes the reader even when counting
        // throws.
        PdfReader reader = new PdfReader(pdf.getPath());
        try {
            return reader.getNumberOfPages();
        } finally {
            reader.close();
        }
    }
}
