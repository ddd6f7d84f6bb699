/*
 * HueRing draws HUES as a SweepGradient around the view's centre. Its touch handler turns the
 * release point's angle into the same HSV hue, with saturation and value 1, so the reported colour
 * matches the drawn one. Only the angle counts, so a release inside the ring's hole or in a corner
 * still picks a colour. The listener is called before the dialog dismisses.
 */
package com.renmelix.tuse.plugin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * 调色板：一个色环，点到哪里就取那里的颜色（不透明），回调后关闭
 */
public class ColorPickerDialog extends Dialog {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.RED};
    private final String title;
    private final OnColorChangedListener listener;

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    public ColorPickerDialog(Context context, String title, OnColorChangedListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(title);
        setContentView(new HueRing(getContext()));
    }

    /**
     * The ring's sweep starts at 3 o'clock with red and turns clockwise through the hues, so the
     * angle of the touched point from the centre is the hue of the colour drawn there.
     */
    private class HueRing extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        HueRing(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int size = (int) (240 * getResources().getDisplayMetrics().density);
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            float radius = Math.min(centerX, centerY);
            paint.setShader(new SweepGradient(centerX, centerY, HUES, null));
            // A stroke of radius/3 centred at 5/6 of the radius fills the band from 2/3 of the
            // radius out to the edge.
            paint.setStrokeWidth(radius / 3);
            canvas.drawCircle(centerX, centerY, radius * 5 / 6, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Screen y grows downward, so this angle turns clockwise like the sweep: a release
                // straight below the centre gives 90, and one straight above gives -90.
                double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f,
                        event.getX() - getWidth() / 2f));
                // Adding 360 and taking the remainder maps -90 to 270; a release exactly at the
                // centre gives atan2 of 0, which is red.
                listener.colorChanged(Color.HSVToColor(new float[]{(float) (angle + 360) % 360, 1, 1}));
                dismiss();
            }
            // Returning true for every event, DOWN included, keeps the later UP coming to this
            // view.
            return true;
        }
    }
}
