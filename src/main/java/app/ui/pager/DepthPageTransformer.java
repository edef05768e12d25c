/*
 * A page transformer that hides pages more than one position away. Pages within range shrink
 * toward 85% size, fade toward half opacity and shift horizontally.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class DepthPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        int width = view.getWidth();
        int height = view.getHeight();
        // The negated test also catches NaN, since every comparison with NaN is false.
        if (position < -1.0f || !(position <= ((float) 1))) {
            view.setAlpha(0.0f);
            return;
        }
        // At position 0.1, the scale is 0.9 and alpha is (0.05/0.15)*0.5+0.5, about 0.67. From
        // 0.15 to 1 the scale stays 0.85 and alpha stays 0.5.
        float max = Math.max(0.85f, 1.0f - Math.abs(position));
        float shrink = 1.0f - max;
        float divisor = 2;
        float halfVertMargin = ((((float) height) * shrink) / divisor) / divisor;
        float horzMargin = (((float) width) * shrink) / divisor;
        if (position < ((float) 0)) {
            view.setTranslationX(horzMargin - halfVertMargin);
        } else {
            view.setTranslationX(halfVertMargin + (-horzMargin));
        }
        view.setScaleX(max);
        view.setScaleY(max);
        view.setAlpha(((max - 0.85f) / (1.0f - 0.85f) * 0.5f) + 0.5f);
    }
}
