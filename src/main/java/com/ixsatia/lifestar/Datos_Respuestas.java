/*
 * Plain data holder for one answer: an id, a numeric score, the ids of the user and question it
 * belongs to, and a position, each read and set through a getter and setter pair.
 */
package com.ixsatia.lifestar;

public class Datos_Respuestas {

    String objectId;
    /**
     * A primitive, so an unset score reads 0.0 rather than null.
     */
    double valorRespuesta;
    String usuarioId;
    String preguntaId;
    int posicion;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public double getValorRespuesta() {
        return valorRespuesta;
    }

    public void setValorRespuesta(double valorRespuesta) {
        this.valorRespuesta = valorRespuesta;
    }

    public String getUsuarioId() {
        return usuarioId;
    }

    public void setUsuarioId(String usuarioId) {
        this.usuarioId = usuarioId;
    }

    public String getPreguntaId() {
        return preguntaId;
    }

    public void setPreguntaId(String preguntaId) {
        this.preguntaId = preguntaId;
    }

    public int getPosicion() {
        return posicion;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }
}
