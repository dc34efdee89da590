/*
 * Drives the questionnaire screen on Robolectric and supplies static helpers that EstrellaTest
 * reuses. usuario points at a user's node under Usuarios, responder seeds answers from P01 upward
 * for one area, and leer reads a value synchronously by draining the main looper. Tests seed the
 * in-memory tree before or after opening the screen. They then check the area title, the question
 * rows, the stored answers and the button that leaves an area only once all twenty of its answers
 * are stored.
 */
package com.ixsatia.lifestar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The test screen: questions, answers and moving from one area to the next. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static DatabaseReference usuario(String uid) {
        return FirebaseDatabase.getInstance().getReference().child("Usuarios").child(uid);
    }

    /** Stores n answers of the given value for the area, as the test screen does. */
    static void responder(String uid, String area, int n, double valor) {
        // Two-digit keys sort in question order as strings, P02 before P10, whereas P2 would sort
        // after P10; n=20 writes P01 to P20.
        for (int i = 1; i <= n; i++) {
            usuario(uid).child(area).child(String.format("P%02d", i)).setValue(valor);
        }
    }

    static Object leer(DatabaseReference referencia) {
        // A one-element array, because the anonymous listener cannot assign to a captured local.
        final Object[] valor = new Object[1];
        referencia.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                valor[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Runs the queued onDataChange before returning; without it valor[0] would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return valor[0];
    }

    private static MainActivity abrir(String uid) {
        FirebaseAuth.getInstance().signInForStandIn(uid, "Ana");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the screen's database listeners deliver the questions and saved answers before a
        // test inspects the list.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String texto(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pulsarSiguiente(MainActivity activity) {
        activity.findViewById(R.id.Boton_PasarDatos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void muestraLasPreguntasYMarcaLaRespuestaGuardada() {
        usuario("preguntas").child("Intelectual").child("P01").setValue(0.75);
        MainActivity activity = abrir("preguntas");
        ListView lista = activity.findViewById(R.id.lista_Vista_DatosPreguntas);

        assertEquals("Intelectual", texto(activity, R.id.textView_nombre_tipopregunta));
        assertEquals(20, lista.getCount());
        View fila = lista.getChildAt(0);
        assertEquals("Leo libros con regularidad.", ((TextView) fila.findViewById(R.id.texto_pregunta)).getText());
        // The stored 0.75 checks radioButton13, the same button that writes 0.75 in the next test.
        assertEquals(R.id.radioButton13, ((RadioGroup) fila.findViewById(R.id.radioGroup1)).getCheckedRadioButtonId());
    }

    @Test
    public void marcarUnaRespuestaGuardaSuValor() {
        MainActivity activity = abrir("responde");
        ListView lista = activity.findViewById(R.id.lista_Vista_DatosPreguntas);

        // Row 1 is question P02; each click overwrites the previous answer, first 0.75 for
        // radioButton13, then 0.0 for radioButton16.
        lista.getChildAt(1).findViewById(R.id.radioButton13).performClick();
        assertEquals(0.75, leer(usuario("responde").child("Intelectual").child("P02")));
        lista.getChildAt(1).findViewById(R.id.radioButton16).performClick();
        assertEquals(0.0, leer(usuario("responde").child("Intelectual").child("P02")));
    }

    @Test
    public void conDiecinueveRespuestasSeQuedaEnElArea() {
        responder("diecinueve", "Intelectual", 10, 1.0);
        MainActivity activity = abrir("diecinueve");

        // Neither the presses with ten answers nor the later arrival of nineteen moves the screen
        // on: one answer short of twenty keeps the area.
        pulsarSiguiente(activity);
        pulsarSiguiente(activity);
        responder("diecinueve", "Intelectual", 19, 1.0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Intelectual", texto(activity, R.id.textView_nombre_tipopregunta));
    }

    @Test
    public void conVeinteRespuestasPasaDeAreaHastaEnviar() {
        // The areas run Intelectual, Fisica, Afectiva, Social, Espiritual; the first four get all
        // twenty answers so that each press advances.
        for (String area : new String[]{"Intelectual", "Fisica", "Afectiva", "Social"}) {
            responder("veinte", area, 20, 0.5);
        }
        MainActivity activity = abrir("veinte");

        pulsarSiguiente(activity);
        assertEquals("Fisica", texto(activity, R.id.textView_nombre_tipopregunta));
        ListView lista = activity.findViewById(R.id.lista_Vista_DatosPreguntas);
        // The list is refilled with the new area's questions.
        assertEquals("Hago ejercicio al menos tres veces por semana.",
                ((Datos_Preguntas) lista.getItemAtPosition(0)).getPregunta());
        pulsarSiguiente(activity);
        pulsarSiguiente(activity);
        assertEquals("Social", texto(activity, R.id.textView_nombre_tipopregunta));
        assertEquals("Siguiente", ((Button) activity.findViewById(R.id.Boton_PasarDatos)).getText().toString());

        pulsarSiguiente(activity);
        assertEquals("Espiritual", texto(activity, R.id.textView_nombre_tipopregunta));
        assertEquals("Enviar", ((Button) activity.findViewById(R.id.Boton_PasarDatos)).getText().toString());
        // Espiritual has no answers yet, so Enviar starts nothing; once its twenty answers are
        // stored, the same press opens diseno_progress.
        pulsarSiguiente(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        responder("veinte", "Espiritual", 20, 0.5);
        pulsarSiguiente(activity);
        assertEquals(diseno_progress.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
