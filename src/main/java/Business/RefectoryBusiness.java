/*
 * Business layer for refectories, holding a refectory DAO and a user DAO from DAOFactory;
 * closeConnection closes both entity managers. Inserts and edits validate the name before writing:
 * not blank, at most 119 characters, and not taken by another refectory. Creating a refectory also
 * records its distribution center through Refectory_DistributionCenterBusiness, and listing
 * attaches each refectory's center the same way.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAORefectory;
import DAO.IDAOUser;

import Enum.Situation;

import Exception.CommunicationFailureDataBaseException;
import Exception.NameCadastredException;
import Exception.NameNullException;
import Exception.RefecNameBigException;
import Exception.RefecNullException;
import Exception.RefecSituationNull;
import Exception.RefectoryNotCadastredException;
import Exception.RefectoryNullException;
import Exception.Refectory_DistribuitionCenterNullException;

import basicClass.DistributionCenter;
import basicClass.Refectory;
import basicClass.User;

import java.util.List;

public class RefectoryBusiness implements IBusinessGeneric {
	private IDAORefectory refectoryDao;
	private IDAOUser userDAO;
	Boolean acessRefectoryAll = true;

	public RefectoryBusiness() {
		refectoryDao = DAOFactory.getRefectoryDAO();
		userDAO= DAOFactory.getUserDAO();

	}

	public IDAORefectory getRefectoryDao() {
		return refectoryDao;
	}

	@Override
	public void closeConnection() {
		refectoryDao.getEntityManager().close();
		userDAO.getEntityManager().close();

	}
	
	
	public void insertRefectory(Refectory refec, DistributionCenter dc)throws RefecNullException, CommunicationFailureDataBaseException, NameCadastredException, RefecNameBigException, RefectoryNullException {
		
		if(refec.getName().trim().isEmpty()) {
			throw new RefecNullException();
		}
		// Names of 120 characters or more throw; 119 is the longest name accepted.
		if(refec.getName().length() > 119) {
			throw new RefecNameBigException();
		}
		if(refectoryDao.getRefectoryByName( refec.getName()) != null) {
			throw new NameCadastredException();
		}
		refec.setRefectorySituation(Situation.ENABLED);
		refectoryDao.insert(refec);
		// After the insert, the DAO's entity manager is closed and a new DAO replaces the field.
		// The refectory is then read back by name, because InsertRefectory_DistributionCenter
		// looks it up by its id and throws RefectoryNullException if it is not found.
		refectoryDao.getEntityManager().close();
		refectoryDao = DAOFactory.getRefectoryDAO();
		refec =  refectoryDao.getRefectoryByName( refec.getName());
		Refectory_DistributionCenterBusiness refecd = new Refectory_DistributionCenterBusiness();
		refecd.InsertRefectory_DistributionCenter(refec, dc);
		refecd.closeConnection();
		
	}
	
	public void editRefectory(Refectory refec) throws RefectoryNullException, CommunicationFailureDataBaseException, NameCadastredException, NameNullException, RefecNameBigException, RefecSituationNull  {
		if(refec == null) {
			throw new RefectoryNullException();
		}
		if(refec.getName().trim().isEmpty()) {
			throw new NameNullException();
		}
		if(refec.getName().length() > 119) {
			throw new RefecNameBigException();
		}
		if(refec.getRefectorySituation() == null) {
			throw new RefecSituationNull();
		}
		Refectory refecData = refectoryDao.getById(refec.getRefectoryId());
		Refectory refecName = refectoryDao.getRefectoryByName( refec.getName());
		// A name match on the refectory being edited is allowed; this only fails when a refectory
		// with another id holds the name.
		if(refecName != null && refecName.getRefectoryId() != refecData.getRefectoryId()) {
			throw new NameCadastredException();
		}
		// Fields are copied onto the stored entity rather than saving refec directly, so fields
		// not listed here keep their stored values.
		refecData.setName(refec.getName());
		refecData.setRefectorySituation(refec.getRefectorySituation());
		refecData.setRefectorysMenus(refec.getRefectorysMenus());
		refecData.setDomingo(refec.getDomingo());
		refecData.setSegunda(refec.getSegunda());
		refecData.setTerca(refec.getTerca());
		refecData.setQuarta(refec.getQuarta());
		refecData.setQuinta(refec.getQuinta());
		refecData.setSexta(refec.getSexta());
		refecData.setSabado(refec.getSabado());
		refecData.setPorcem(refec.getPorcem());
		refecData.setQTDDesejum(refec.getQTDDesejum());
		refecData.setQTDLancheManha(refec.getQTDLancheManha());
		refecData.setQTDAlmoco(refec.getQTDAlmoco());
		refecData.setQTDLancheTarde(refec.getQTDLancheTarde());
		refecData.setQTDJanta(refec.getQTDJanta());
		refecData.setQTDCeia(refec.getQTDCeia());
		refectoryDao.edit(refecData);
		
	}
	
	/**
	 * A refectory with no distribution center link is printed and kept in the list with its center
	 * as loaded. The helper is closed in finally.
	 */
	public List<Refectory> getRefectoryAll() throws RefectoryNotCadastredException, CommunicationFailureDataBaseException{
		List<Refectory> refec = refectoryDao.getAll();
		if(refec == null) {
			throw new RefectoryNotCadastredException();
		}
		Refectory_DistributionCenterBusiness ref = new Refectory_DistributionCenterBusiness();
		try {
			for(Refectory r : refec) {
				try {
					r.setDc(ref.getByRefectory(r.getRefectoryId()).getDc());
				} catch (Refectory_DistribuitionCenterNullException e) {
					e.printStackTrace();
				}
			}
		} finally {
			ref.closeConnection();
		}
		return refec;
	}
	
	/**
	 * Sets u as r's UserC and saves r; editUserGer does the same with UserG.
	 */
	public void editUserCol(Refectory r, User u) throws CommunicationFailureDataBaseException {
		userDAO.getById(u.getUserId());
			r.setUserC(u);
			refectoryDao.edit(r);
	}
	
	public void editUserGer(Refectory r,User u) throws CommunicationFailureDataBaseException {
		userDAO.getById(u.getUserId());
			r.setUserG(u);
			refectoryDao.edit(r);
	}
	
	/**
	 * Database failures are printed and give null rather than an exception.
	 */
	public List<DistributionCenter> getDC(){
		try {
			Facade f = new Facade();
			return f.getAllDC();
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
		return null;
	}


	

	
	

}
