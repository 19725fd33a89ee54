package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for android-gif-drawable's GifTextView: the real library's native decoder is built for
 * Android's ABIs only and its relinker dependency is not served. This is a plain TextView, so a
 * GIF set on it shows as a still drawable.
 */
public class GifTextView extends TextView {
    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
