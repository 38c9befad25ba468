// Stand-in for pdfium-android (com.shockwave.pdfium), written for this app: only the members the
// PDF viewer (android-pdf-viewer 3.2.0-beta.3) calls, reading the PDF with pdfbox instead of the
// native pdfium. Not the real library.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import com.shockwave.pdfium.util.Size;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

/**
 * Page count and page sizes are the document's real ones. Pages render blank (white), and there
 * are no bookmarks, links or metadata.
 */
public class PdfiumCore {
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Reads the whole file, then closes the underlying file descriptor through the stream (not
     * fd.close(), which under Robolectric on Java 17 needs java.io opened to reflection).
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return newDocument(in.readAllBytes(), password);
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(Loader.loadPDF(data, password == null ? "" : password));
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (doc) {
            return doc.document.getNumberOfPages();
        }
    }

    /** Checks that the page exists; returns its index as the handle. */
    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (doc) {
            doc.document.getPage(pageIndex);
            return pageIndex;
        }
    }

    /** The page's crop box (rotation applied) in pixels at the screen density. */
    public Size getPageSize(PdfDocument doc, int index) {
        RectF box = pageBox(doc, index);
        return new Size(Math.round(box.width() * dpi / 72f), Math.round(box.height() * dpi / 72f));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX,
            int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (doc) {
            try {
                doc.document.close();
            } catch (IOException ignored) {
                // Nothing is left to release.
            }
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    /**
     * Maps a rectangle in page points (origin bottom left) onto the page drawn at
     * (startX, startY) with size sizeX x sizeY. The viewer always passes rotate 0.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY,
            int sizeX, int sizeY, int rotate, RectF coords) {
        RectF box = pageBox(doc, pageIndex);
        float sx = sizeX / box.width();
        float sy = sizeY / box.height();
        float left = startX + (coords.left - box.left) * sx;
        float right = startX + (coords.right - box.left) * sx;
        float top = startY + (box.bottom - coords.top) * sy;
        float bottom = startY + (box.bottom - coords.bottom) * sy;
        return new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right),
                Math.max(top, bottom));
    }

    /** The crop box in points, width and height swapped for pages rotated by 90 or 270. */
    private static RectF pageBox(PdfDocument doc, int index) {
        synchronized (doc) {
            PDPage page = doc.document.getPage(index);
            PDRectangle r = page.getCropBox();
            if (page.getRotation() % 180 != 0) {
                return new RectF(r.getLowerLeftY(), r.getLowerLeftX(), r.getUpperRightY(),
                        r.getUpperRightX());
            }
            return new RectF(r.getLowerLeftX(), r.getLowerLeftY(), r.getUpperRightX(),
                    r.getUpperRightY());
        }
    }
}
