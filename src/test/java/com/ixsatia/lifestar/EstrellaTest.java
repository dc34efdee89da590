/*
 * Exercises the star flow on Robolectric. The progress screen sums each area's stored answers and
 * after five seconds opens the drawing screen with them. The drawing screen plots the values and
 * saves them under Estrella, and the menu reopens the saved star for review. Values travel between
 * screens as double extras DATOSRESPUESTAS0 to 4, and answers are seeded and read back through
 * MainActivityTest's static helpers. Each test signs in its own uid, so the tests' stored data
 * never overlap.
 */
package com.ixsatia.lifestar;

import static com.ixsatia.lifestar.MainActivityTest.leer;
import static com.ixsatia.lifestar.MainActivityTest.responder;
import static com.ixsatia.lifestar.MainActivityTest.usuario;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarData;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The star: computing it, drawing it, saving it and reviewing it. */
@RunWith(RobolectricTestRunner.class)
public class EstrellaTest {

    /**
     * Builds an explicit intent like the one the drawing screen receives: value i becomes double
     * extra DATOSRESPUESTAS+i, so (10, 7.5) gives DATOSRESPUESTAS0=10.0 and DATOSRESPUESTAS1=7.5.
     */
    private static Intent conValores(Class<? extends Activity> pantalla, double... valores) {
        Intent intent = new Intent().setClassName("com.ixsatia.lifestar", pantalla.getName());
        for (int i = 0; i < valores.length; i++) {
            intent.putExtra("DATOSRESPUESTAS" + i, valores[i]);
        }
        return intent;
    }

