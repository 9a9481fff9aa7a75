/*
 * Manages the link between a refectory and its distribution center, using three DAOs from
 * DAOFactory: links, refectories and distribution centers. MessageBusiness, RatingBusiness and
 * RefectoryBusiness each create an instance, call getByRefectory or
 * InsertRefectory_DistributionCenter, then call closeConnection, which closes all three entity
 * managers.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAODistributionCenter;
import DAO.IDAORefectory;
import DAO.IDAORefectory_DistribuitionCenter;

import Exception.CommunicationFailureDataBaseException;
import Exception.DistributionCenterNullException;
import Exception.RefectoryNullException;
import Exception.Refectory_DistribuitionCenterNullException;

import basicClass.DistributionCenter;
import basicClass.Refectory;
import basicClass.Refectory_DistribuitionCenter;

import java.util.List;

public class Refectory_DistributionCenterBusiness implements IBusinessGeneric {
	private IDAORefectory_DistribuitionCenter refectory_distributionCenterDAO = DAOFactory.getRefectory_distributionCenterDAO();
	private IDAORefectory refectoryDAO = DAOFactory.getRefectoryDAO();
	private IDAODistributionCenter distributionCenterDAO = DAOFactory.getDistributionCenterDAO();
	
	public IDAORefectory_DistribuitionCenter refectory_distributionCenterDAO() {
		return refectory_distributionCenterDAO;
	}

	public List<Refectory_DistribuitionCenter> getAll() throws CommunicationFailureDataBaseException{
		try {
			// A failure is rethrown as a new CommunicationFailureDataBaseException with an empty
			// message, so the DAO's exception is not passed on.
			return refectory_distributionCenterDAO.getAll();
		} catch (CommunicationFailureDataBaseException e) {
			throw new CommunicationFailureDataBaseException("");
		}
	}
	
	public void InsertRefectory_DistributionCenter(Refectory ref, DistributionCenter dc) throws CommunicationFailureDataBaseException, RefectoryNullException {
		// The refectory must exist by id, while the center dc is stored as given without a lookup.
		Refectory refData = refectoryDAO.getById(ref.getRefectoryId());
		if(refData == null) {
			throw new RefectoryNullException();
		}
		
		Refectory_DistribuitionCenter rfdc = new Refectory_DistribuitionCenter();
		rfdc.setRefectory(refData);
		rfdc.setDc(dc);
		refectory_distributionCenterDAO.insert(rfdc);
	}
	
	public void editRefectory_DistributionCenter(Refectory ref, DistributionCenter dc) throws CommunicationFailureDataBaseException, RefectoryNullException, DistributionCenterNullException {
		// Unlike insert, both sides are checked here: a missing link throws RefectoryNullException
		// and an unknown center throws DistributionCenterNullException. Only the center of the
		// existing link changes.
		Refectory_DistribuitionCenter refData = refectory_distributionCenterDAO.getRefectory_DistribuitionByIdRefectory(ref.getRefectoryId());
		if(refData == null) {
			throw new RefectoryNullException();
		}
		if(distributionCenterDAO.getById(dc.getDistributionCenterOd()) == null) {
			throw new DistributionCenterNullException();
		}
		refData.setDc(dc);
		refectory_distributionCenterDAO.edit(refData);
	}

	public Refectory_DistribuitionCenter getByRefectory(Long id) throws CommunicationFailureDataBaseException,  Refectory_DistribuitionCenterNullException {
		// Callers rely on a non-null result: when no link exists, this throws
		// Refectory_DistribuitionCenterNullException instead of returning null.
		Refectory_DistribuitionCenter refData = refectory_distributionCenterDAO.getRefectory_DistribuitionByIdRefectory(id);
		if(refData == null) {
			throw new Refectory_DistribuitionCenterNullException();
		}
		return refData;
	}
	
	@Override
	public void closeConnection() {
		refectory_distributionCenterDAO.getEntityManager().close();
		refectoryDAO.getEntityManager().close();
		distributionCenterDAO.getEntityManager().close();
		}

	
}
