/*
 * A ReplacementSpan that measures and paints its characters itself at a fixed size, ignoring the
 * surrounding text size: getSize reports the width the layout reserves and draw paints a rounded
 * patch, then the text over it.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * Draws its text as a small rounded tag: the text in textColor on a bgColor patch.
 */
public class TagSpan extends ReplacementSpan {
    public final int bgColor;
    public final int textColor;
    public final float textSize;
    private final float padding;

    public TagSpan(Context context, int bgColor, int textColor, int textSizeDp) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSizeDp, context.getResources().getDisplayMetrics());
        // Padding is a third of the text size: 10 dp at density 2 gives 20 px text and about 6.67
        // px padding, which is also the corner radius.
        this.padding = textSize / 3;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Works on a copy so the new size and colours never change the caller's paint.
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        // Reserves the text width plus three paddings, while draw paints a patch of the text width
        // plus two, so one padding of space follows the patch.
        return Math.round(p.measureText(text, start, end) + 3 * padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        float width = p.measureText(text, start, end) + 2 * padding;
        p.setColor(bgColor);
        // The patch runs from half a padding above baseline minus textSize down to one padding
        // below the baseline; the text starts one padding in from x.
        canvas.drawRoundRect(new RectF(x, y - textSize - padding / 2, x + width, y + padding), padding, padding, p);
        p.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, p);
    }
}
