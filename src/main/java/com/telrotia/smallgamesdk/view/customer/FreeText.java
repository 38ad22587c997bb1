/*
 * Gives a TextView a rounded, filled GradientDrawable background that is set up during
 * construction. Only the constructors that receive an AttributeSet apply the fixed colour and
 * corner radius, and the attributes themselves are never read.
 */
package com.telrotia.smallgamesdk.view.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class FreeText extends TextView {

    private GradientDrawable background;
    private int fillColor;
    private float cornerRadius;
    private float strokeWidth;
    private int strokeColor;

    public FreeText(Context context) {
        super(context);
        initBackground(null);
    }

    public FreeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground(attrs);

    }

    public FreeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground(attrs);
    }

    /**
     * Pushes the stored colour and radius into the view's own drawable and attaches it as the
     * background.
     */
    private void updateBackground() {
        // 设置stroke
        background.setStroke(0, strokeColor);
        // 设置圆角半径
        background.setCornerRadius(cornerRadius);
        // 设置背景颜色
        background.setColor(fillColor);
        setBackground(background);
    }

    /**
     * With a null AttributeSet (the Context-only constructor), the drawable is created but never
     * attached, so the view keeps its default background and the fields stay zero.
     */
    private void initBackground(AttributeSet attrs) {
        background = new GradientDrawable();
        if (attrs == null) {
            return;
        }
        int strokeColor = Color.parseColor("#FFAC37");
        int fillColor = Color.parseColor("#FFAC37");
        this.strokeColor = strokeColor;
        this.strokeWidth = 0;
        // GradientDrawable takes the radius in pixels, so this rounding looks smaller on denser
        // screens.
        this.cornerRadius = 15.0f;
        this.fillColor = fillColor;
        updateBackground();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
