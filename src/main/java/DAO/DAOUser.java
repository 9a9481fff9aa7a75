package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.User;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

/**
 * Esta classe faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre o usuário.
 *
 */
public class DAOUser extends DAOGeneric<User> implements IDAOUser {

    /**
     * Este metodo valida o usuário pelo nome e senha
     *
     * @param name nome do usuário para validar o login
     * @param password senha para validar o usuário
     * @return o usuário se for valido ou null caso não seja e erro
     * @throws CommunicationFailureDataBaseException
     */
    @Override
    public User Login(String name, String password) throws CommunicationFailureDataBaseException {
        //cria a query para ser executada no banco de dados
        TypedQuery<User> query = entityManager.createQuery("select u from User u where u.name = :name and u.password = :password and u.userSituation = 'ENABLED'", classePersistente);

        //define os parametros na consulta
        query.setParameter("name", name);
        // Only rows whose userSituation is 'ENABLED' count, so a disabled account gets null even
        // with the right password.
        query.setParameter("password", password);

        User user;
        // If several enabled users share a name and password, setMaxResults(1) takes one instead
        // of throwing NonUniqueResultException.
        try {
            //campo user recebe (ou não) o usuário
            user = query.setMaxResults(1).getSingleResult();

            //caso a senha seja divergente do banco não considera valida
            if (password.equals(user.getPassword())) {
                //se ok então retorna o usuário
                return user;
            } else {
                // String.equals is exact and case-sensitive, so a row the database matched under a
                // looser collation is still refused.
                return null;
            }

        } catch (NoResultException nre) {
            // An unknown name, a wrong password and a disabled account all reach the caller the
            // same way, as null.
            return null;
        } catch (RuntimeException re) {
            //caso ocorra um problema entao lança uma exceção e exibe no console serve para indicar o problema para o usuário
            System.out.println("Exception disparated in DAOUser/login: " + re.getMessage());
            // Database failures are rethrown, so they stay distinct from a null login.
            throw new CommunicationFailureDataBaseException(re.getMessage());
        }

    }

    /**
     * Este metodo busca o usuário pelo nome para verificar se possui um com o
     * mesmo nome
     *
     * @param name nome do usuário a ser buscado
     * @return o usuário ou null caso não tenha
     * @throws CommunicationFailureDataBaseException
     */
    @Override
    public User getUserByName(String name) throws CommunicationFailureDataBaseException {
        //cria a query para ser executada no banco de dados
        TypedQuery<User> query = entityManager.createQuery("select u from User u where u.name = :name", classePersistente);

        //define o parametro na consulta
        query.setParameter("name", name);

        User user;
        // There is no userSituation filter here, so the name of a disabled account is still found.
        try {
            //campo user recebe (ou não) o usuário
            user = query.setMaxResults(1).getSingleResult();
            //se ok então retorna o usuário
            return user;

        } catch (NoResultException nre) {
            return null;
        } catch (RuntimeException re) {
            //caso ocorra um problema entao lança uma exceção e exibe no console serve para indicar o problema para o usuário
            System.out.println("Exception disparated in DAOUser/login: " + re.getMessage());
            throw new CommunicationFailureDataBaseException(re.getMessage());
        }

    }

    /**
     * Construtor para a classe
     *
     * @param em
     */
    public DAOUser(EntityManager em) {
        super(em);
    }

}
