/*
 * Validates and stores distribution centers through a DAO obtained from DAOFactory when the object
 * is built. insertDistributionCenter checks its input in a fixed order and stores the center as
 * ENABLED. editDistributionCenter reloads the stored record, repeats the name checks and rejects a
 * name held by another center. Before a center is disabled, it asks a new Facade for every
 * refectory link and refuses if one points at this center. closeConnection closes the DAO's
 * EntityManager and must come after the last DAO call.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAODistributionCenter;

import Enum.Situation;

import Exception.CommunicationFailureDataBaseException;
import Exception.DCInUseException;
import Exception.DistributionCenterNullException;
import Exception.NameBigException;
import Exception.NameNullException;
import Exception.NameRegisteredException;
import Exception.SituationDCException;

import basicClass.DistributionCenter;
import basicClass.Refectory_DistribuitionCenter;

import java.util.List;

public class DistributionCenterBusiness implements IBusinessGeneric {

    private IDAODistributionCenter DistributionCenterDao;

    public DistributionCenterBusiness() {
       
        this.DistributionCenterDao = DAOFactory.getDistributionCenterDAO();
    }

    /**
     * Exposes the DAO, so callers can query through the same EntityManager that closeConnection
     * later closes.
     */
    public IDAODistributionCenter getDistributionCenterDao() {
        return DistributionCenterDao;
    }

    /**
     * Checks stop at the first failure: null center, name blank after trimming, untrimmed name
     * over 120 characters, then a name already stored. A name of 119 letters plus two trailing
     * spaces has length 121, so it fails as too long even though it is not blank.
     */
    public void insertDistributionCenter(DistributionCenter dc) throws DistributionCenterNullException, NameNullException, SituationDCException, CommunicationFailureDataBaseException, NameRegisteredException, NameBigException {

        if (dc == null) {
            throw new DistributionCenterNullException();
        } else if (dc.getName().trim().isEmpty()) {

            throw new NameNullException();

        } else if (dc.getName().length() > 120) {
            throw new NameBigException();
        } else if (DistributionCenterDao.getDistributionCenterByName(dc.getName()) != null) {
            throw new NameRegisteredException();
        }

        // Any situation the caller set is overwritten, so every new center starts ENABLED.
        dc.setSituationDistributionCenter(Situation.ENABLED);
        DistributionCenterDao.insert(dc);

    }

    public void editDistributionCenter(DistributionCenter dc) throws CommunicationFailureDataBaseException, DistributionCenterNullException, NameRegisteredException, NameNullException, NameBigException, SituationDCException, DCInUseException {

        if (dc == null) {
            throw new DistributionCenterNullException();
        }
        
        // Loads the stored record by id; the incoming object only supplies the new name and
        // situation.
        DistributionCenter dcData = DistributionCenterDao.getById(dc.getDistributionCenterOd());

        if (dcData == null) {
            throw new DistributionCenterNullException();
        } else if (dc.getName().trim().isEmpty()) {
            throw new NameNullException();
        } else if (dc.getName().length() > 120) {
            throw new NameBigException();
        } else if (dc.getSituationDistributionCenter() == null) {
            throw new SituationDCException();
        }

        DistributionCenter dcName = DistributionCenterDao.getDistributionCenterByName(dc.getName());

        // A match on the center's own id is allowed, so saving an unchanged name passes this
        // check.
        if (dcName != null && dcName.getDistributionCenterOd() != dcData.getDistributionCenterOd()) {
            throw new NameRegisteredException();
        } else if (dc.getSituationDistributionCenter().toString().equalsIgnoreCase("DISABLED")) {
            Facade f = new Facade();
            List<Refectory_DistribuitionCenter> rdcs = f.getRDC();

            for (Refectory_DistribuitionCenter rdc : rdcs) {
                try {

                    if (rdc.getDc().getDistributionCenterOd() == dc.getDistributionCenterOd()) {
                        throw new DCInUseException();
                    }

                } catch (NullPointerException ex) {
                    // entries without a distribution center are skipped
                }
            }
        }

        // Only name and situation are copied onto the loaded record; other fields on the incoming
        // object are not saved.
        dcData.setName(dc.getName());
        dcData.setSituationDistributionCenter(dc.getSituationDistributionCenter());

        DistributionCenterDao.edit(dcData);
    }

    public List<DistributionCenter> getAll() throws CommunicationFailureDataBaseException {
        return DistributionCenterDao.getAll();
    }

    @Override
    public void closeConnection() {
        this.DistributionCenterDao.getEntityManager().close();
    }

}
