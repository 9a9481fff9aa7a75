package DAO;

import Exception.CommunicationFailureDataBaseException;
import Exception.ConectFailureException;

import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir qualquer informação. Esta é uma interface genérica
 *
 * @param <Entity> classe para ser definida quando for utilizada
 */
public interface IDAOGeneric<Entity> {

    /**
     * Este método insere o objeto no banco de dados
     *
     * @param entidade objeto a ser inserido
     * @throws CommunicationFailureDataBaseException
     */
    void insert(Entity entidade) throws CommunicationFailureDataBaseException;

    /**
     * Este método insere uma coleção de objetos no banco de dados
     *
     * @param collectionEntity coleção de objeto a ser inserido
     * @throws CommunicationFailureDataBaseException
     */
    void insertCollection(Collection<Entity> collectionEntity) throws CommunicationFailureDataBaseException;

    /**
     * Este método edita o objeto no banco de dados
     *
     * @param entidade objeto a ser editado
     * @throws CommunicationFailureDataBaseException
     */
    void edit(Entity entidade) throws CommunicationFailureDataBaseException;

    /**
     * Este método deleta o objeto no banco de dados
     *
     * @param entidade objeto a ser deletado
     * @throws CommunicationFailureDataBaseException
     */
    void delete(Entity entidade) throws CommunicationFailureDataBaseException;

    /**
     * Este método busca o objeto por seu identificador
     *
     * @param id identificador para as entidades persistentes
     * @return o objeto encontrado
     * @throws CommunicationFailureDataBaseException
     */
    Entity getById(Long id) throws CommunicationFailureDataBaseException;

    /**
     * Este método retorna uma lista de todos os objetos de uma dada entidade
     * persistente.
     *
     * @return a lista de objetos
     * @throws CommunicationFailureDataBaseException
     */
    List<Entity> getAll() throws CommunicationFailureDataBaseException;

    /**
     * Este método retorna uma lista de todos os objetos de uma dada entidade
     * persistente.
     *
     * @param firstResult
     * @param maxResults
     * @return list uma lista com todos os objetos de uma dada entidade
     * persistente
     * @throws CommunicationFailureDataBaseException for communication failure
     * with database
     */
    List<Entity> getAll(Integer firstResult, Integer maxResults) throws CommunicationFailureDataBaseException;

    /**
     * Define o gerenciador persistente de entidades
     *
     * @param entityManager
     */
    void setEntityManager(EntityManager entityManager);

    /**
     * Retorna o gerenciador persistente de entidades
     *
     * @return o EntityManager
     */
    EntityManager getEntityManager();

    /**
     * Este método edita uma coleção objetos no banco de dados
     *
     * @param collectionEntity coleção de objeto a ser editado
     * @throws CommunicationFailureDataBaseException
     */
    void editCollection(Collection<Entity> collectionEntity) throws CommunicationFailureDataBaseException;

    /**
     * Este método testa a conexão com o banco de dados
     *
     * @throws ConectFailureException
     */
    void testConnection() throws ConectFailureException;
}
