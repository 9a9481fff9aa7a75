package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Refectory_DistribuitionCenter;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre a relação do refeitório e centro de
 * distribuição.
 *
 */
public interface IDAORefectory_DistribuitionCenter extends IDAOGeneric<Refectory_DistribuitionCenter> {

    /**
     * Este metodo busca a relação com o centro de distribuição pelo id do
     * refeitório
     *
     * @param id id do refeitório
     * @return retorna uma relação do refeitório e centro de distribuição
     * existente
     * @throws CommunicationFailureDataBaseException
     */
    Refectory_DistribuitionCenter getRefectory_DistribuitionByIdRefectory(long id) throws CommunicationFailureDataBaseException;

}
