/*
 * A TextView that paints a filled, anti-aliased shape on top of its content in a fixed default
 * color. changeColor replaces that fill color.
 */
package ph.com.talribex.globeathome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public final class ParallelogramView extends TextView {
    
    private Paint mInnerPaint;

      public ParallelogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInnerPaint = new Paint();
        setDrawing();
    }

      private final void setDrawing() {
        mInnerPaint.setAntiAlias(true);
        mInnerPaint.setColor(Color.parseColor("#CC6600"));
        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setStrokeJoin(Paint.Join.ROUND);
    }

      /**
       * Takes any string Color.parseColor accepts. The new color shows on the next draw, since
       * this method does not invalidate the view.
       */
      public final void changeColor(String color) {
        mInnerPaint.setColor(Color.parseColor(color));
    } 

    // Fills a shape over the text whose bottom edge ends at three quarters of the width
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Example for a 200 by 40 view: the path runs (200,0), (150,40), (0,40), (0,0), so the top
        // spans the full width and the bottom stops at 150.
        Path path = new Path();
        path.moveTo(this.getWidth(), 0);
        path.lineTo(this.getWidth(), 0);
        path.lineTo((float)this.getWidth()/2 + this.getWidth()/2/2f, this.getHeight());
        path.lineTo(0, this.getHeight());
        path.lineTo(0, 0);
        path.close();
        canvas.drawPath(path, this.mInnerPaint);
    }
}
