/*
 * Stores strokes as Path and Paint pairs and redraws the whole list on every invalidate. A DOWN
 * opens a new pair from the current colour and size, and every later event of that touch extends
 * it.
 */
package com.renmelix.tuse.plugin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板：白色背景，手指画出的每一笔保留画下时的颜色和粗细。setColor 和 setSize 只改之后的笔画。
 */
public class DrawView extends View {
    private final List<Pair<Path, Paint>> strokes = new ArrayList<>();
    private int color = Color.BLACK;
    private int size = 5;

    public DrawView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        for (Pair<Path, Paint> stroke : strokes) {
            canvas.drawPath(stroke.first, stroke.second);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A fresh Paint captures the colour and size as they are now; round caps and joins
            // keep wide strokes from showing square ends or corners.
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStrokeWidth(size);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            Path path = new Path();
            path.moveTo(event.getX(), event.getY());
            strokes.add(new Pair<>(path, paint));
        } else {
            // Every action other than DOWN, MOVE and UP alike, appends a straight segment to the
            // last stroke, the one the latest DOWN began.
            strokes.get(strokes.size() - 1).first.lineTo(event.getX(), event.getY());
        }
        invalidate();
        return true;
    }
}
