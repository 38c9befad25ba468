// Stand-in for PhotoView (com.github.chrisbanes.photoview), written for this app: a plain
// ImageView that layouts can inflate, without zooming. Not the real library.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
