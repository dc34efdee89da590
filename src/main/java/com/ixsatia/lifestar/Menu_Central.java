/*
 * Main menu that greets the signed-in user by display name and routes two buttons: one opens the
 * test in MainActivity, and the other reads the saved star scores and passes them to
 * Vista_Ultima_Estrella. The scores arrive as child events under Usuarios/<user id>/Estrella and
 * collect in listaValoresEstrella until five are there. They are then sent as intent extras and
 * the list is emptied. Signing out also closes the screen.
 */
package com.ixsatia.lifestar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class Menu_Central extends AppCompatActivity implements View.OnClickListener {


    Button botonEnviarRevision, botonEnviarTest;
    TextView textViewTextoCabezera;
    /**
     * Collects scores across child events; it is emptied after each batch of five, so a later
     * batch starts again at index 0.
     */
    ArrayList<Double> listaValoresEstrella = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu__central);

        botonEnviarTest = findViewById(R.id.buttonEnviarTest);
        botonEnviarTest.setOnClickListener(this);

        botonEnviarRevision = findViewById(R.id.buttonRevisarEstrella);
        botonEnviarRevision.setOnClickListener(this);


        // Contiene el texto de bienvenida.
        textViewTextoCabezera = findViewById(R.id.textViewTextoCabezera);


        // Selecciona el nombre del usuario de Firebase.
        textViewTextoCabezera.setText("Hola " + FirebaseAuth.getInstance().getCurrentUser().getDisplayName() + ". Desarrolla el test y empieza a trabajar en tu estrella.");

    }

    /**
     * Both buttons register this same handler and are told apart by view id.
     */
    @Override
    public void onClick(View v) {

        // Cada vez que se pulse en un boton de la lista se seleccionará un cometido diferente.
        switch (v.getId()) {

            // Lleva a la actividad del test.
            case R.id.buttonEnviarTest: {
                startActivity(new Intent(this, MainActivity.class));
            }
            break;

            // Revisar estrella, obtienen datos de Firebase y se envía a la actividad que los muestra.
            case R.id.buttonRevisarEstrella: {

                ObtenerEstrellaYVisualizar();

            }
            break;


        }


    }

    public void ObtenerEstrellaYVisualizar() {

        try {
            DatabaseReference basedeDatos = FirebaseDatabase.getInstance().getReference();
            // If no user is signed in this is null and getUid below throws, which the catch turns
            // into a message asking the user to take the test.
            FirebaseUser usuarioActual = FirebaseAuth.getInstance().getCurrentUser();


            // Child events arrive ordered by key by default, so the scores come as Afectiva,
            // Espiritual, Fisica, Intelectual, Social, the same order in which Actividad_Dibujar
            // reads DATOSRESPUESTAS0 to 4.
            basedeDatos.child("Usuarios").child(usuarioActual.getUid()).child("Estrella").addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {

                    listaValoresEstrella.add(dataSnapshot.getValue(Double.class));
                    // The next screen opens only at exactly five entries; with fewer stored scores
                    // nothing happens and no message is shown.
                    if (listaValoresEstrella.size() == 5) {

                        Intent mandarEstrella = new Intent(Menu_Central.this, Vista_Ultima_Estrella.class);
                        mandarEstrella.putExtra("DATOSRESPUESTAS0", listaValoresEstrella.get(0));
                        mandarEstrella.putExtra("DATOSRESPUESTAS1", listaValoresEstrella.get(1));
                        mandarEstrella.putExtra("DATOSRESPUESTAS2", listaValoresEstrella.get(2));
                        mandarEstrella.putExtra("DATOSRESPUESTAS3", listaValoresEstrella.get(3));
                        mandarEstrella.putExtra("DATOSRESPUESTAS4", listaValoresEstrella.get(4));

                        // Cleared before the activity starts, so the next press collects a fresh
                        // set of five from index 0.
                        listaValoresEstrella.clear();

                        startActivity(mandarEstrella);


                    }
                }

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

        } catch (Exception e) {
            Toast.makeText(this, "Por favor, realize el test", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Signs the user out of Firebase, then closes this menu.
     */
    public void CerrarSeion(View view) {
        FirebaseAuth.getInstance().signOut();
        finish();
    }
}
