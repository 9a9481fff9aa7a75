package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Message;

import java.util.List;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre as mensagem.
 *
 */
public interface IDAOMessage extends IDAOGeneric<Message> {

    /**
     * Este método retorna uma coleção de mensagens que ainda estão dentro de
     * seu prazo de exibição no banco de dados ordenado pela data.
     *
     * @return a lista de mensagens que ainda estão dentro do prazo de exibição
     * @throws CommunicationFailureDataBaseException a falha de conexão com o
     * banco de dados
     */
    List<Message> getMessagesByData() throws CommunicationFailureDataBaseException;
}
