package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Rating;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TemporalType;
import javax.persistence.TypedQuery;

/**
 * Esta classe faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre as avaliações.
 *
 */
public class DAORating extends DAOGeneric<Rating> implements IDAORating {

    /**
     * Construtor para a classe
     *
     * @param em
     */
    public DAORating(EntityManager em) {
        // Queries run on the EntityManager kept by DAOGeneric, which also supplies entityManager
        // and classePersistente.
        super(em);
    }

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
    @Override
    public List<Rating> getRatingsBySearch(Date dateStart, Date dateFinal, String refectory, String dc, String user) throws CommunicationFailureDataBaseException {

        //cria a lista que irá conter as avaliações
        List<Rating> ratings = new ArrayList<Rating>();

        //cria a query para ser buscado no banco de dados
        TypedQuery<Rating> query = entityManager.createQuery("select r from Rating r where r.registerDate between :dateStart and :dateFinal and r.refectory.name LIKE :refectory and "
                + "r.DistributionCenter.name LIKE :dc and r.user.name LIKE :user ORDER BY r.registerDate ASC", classePersistente);

        //define os parametros na consulta
        query.setParameter("dateStart", dateStart, TemporalType.TIMESTAMP);
        // Both bounds are inclusive and keep the time of day, so a dateFinal at 00:00 leaves out a
        // rating made at 10:00 that day.
        query.setParameter("dateFinal", dateFinal, TemporalType.TIMESTAMP);
        // Each text filter matches anywhere in the name, so an empty string accepts every name,
        // and a null becomes "%null%" by concatenation.
        query.setParameter("refectory", "%" + refectory + "%");
        // The refectory, DistributionCenter and user paths are inner joins, so a rating missing
        // any of them never appears.
        query.setParameter("dc", "%" + dc + "%");
        query.setParameter("user", "%" + user + "%");

        //executa a consulta no banco de dados
        try {
            //retorna a lista avaliações que se encaixa com a filtragem
            ratings = query.getResultList();
        } catch (NoResultException nre) {
            return null;
        } catch (RuntimeException r) {
            //caso ocorra um problema entao lança uma exceção e exibe no console serve para indicar o problema para o usuário
            System.out.println("Exception disparated in DAORefectory_DistribuitionCenter/getRefectory_DistribuitionByIdRefectory: " + r.getMessage());
            throw new CommunicationFailureDataBaseException(r.getMessage());
        }

        // When no rating matches, getResultList gives an empty list.
        return ratings;
    }

}
