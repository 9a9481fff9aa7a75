/*
 * Reads business configuration through a DAO obtained from DAOFactory; getHoursAlter takes the
 * hour setting from the first stored configuration row.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAOConfig_Business;

import Exception.CommunicationFailureDataBaseException;

public class ConfigBusiness implements IBusinessGeneric{
    
    private IDAOConfig_Business configBusinessDAO;

    public ConfigBusiness() {
        this.configBusinessDAO = DAOFactory.getConfig_businessDAO();
    }
    
    public int getHoursAlter() throws CommunicationFailureDataBaseException{
        
        // An empty configuration table makes get(0) throw IndexOutOfBoundsException.
        return configBusinessDAO.getAll().get(0).getHoursAlterMenu();
    }

    @Override
    public void closeConnection() {
        configBusinessDAO.getEntityManager().close();
    }
    
}
