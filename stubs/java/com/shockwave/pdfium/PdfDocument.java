// Stand-in for pdfium-android (com.shockwave.pdfium), written for this app: only the members the
// PDF viewer (android-pdf-viewer 3.2.0-beta.3) calls, reading the PDF with pdfbox instead of the
// native pdfium. Not the real library.
package com.shockwave.pdfium;

import android.graphics.RectF;
import org.apache.pdfbox.pdmodel.PDDocument;

/** An open document; PdfiumCore reads it. */
public class PdfDocument {
    final PDDocument document;

    PdfDocument(PDDocument document) {
        this.document = document;
    }

    /** An outline entry; the stand-in reports none. */
    public static class Bookmark {
    }

    /** Document information; the stand-in reports none. */
    public static class Meta {
    }

    /** A link on a page; the stand-in reports none. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
