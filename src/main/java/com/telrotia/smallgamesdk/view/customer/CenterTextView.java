package com.telrotia.smallgamesdk.view.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class CenterTextView extends TextView {
    private StaticLayout layout;
    private TextPaint paint;

    public CenterTextView(Context context) {
        super(context);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Paints only the layout built in onSizeChanged and skips the TextView's own drawing, so a
     * size change must have happened before the first draw. A later change of text, size or
     * colour builds it again at the current size.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (layout.getText() != getText() || paint.getTextSize() != getTextSize()
                || paint.getColor() != getCurrentTextColor()) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        layout.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        // Text, size and color are captured here; onDraw calls this again when one of them changed.
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }
}
