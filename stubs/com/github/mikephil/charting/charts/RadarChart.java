// Stand-in for MPAndroidChart 3.0's RadarChart, a renderer that no registry here serves. It keeps
// what it is given and draws it plainly: each data set, in the order given, as a closed polygon over
// its entries, filled and outlined, with the x axis' labels beside the points. No animation,
// legend, touch or highlighting.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RadarData data;

    /**
     * Only the XML-inflation constructor exists; the library also has one taking just a Context,
     * so new RadarChart(context) fails to compile against this stub.
     */
    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void setData(RadarData data) {
        this.data = data;
        invalidate();
    }

    public RadarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /**
     * Draws no web lines or y-axis labels, both of which the library draws by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas the library shows its no-data text.
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.6f;
        float range = yAxis.getAxisMaximum() - yAxis.getAxisMinimum();
        int points = data.getDataSetByIndex(0).getEntryCount();
        float outermost = radius;
        for (int d = 0; d < data.getDataSetCount(); d++) {
            IRadarDataSet set = data.getDataSetByIndex(d);
            Path polygon = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                float r = radius * (set.getEntryForIndex(i).getValue() - yAxis.getAxisMinimum()) / range;
                outermost = Math.max(outermost, r);
                double angle = Math.toRadians(i * 360f / set.getEntryCount() - 90);
                float x = cx + r * (float) Math.cos(angle), y = cy + r * (float) Math.sin(angle);
                if (i == 0) {
                    polygon.moveTo(x, y);
                } else {
                    polygon.lineTo(x, y);
                }
            }
            polygon.close();
            if (set.isDrawFilledEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(polygon, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(polygon, paint);
        }
        if (xAxis.getValueFormatter() == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < points; i++) {
            double angle = Math.toRadians(i * 360f / points - 90);
            float r = outermost + paint.getTextSize();
            canvas.drawText(xAxis.getValueFormatter().getFormattedValue(i, xAxis),
                    cx + r * (float) Math.cos(angle), cy + r * (float) Math.sin(angle), paint);
        }
    }
}
