/*
 * Forwards menu-name inserts and lookups straight to the name-menu DAO obtained from DAOFactory,
 * with no checks. Single and list inserts share that one DAO, and closeConnection closes its
 * EntityManager; Facade does this after every call.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAONameMenu;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Menu;
import basicClass.NameMenu;

import java.util.Date;
import java.util.List;

public class InsertNameBusiness implements IBusinessGeneric {

    private IDAONameMenu nameMenuDAO;

    public InsertNameBusiness() {
        this.nameMenuDAO = DAOFactory.getNameMenuDAO();
    }

    public void insertName(NameMenu name) throws CommunicationFailureDataBaseException {
        nameMenuDAO.insert(name);
    }

    public void insertNameAll(List<NameMenu> names) throws CommunicationFailureDataBaseException {
        nameMenuDAO.insertCollection(names);
    }

    /**
     * The date and menu are passed to the DAO unchanged as lookup filters.
     */
    public List<NameMenu> getNamesMenus(Date data, Menu menu) throws CommunicationFailureDataBaseException {
        return nameMenuDAO.getNamesMenus(data, menu);
    }

    @Override
    public void closeConnection() {
        nameMenuDAO.getEntityManager().close();
    }

}
