/*
 * Replaces the platform PdfDocument so that pages drawn by the app become a real PDF file.
 * startPage makes a full-size ARGB bitmap and hands the app a Page whose canvas draws into it.
 * finishPage stores that bitmap, and writeTo serialises the stored bitmaps in order as a PDF 1.4
 * file. In that file object 1 is the catalog, object 2 the page tree, and each page takes three
 * objects in turn: the page, its image and its content stream. Each page must be started and
 * finished before writeTo is called for it to appear.
 */
package testing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Deflater;

/**
 * Robolectric, the app's host here, has no PDF backend: PdfDocument's native document is never made.
 * This shadow (registered in robolectric.properties) gives each page a bitmap canvas and writes a
 * plain PDF with one page per finished page, each holding its bitmap as an image.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {
    /**
     * Finished pages, in finish order; current is the bitmap of the most recently started page.
     */
    private final List<Bitmap> pages = new ArrayList<>();
    private Bitmap current;

    /**
     * The empty body means no native document is set up, and close has nothing to release.
     */
    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        current = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        // Page's constructor is not public, so it is called reflectively with a canvas over
        // current; whatever the app draws on page.getCanvas() lands in that bitmap.
        return ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(current)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // Whichever page is passed, the bitmap stored is the one from the latest startPage.
        pages.add(current);
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int count = pages.size();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        // Page i is object 3 + 3i, so two pages give "3 0 R 6 0 R ".
        for (int i = 0; i < count; i++) kids.append(3 + 3 * i).append(" 0 R ");
        // Each offset is recorded just before its object is written, in object-number order,
        // because xref entry n must hold object n's byte offset.
        offsets.add(pdf.size());
        write(pdf, "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj << /Type /Pages /Kids [" + kids + "] /Count " + count + " >> endobj\n");
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = pages.get(i);
            // Each page uses three numbers in a row; for i = 1 these are page 6, image 7 and
            // content 8.
            int w = bitmap.getWidth(), h = bitmap.getHeight(), page = 3 + 3 * i;
            byte[] image = deflate(bitmap);
            // The cm operator scales the unit square to w by h, so the image /Im fills the whole
            // MediaBox.
            String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q";
            offsets.add(pdf.size());
            write(pdf, page + " 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im "
                    + (page + 1) + " 0 R >> >> /Contents " + (page + 2) + " 0 R >> endobj\n");
            offsets.add(pdf.size());
            write(pdf, (page + 1) + " 0 obj << /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length " + image.length + " >> stream\n");
            pdf.write(image);
            write(pdf, "\nendstream endobj\n");
            offsets.add(pdf.size());
            write(pdf, (page + 2) + " 0 obj << /Length " + content.length() + " >> stream\n" + content + "\nendstream endobj\n");
        }
        int xref = pdf.size();
        // Entry 0 is the free-list head with generation 65535, hence one more entry than recorded
        // objects; one page gives 5 objects and size 6.
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        // Each xref entry is exactly 20 bytes: a ten-digit offset, a space, a five-digit
        // generation, a space, "n", a space and a newline.
        for (int offset : offsets) write(pdf, String.format("%010d 00000 n \n", offset));
        write(pdf, "trailer << /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
    }

    /**
     * Drops alpha and packs red, green and blue bytes row by row from the top, as DeviceRGB with 8
     * bits needs; 0xFFFF0000 becomes FF 00 00.
     */
    private static byte[] deflate(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgb = new byte[w * h * 3];
        for (int i = 0; i < pixels.length; i++) {
            rgb[3 * i] = (byte) (pixels[i] >> 16);
            rgb[3 * i + 1] = (byte) (pixels[i] >> 8);
            rgb[3 * i + 2] = (byte) pixels[i];
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rgb);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Output is drained 64 KiB at a time until the deflater reports that the finished input is
        // fully compressed.
        byte[] buffer = new byte[65536];
        while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer));
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        // ISO-8859-1 writes one byte per char, so text.length() is also the byte count and the
        // recorded offsets stay exact.
        out.write(text.getBytes(StandardCharsets.ISO_8859_1), 0, text.length());
    }
}
