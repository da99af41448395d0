/*
 * Draws a filled circle and centred text in place of an image, but only while no drawable is set;
 * with a drawable it draws like a normal image view. Text colour, background colour and the
 * text-size ratio are read once from XML attributes in init. setLetters and setBackgroundPaint
 * update a field and call invalidate, and onDraw reads those fields on the next pass. setLetters
 * must be given a non-null string before the view draws without a drawable, because onDraw
 * measures the letters directly.
 */
package com.vallelix.ui.view.imageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import nl.vallelix.vallelix.R;

public class LetterImageView extends AppCompatImageView {

    private Paint backgroundPaint;
    private Paint textPaint;
    private Rect textBounds;
    private String letters;
    private int textColor = Color.WHITE;
    private int bgColor = Color.TRANSPARENT;
    private final boolean isOval = true;
    /**
     * Fraction of the canvas height used as the text size. For example, a 100 px tall view at 0.5
     * gives 50 px text.
     */
    private float textPaddingRatio = 0.5f;

    public LetterImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public LetterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public LetterImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // The fields' initial values are passed as the fallbacks to getColor and getFloat.
        // Attributes missing from XML therefore leave white text, a transparent background and a
        // 0.5 ratio.
        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.LetterImageView, defStyle, 0);

        // styleable indices: 0 = background color, 1 = text color, 2 = text padding ratio
        try {
            textColor = typedArray.getColor(1, textColor);
            bgColor = typedArray.getColor(0, bgColor);
            textPaddingRatio = typedArray.getFloat(2, textPaddingRatio);
        } finally {
            // The recycle call sits in finally so the TypedArray is released even if reading an
            // attribute throws.
            typedArray.recycle();
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(bgColor);
        textBounds = new Rect();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // An image takes precedence, so the letters are drawn only when the view has no drawable.
        if (getDrawable() == null) {
            // The text size is recomputed on every draw, so it follows the current height rather
            // than the height at construction.
            textPaint.setTextSize(canvas.getHeight() * getTextPaddingRatio());
            // The colour is re-applied here because setBackgroundPaint only stores the int and
            // does not touch the Paint.
            backgroundPaint.setColor(bgColor);
            if (isOval()) {
                // The radius is half the shorter side, so the circle fits inside the view. For
                // example, a 120x80 canvas gives a circle centred at (60,40) with radius 40.
                canvas.drawCircle(canvas.getWidth() / 2f,
                        canvas.getHeight() / 2f,
                        Math.min(canvas.getWidth(), canvas.getHeight()) / 2f,
                        backgroundPaint);
            } else {
                canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
            }

            // drawText positions by baseline, so half the measured glyph height is added to the
            // vertical centre. For example, a 100 px canvas with 36 px tall bounds puts the
            // baseline at 68. The horizontal offset uses the advance width from measureText.
            textPaint.getTextBounds(letters, 0, letters.length(), textBounds);
            float textWidth = textPaint.measureText(letters);
            float textHeight = textBounds.height();
            canvas.drawText(letters, canvas.getWidth() / 2f - textWidth / 2f, canvas.getHeight() / 2f + textHeight / 2f, textPaint);
        }
    }

    public void setLetters(String letters) {
        this.letters = letters;
        invalidate();
    }

    /**
     * Despite the name, this takes a colour int. It only replaces bgColor, which onDraw applies to
     * the paint.
     */
    public void setBackgroundPaint(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    private float getTextPaddingRatio() {
        return textPaddingRatio;
    }

    public boolean isOval() {
        return isOval;
    }
}
