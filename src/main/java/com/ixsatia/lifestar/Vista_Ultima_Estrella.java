/*
 * Draws a star-shaped radar chart that compares five category scores against a fixed ideal star.
 * onCreate reads the scores from the launching Intent into the Float fields, and only then calls
 * DibujarEstrella, which builds the chart data from those fields. After that, onCreate labels the
 * ten radial axes and fixes the value scale from 0 to 9.
 */
package com.ixsatia.lifestar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;

public class Vista_Ultima_Estrella extends AppCompatActivity {
    /**
     * Holds the view after onCreate finds it. Nothing else sets it, so it is null until then.
     */
    RadarChart radarChart;
    /**
     * Points of the current star. They are appended, so the list holds ten points only if
     * DibujarEstrella runs once per activity instance.
     */
    ArrayList<RadarEntry> entries1 = new ArrayList<>();
    ArrayList<RadarEntry> entries2 = new ArrayList<>();


    /**
     * Each field defaults to 0 when its extra is absent, because getDoubleExtra falls back to 0.
     */
    Float Float_Afectiva;
    Float Float_Espiritual;
    Float Float_Fisica;
    Float Float_Intelectual;
    Float Float_Social;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vista__ultima__estrella);
        radarChart = findViewById(R.id.chart1);
        // The double goes to a String and back to a Float, so a value of 7.0 becomes "7.0" and
        // then 7.0f.
        Float_Afectiva = Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS0", 0)));
        Float_Espiritual = Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS1", 0)));
        Float_Fisica = Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS2", 0)));
        Float_Intelectual= Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS3", 0)));
        Float_Social = Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS4", 0)));


        // The chart data must be set after all five fields are filled, because DibujarEstrella
        // reads them.
        radarChart.setData(DibujarEstrella());

        XAxis xAxis = radarChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            // The ten labels match the ten entry positions. The odd positions are the notches
            // between the tips, so they stay blank.
            private String[] etiquetas = new String[]{"Afectiva","","Espiritual","","Física", "","Intelectual","","Social",""};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The modulo keeps any index inside the array. For example, a value of 10 wraps
                // back to "Afectiva".
                return etiquetas[(int) value % etiquetas.length];
            }
        });

        YAxis yAxis = radarChart.getYAxis();
        // With labels hidden, the axis only fixes the scale. A score of 9 reaches the outer edge.
        yAxis.setLabelCount(1, false);
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(9);
        yAxis.setDrawLabels(false);
    }

    /**
     * Builds two ten-point data sets for the chart. Even positions carry the tips and odd
     * positions the notches at 3.
     */
    public RadarData DibujarEstrella(){

        // Los puntos fijos en 3 entre cada valor forman los huecos entre las puntas de la estrella
        entries1.add(new RadarEntry(Float_Afectiva, 0));
        entries1.add(new RadarEntry(3, 1));
        entries1.add(new RadarEntry(Float_Espiritual, 2));
        entries1.add(new RadarEntry(3, 3));
        entries1.add(new RadarEntry(Float_Fisica, 4));
        entries1.add(new RadarEntry(3, 5));
        entries1.add(new RadarEntry(Float_Intelectual, 6));
        entries1.add(new RadarEntry(3, 7));
        entries1.add(new RadarEntry(Float_Social, 8));
        entries1.add(new RadarEntry(3, 9));
        // The ideal star puts every tip at 10 and uses the same notches, so a score of 7.0 appears
        // as a shorter tip inside it.
        entries2.add(new RadarEntry(10, 0));
        entries2.add(new RadarEntry(3, 1));
        entries2.add(new RadarEntry(10, 2));
        entries2.add(new RadarEntry(3, 3));
        entries2.add(new RadarEntry(10, 4));
        entries2.add(new RadarEntry(3, 5));
        entries2.add(new RadarEntry(10, 6));
        entries2.add(new RadarEntry(3, 7));
        entries2.add(new RadarEntry(10, 8));
        entries2.add(new RadarEntry(3, 9));

        RadarDataSet set1 = new RadarDataSet(entries1, "Estrella actual");
        set1.setColor(Color.YELLOW);
        set1.setFillColor(Color.YELLOW);
        set1.setDrawFilled(true);
        set1.setFillAlpha(180);
        set1.setDrawHighlightIndicators(false);

        RadarDataSet set2 = new RadarDataSet(entries2, "Estrella ideal");
        set2.setColor(Color.BLACK);
        set2.setDrawFilled(true);
        set2.setFillAlpha(180);
        set2.setLineWidth(3f);
        set2.setDrawHighlightCircleEnabled(false);
        set2.setDrawHighlightIndicators(false);
        set2.setFillColor(Color.RED);

        // set2 is added first so that the yellow current star is drawn over the red ideal star.
        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set2);
        sets.add(set1);
        RadarData data = new RadarData(sets);
        data.setDrawValues(false);
        data.setValueTextColor(Color.WHITE);
        return data;
    }

}
