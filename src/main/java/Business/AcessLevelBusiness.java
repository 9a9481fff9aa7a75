/*
 * Passes access-level reads, inserts and edits straight to the DAO obtained from DAOFactory, with
 * no checks of its own. closeConnection closes that DAO's EntityManager, so no DAO call should
 * follow it; Facade creates one instance per call and closes it in a finally block.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAOAcessLevel;

import Exception.CommunicationFailureDataBaseException;

import basicClass.AcessLevel;

import java.util.List;

public class AcessLevelBusiness implements IBusinessGeneric {

    private IDAOAcessLevel acessLevelDao;

    public AcessLevelBusiness() {
        acessLevelDao = DAOFactory.getAcessLevelDAO();
    }

    public List<AcessLevel> getAll() throws CommunicationFailureDataBaseException {
        return acessLevelDao.getAll();
    }

    public void insert(AcessLevel acess) throws CommunicationFailureDataBaseException {
        acessLevelDao.insert(acess);
    }
    
    public void edit(AcessLevel acess) throws CommunicationFailureDataBaseException {
        acessLevelDao.edit(acess);
    }

    @Override
    public void closeConnection() {
        acessLevelDao.getEntityManager().close();
    }
}
