/*
 * Draws one booth marker per call onto the caller's Canvas. Each shape is built as a Path (or a
 * circle) and painted twice: first with a translucent fill, then with an opaque outline in the
 * same colour. Its label is then centred on the same point in a colour that contrasts with the
 * marker. Colour 0 becomes the theme's default in both the paints and the label, so the text
 * contrasts with the colour actually drawn.
 */
package com.wellatia.main.shared.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;

import java.util.HashMap;

/**
 * Draws a booth's marker (star, hexagon or circle) with its label onto a floor plan. A colour of
 * 0 is the event's colour. The markers are drawn at once, so the returned maps of pending
 * callbacks are empty.
 */
public class MarkerDrawer {
    /**
     * 130 of 255, so a marker's fill is roughly half transparent and the floor plan shows through
     * it.
     */
    private static final int FILL_ALPHA = 130;

    private Paint fill(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color == 0 ? ThemeHelper.getInstance().getDefaultColor() : color);
        // setAlpha must come after setColor, because setColor also sets the alpha from the
        // colour's own alpha byte.
        paint.setAlpha(FILL_ALPHA);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    private Paint outline(int color) {
        // Starts from the fill paint to share its colour resolution, then restores full opacity
        // for a solid edge.
        Paint paint = fill(color);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        return paint;
    }

    private void label(float x, float y, Canvas canvas, int color, String label, int textSize) {
        if (label == null || label.isEmpty()) {
            return;
        }
        int base = color == 0 ? ThemeHelper.getInstance().getDefaultColor() : color;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ThemeHelper.getInstance().getContrastColor(base));
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so this offset centres the glyphs vertically on y: with ascent −30
        // and descent 8 the baseline goes to y + 11.
        canvas.drawText(label, x, y - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private void draw(Path path, Canvas canvas, int color) {
        // The fill is drawn before the outline, so the stroke sits over the fill's edge.
        canvas.drawPath(path, fill(color));
        canvas.drawPath(path, outline(color));
    }

    /**
     * A five-pointed star of the given size centred on (x, y).
     */
    public HashMap<Handler, Runnable> drawStar(float x, float y, int size, Canvas canvas, int color, String label, int textSize) {
        float outer = size / 2f;
        // Points alternate between the outer and inner radius; size 100 gives 50 and 20.
        float inner = outer * 0.4f;
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            // Ten steps of 36°, starting at −90°. For size 100 the first, outer point is straight
            // up at (x, y − 50), since canvas y grows downward.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? outer : inner;
            float px = x + (float) (radius * Math.cos(angle));
            float py = y + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        draw(path, canvas, color);
        label(x, y, canvas, color, label, textSize);
        return new HashMap<>();
    }

    /**
     * A hexagon of the given size centred on (x, y).
     */
    public HashMap<Handler, Runnable> drawHexagon(float x, float y, float size, Canvas canvas, int color, String label, int textSize) {
        float radius = size / 2f;
        Path path = new Path();
        for (int i = 0; i < 6; i++) {
            // Vertices fall every 60° from 0°, so the first is at (x + radius, y) and the top and
            // bottom edges are flat.
            double angle = Math.PI / 3 * i;
            float px = x + (float) (radius * Math.cos(angle));
            float py = y + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        draw(path, canvas, color);
        label(x, y, canvas, color, label, textSize);
        return new HashMap<>();
    }

    public void drawCircle(float x, float y, int size, Canvas canvas, int color, String label, int textSize) {
        float radius = size / 2f;
        canvas.drawCircle(x, y, radius, fill(color));
        canvas.drawCircle(x, y, radius, outline(color));
        label(x, y, canvas, color, label, textSize);
    }
}
