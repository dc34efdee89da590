package com.ixsatia.lifestar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

/**
 * Draws the user's star as a radar chart over a fixed reference star, and saves the five values
 * under the signed-in user in Firebase.
 */
public class Actividad_Dibujar extends Activity {

    RadarChart radarChart;
    /**
     * DibujarEstrella appends to entries1 and entries2 without clearing them, so calling it a
     * second time would double every point.
     */
    ArrayList<RadarEntry> entries1 = new ArrayList<>();
    ArrayList<RadarEntry> entries2 = new ArrayList<>();


    Float Float_Afectiva, Float_Espiritual, Float_Fisica, Float_Intelectual, Float_Social;

    Button botonGuardarDatos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);
        radarChart = findViewById(R.id.chart1);


        // Each double extra becomes a Float through its String form, so 7.5 becomes "7.5" and then
        // 7.5f. A missing extra yields 0.
        Float_Afectiva = Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS0", 0)));
        Float_Espiritual = Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS1", 0)));
        Float_Fisica = Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS2", 0)));
        Float_Intelectual = Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS3", 0)));
        Float_Social = Float.valueOf(String.valueOf(getIntent().getDoubleExtra("DATOSRESPUESTAS4", 0)));


        // The five values must be read before this call, because DibujarEstrella builds its
        // entries from them.
        radarChart.setData(DibujarEstrella());


        // Extraemos eje X (Arcos Superior) y damos nombre a cada punta de la estrella.
        XAxis xAxis = radarChart.getXAxis();
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            // The ten labels match the ten entries in each data set, in the order of the fields
            // that DibujarEstrella puts at each index. Even indexes name an axis,
            // and odd indexes are the inner corners of the star, which stay blank.
            private String[] etiquetas = new String[]{"Afectiva", "", "Espiritual", "", "Física", "", "Intelectual", "", "Social", ""};

            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                // The modulo keeps any index inside the array. For example, a value of 12 gives
                // index 2, which is "Espiritual".
                return etiquetas[(int) value % etiquetas.length];
            }
        });

        // Extraemos eje Y (Círculos concentricos.)
        YAxis yAxis = radarChart.getYAxis();
        // The scale is fixed at 0 to 9, so both stars are drawn against the same radius whatever
        // the data holds.
        yAxis.setLabelCount(1, false);
        yAxis.setAxisMinimum(0);
        yAxis.setAxisMaximum(9);

        yAxis.setDrawLabels(false);


        botonGuardarDatos = findViewById(R.id.buttonGuardarEstrella);

        // Al hacer click en el botón se guardarán los datos y se enviará al menu central.
        botonGuardarDatos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GuardarDatosEstrella();
            }
        });


    }

    // Guardar Datos de la estrella del usuario en Firebase.
    public void GuardarDatosEstrella() {


        // Any exception, such as getUid on a null current user, is shown as a toast instead of
        // closing the activity.
        try {

            FirebaseAuth userfirebase = FirebaseAuth.getInstance();
            DatabaseReference mfirebaseDatabase = FirebaseDatabase.getInstance().getReference();

            // Each value is written to Usuarios/<uid>/Estrella/<name>. Firebase returns these keys
            // in alphabetical order: Afectiva, Espiritual, Fisica, Intelectual, Social.
            // Menu_Central relies on that order for DATOSRESPUESTAS0 to 4.
            mfirebaseDatabase.child("Usuarios").
                    child(userfirebase.getCurrentUser().getUid()).child("Estrella").child("Afectiva").setValue(Float_Afectiva);

            mfirebaseDatabase.child("Usuarios").
                    child(userfirebase.getCurrentUser().getUid()).child("Estrella").child("Espiritual").setValue(Float_Espiritual);

            mfirebaseDatabase.child("Usuarios").
                    child(userfirebase.getCurrentUser().getUid()).child("Estrella").child("Fisica").setValue(Float_Fisica);

            mfirebaseDatabase.child("Usuarios").
                    child(userfirebase.getCurrentUser().getUid()).child("Estrella").child("Intelectual").setValue(Float_Intelectual);

            mfirebaseDatabase.child("Usuarios").
                    child(userfirebase.getCurrentUser().getUid()).child("Estrella").child("Social").setValue(Float_Social);


            // Muestra mensaje de correcto.
            AlertDialog.Builder mydialog = new AlertDialog.Builder(this);
            // The dialog appears as soon as the writes are queued. setValue does not wait for the
            // server, so the dialog does not confirm that the data arrived.
            mydialog.setTitle("Estrella Guardada");
            mydialog.setMessage("La estrella está registrada");
            mydialog.setPositiveButton("Volver al menú", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the menu without finishing this activity.
                    startActivity(new Intent(Actividad_Dibujar.this, Menu_Central.class));

                }
            });
            // "Seguir" only dismisses the dialog and leaves the chart on screen.
            mydialog.setNegativeButton("Seguir", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //cierra dialog
                }
            });
            mydialog.create().show();


        } catch (Exception ex) {
            Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    // Metodo para dibujar objetos @RadarData y dar formato a la grafica de la estrella del usuario.
    public RadarData DibujarEstrella() {

        RadarData radarDatapunto = null;

        // Valores de la estrella del usuario

        entries1.add(new RadarEntry(Float_Afectiva, 0));
        // The odd indexes are fixed at 3 and form the inner corners between the five value points.
        entries1.add(new RadarEntry(3, 1));
        entries1.add(new RadarEntry(Float_Espiritual, 2));
        entries1.add(new RadarEntry(3, 3));
        entries1.add(new RadarEntry(Float_Fisica, 4));
        entries1.add(new RadarEntry(3, 5));
        entries1.add(new RadarEntry(Float_Intelectual, 6));
        entries1.add(new RadarEntry(3, 7));
        entries1.add(new RadarEntry(Float_Social, 8));
        entries1.add(new RadarEntry(3, 9));


        // Valores de la estrella ideal. (color negro)

        entries2.add(new RadarEntry(10, 0));
        // The reference star puts 10 on every outer point and uses the same inner 3s as the user's
        // star.
        entries2.add(new RadarEntry(3, 1));
        entries2.add(new RadarEntry(10, 2));
        entries2.add(new RadarEntry(3, 3));
        entries2.add(new RadarEntry(10, 4));
        entries2.add(new RadarEntry(3, 5));
        entries2.add(new RadarEntry(10, 6));
        entries2.add(new RadarEntry(3, 7));
        entries2.add(new RadarEntry(10, 8));
        entries2.add(new RadarEntry(3, 9));


        // ColeccioNamos los valores de la estrella del usuario
        RadarDataSet radarData1 = new RadarDataSet(entries1, "Estrella actual");
        radarData1.setColor(Color.YELLOW);
        radarData1.setFillColor(Color.YELLOW);
        radarData1.setDrawFilled(true);
        // A fill alpha of 180 out of 255 keeps the fill partly see-through, so the star underneath
        // stays visible.
        radarData1.setFillAlpha(180);
        radarData1.setDrawHighlightIndicators(false);

        // ColeccioNamos los valores de la eatrella ideal del usuario
        RadarDataSet radarData2 = new RadarDataSet(entries2, "Estrella ideal");
        radarData2.setColor(Color.BLACK);
        radarData2.setDrawFilled(true);
        radarData2.setFillAlpha(180);

        radarData2.setLineWidth(3f);
        radarData2.setDrawHighlightCircleEnabled(false);
        radarData2.setDrawHighlightIndicators(false);


        radarData2.setFillColor(Color.RED);
        ArrayList<IRadarDataSet> sets = new ArrayList<>();

        // Ordenamos las capas para que se vea corretamente la isecciones entre objetos.
        sets.add(radarData2);
        // This set is added after the reference set so the user's star is drawn on top of it.
        sets.add(radarData1);

        // Una vez formateados los datos se añade al objeto radarDatapunto.
        radarDatapunto = new RadarData(sets);
        // Values are hidden, so the white text color only takes effect if drawing values is turned
        // back on.
        radarDatapunto.setDrawValues(false);
        radarDatapunto.setValueTextColor(Color.WHITE);

        return radarDatapunto;
    }


}
