/*
 * Business layer for menus. Most calls go straight to a menu DAO taken from DAOFactory when the
 * object is built. It adds three steps of its own: clearing zero sub types before a bulk insert,
 * rebuilding menus from raw query rows, and an approval job. The job reads the menus awaiting
 * approval, marks next month's ones APPROVED, fills a missing or zero average quantity from the
 * refectory's per-meal quantity, and saves the whole list back.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAOMenu;

import Enum.StatusMenu;
import Enum.TypeMenu;

import Exception.CommunicationFailureDataBaseException;

import Test.Datas;

import basicClass.Menu;
import basicClass.Refectory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MenuBusiness implements IBusinessGeneric {
	private IDAOMenu menuDAO = DAOFactory.getMenuDAO();
	
	
	
	public void insert(Menu menu) throws CommunicationFailureDataBaseException {
		menuDAO.insert(menu);
	}
	
	public void editMenu(Menu menu) throws CommunicationFailureDataBaseException {
		menuDAO.edit(menu);
	}
	
	public void insertCollection(List<Menu> menus) throws CommunicationFailureDataBaseException {
		for(Menu m : menus) {
			// A sub type id of 0 is replaced by null before saving, so such menus are stored
			// without a sub type, as those whose sub type is already null.
			if(m.getSubTypeMenu() != null && m.getSubTypeMenu().getSubTypeMenuID() == 0)
				m.setSubTypeMenu(null);
		}
		menuDAO.insertCollection(menus);
	}
	
	public List<Menu> getMenusMonth(Menu menu) throws CommunicationFailureDataBaseException{
		return menuDAO.getMenuMonth(menu);
	}
	
	public List<Menu> getMenuUser(Long id) throws CommunicationFailureDataBaseException{
		return menuDAO.getMenuUser(id);
	}

	public void editAll(List<Menu> menus) throws CommunicationFailureDataBaseException{
		menuDAO.editCollection(menus);
	}

	/**
	 * Each row holds, in order, the date, approval status, type name, refectory and a menu whose
	 * sub type is copied. Only rows for which Datas.obterDia of the date returns 1 become menus,
	 * and a clone of each is returned, so an empty or fully filtered result gives an empty list.
	 */
	public List<Menu> getMenusTransient(Refectory ref) throws CommunicationFailureDataBaseException{
		List<Menu>menus = new ArrayList<Menu>();
		List<Object[]>obj = menuDAO.getMenusTransientInObject(ref);
		for(Object[] o : obj) {
			Date d = (Date) o[0];
			if(Datas.obterDia(d) == 1) {
				Menu m = new Menu();
				m.setDateDisparated( (Date) o[0]);
				m.setStatusAPPROVAL((StatusMenu) o[1]);
				m.setTypeMenu((String) o[2]);
				m.setRefectory((Refectory) o[3]);
				Menu m2 = (Menu) o[4];
				m.setSubTypeMenu(m2.getSubTypeMenu());
				menus.add(m.clone());
			}
			
		}
		return menus;
	}
	
	/**
	 * The work runs only when Datas.obterDia of the current timestamp equals the current month's
	 * last day number minus 3: 28 in a 31-day month, 27 in a 30-day month, 25 in a 28-day
	 * February. On any other day it only prints the first message.
	 */
	public void updateApprovalMenu() throws CommunicationFailureDataBaseException {
		System.out.println("Job de aprovação executado");
		Date d = Datas.obterTimestampAtual();
		Calendar c = Calendar.getInstance();
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH) - 3 ;
		if(Datas.obterDia(d) == days) {
			System.out.println("Realizou acesso");
			try {
				List<Menu>menus = menuDAO.getMenusTransientInApproval();
				for(Menu m : menus) {
					// Only menus of the next month are approved.
					if(Datas.noMesSeguinte(m.getDateDisparated(), d)) {
						m.setStatusAPPROVAL(StatusMenu.APPROVED);
						Boolean acess = true;
						try {
							// If this read throws NullPointerException, the catch fills the
							// average from the refectory and sets acess to false, so the zero
							// check below is skipped. Otherwise acess stays true.
							if(m.getQtdMenuAverage() == 0)
								acess = true;
						}catch(NullPointerException npe) {
							acess = false;
							
							// The type string is matched against each TypeMenu's toString; for
							// example, ALMOCO takes the refectory's QTDAlmoco. A type matching
							// none of the six leaves the average as it was.
							if(m.getTypeMenu().equals(TypeMenu.DESEJUM.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDDesejum());
							}
							if(m.getTypeMenu().equals(TypeMenu.LANCHE_MANHA.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDLancheManha());
							}
							if(m.getTypeMenu().equals(TypeMenu.ALMOCO.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDAlmoco());
							}
							if(m.getTypeMenu().equals(TypeMenu.LANCHE_TARDE.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDLancheTarde());
							}
							if(m.getTypeMenu().equals(TypeMenu.JANTA.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDJanta());
							}
							if(m.getTypeMenu().equals(TypeMenu.CEIA.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDCeia());
							}
							
						}
						
						// Same mapping as in the catch, applied when the average reads 0 without
						// throwing.
						if(m.getQtdMenuAverage() == 0 && acess) {
							if(m.getTypeMenu().equals(TypeMenu.DESEJUM.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDDesejum());
							}
							if(m.getTypeMenu().equals(TypeMenu.LANCHE_MANHA.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDLancheManha());
							}
							if(m.getTypeMenu().equals(TypeMenu.ALMOCO.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDAlmoco());
							}
							if(m.getTypeMenu().equals(TypeMenu.LANCHE_TARDE.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDLancheTarde());
							}
							if(m.getTypeMenu().equals(TypeMenu.JANTA.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDJanta());
							}
							if(m.getTypeMenu().equals(TypeMenu.CEIA.toString())) {
								m.setQtdMenuAverage(m.getRefectory().getQTDCeia());
							}
						}
						
						
					}
				}
				// Every menu returned by the query is saved, including those outside next month,
				// which were not changed in the loop. A database failure is printed and rethrown.
				menuDAO.editCollection(menus);
			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
				throw e;
			}
			
		}
	}
	@Override
	public void closeConnection() {
		menuDAO.getEntityManager().close();
		
	}


}
