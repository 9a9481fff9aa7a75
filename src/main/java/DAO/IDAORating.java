package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Rating;

import java.util.Date;
import java.util.List;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre as avaliações.
 *
 */
public interface IDAORating extends IDAOGeneric<Rating> {

    /**
     * Este metodo busca avaliação no banco de dados que se encaixe com os
     * critérios passados
     *
     * @param dateStart data de inicio para buscar as avaliações
     * @param dateFinal data de termino para buscar as avaliações
     * @param refectory refeitório para filtrar a busca de avaliações
     * @param dc centro de distribuição para filtrar a busca de avaliações
     * @param user usuário para filtrar a busca de avaliações
     * @return A lista de avaliações que condiz com os filtros de entrada
     * @throws CommunicationFailureDataBaseException
     */
    List<Rating> getRatingsBySearch(Date dateStart, Date dateFinal, String refectory, String dc, String user) throws CommunicationFailureDataBaseException;
}
