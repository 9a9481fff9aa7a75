package DAO;

import basicClass.AcessLevel;

import javax.persistence.EntityManager;

/**
 * Access level of the users
 *
 */
public class DAOAcessLevel extends DAOGeneric<AcessLevel> implements IDAOAcessLevel {

	/**
	 * Relies only on the generic CRUD from DAOGeneric for AcessLevel.
	 */
	public DAOAcessLevel(EntityManager em) {
		super(em);
	}

}
