// Stand-in for the BigImageViewer library (com.github.piasy.biv, not served by any registry):
// a loading indicator drawn as a turning pie slice in a circle.
package com.github.piasy.biv.indicator.progresspie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.github.piasy.biv.indicator.ProgressIndicator;
import com.github.piasy.biv.view.BigImageView;

public class ProgressPieIndicator implements ProgressIndicator {

    private PieView pieView;

    @Override
    public View getView(BigImageView parent) {
        pieView = new PieView(parent.getContext());
        return pieView;
    }

    @Override
    public void onStart() {
        if (pieView != null) {
            pieView.running = true;
            pieView.setVisibility(View.VISIBLE);
            pieView.invalidate();
        }
    }

    @Override
    public void onFinish() {
        if (pieView != null) {
            pieView.running = false;
            pieView.setVisibility(View.GONE);
        }
    }

    private static class PieView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF bounds = new RectF();
        private boolean running;
        private float startAngle;

        PieView(Context context) {
            super(context);
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            setMinimumWidth(size);
            setMinimumHeight(size);
            setVisibility(GONE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = Math.min(getWidth(), getHeight());
            bounds.set((getWidth() - size) / 2 + 2, (getHeight() - size) / 2 + 2, (getWidth() + size) / 2 - 2, (getHeight() + size) / 2 - 2);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.WHITE);
            canvas.drawOval(bounds, paint);
            paint.setStyle(Paint.Style.FILL);
            // A fixed quarter slice only turns while running, while the library's pie fills with
            // load progress.
            canvas.drawArc(bounds, startAngle, 90, true, paint);
            if (running) {
                startAngle = (startAngle + 6) % 360;
                postInvalidateDelayed(16);
            }
        }
    }
}
