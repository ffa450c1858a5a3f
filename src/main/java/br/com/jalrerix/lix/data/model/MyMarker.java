/*
 * Pairs a Google Maps Marker with a Sequencial so that code holding one can reach the other; the
 * no-argument constructor leaves both null until the setters run.
 */
package br.com.jalrerix.lix.data.model;

import com.google.android.gms.maps.model.Marker;

public class MyMarker {

 private Marker marker;
 private Sequencial sequencial;

 public MyMarker(){

 }

 public MyMarker(Marker marker, Sequencial sequencial){
  this.marker = marker;
  this.sequencial = sequencial;
 }

 public Marker getMarker() {
  return marker;
 }

 public void setMarker(Marker marker) {
  this.marker = marker;
 }

 public Sequencial getSequencial() {
  return sequencial;
 }

 public void setSequencial(Sequencial sequencial) {
  this.sequencial = sequencial;
 }
}
