package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.DistributionCenter;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

/**
 * Esta classe faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre o centro de distribuição.
 *
 */
public class DistributionCenterDAO extends DAOGeneric<DistributionCenter> implements IDAODistributionCenter {

    /**
     * Construtor para a classe
     *
     * @param em
     */
    public DistributionCenterDAO(EntityManager em) {
        // All lookups run on the EntityManager given here and kept by DAOGeneric.
        super(em);
    }

    /**
     * Este metodo busca o centro de distribuição pelo nome
     *
     * @param name nome do centro de distribuição para ser buscado
     * @return o centro de distribuição ou null caso não exista um
     * correspondente
     * @throws CommunicationFailureDataBaseException
     */
    @Override
    public DistributionCenter getDistributionCenterByName(String name) throws CommunicationFailureDataBaseException {
        //cria a query para ser executada no banco de dados
        TypedQuery<DistributionCenter> query = entityManager.createQuery("select dc from DistributionCenter dc where dc.name = :name", classePersistente);

        //define o parametro na consulta
        query.setParameter("name", name);

        DistributionCenter distributionCenter;
        // The name must match exactly. setMaxResults(1) avoids NonUniqueResultException when names
        // repeat, and with no ORDER BY the row picked is not fixed.
        try {
            //campo distributionCenter recebe (ou não) o centro de distribuição
            distributionCenter = query.setMaxResults(1).getSingleResult();
            //se ok então retorna o centro de distribuição
            return distributionCenter;

        } catch (NoResultException nre) {
            // An unknown name returns null instead of throwing.
            return null;
        } catch (RuntimeException re) {
            //caso ocorra um problema entao lança uma exceção e exibe no console serve para indicar o problema para o usuário
            System.out.println("Exception disparated in DAODistributionCenter/getDistributionCenterByName: " + re.getMessage());
            // Other runtime failures are printed and rethrown as
            // CommunicationFailureDataBaseException carrying only the message.
            throw new CommunicationFailureDataBaseException(re.getMessage());
        }
    }

}