    /**
     * Drains the main looper first so posted click and timer work has run. getNextStartedActivity
     * removes what it returns, so a second call for the same start gives null.
     */
    private static Intent siguiente(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The user's star at the even points, 3 at the odd ones, the ideal star at 10, labelled by area. */
    private static void comprobarEstrella(Activity activity, double... valores) {
        RadarChart chart = activity.findViewById(R.id.chart1);
        RadarData data = chart.getData();
        // The ten points alternate: even index i carries area i/2 and the odd ones sit at 3. Set 0
        // is the ideal, 10 at every even point, and set 1 is the user's, so i=4 expects
        // valores[2].
        for (int i = 0; i < 10; i++) {
            assertEquals(i % 2 == 0 ? 10 : 3, data.getDataSetByIndex(0).getEntryForIndex(i).getValue(), 0);
            assertEquals(i % 2 == 0 ? valores[i / 2] : 3, data.getDataSetByIndex(1).getEntryForIndex(i).getValue(), 0);
        }
        String[] etiquetas = {"Afectiva", "Espiritual", "Física", "Intelectual", "Social"};
        for (int i = 0; i < 5; i++) {
            // Labels are asked for only at x = 0, 2, 4, 6 and 8, the points that carry an area;
            // they spell Física with an accent, unlike the database key Fisica.
            assertEquals(etiquetas[i], chart.getXAxis().getValueFormatter().getFormattedValue(2 * i, chart.getXAxis()));
        }
        assertEquals(0, chart.getYAxis().getAxisMinimum(), 0);
        assertEquals(9, chart.getYAxis().getAxisMaximum(), 0);
    }

    @Test
    public void trasCincoSegundosEnviaLasSumasALaMitad() {
        FirebaseAuth.getInstance().signInForStandIn("sumas", "Ana");
        responder("sumas", "Intelectual", 20, 1.0);
        responder("sumas", "Fisica", 20, 0.75);
        responder("sumas", "Afectiva", 20, 0.5);
        responder("sumas", "Social", 20, 0.25);
        responder("sumas", "Espiritual", 20, 0.0);
        diseno_progress activity = Robolectric.buildActivity(diseno_progress.class).setup().get();

        // 4.9 s passes with no new screen and the next 100 ms starts one, which pins the delay at
        // 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(siguiente(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = siguiente(activity);
        assertEquals(Actividad_Dibujar.class.getName(), intent.getComponent().getClassName());
        // Each extra is an area's sum halved, with the areas in alphabetical order: Afectiva
        // 20×0.5=10 gives 5, Espiritual 0 gives 0, Fisica 15 gives 7.5, Intelectual 20 gives 10
        // and Social 5 gives 2.5.
        double[] esperadas = {5, 0, 7.5, 10, 2.5};
        for (int i = 0; i < 5; i++) {
            assertEquals(esperadas[i], intent.getDoubleExtra("DATOSRESPUESTAS" + i, -1), 0);
        }
        // Exactly one screen was started.
        assertNull(siguiente(activity));
    }

    @Test
    public void dibujaYGuardaLaEstrella() {
        FirebaseAuth.getInstance().signInForStandIn("guarda", "Ana");
        Actividad_Dibujar activity = Robolectric.buildActivity(Actividad_Dibujar.class,
                conValores(Actividad_Dibujar.class, 10, 7.5, 5, 2.5, 0)).setup().get();
        comprobarEstrella(activity, 10, 7.5, 5, 2.5, 0);

        activity.findViewById(R.id.buttonGuardarEstrella).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The values are saved under Estrella with unaccented keys in extra order,
        // DATOSRESPUESTAS0 as Afectiva through 4 as Social. They are compared as Float, so the
        // screen must write floats and not doubles.
        String[] claves = {"Afectiva", "Espiritual", "Fisica", "Intelectual", "Social"};
        float[] guardados = {10, 7.5f, 5, 2.5f, 0};
        for (int i = 0; i < 5; i++) {
            assertEquals(guardados[i], leer(usuario("guarda").child("Estrella").child(claves[i])));
        }
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Estrella Guardada", shadowOf(dialogo).getTitle().toString());
        // The negative button only dismisses the dialog and stays on this screen.
        dialogo.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialogo.isShowing());
        assertNull(siguiente(activity));

        // Saving again brings up a fresh dialog, whose positive button opens Menu_Central.
        activity.findViewById(R.id.buttonGuardarEstrella).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Menu_Central.class.getName(), siguiente(activity).getComponent().getClassName());
    }

    @Test
    public void sinUsuarioNoGuardaYAvisa() {
        FirebaseAuth.getInstance().signOut();
        Actividad_Dibujar activity = Robolectric.buildActivity(Actividad_Dibujar.class,
                conValores(Actividad_Dibujar.class, 1, 2, 3, 4, 5)).setup().get();

        activity.findViewById(R.id.buttonGuardarEstrella).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void revisaLaUltimaEstrellaEnOrdenDeClaves() {
        FirebaseAuth.getInstance().signInForStandIn("revisa", "Ana");
        // The keys are written in reverse, Social=5 down to Afectiva=1, yet the star must come out
        // as 1 to 5, so the review screen follows sorted key order and not write order.
        String[] claves = {"Social", "Intelectual", "Fisica", "Espiritual", "Afectiva"};
        for (int i = 0; i < 5; i++) {
            usuario("revisa").child("Estrella").child(claves[i]).setValue(5f - i);
        }
        Menu_Central menu = Robolectric.buildActivity(Menu_Central.class).setup().get();

        menu.findViewById(R.id.buttonRevisarEstrella).performClick();
        Intent intent = siguiente(menu);
        assertEquals(Vista_Ultima_Estrella.class.getName(), intent.getComponent().getClassName());
        Activity vista = Robolectric.buildActivity(Vista_Ultima_Estrella.class, intent).setup().get();
        comprobarEstrella(vista, 1, 2, 3, 4, 5);
    }

    @Test
    public void sinUsuarioPideHacerElTest() {
        FirebaseAuth.getInstance().signInForStandIn("menu", "Ana");
        Menu_Central menu = Robolectric.buildActivity(Menu_Central.class).setup().get();
        // The user signs out only after setup, so the menu is built with a user and only the click
        // finds none.
        FirebaseAuth.getInstance().signOut();

        menu.findViewById(R.id.buttonRevisarEstrella).performClick();
        assertEquals("Por favor, realize el test", ShadowToast.getTextOfLatestToast());
        assertNull(siguiente(menu));
    }
}
