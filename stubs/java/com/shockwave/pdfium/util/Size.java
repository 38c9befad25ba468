// Stand-in for pdfium-android (com.shockwave.pdfium), written for this app: only the members the
// PDF viewer (android-pdf-viewer 3.2.0-beta.3) calls, reading the PDF with pdfbox instead of the
// native pdfium. Not the real library.
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
