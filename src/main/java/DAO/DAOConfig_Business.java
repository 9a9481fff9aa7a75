/*
 * Binds the generic DAO operations to the Config_bussiness entity and adds no queries of its own.
 */
package DAO;

import basicClass.Config_bussiness;

import javax.persistence.EntityManager;

public class DAOConfig_Business extends DAOGeneric<Config_bussiness> implements IDAOConfig_Business {

	public DAOConfig_Business(EntityManager em) {
		super(em);
	}

}
