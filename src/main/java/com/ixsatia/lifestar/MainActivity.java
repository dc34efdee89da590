package com.ixsatia.lifestar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

/**
 * Shows one question type at a time. It moves to the next type once the user has 20 stored answers
 * for the current one.
 */
public class MainActivity extends Activity {

    TextView textView_nombre_tipopregunta, textView_Numero_Item;
    Button boton_PasarDatos;
    ListView listaDatos;

    // Contador que valida que ya se han rellenado las respusetas.
    int contador;

    // The listener that counts for contador, and where it listens. Each press removes the one that
    // the press before attached, so no answer is counted twice.
    ChildEventListener listenerCantidad;
    DatabaseReference referenciaCantidad;

    // Tipo de preguntas que se van a valorar.
    String[] datosnombrepreguntas = {"Intelectual", "Fisica", "Afectiva", "Social", "Espiritual"};

    // Arraylist donde se almacenará cada pregunta con su valor.
    ArrayList<Datos_Preguntas> arrayListDatosPreguntas = new ArrayList<>();

    // Variable para acceder a la lista de preguntas de Firebase.
    DatabaseReference basedeDatosTest = FirebaseDatabase.getInstance().getReference();

    /**
     * Read once when the activity is created. Both listeners take the uid from this user.
     */
    FirebaseUser usuarioActual = FirebaseAuth.getInstance().getCurrentUser();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Diferentes TextView para diferenciar las distintas preguntas.
        textView_nombre_tipopregunta = findViewById(R.id.textView_nombre_tipopregunta);
        textView_Numero_Item = findViewById(R.id.textViewNumeroItem);

        boton_PasarDatos = findViewById(R.id.Boton_PasarDatos);

        // Contenedor de toda la lista.
        listaDatos = findViewById(R.id.lista_Vista_DatosPreguntas);

        // Se toma el primer tipo de pregunta y se carga el título.
        textView_nombre_tipopregunta.setText(datosnombrepreguntas[0]);

        // Loads type index 0. EnviarDatos parses textView_Numero_Item as the index of the current
        // type.
        ObtenerDatosFirebase(datosnombrepreguntas[0]);
    }





    @Override
    protected void onStart() {
        super.onStart();
    }


    // Este metodo obtiene los datos de Firebase
    public void ObtenerDatosFirebase(final String nombreItem) {
        // onChildAdded fires once for each question already stored, then again for each question
        // added later.
        basedeDatosTest.child("Preguntas").child(nombreItem).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                // Se añaden el id, el texto y el tipo de cada pregunta.
                Datos_Preguntas datos_preguntas = new Datos_Preguntas();
                datos_preguntas.setObjectId(dataSnapshot.getKey());
                datos_preguntas.setPregunta(dataSnapshot.getValue().toString());
                datos_preguntas.setTipopregunta(nombreItem);
                arrayListDatosPreguntas.add(datos_preguntas);
                // A new adapter is set for each question while the list holds fewer than 20. Every
                // adapter wraps this same list, so from then on the adapter is told of the new item.
                if (arrayListDatosPreguntas.size() < 20) {
                    Adaptador_Lista listaAdaptador = new Adaptador_Lista(MainActivity.this, 1, arrayListDatosPreguntas, usuarioActual.getUid());
                    listaDatos.setAdapter(listaAdaptador);
                } else {
                    ((Adaptador_Lista) listaDatos.getAdapter()).notifyDataSetChanged();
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
    }

    // Este metodo se acciona cuando el usuario pulsa el botón.
    public void EnviarDatos(View view) {

        // Reset so the count of 20 below starts from zero for this type. Once the button reads
        // "Enviar", this is the last type, and the count opens the next screen.
        contador = 0;
        ObtenerCantidad(Integer.parseInt(textView_Numero_Item.getText().toString()));


    }

    /**
     * Counts the stored answers for the type at numeroItem and loads the next type at exactly 20.
     * For example, numeroItem 3 ("Social") loads index 4 ("Espiritual"), and index 4 opens
     * diseno_progress.
     */
    public void ObtenerCantidad(final int numeroItem) {
        if (listenerCantidad != null) {
            referenciaCantidad.removeEventListener(listenerCantidad);
        }
        referenciaCantidad = basedeDatosTest.child("Usuarios").child(usuarioActual.getUid()).child(datosnombrepreguntas[numeroItem]);
        listenerCantidad = referenciaCantidad
                .addChildEventListener(new ChildEventListener() {
                    @Override
                    public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                        contador = contador + 1;
                        // Using == means the switch happens once, at the 20th child. With fewer
                        // than 20 answers, the current type stays on screen.
                        if (contador == 20) {


                            // Index 4 is the last type, so the test is complete. Index 3 is the
                            // second-to-last type, so the type loaded next is the last one, and
                            // the button changes to "Enviar".
                            if (numeroItem == 4) {
                                startActivity(new Intent(MainActivity.this, diseno_progress.class));

                            } else if (numeroItem == 3) {

                                // Se carga el último tipo de pregunta y el botón pasa a enviar.
                                boton_PasarDatos.setText("Enviar");
                                // A new list takes the next type's questions, so the adapter on
                                // screen keeps the list it was given until the next one is set.
                                arrayListDatosPreguntas = new ArrayList<>();
                                textView_nombre_tipopregunta.setText(datosnombrepreguntas[numeroItem + 1]);
                                textView_Numero_Item.setText(String.valueOf(numeroItem + 1));
                                ObtenerDatosFirebase(datosnombrepreguntas[numeroItem + 1]);

                            } else {
                                arrayListDatosPreguntas = new ArrayList<>();
                                textView_nombre_tipopregunta.setText(datosnombrepreguntas[numeroItem + 1]);
                                textView_Numero_Item.setText(String.valueOf(numeroItem + 1));
                                ObtenerDatosFirebase(datosnombrepreguntas[numeroItem + 1]);

                            }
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
    }
}
