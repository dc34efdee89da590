/*
 * Mutable holder with no checks: each field starts null and keeps whatever its setter gets, and
 * the package-private fields let same-package code bypass the accessors. The questionnaire list's
 * items are of this type.
 */
package com.ixsatia.lifestar;

/**
 * Holds one question: its id, its text and the question type it belongs to.
 */
public class Datos_Preguntas {

    String objectId;
    String pregunta;
    String tipopregunta;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getPregunta() {
        return pregunta;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public String getTipopregunta() {
        return tipopregunta;
    }

    public void setTipopregunta(String tipopregunta) {
        this.tipopregunta = tipopregunta;
    }
}
