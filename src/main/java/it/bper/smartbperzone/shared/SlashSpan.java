/*
 * A span that draws the text it covers followed by a slash, and widens itself to make room for it.
 */
package it.bper.smartbperzone.shared;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class SlashSpan extends ReplacementSpan {

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {

        // Width is the text plus one slash, truncated to int. The font metrics are left as they
        // are, so line height does not change.
        return (int) (paint.measureText(text, start, end) + paint.measureText("/", 0, 1));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        canvas.drawText(text.subSequence(start, end) + "/", x, y, paint);
    }
}
