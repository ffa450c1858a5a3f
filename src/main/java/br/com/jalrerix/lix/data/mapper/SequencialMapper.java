package br.com.jalrerix.lix.data.mapper;

import br.com.jalrerix.lix.data.model.Sequencial;
import br.com.jalrerix.lix.data.response.SequencialResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Static converters from network responses to Sequencial entities. No state is kept between calls.
 */
public class SequencialMapper {

    /**
     * Converte uma lista de sequenciais response para List de sequenciais model
     */
    public static ArrayList<Sequencial> responseToModel(List<SequencialResponse> responses) {

        // An empty input list gives an empty result. A null list throws NullPointerException when
        // the loop starts.
        ArrayList<Sequencial> sequencials = new ArrayList<>();

        for (SequencialResponse response : responses) {
            Sequencial model = getModel(response);
            sequencials.add(model);
        }

        return sequencials;
    }

    /**
     * Converte um sequencial response para um sequencial model.
     */
    public static Sequencial responseToModel(SequencialResponse response) { return getModel(response); }


    /**
     * A null response throws NullPointerException on the first getter call.
     */
    private static Sequencial getModel(SequencialResponse response) {

        Sequencial model = new Sequencial();

        // The server id is kept in idSequencial, never in id, so the local key stays independent
        // of server numbering.
        model.setId(null); // Deixar nulo ao converter de response para model
        model.setIdSequencial(response.getId());
        model.setCircuitoId(response.getCircuitoId());
        model.setLatordem(response.getLatordem());
        model.setLonordem(response.getLonordem());
        model.setNumero(response.getNumero());
        model.setPercorrido(response.getPercorrido());
        model.setServico(response.getServico());

        return model;
    }
}
