// Stands in for android-gif-drawable (pl.droidsonroids.gif), whose GIF decoding is native code: a
// plain ImageView, so a GIF src shows as a still picture (its first frame).
package pl.droidsonroids.gif;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
