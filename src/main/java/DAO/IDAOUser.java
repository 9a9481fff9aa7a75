package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.User;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre o usuário.
 *
 */
public interface IDAOUser extends IDAOGeneric<User> {

    /**
     * Este metodo valida o usuário pelo nome e senha
     *
     * @param name nome do usuário para validar o login
     * @param password senha para validar o usuário
     * @return o usuário se for válido ou null caso não seja e erro
     * @throws CommunicationFailureDataBaseException
     */
    User Login(String name, String password) throws CommunicationFailureDataBaseException;

    /**
     * Este metodo busca o usuário pelo nome para verificar se possui um com o
     * mesmo nome
     *
     * @param name nome do usuário a ser buscado
     * @return o usuário ou null caso não tenha
     * @throws CommunicationFailureDataBaseException
     */
    User getUserByName(String name) throws CommunicationFailureDataBaseException;

}
