/*
 * Adds up each of five answer categories for the signed-in user in Firebase Realtime Database,
 * halves the sums, and sends them to Actividad_Dibujar. The listeners are attached only after a
 * five-second delay on the main thread. One counter is shared by all the listeners and decides
 * when the results are sent.
 */
package com.ixsatia.lifestar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;

public class diseno_progress extends AppCompatActivity {

    /**
     * Each slot is set to 0.0 before its listener is attached, so the += never unboxes a null.
     */
    Double[] arraydeSumaRespuestas = new Double[5]; //AQUI SE GUARDA LA SUMA DE CADA CAMPO
    // In key order, the order in which Actividad_Dibujar reads DATOSRESPUESTAS0 to 4.
    String[] datosnombrepreguntas = {"Afectiva","Espiritual","Fisica","Intelectual","Social"};  //LOS CAMPOS/PREGUNTAS EN LA DB PARA USAR COMO REFERENCIA
    // Answers received so far in all five categories; the test stores 20 in each.
    int respuestasRecibidas;
    FirebaseDatabase firebaseDatabase;

    FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diseno_progress);
        firebaseDatabase = FirebaseDatabase.getInstance();
        // The Handler runs the Runnable on the thread that created it, which here is the main
        // thread. Firebase listener callbacks also arrive on the main thread, so the shared
        // counter is only touched there.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for(int cont = 0; cont<datosnombrepreguntas.length; cont++){
                    // The anonymous listener can capture only an effectively final copy of the
                    // loop index.
                    final int finalCont = cont;
                    arraydeSumaRespuestas [finalCont] = 0.0;
                    // Each category is read from the path Usuarios/<uid>/<category name>. This
                    // requires a signed-in user when the delay ends.
                    firebaseDatabase.getReference().child("Usuarios").child(firebaseAuth.getCurrentUser().getUid())
                            .child(datosnombrepreguntas[cont]).addChildEventListener(new ChildEventListener() {
                        @Override
                        public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                            // onChildAdded fires once for each existing child and then once for
                            // each child added later, so each answer is added once.
                            arraydeSumaRespuestas[finalCont]+= dataSnapshot.getValue(Double.class).doubleValue();

                            // The activity starts once, when all 100 answers are summed.
                            if(++respuestasRecibidas==100){
                                Intent enviarEstrella = new Intent(diseno_progress.this, Actividad_Dibujar.class);
                                // Halving turns a category sum of 14 into 7.0.
                                enviarEstrella.putExtra("DATOSRESPUESTAS0", arraydeSumaRespuestas[0].doubleValue()*0.5);
                                enviarEstrella.putExtra("DATOSRESPUESTAS1", arraydeSumaRespuestas[1].doubleValue()*0.5);
                                enviarEstrella.putExtra("DATOSRESPUESTAS2", arraydeSumaRespuestas[2].doubleValue()*0.5);
                                enviarEstrella.putExtra("DATOSRESPUESTAS3", arraydeSumaRespuestas[3].doubleValue()*0.5);
                                enviarEstrella.putExtra("DATOSRESPUESTAS4", arraydeSumaRespuestas[4].doubleValue()*0.5);
                                startActivity(enviarEstrella);
                            }
                        }

                        // Changes, removals and moves are ignored, so the sums count only answers
                        // as they were first added.
                        @Override
                        public void onChildChanged(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onChildRemoved(DataSnapshot dataSnapshot) {

                        }

                        @Override
                        public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }
            }
        }, 5000);

    }
}
