/*
 * Reads every sub type of menu through a DAO from DAOFactory, and closes that DAO's entity manager
 * in closeConnection.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAOTypeSubMenu;

import Exception.CommunicationFailureDataBaseException;

import basicClass.SubTypeMenu;

import java.util.List;

public class TypeSubMenuBusiness implements IBusinessGeneric {
	private IDAOTypeSubMenu typeSubMenuDao = DAOFactory.getSubTypeMenuDAO();

	public List<SubTypeMenu> getall() throws CommunicationFailureDataBaseException{		
		return typeSubMenuDao.getAll();
	}
	

	@Override
	public void closeConnection() {
		typeSubMenuDao.getEntityManager().close();
	}

}
