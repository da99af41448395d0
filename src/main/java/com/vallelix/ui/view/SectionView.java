/*
 * A LinearLayout that paints a text header at its top-left and pushes its first child down to make
 * room for it. The label and the gap below it come from XML attributes. init measures the label
 * once with a fixed paint, onDraw paints it with its baseline at the measured height, and onLayout
 * raises the first child's top margin to at least that height plus the gap.
 */
package com.vallelix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vallelix.util.UiUtils;

import nl.vallelix.talpabackstage.R;

public class SectionView extends LinearLayout {

	private String headerLabel;
	private float headerBottomMargin;
	private Rect textBounds;
	private TextPaint textPaint;

    public SectionView(Context context) {
        super(context);
        init(context, null);
    }

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public SectionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
		final int defaultMarginTop = UiUtils.convertDpsToPixels(context, 18f);

		// ViewGroups skip onDraw by default, so without this the header is never painted.
		setWillNotDraw(false);
		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(UiUtils.convertDpsToPixels(context, 16f));
		textPaint.setColor(getResources().getColor(R.color.grey_500));
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

		// Load attributes
		final TypedArray pluralAttributes = context.getTheme().obtainStyledAttributes(
				attrs, nl.vallelix.vallelix.R.styleable.SectionView, 0, 0);

		// Without attributes headerLabel stays null and falls back to an empty label below.
		if (attrs != null) {
			try {
				headerLabel = pluralAttributes.getString(nl.vallelix.vallelix.R.styleable.SectionView_header_label);
				// The 18dp value applies only when this attribute is missing; with no attributes
				// at all, headerBottomMargin keeps its zero default.
				headerBottomMargin = pluralAttributes.getDimension(nl.vallelix.vallelix.R.styleable.SectionView_header_bottom_margin, defaultMarginTop);
			} finally {
				// release the TypedArray so that it can be reused.
				pluralAttributes.recycle();
			}
		}
		if (headerLabel == null) {
			headerLabel = "";
		}
		textBounds = new Rect();
		// Bounds are measured once here, so the height used by onDraw and onLayout never changes
		// after construction.
		textPaint.getTextBounds(headerLabel, 0, headerLabel.length(), textBounds);
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawText(headerLabel, 0f, textBounds.height(), textPaint);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// make sure we leave room for the title text.
		// we assume the first child is the content view, and change its top margin to
		// reflect that
		if (getChildCount() > 0) {
			final View firstChild = getChildAt(0);
			final LayoutParams params = (LayoutParams) firstChild.getLayoutParams();
			final float child_top_margin = params.topMargin;
			//textBounds.height() + spacing > child_top_margin
			// => set top margin to that value
			if (child_top_margin < (textBounds.height() + headerBottomMargin)) {
				// Example: a 20px text height plus a 36px gap needs 56px, so a child margin of 10
				// becomes 56 while 60 is left alone. The cast truncates the float sum, and
				// changing the params only when they are too small keeps later layout passes from
				// repeating it.
				params.topMargin = (int) (textBounds.height() + headerBottomMargin);
				firstChild.setLayoutParams(params);
			}
		}
	}
}
