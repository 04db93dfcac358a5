/*
 * Text view fixed to the semi-bold Hind weight; constructors apply a static, lazily loaded
 * Typeface after the superclass finishes its own setup.
 */
package it.dev.novecolli.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HindSemiBoldTextView extends AppCompatTextView {

    private static Typeface mTypeface;

    public HindSemiBoldTextView(Context context) {
        super(context);
        initTypeface(context);
    }

    public HindSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context);
    }

    public HindSemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeface(context);
    }

    private void initTypeface(Context context) {
        // The null check makes the load happen on first use; later instances skip the asset read
        // and reuse the stored object.
        if (mTypeface == null)
            mTypeface = Typeface.createFromAsset(context.getAssets(), HindTypeface.SEMI_BOLD);

        setTypeface(mTypeface);
    }

}
