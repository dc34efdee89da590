/*
 * Builds one row per question, each with the question text and a group of five radio buttons
 * mapped to the scores 1.00, 0.75, 0.50, 0.25 and 0.0. For each row it reads once the score
 * already stored under Usuarios/<user id>/<question type>/<question id> and checks the matching
 * button. Any later change of selection writes the new score to that same path. The row list, the
 * user id and the database reference are shared by all rows, while the chosen score passes through
 * a field.
 */
package com.ixsatia.lifestar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

class Adaptador_Lista extends ArrayAdapter<Datos_Preguntas> {

    /**
     * The same list object the caller passed in, so items added to it later are seen here.
     */
    private ArrayList<Datos_Preguntas> datos_preguntases_lista;
    private Context context;

    /**
     * Overwritten by every getView call, so it only refers to the most recently built row.
     */
    private RadioGroup radioGrupoItem;

    /**
     * Holds the score of the last selection; the listener sets it and then writes it in the same
     * call.
     */
    private Double valorRespuesta;

    private int contador = 0;

    private DatabaseReference firebaseDatabase = FirebaseDatabase.getInstance().getReference();

    private String usuarioID;


    Adaptador_Lista(Context context, int resource, ArrayList<Datos_Preguntas> objects, String usuario) {
        super(context, resource, objects);

        datos_preguntases_lista = objects;
        this.context = context;
        this.usuarioID = usuario;
    }

    // Devuelve una vista para mostrar cada objeto de la colección de datos.
    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {

        // Infla la vista de cada fila definida en @diseno_item_fila
        final View vistaOrdenada = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.diseno_item_fila, null);

        // Elementos de cada objeto
        TextView textoPregunta = vistaOrdenada.findViewById(R.id.texto_pregunta);
        // Each call inflates a fresh row without reusing convertView, so this group and its
        // listeners belong only to this row.
        radioGrupoItem = vistaOrdenada.findViewById(R.id.radioGroup1);
        // La respuesta asíncrona debe marcar el grupo de esta fila.
        final RadioGroup grupoFila = radioGrupoItem;

        // Obtenemos de la base de datos las valoraciones anteriores del objeto.
        firebaseDatabase.child("Usuarios").child(usuarioID)
                .child(datos_preguntases_lista.get(position).getTipopregunta())
                .child(datos_preguntases_lista.get(position).
                        getObjectId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // With no stored score for this question, no button is checked and the row starts
                // blank.
                if (dataSnapshot.exists()) {

                    contador = contador + 1;
                    Double valorGuardado = dataSnapshot.getValue(Double.class);
                    // Double.equals compares exact values, so only these five scores check a
                    // button, and any other stored number leaves the row blank. These scores are
                    // exact in binary (0.75 is 3/4), so a stored 0.75 matches.
                    if (valorGuardado.equals(1.00)) {
                        grupoFila.check(R.id.radioButton9);
                    } else if (valorGuardado.equals(0.75)) {
                        grupoFila.check(R.id.radioButton13);
                    } else if (valorGuardado.equals(0.50)) {
                        grupoFila.check(R.id.radioButton14);
                    } else if (valorGuardado.equals(0.25)) {
                        grupoFila.check(R.id.radioButton15);
                    } else if (valorGuardado.equals(0.0)) {
                        grupoFila.check(R.id.radioButton16);
                    }
                }
            }


            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        // Cuando el usuario selecciona un radioButon el valor se guarda en Firebase.
        radioGrupoItem.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {


                // Checking a button from the stored score above also fires this listener, which
                // writes that same score back to the same path.
                switch (checkedId) {

                    case R.id.radioButton9: {
                        valorRespuesta = 1.00;
                    }
                    break;

                    // For example, picking radioButton13 sets 0.75, and the write below stores
                    // 0.75 under this question's id.
                    case R.id.radioButton13: {
                        valorRespuesta = 0.75;
                    }
                    break;

                    case R.id.radioButton14: {
                        valorRespuesta = 0.50;
                    }
                    break;

                    case R.id.radioButton15: {
                        valorRespuesta = 0.25;

                    }
                    break;

                    case R.id.radioButton16: {
                        valorRespuesta = 0.0;
                    }
                    break;
                }

                // Se guardan en Firebase.
                firebaseDatabase.child("Usuarios").child(usuarioID)
                        .child(datos_preguntases_lista.get(position).getTipopregunta())
                        .child(datos_preguntases_lista.get(position).
                                getObjectId()).setValue(valorRespuesta);


            }
        });


        // The read above completes later through its callback, so the text shows first and the
        // stored score is checked on this returned view afterwards.
        textoPregunta.setText(datos_preguntases_lista.get(position).getPregunta());

        return vistaOrdenada;
    }

}
