package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Refectory_DistribuitionCenter;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

/**
 * Esta classe faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre a relação do refeitório e centro de
 * distribuição.
 *
 */
public class DAORefectory_DistribuitionCenter extends DAOGeneric<Refectory_DistribuitionCenter> implements IDAORefectory_DistribuitionCenter {

    /**
     * Este metodo busca a relação com o centro de distribuição pelo id do
     * refeitório
     *
     * @param id id do refeitório
     * @return retorna uma relação do refeitório e centro de distribuição
     * existente ou null caso não exista
     * @throws CommunicationFailureDataBaseException
     */
    @Override
    public Refectory_DistribuitionCenter getRefectory_DistribuitionByIdRefectory(long id) throws CommunicationFailureDataBaseException {
        //cria uma query para ser executada no banco de dados

        TypedQuery<Refectory_DistribuitionCenter> query = entityManager.createQuery("select r from Refectory_DistribuitionCenter r where r.refectory.RefectoryId = :id", classePersistente);

        //define os parametros na query
        query.setParameter("id", id);

        Refectory_DistribuitionCenter refec;
        // If several relation rows point to the same refectory, setMaxResults(1) takes one instead
        // of throwing NonUniqueResultException. With no ORDER BY, which one is not fixed.
        try {
            //campo refec recebe (ou não) a uma relação
            refec = query.setMaxResults(1).getSingleResult();

        } catch (NoResultException nre) {
            // An id with no relation gives null, so callers must check for it.
            return null;
        } catch (RuntimeException re) {
            //caso ocorra um problema entao lança uma exceção e exibe no console serve para indicar o problema para o usuário
            System.out.println("Exception disparated in DAORefectory_DistribuitionCenter/getRefectory_DistribuitionByIdRefectory: " + re.getMessage());
            // Other failures are printed and rethrown as CommunicationFailureDataBaseException
            // with only the message.
            throw new CommunicationFailureDataBaseException(re.getMessage());
        }

        return refec;

    }

    /**
     * Construtor para a classe
     *
     * @param em
     */
    public DAORefectory_DistribuitionCenter(EntityManager em) {
        // The query above runs on the EntityManager passed here and kept by DAOGeneric.
        super(em);
    }

}
