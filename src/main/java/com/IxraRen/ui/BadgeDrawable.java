/*
 * Draws a filled circular badge with a count near the top-right corner of its bounds, sized from
 * the smaller bound dimension and tuned by the color string. setCount stores the text, enables
 * drawing only for positive counts and requests a redraw. draw then places the circle and centers
 * the text in it.
 */
package com.IxraRen.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.app.ActivityCompat;

import com.IxraRen.R;

class BadgeDrawable extends Drawable {

    private Paint mBadgePaint;
    private Paint mTextPaint;
    private Rect mTxtRect = new Rect();
    private String mCount = "";
    private boolean mWillDraw = false;
    private String color = "";


    /**
     * color must be non-null because equalsIgnoreCase is called on it; it also selects the size
     * and text rules in draw.
     */
    BadgeDrawable(Context context,String color) {
        float mTextSize = context.getResources().getDimension(R.dimen.badge_text_size);
        this.color = color;

        mBadgePaint = new Paint();
        if (color.equalsIgnoreCase("red")) {
            mBadgePaint.setColor(ActivityCompat.getColor(context, R.color.Orange3));
        } else {
            mBadgePaint.setColor(ActivityCompat.getColor(context, R.color.Orange3));
        }
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);



    }

    @Override
    public void draw(Canvas canvas) {

        // Nothing is drawn until setCount has been called with a positive value.
        if (!mWillDraw) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        float mRadius;
        float mRadiusBackground;
        float mPadding = 0f;

        // Position the badge in the top-right quadrant of the icon.

        float centerY_small;

        if(color.equalsIgnoreCase("orange")) {

            // Example for 56x56 bounds: 56 / 1.4 - 7 = 33, giving radius 16.5, center y 10.5 and,
            // below, center x 56 - 16.5 + 3 = 42.5.
            float mDiameter = Math.min(width, height) / 1.4f - 7;
            mRadiusBackground = (mDiameter / 2);
            mRadius = (mRadiusBackground + mPadding);
            centerY_small = mRadiusBackground+mPadding-6;

        } else {

            if(!color.equalsIgnoreCase("red")) {

                // Any other color gets a circle 2 pixels smaller and set 2 pixels higher. With
                // 56x56 bounds the diameter is 31, the radius 15.5 and the center y 7.5.
                float mDiameter = Math.min(width, height) / 1.4f - 9;
                mRadiusBackground = (mDiameter / 2);
                mRadius = (mRadiusBackground + mPadding);
                centerY_small = mRadiusBackground + mPadding - 8;

            } else {

                float mDiameter = Math.min(width, height) / 1.4f - 7;
                mRadiusBackground = (mDiameter / 2);
                mRadius = (mRadiusBackground + mPadding);
                centerY_small = mRadiusBackground+mPadding-6;
            }
        }

        float centerX = width - (mRadius + mPadding) + 3;
        float mCenterY = centerY_small;



        // Draw the badge
        canvas.drawCircle(centerX, mCenterY, mRadius, mBadgePaint);

        // Draw the badge count number inside the badge
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        // Adding half the text height to the center places the baseline so the digits sit
        // vertically centered, and the CENTER alignment centers them horizontally on centerX.
        float textYCoord = mCenterY + (textHeight / 2f);

        if(color.equalsIgnoreCase("orange")) {
            // Counts of three or more digits show "99+", so 100 becomes "99+". Red badges show the
            // full number, and other colors draw only the circle.
            if (mCount.length() > 2) {
                canvas.drawText("99+", centerX, textYCoord, mTextPaint);
            } else {
                canvas.drawText(mCount, centerX, textYCoord, mTextPaint);
            }
        } else if(color.equalsIgnoreCase("red")) {
            canvas.drawText(mCount, centerX, textYCoord, mTextPaint);
        } else {
            canvas.drawText("", centerX, textYCoord, mTextPaint);
        }
    }

    /*
     Sets the count (i.e notifications) to display.
      */
    public void setCount(int count) {
        mCount = Integer.toString(count);

        // Only draw a badge if there are notifications.
        mWillDraw = count > 0;
        // A zero or negative count hides the badge; invalidateSelf asks the host to redraw with
        // the new state.
        invalidateSelf();

    }

    @Override
    public void setAlpha(int alpha) {
        // do nothing
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // do nothing
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
