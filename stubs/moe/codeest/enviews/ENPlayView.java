// Stand-in for ENPlayView of ENViews (moe.codeest), which no registry serves: a play button that
// draws a triangle when paused and two bars while playing. It switches at once, without animation.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mPlaying;

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    /** The length of the switch animation, which this stand-in does not run. */
    public void setDuration(int duration) {
    }

    public void play() {
        mPlaying = true;
        invalidate();
    }

    public void pause() {
        mPlaying = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (mPlaying) {
            canvas.drawRect(w * 0.3f, h * 0.25f, w * 0.43f, h * 0.75f, mPaint);
            canvas.drawRect(w * 0.57f, h * 0.25f, w * 0.7f, h * 0.75f, mPaint);
        } else {
            mPath.reset();
            mPath.moveTo(w * 0.35f, h * 0.25f);
            mPath.lineTo(w * 0.75f, h * 0.5f);
            mPath.lineTo(w * 0.35f, h * 0.75f);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
