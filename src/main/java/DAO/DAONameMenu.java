/*
 * Extends the generic DAO for NameMenu with a lookup of names linked to one menu's type, subtype
 * and refectory on one exact date.
 */
package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Menu;
import basicClass.NameMenu;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TemporalType;
import javax.persistence.TypedQuery;

public class DAONameMenu extends DAOGeneric<NameMenu> implements IDAONameMenu{

	public DAONameMenu(EntityManager em) {
		super(em);

	}
	
	@Override
	public List<NameMenu> getNamesMenus(Date data, Menu menu) throws CommunicationFailureDataBaseException{
		
		List<NameMenu> names = new ArrayList<>();
		
		
		// Every condition goes through m.menu, so only names whose menu matches all three fields
		// and whose date matches are returned.
		TypedQuery<NameMenu> query=entityManager.createQuery("select m from NameMenu m where m.menu.typeMenu = :type"
				+ " and m.menu.subTypeMenu = :subType and m.menu.refectory = :refectory and m.date = :data", classePersistente );
		// The date is bound as TIMESTAMP and compared with equality, so its time of day must match
		// the stored value exactly.
		query.setParameter("data", data,TemporalType.TIMESTAMP);
		query.setParameter("type", menu.getTypeMenu());
		// Unlike DAOMenu.getMenuMonth, there is no separate branch for a missing subtype; the
		// subtype is always bound as an equality parameter.
		query.setParameter("subType", menu.getSubTypeMenu());
		query.setParameter("refectory", menu.getRefectory());
		
		try {
			
			names=query.getResultList();
			
			return names;
			
		}catch (NoResultException nre) {
			
			return null;
			
		}catch(RuntimeException r) {
			
			
			System.out.println("Exception disparated in DAONameMenu/getNamesMenus: "+r.getMessage());
			
			throw new CommunicationFailureDataBaseException(r.getMessage());
			
		}
		
		

	}


}
