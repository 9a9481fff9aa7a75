package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Refectory;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre o refeitório.
 *
 */
public interface IDAORefectory extends IDAOGeneric<Refectory> {

    /**
     * Este método busca o refeitorio pelo nome
     *
     * @param name nome do refeitório para ser buscado
     * @return retorna uma refeitório ou null caso não exista um correspondente
     * @throws CommunicationFailureDataBaseException
     */
    Refectory getRefectoryByName(String name) throws CommunicationFailureDataBaseException;

}
