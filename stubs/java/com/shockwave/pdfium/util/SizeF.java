// Stand-in for pdfium-android (com.shockwave.pdfium), written for this app: only the members the
// PDF viewer (android-pdf-viewer 3.2.0-beta.3) calls, reading the PDF with pdfbox instead of the
// native pdfium. Not the real library.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
