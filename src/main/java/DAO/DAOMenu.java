/*
 * Adds Menu-specific JPQL queries to the generic DAO: one month's menus for a refectory, type and
 * subtype; menus of a refectory's userC within a date window; a projection of a userG's menus; and
 * menus waiting for approval. Each query wraps a RuntimeException in
 * CommunicationFailureDataBaseException.
 */
package DAO;

import Exception.CommunicationFailureDataBaseException;

import Test.Datas;

import basicClass.Menu;
import basicClass.Refectory;
import basicClass.SubTypeMenu;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.Query;
import javax.persistence.TemporalType;
import javax.persistence.TypedQuery;

public class DAOMenu extends DAOGeneric<Menu> implements IDAOMenu {

	public DAOMenu(EntityManager em) {
		super(em);
	}

	@Override
	public List<Menu> getMenuMonth(Menu menu) throws CommunicationFailureDataBaseException {

		List<Menu> menus = new ArrayList<>();

		try {
			// This probe exists only to catch a missing subtype; in that case the caller's menu is
			// given a new SubTypeMenu, so the argument is changed as a side effect.
			menu.getSubTypeMenu().getSubTypeMenuID();

		} catch (NullPointerException npe) {

			menu.setSubTypeMenu(new SubTypeMenu());
		}
		TypedQuery<Menu> query;
		

		// Subtype id 0 selects menus with no subtype, with no "sub" parameter bound; any other id
		// binds the subtype entity itself for an equality match.
		if (menu.getSubTypeMenu().getSubTypeMenuID()==0) {

			query = entityManager.createQuery(
					"select m from Menu m where Month (m.dateDisparated) =:month"
							+ " and Year (m.dateDisparated) =:year and m.refectory =:refectory and m.typeMenu =:type and m.subTypeMenu = null",
					classePersistente);

		} else {

			query = entityManager.createQuery(
					"select m from Menu m where Month (m.dateDisparated) =:month"
							+ " and Year (m.dateDisparated) =:year and m.refectory =:refectory and m.typeMenu =:type and m.subTypeMenu =:sub",
					classePersistente);
			
			query.setParameter("sub", menu.getSubTypeMenu());
			
		}

		// The month and year filters come from the menu's dateDisparated through Datas, so
		// dateDisparated must be non-null.
		query.setParameter("month", Datas.obterMes(menu.getDateDisparated()));
		query.setParameter("year", Datas.obterAno(menu.getDateDisparated()));
		query.setParameter("refectory", menu.getRefectory());
		query.setParameter("type", menu.getTypeMenu());

		try {

			// When nothing matches, getResultList returns an empty list.
			menus = query.getResultList();

			return menus;

		} catch (NoResultException nre) {

			return null;

		} catch (RuntimeException r) {

			System.out.println("Exception disparated in DAOMenu/getMenuMonth " + r.getMessage());

			throw new CommunicationFailureDataBaseException(r.getMessage());

		}

	}

	@Override
	public List<Menu> getMenuUser(Long id) throws CommunicationFailureDataBaseException {

		List<Menu> menus = new ArrayList<>();
		Date dateInit = new Date();
		Date dateFinish = new Date();
		// The window's bounds come from shifting the current time through Datas; BETWEEN includes
		// both ends.
		dateFinish = Datas.adicionarDias(dateFinish, 1);
		dateInit = Datas.subtrairDias(dateInit, 1);

		// Selects by the id of the refectory's userC.
		TypedQuery<Menu> query = entityManager.createQuery("select m from Menu m where" + " m.refectory.userC.userId ="
				+ ":id and m.dateDisparated between :dateStart and :dateFinal", classePersistente);

		query.setParameter("id", id);
		query.setParameter("dateStart", dateInit, TemporalType.TIMESTAMP);
		query.setParameter("dateFinal", dateFinish, TemporalType.TIMESTAMP);

		try {

			menus = query.getResultList();

			return menus;

		} catch (NoResultException nre) {

			return null;

		} catch (RuntimeException r) {

			System.out.println("Exception disparated in DAOMenu/getMenuUser: " + r.getMessage());

			throw new CommunicationFailureDataBaseException(r.getMessage());

		}

	}

	
	@Override
	public List<Object[]> getMenusTransientInObject(Refectory ref) throws CommunicationFailureDataBaseException {
		
		List< Object[] > obj =new ArrayList<>();
		
		// This untyped query yields Object[] rows of five items in this order: dateDisparated,
		// statusAPPROVAL, typeMenu, refectory and the Menu itself, newest first.
		Query query = entityManager.createQuery("select m.dateDisparated,m.statusAPPROVAL,m.typeMenu,"
				+ "m.refectory,m from Menu m where m.refectory.userG.userId =:id order by m.dateDisparated desc");
		
		// Filters on the refectory's userG, which must be non-null on the argument.
		query.setParameter("id", ref.getUserG().getUserId());
		
		try {

			
			obj = query.getResultList();

			
			return obj;

		} catch (NoResultException nre) {

			return null;

		} catch (RuntimeException r) {

			System.out.println("Exception disparated in DAOMenu/getMenusTransien: " + r.getMessage());

			throw new CommunicationFailureDataBaseException(r.getMessage());

		}

		
	}

	
	@Override
	public List<Menu> getMenusTransientInApproval() throws CommunicationFailureDataBaseException{
		
		List<Menu> obj =new ArrayList<>();
		
	
		
		// Compares the status with a string literal, which has to match the stored value exactly,
		// spelling included.
		Query query = entityManager.createQuery("select m from Menu m where m.statusAPPROVAL = 'ON_APROVAL'");
	
		
		
		try {

			
			obj = query.getResultList();

			
			return obj;

		} catch (NoResultException nre) {

			return null;

		} catch (RuntimeException r) {

			System.out.println("Exception disparated in DAOMenu/getMenusTransientInApproval: " + r.getMessage());

			throw new CommunicationFailureDataBaseException(r.getMessage());

		}

		
	}
		
	
}
