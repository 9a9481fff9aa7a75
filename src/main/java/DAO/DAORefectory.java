package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Refectory;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

/**
 * Esta classe faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre os refeitórios.
 *
 */
public class DAORefectory extends DAOGeneric<Refectory> implements IDAORefectory {

    /**
     * Construtor para a classe
     *
     * @param em
     */
    public DAORefectory(EntityManager em) {
        super(em);
    }

    /**
     * Este método busca o refeitorio pelo nome
     *
     * @param name nome do refeitório para ser buscado
     * @return retorna uma refeitório ou null caso não exista um correspondente
     * @throws CommunicationFailureDataBaseException
     */
    @Override
    public Refectory getRefectoryByName(String name) throws CommunicationFailureDataBaseException {

        //cria a query para ser executada no banco de dados
        TypedQuery<Refectory> query = entityManager.createQuery("select r from Refectory r where r.name = :name", classePersistente);

        //define o parâmetro na consulta
        query.setParameter("name", name);

        Refectory refectory;

        // setMaxResults(1) keeps repeated names from raising NonUniqueResultException, and with no
        // ORDER BY the row returned is not fixed.
        try {
            //atribui (ou não) a refeitório ao campo refectory
            refectory = query.setMaxResults(1).getSingleResult();

        } catch (NoResultException nre) {
            // A name that is not found is a normal outcome and yields null.
            return null;
        } catch (RuntimeException re) {
            //caso ocorra um problema entao lança uma exceção e exibe no console serve para indicar o problema para o usuário
            System.out.println("Exception disparated in DAORefectory/refectory: " + re.getMessage());
            // Any other persistence failure is printed and rethrown as the checked exception,
            // carrying only its message.
            throw new CommunicationFailureDataBaseException(re.getMessage());
        }

        return refectory;
    }

}
