/*
 * Shows one garbage-collection circuit on a Google map, with its planned route, its stops as
 * service-coloured markers, the recorded GPS trail coloured by speed, and summary counters in text
 * views. State lives in static fields, so the static methods that outside code calls
 * (updateColetaEstimada, updatePoisMaps, updateRotaExecutada, centerMapIn) act on whatever map and
 * views the latest onCreateView bound. newInstance must run first so that circuito_id is set when
 * onCreateView loads the circuit. onMapReady must have stored the map before the drawing methods
 * are useful. updatePoisMaps clears the map and so must come before updateRotaExecutada, which
 * also reads the counters that updatePoisMaps computes.
 */
package br.com.jalrerix.lix.ui.circuito.detalhes;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.jalrerix.lix.R;
import br.com.jalrerix.lix.aplication.MyApplication;
import br.com.jalrerix.lix.data.model.Cidade;
import br.com.jalrerix.lix.data.model.CircuitoResume;
import br.com.jalrerix.lix.data.model.CircuitoResumeDao;
import br.com.jalrerix.lix.data.model.Percurso;
import br.com.jalrerix.lix.data.model.Rastreamento;
import br.com.jalrerix.lix.data.model.Sequencial;
import br.com.jalrerix.lix.data.model.Servico;
import br.com.jalrerix.lix.data.repository.CidadeDataRepository;
import br.com.jalrerix.lix.ui.IconizedWindowAdapter;
import br.com.jalrerix.lix.util.SphericalUtil;
import br.com.jalrerix.lix.util.Utils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MapFragment extends Fragment {

    public static final String TAG = "MapFragment";
    /**
     * Summary row of the circuit whose code equals circuito_id. It is reloaded by onCreateView and
     * updateColetaEstimada, and is null when no row matches, which skips the initial centering and
     * all stop drawing.
     */
    public static CircuitoResume circuito;
    /**
     * Assigned only in onMapReady and null before that, so every static drawing method depends on
     * the map callback having fired.
     */
    private static GoogleMap googleMap;
    /**
     * Stop list. Its order gives the number written on each collection icon (position plus one).
     * updateColetaEstimada can replace it with a caller's list.
     */
    private static ArrayList<Sequencial> sequenciais = new ArrayList<>();
    private static ArrayList<Percurso> percursos = new ArrayList<>();
    private static ArrayList<Rastreamento> rastreamentos = new ArrayList<>();
    /**
     * Static so that newInstance can hand it to the instance that onCreateView later builds; the
     * most recent newInstance call applies to every instance.
     */
    private static Long circuito_id;
    private static TextView quantidadeAtendidaTextView;
    private static TextView quantidadePendenteTextView;
    private static TextView quantidadeInformadaTextView;
    private static TextView quantidadeColetadaTextView;
    private static TextView distanciaTotalTextView;
    private static TextView duracaoTotalTextView;
    private static TextView percenteColetaTextView;
    private static TextView tempoEstimadoColetaTextView;
    /**
     * Formats with at most two decimals and drops trailing zeros, so 1500 / 1000 gives "1.5" and
     * 2000 / 1000 gives "2", using the default locale's decimal separator.
     */
    private static final DecimalFormat df2 = new DecimalFormat("#.##");
    /**
     * Written by atualizaContadores and read by addEndMarker for the remaining-time estimate.
     */
    public static int pendentesGlobal = 0;
    public static int atendidosGlobal = 0;
    private MapView mMapView;
    private TextView nomeDaCidade;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_map, container, false);
        mMapView = rootView.findViewById(R.id.map);
        percenteColetaTextView = rootView.findViewById(R.id.percente_coleta);
        quantidadeAtendidaTextView = rootView.findViewById(R.id.quantidade_concluida);
        quantidadePendenteTextView = rootView.findViewById(R.id.quantidade_pendente);
        quantidadeInformadaTextView = rootView.findViewById(R.id.quantidade_informada);
        quantidadeColetadaTextView = rootView.findViewById(R.id.total_coleta);
        distanciaTotalTextView = rootView.findViewById(R.id.distancia);
        duracaoTotalTextView = rootView.findViewById(R.id.duracao);
        tempoEstimadoColetaTextView = rootView.findViewById(R.id.tempoEstimadoColeta);
        nomeDaCidade = rootView.findViewById(R.id.nome_cidade);

        // MapView requires its host's lifecycle events forwarded. It is resumed right away so the
        // map renders without waiting for the fragment's own onResume.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        CidadeDataRepository cidadeRepository = new CidadeDataRepository();
        // The selected city's name is shown as the screen title; getNome is called without a null
        // check on the returned city.
        Cidade cidade = cidadeRepository.getCidadeSelecionada(getContext());

        nomeDaCidade.setText(cidade.getNome());
        // Sequencial and Percurso rows are loaded without any filter, while the circuit itself is
        // looked up by circuito_id; unique() returns the single matching row or null.
        sequenciais = (ArrayList<Sequencial>) MyApplication.getDaoSession().getSequencialDao().queryBuilder().build().list();
        percursos = (ArrayList<Percurso>) MyApplication.getDaoSession().getPercursoDao().queryBuilder().build().list();
        circuito = MyApplication.getDaoSession().getCircuitoResumeDao().queryBuilder().where(CircuitoResumeDao.Properties.CodigoCircuito.eq(circuito_id)).build().unique();
        // rastreamentos is not loaded here, so this logs whatever the last updateRotaExecutada
        // left, or zero on first use.
        Log.i(TAG, "onCreateView: Rastreamentos: " + rastreamentos.size());

        try {
            // Prepares the maps library so BitmapDescriptorFactory can build icons; a failure is
            // only printed and the view is still returned.
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        initMap();

        return rootView;
    }

    public static Fragment newInstance(Long c_id) {
        circuito_id = c_id;
        return new MapFragment();
    }

    private void initMap() {

        // The callback runs later on the main thread, so nothing below this call in onCreateView
        // can rely on googleMap being set.
        mMapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap mMap) {
                // Stored before the permission check, so the other static methods still draw even
                // when location permission is missing.
                googleMap = mMap;

                // If neither fine nor coarse location is granted, the blue my-location layer and
                // the initial centering are skipped, but the map stays usable.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                googleMap.setMyLocationEnabled(true);

                // Starts the camera at the circuit's recorded start point at zoom 17.
                if (circuito != null) {
                    LatLng inicioRota = new LatLng(circuito.getLatinicial(), circuito.getLoninicial());
                    centerMapIn(inicioRota);
                }
            }
        });
    }

    /**
     * The title carries the stop number. processSequenciais and updateMarkerIcon later replace the
     * default icon, and updateMarkerIcon may also replace the title.
     */
    private static Marker addSequencialInMap(Sequencial sequencial, GoogleMap googleMap) {

        return googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(sequencial.getLatordem(), sequencial.getLonordem()))
                .snippet(getDescricaoMarker(sequencial))
                .title("Coleta: " + sequencial.getNumero()));
    }

    /**
     * Builds the info-window text as newline-terminated lines. horario starts as a single space,
     * so a stop with no fields yields " " rather than an empty snippet.
     */
    private static String getDescricaoMarker(Sequencial sequencial) {

        String horario = " ";
        String puxada = "";
        String producaoEstimada = "";
        String observacao = "";

        if(sequencial.getData() != null){
            horario = "Horário: " + Utils.getHora(sequencial.getData()) + "\n";
        }

        if(sequencial.getPuxada()){
            puxada = "Puxada: SIM\n";
        }

        // An estimate of 7.25 shows as "Produção Estimada: 7.25 kg"; a real weight above zero
        // replaces it below, because both write the same variable.
        if (sequencial.getTotalColetadoEstimado() > 0){
            producaoEstimada = "Produção Estimada: " + df2.format(sequencial.getTotalColetadoEstimado()) + " kg\n";
        }

        if (sequencial.getTotalColetado() > 0){
            producaoEstimada = "Produção: " + sequencial.getTotalColetado() + " kg\n";
        }

        if(sequencial.getObservacao() != null && !sequencial.getObservacao().isEmpty()){
            observacao =  "Obs.: " + sequencial.getObservacao();
        }

        return horario + puxada + producaoEstimada + observacao;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ...");
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    /**
     * Shares the circuit's total weight among traversed stops that have no recorded weight, in
     * proportion to each stop's route length. The divisor sums the lengths of all traversed stops,
     * including those that already have a weight. Example: total 600 kg, traversed stops of length
     * 100 and 200, neither weighed: the sum is 300, so they get 600*100/300 = 200 and 400. The
     * estimates are set only on the list's objects; nothing here saves them or redraws, so markers
     * show them after the next updatePoisMaps.
     */
    public static void updateColetaEstimada(ArrayList<Sequencial> sequenciaisVerificados) {
        sequenciais = sequenciaisVerificados;

        percursos = (ArrayList<Percurso>) MyApplication.getDaoSession().getPercursoDao().queryBuilder().build().list();
        circuito = MyApplication.getDaoSession().getCircuitoResumeDao().queryBuilder().where(CircuitoResumeDao.Properties.CodigoCircuito.eq(circuito_id)).build().unique();

        if (circuito != null) {
            double totalColetado = circuito.getCargaColetada();
            int perimetroColetado = 0;

            //Somando o perimetro percorrido
            for (Sequencial seq : sequenciais) {
                if (seq.getPercorrido()) {
                    perimetroColetado += seq.getTamanhoPercurso();
                }
            }

            //calculando o valor de coletas estimada
            for (Sequencial seq : sequenciais) {
                if (seq.getPercorrido() && seq.getTotalColetado() == 0) {
                    double coletaEstimada = (seq.getTamanhoPercurso() * totalColetado) / perimetroColetado;
                    seq.setTotalColetadoEstimado(coletaEstimada);
                }
            }
        }
    }

    /**
     * Zoom 17 frames a street area around a point. It needs googleMap to be set, as does
     * centerMapInColeta.
     */
    public static void centerMapIn(LatLng latLng) {
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(17).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Zoom 19 is closer, for focusing on a single stop.
     */
    public static void centerMapInColeta(LatLng latLng) {
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(19).build();
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * No-op until onMapReady has stored the map. The map is cleared first, so the route drawn by
     * updateRotaExecutada must be redrawn after this.
     */
    public static void updatePoisMaps(Context context) {
        if (googleMap != null) {
            clearAndSetupMap(context);

            // With no circuit row the map is left cleared and no markers are added.
            if (circuito != null) {
                String cargaColetada = calculateCargaColetada(circuito.getCargaColetada());

                // insereNoMapaMarkersEspeciaisDaRota also reads the first and last percurso, so
                // that list must not be empty when there are stops.
                if (sequenciais.size() > 0) {
                    insereNoMapaMarkersEspeciaisDaRota(cargaColetada);
                    processSequenciais(context, googleMap);
                }
            }
        }
    }

    /**
     * clear() removes every marker and polyline, including the trail. The info-window adapter and
     * click handler are set again each time; a click just closes the window.
     */
    private static void clearAndSetupMap(Context context) {
        googleMap.clear();
        googleMap.setInfoWindowAdapter(new IconizedWindowAdapter(context));
        googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                marker.hideInfoWindow();
            }
        });
    }

    /**
     * Shows the raw value in kilograms below 1000 (450.0 gives "450.0 Kg"), tonnes from 1000 up
     * (1500 gives "1.5 T"), and "-" for zero or negative values.
     */
    private static String calculateCargaColetada(double cargaColetada) {
        if (cargaColetada > 0 && cargaColetada < 1000) {
            return cargaColetada + " Kg";
        } else if (cargaColetada >= 1000) {
            return df2.format(cargaColetada / 1000) + " T";
        } else {
            return "-";
        }
    }

    /**
     * Draws one marker per stop and tallies the counters. Each marker first gets a service icon
     * from updateMarkerIcon, and the status checks below may overwrite it, so the last matching
     * rule decides the icon.
     */
    private static void processSequenciais(Context context, GoogleMap googleMap) {
        int atendidos = 0;
        int informados = 0;
        int cargaInformada = 0;
        int coletasManuais = 0;

        for (Sequencial sequencial : sequenciais) {
            Marker marker = addSequencialInMap(sequencial, googleMap);
            updateMarkerIcon(context, sequencial, marker);

            // Manual collections are counted only so they can be left out of the total used for
            // pending and percent.
            if (sequencial.getServico() != null && sequencial.getServico().equals(Servico.COLETA_MANUAL.getValor())) {
                coletasManuais++;
            }

            // Ordinary collections, with no service or COLETA, get a numbered bin icon. It is red
            // when not traversed and not weighed, orange when not traversed but weighed, green
            // when traversed (overriding orange), and the second green when traversed with an
            // observation. Any stop with a weight above zero counts as informed, whether or not it
            // was traversed.
            if (sequencial.getServico() == null || sequencial.getServico().equals(Servico.COLETA.getValor())) {
                if (!sequencial.getPercorrido() && sequencial.getTotalColetado() == 0) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.writeTextOnDrawable(context, R.drawable.trash_red, "" + (sequenciais.indexOf(sequencial) + 1))));
                } else if (!sequencial.getPercorrido() && sequencial.getTotalColetado() > 0) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.writeTextOnDrawable(context, R.drawable.trash_orange, "" + (sequenciais.indexOf(sequencial) + 1))));
                    informados++;
                    cargaInformada += sequencial.getTotalColetado();
                } else if (sequencial.getPercorrido() && sequencial.getTotalColetado() > 0) {
                    informados++;
                    cargaInformada += sequencial.getTotalColetado();
                }

                if (sequencial.getPercorrido()) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.writeTextOnDrawable(context, R.drawable.trash_green, "" + (sequenciais.indexOf(sequencial) + 1))));
                    atendidos++;
                }

                if (sequencial.getPercorrido() && sequencial.getObservacao() != null && !sequencial.getObservacao().isEmpty()) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(Utils.writeTextOnDrawable(context, R.drawable.trash_green_2, "" + (sequenciais.indexOf(sequencial) + 1))));
                }
            }

            // Serviços diferenciados já percorridos
            if (sequencial.getServico() != null && sequencial.getPercorrido()) {
                if (sequencial.getServico().equals(Servico.COLETA_MANUAL.getValor())) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_run_32_green));
                }
                if (sequencial.getServico().equals(Servico.ESPECIAL.getValor())) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_star_30_green));
                    atendidos++;
                }
                if (sequencial.getServico().equals(Servico.FEIRA.getValor())) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_shopping_cart_32_green));
                    atendidos++;
                }
                if (sequencial.getServico().equals(Servico.COLETA_CONTEINER.getValor())) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_basket_32_green));
                    atendidos++;
                }
            }

            String info;
            String cargaCol = " - ";

            // Same kg/tonne rule as calculateCargaColetada but with " - " for zero; the text is
            // identical on every pass of the loop.
            if (circuito.getCargaColetada() > 0 && circuito.getCargaColetada() < 1000) {
                cargaCol = circuito.getCargaColetada() + " Kg";
            }
            if (circuito.getCargaColetada() >= 1000) {
                cargaCol = df2.format(circuito.getCargaColetada() / 1000) + " T";
            }

            info = "Prod: " + cargaCol;

            quantidadeColetadaTextView.setText(info);
        }

        // Runs after the loop, so when the circuit weight is zero its text replaces the "Prod:"
        // text just written.
        updateCargaColetada(cargaInformada);

        // Example: 10 stops with 2 manual gives a total of 8 for the counters.
        int totalColetaReal = sequenciais.size() - coletasManuais;

        atualizaContadores(atendidos, informados, totalColetaReal);
    }

    /**
     * The percent uses integer division, so 3 served of 8 gives 300 / 8 = 37%; a zero total shows
     * 0% instead of dividing.
     */
    private static void atualizaContadores(int atendidos, int informados, int totalReal) {
        int pendentes = totalReal - atendidos;
        int percent = totalReal != 0 ? (atendidos * 100) / totalReal : 0;

        String info = "Inform.: " + informados;
        String pend = "Pendentes: " + pendentes;
        String col = "Coletados: " + atendidos;
        String percentCol = percent + "%";

        quantidadeInformadaTextView.setText(info);
        quantidadeAtendidaTextView.setText(col);
        quantidadePendenteTextView.setText(pend);
        percenteColetaTextView.setText(percentCol);

        // addEndMarker reads these to estimate the remaining time, so updatePoisMaps must run
        // before updateRotaExecutada for the estimate to use current counts.
        pendentesGlobal = pendentes;
        atendidosGlobal = atendidos;
    }

    /**
     * Sets the icon and title for non-ordinary services, replacing the "Coleta: n" title with the
     * service value; stops with no service or an unlisted value keep the default marker here.
     */
    private static void updateMarkerIcon(Context context, Sequencial sequencial, Marker marker) {
        if (sequencial.getServico() != null) {
            if (sequencial.getServico().equals(Servico.ESPECIAL.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_star_30));
                marker.setTitle(Servico.ESPECIAL.getValor());
            } else if (sequencial.getServico().equals(Servico.PUXADA.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.fist_32));
                marker.setTitle(Servico.PUXADA.getValor());
            } else if (sequencial.getServico().equals(Servico.COLETA_MANUAL.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.man_run_32));
                marker.setTitle(Servico.COLETA_MANUAL.getValor());
            } else if (sequencial.getServico().equals(Servico.FEIRA.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.shopping_cart_32));
                marker.setTitle(Servico.FEIRA.getValor());
            } else if (sequencial.getServico().equals(Servico.COLETA_CONTEINER.getValor())) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icons8_basket_30_3));
                marker.setTitle(Servico.COLETA_CONTEINER.getValor());
            }
        }
    }

    /**
     * When the circuit has no weight of its own, shows the sum of stop weights instead; the 1000.0
     * divisor keeps the fraction, so 2500 gives "2.5 T". Otherwise the circuit weight goes to the
     * served-count view, which atualizaContadores sets again right after.
     */
    private static void updateCargaColetada(int cargaInformada) {
        if (circuito.getCargaColetada() == 0) {
            String cargaColetada;

            if (cargaInformada > 0 && cargaInformada < 1000) {
                cargaColetada = cargaInformada + " Kg";
            } else if (cargaInformada >= 1000) {
                cargaColetada = df2.format(cargaInformada / 1000.0) + " T";
            } else {
                cargaColetada = "-";
            }

            quantidadeColetadaTextView.setText(cargaColetada);
        } else {
            quantidadeAtendidaTextView.setText("" + circuito.getCargaColetada());
        }
    }

    /**
     * Adds four flags: the garage at the first percurso's first point, the start and end at the
     * circuit's recorded coordinates with date, time and odometer, and the landfill at the last
     * percurso's first point with the formatted load.
     */
    private static void insereNoMapaMarkersEspeciaisDaRota(String cargaColetada) {
        //Garagem
        Marker garagem = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(percursos.get(0).getLatp1(), percursos.get(0).getLonp1()))
                .snippet(" ")
                .title("Garagem"));
        garagem.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.flag1));

        //Inicio da coleta
        String dataHoraStart = circuito.getDataInicio();
        String dataStart = Utils.getData(dataHoraStart);
        String horaStart = Utils.getHora(dataHoraStart);

        String dataHoraEnd = circuito.getDataFim();
        String dataEnd = Utils.getData(dataHoraEnd);
        String horaEnd = Utils.getHora(dataHoraEnd);

        Marker start = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(circuito.getLatinicial(), circuito.getLoninicial()))
                .snippet(dataStart + "\n   " + horaStart + "\n    " + (circuito.getKmInicioColeta()) + " km")
                .title("Início Coleta")
                );
        start.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.flag2));

        //Fim da coleta
        Marker finish = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(circuito.getLatfinal(), circuito.getLonfinal()))
                .snippet(dataEnd + "\n   " + horaEnd + "\n    " + (circuito.getKmFimColeta()) + " km")
                .title("Fim Coleta")
        );
        finish.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.flag3));

        Marker aterro = googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(percursos.get(percursos.size()-1).getLatp1(), percursos.get(percursos.size()-1).getLonp1()))
                .snippet("Coletado: " + cargaColetada)
                .title("Aterro")
        );
        aterro.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.flag4));
    }

    /**
     * Reloads every tracking row and draws the grey planned route, then the speed-coloured trail
     * with a start flag, direction arrows and an end marker. It only adds to the map;
     * updatePoisMaps is what clears it.
     */
    public static void updateRotaExecutada() {

        rastreamentos = (ArrayList<Rastreamento>) MyApplication.getDaoSession().getRastreamentoDao().queryBuilder().build().list();

        Log.i("UPDATE", " ROTA EXECUTADA " + (rastreamentos.size()) + " points");

        ArrayList<LatLng> rotaPlanejada = getRotaPlanejada();
        drawPlannedRoute(rotaPlanejada);

        // Adicionar marcadores e linhas entre os pontos resultantes
        if (rastreamentos.size() > 0) {
            addStartMarker();

            ArrayList<LatLng> coordList = getCoordList();

            addIntermediateMarkersAndPolylines(coordList);

            addEndMarker(rastreamentos.size());
        }

        Log.i("UPDATE", "updateRoute: END UPDATE ROUTE");
    }

    /**
     * Each percurso adds its first point and then its second, and the polyline joins them in list
     * order, so it also links one segment's end to the next segment's start.
     */
    private static ArrayList<LatLng> getRotaPlanejada() {
        ArrayList<LatLng> rotaPlanejada = new ArrayList<>();

        for (Percurso percurso : percursos) {
            LatLng latLng = new LatLng(percurso.getLatp1(), percurso.getLonp1());
            rotaPlanejada.add(latLng);
            LatLng latLng2 = new LatLng(percurso.getLatp2(), percurso.getLonp2());
            rotaPlanejada.add(latLng2);
        }

        // Logs every planned point at error level, which can be many lines for a long route.
        imprimirPontos(rotaPlanejada);

        return rotaPlanejada;
    }

    public static void imprimirPontos(ArrayList<LatLng> rotaPlanejada) {

        for (LatLng ponto : rotaPlanejada) {

            Log.e("rotaPlan", "{lat: " + ponto.latitude + ", lng: " + ponto.longitude + "}");
        }
    }

    /**
     * Drawn wider (8) than the trail segments (3), so the recorded trail shows on top of the plan.
     */
    private static void drawPlannedRoute(ArrayList<LatLng> rotaPlanejada) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(rotaPlanejada).width(8).color(Color.LTGRAY);
        googleMap.addPolyline(polylineOptions);
    }

    /**
     * The first tracking row gives the start flag's position, date and time; the caller ensures
     * the list is not empty.
     */
    private static void addStartMarker() {
        String dataHoraStart = rastreamentos.get(0).getDt();
        String dataStart = Utils.getData(dataHoraStart);
        String horaStart = Utils.getHora(dataHoraStart);
        googleMap.addMarker(new MarkerOptions()
                .position(new LatLng(rastreamentos.get(0).getLat(), rastreamentos.get(0).getLon()))
                .title("Início de Rota")
                .snippet(dataStart + "\n " + horaStart)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.flag_start)));
    }

    private static ArrayList<LatLng> getCoordList() {
        ArrayList<LatLng> coordList = new ArrayList<>();

        for (Rastreamento rastreamento : rastreamentos) {
            LatLng latLng = new LatLng(rastreamento.getLat(), rastreamento.getLon());
            coordList.add(latLng);
        }

        return coordList;
    }

    private static void addIntermediateMarkersAndPolylines(ArrayList<LatLng> coordList) {
        // This steps two points at a time, and each call draws the segments i→i+1 and i+1→i+2.
        // With 5 points, i = 0 and 2 cover all four segments. With 4 points, only i = 0 runs, and
        // segment 2→3, like the one segment of 2 points, is drawn alone below.
        for (int i = 0; i < coordList.size() - 2; i += 2) {
            addIntermediateMarkerAndPolyline(coordList, i);
        }
        // With one point, ultimo is -1 and nothing is drawn. With three points, ultimo is 1, odd,
        // and the loop at i = 0 already drew both segments.
        int ultimo = coordList.size() - 2;
        if (ultimo >= 0 && ultimo % 2 == 0) {
            LatLng meio = SphericalUtil.interpolate(coordList.get(ultimo), coordList.get(ultimo + 1), 0.5);
            Marker marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(meio.latitude, meio.longitude)));
            setMarkerIcon(marker, rastreamentos.get(ultimo).getSpd());
            setMarkerDetails(marker, ultimo, SphericalUtil.computeHeading(coordList.get(ultimo), coordList.get(ultimo + 1)));
            drawPolyline(coordList.get(ultimo), coordList.get(ultimo + 1), rastreamentos.get(ultimo).getSpd());
        }
    }

    /**
     * Places an arrow at the midpoint of each of the two segments, rotated to the segment's
     * heading in degrees clockwise from north.
     */
    private static void addIntermediateMarkerAndPolyline(ArrayList<LatLng> coordList, int i) {
        LatLng meio = SphericalUtil.interpolate(coordList.get(i), coordList.get(i + 1), 0.5);
        double angulo = SphericalUtil.computeHeading(coordList.get(i), coordList.get(i + 1));
        Marker marker1 = googleMap.addMarker(new MarkerOptions().position(new LatLng(meio.latitude, meio.longitude)));

        LatLng meio2 = SphericalUtil.interpolate(coordList.get(i + 1), coordList.get(i + 2), 0.5);
        double angulo2 = SphericalUtil.computeHeading(coordList.get(i + 1), coordList.get(i + 2));
        Marker marker2 = googleMap.addMarker(new MarkerOptions().position(new LatLng(meio2.latitude, meio2.longitude)));

        // Each arrow and each line is colored by the speed of its segment's starting point.
        setMarkerIcon(marker1, rastreamentos.get(i).getSpd());
        setMarkerIcon(marker2, rastreamentos.get(i + 1).getSpd());

        setMarkerDetails(marker1, i, angulo);
        setMarkerDetails(marker2, i + 1, angulo2);

        drawPolyline(coordList.get(i), coordList.get(i + 1), rastreamentos.get(i).getSpd());
        drawPolyline(coordList.get(i + 1), coordList.get(i + 2), rastreamentos.get(i + 1).getSpd());
    }

    /**
     * Arrow thresholds differ from getColor's line thresholds: a speed of 20 gives a purple arrow
     * over a blue line, and 35 a pink arrow over a purple line.
     */
    private static void setMarkerIcon(Marker marker, double speed) {
        if (speed < 13) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.triangle_azul_17));
        } else if (speed >= 13 && speed < 31) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.triangle_roxo_17));
        } else if (speed >= 31 && speed < 51) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.triangle_rosa_17));
        } else if (speed >= 51) {
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.triangle_vermelho_17));
        }
    }

    /**
     * Flat markers rotate with the map, so the heading keeps pointing along the road when the map
     * turns. The title uses the tracking row's zero-based index.
     */
    private static void setMarkerDetails(Marker marker, int index, double angle) {
        marker.setFlat(true);
        marker.setTitle("Rastreamento " + index);
        marker.setSnippet(Utils.getHora(rastreamentos.get(index).getDt()) + "\n" + rastreamentos.get(index).getSpd() + " km/h");
        marker.setRotation((float) angle);
    }

    /**
     * The speed is an int here, so the line colour comes from getColor's whole-number thresholds.
     */
    private static void drawPolyline(LatLng start, LatLng end, int speed) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.add(new LatLng(start.latitude, start.longitude), new LatLng(end.latitude, end.longitude))
                .width(3)
                .color(getColor(speed));
        googleMap.addPolyline(polylineOptions);
    }

    /**
     * Computes distance and duration from first to last tracking point and estimates the remaining
     * time from the average per served stop and the pending count. The 'T' in each timestamp is
     * replaced with a space before duration parsing. Finally it centers on the last position at
     * zoom 17.
     */
    private static void addEndMarker(int size) {
        String dataHoraEnd = rastreamentos.get(size - 1).getDt();
        String dataEnd = Utils.getData(dataHoraEnd);
        String horaEnd = Utils.getHora(dataHoraEnd);
        String distance = getDistance(rastreamentos);
        String duration = Utils.get_duration(rastreamentos.get(0).getDt().replace("T", " "), rastreamentos.get(size - 1).getDt().replace("T", " "));

        distanciaTotalTextView.setText(distance + " km");
        duracaoTotalTextView.setText(duration);

        // Uses the counters left by the last atualizaContadores call; before any updatePoisMaps
        // both are still zero.
        String tempoMedioDeAtendimento = Utils.calcularMedia(duration, atendidosGlobal);
        String tempoEstimado = Utils.calcularTempoEstimado(tempoMedioDeAtendimento, pendentesGlobal);

        tempoEstimadoColetaTextView.setText(tempoEstimado);

        String hora = Utils.getHora(rastreamentos.get(0).getDt());
        LatLng ultimaPosicao = new LatLng(rastreamentos.get(size - 1).getLat(), rastreamentos.get(size - 1).getLon());
        googleMap.addMarker(new MarkerOptions().position(ultimaPosicao)
                .title("Última Posição")
                .snippet("Data: " + dataEnd + "\nInicio: " + hora + "\nFim: " + horaEnd + "\nDuração: " + duration + "\nDistância: " + distance + " km")
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.triangle_invert)));
        centerMapIn(ultimaPosicao);
    }

    /**
     * Line colour by speed: below 30 blue, 30 to 39 purple, 40 to 49 magenta, 50 and above red, so
     * 35 draws purple.
     */
    private static int getColor(int spd1) {
        int color;
        if (spd1 < 30) {
            color = Color.BLUE;
        } else if (spd1 < 40) {
            color = Color.rgb(156, 39, 255); // roxo
        } else if (spd1 < 50) {
            color = Color.MAGENTA;
        } else {
            color = Color.RED;
        }
        return color;
    }

    /**
     * Sums the metre distances between consecutive tracking points and shows kilometres with two
     * decimals in the default locale. An empty list returns "0", and a single point gives 0
     * formatted as "0.00" or "0,00".
     */
    private static String getDistance(ArrayList<Rastreamento> rastreamentos) {
        int size = rastreamentos.size();
        double distance = 0;
        String result = "0";

        if (size > 0) {
            for (int i = 0; i < size - 1; i++) {
                distance += Utils.meterDistanceBetweenPoints(rastreamentos.get(i).getLat(), rastreamentos.get(i).getLon(), rastreamentos.get(i + 1).getLat(), rastreamentos.get(i + 1).getLon());
            }

            double distanceInKm = distance / 1000;
            result = String.format("%.2f", distanceInKm);

        }
        return result;
    }
}
