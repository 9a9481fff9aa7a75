package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.DistributionCenter;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre o centro de distribuição.
 *
 */
public interface IDAODistributionCenter extends IDAOGeneric<DistributionCenter> {

    /**
     * Este metodo busca o centro de distribuição pelo nome
     *
     * @param name nome do centro de distribuição para ser buscado
     * @return o centro de distribuição ou null caso não exista um
     * correspondente
     * @throws CommunicationFailureDataBaseException
     */
    DistributionCenter getDistributionCenterByName(String name) throws CommunicationFailureDataBaseException;

}
