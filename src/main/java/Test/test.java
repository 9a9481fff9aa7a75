/*
 * Batch run, started from main, that on one day of each month approves the menus that
 * Datas.noMesSeguinte accepts and fills in their average quantity. It compares the current day
 * with the month's last day minus three, loads the menus in approval from the DAO, sets each
 * accepted menu to APPROVED, and copies the refectory's quantity for that meal type when the
 * average is null or zero. The whole list is then saved in one editCollection call, and a database
 * failure is only printed.
 */
package Test;

import DAO.DAOFactory;
import DAO.IDAOMenu;

import Enum.StatusMenu;
import Enum.TypeMenu;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Menu;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class test {
	
	public static void main(String Args[]){
		IDAOMenu menuDAO = DAOFactory.getMenuDAO();
		Date d =  Datas.obterTimestampAtual();
		Calendar c = Calendar.getInstance(); // toma a data atual
		   // For a 31-day month this is 28, for a 28-day February it is 25.
		   int days = c.getActualMaximum(Calendar.DAY_OF_MONTH) - 3; // ultimo dia do mes menos 3
		try {
			if(Datas.obterDia(d) == days){
				System.out.println("Entrei no days");
				List<Menu> menus = menuDAO.getMenusTransientInApproval();
				/*Percorre os menus em aprovacao e aprova os do proximo mes,
				 * preenchendo a quantidade media com a do refeitorio quando estiver vazia
				 */
				for (Menu m : menus) {
					if(Datas.noMesSeguinte(m.getDateDisparated(), d)){ // menu do proximo mes
						m.setStatusAPPROVAL(StatusMenu.APPROVED);
						Boolean acess = true;
						
						//Quantidade média de alunos
						
						try {
							if(m.getQtdMenuAverage().intValue() == 0 )
								acess = true;
						} catch (NullPointerException npe) {
							acess = false;
							
							// The meal type is compared with the enum's toString, and at most one
							// branch matches.
							if(m.getTypeMenu().equals( TypeMenu.DESEJUM.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDDesejum());
							}
							if(m.getTypeMenu().equals( TypeMenu.LANCHE_MANHA.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDLancheManha());
							}
							if(m.getTypeMenu().equals( TypeMenu.ALMOCO.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDAlmoco());
							}
							if(m.getTypeMenu().equals( TypeMenu.LANCHE_TARDE.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDLancheTarde());
							}
							if(m.getTypeMenu().equals( TypeMenu.JANTA.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDJanta());
							}
							if(m.getTypeMenu().equals( TypeMenu.CEIA.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDCeia());
							}
						}
						if(m.getQtdMenuAverage().intValue() == 0 && acess){
							if(m.getTypeMenu().equals( TypeMenu.DESEJUM.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDDesejum());
							}
							if(m.getTypeMenu().equals( TypeMenu.LANCHE_MANHA.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDLancheManha());
							}
							if(m.getTypeMenu().equals( TypeMenu.ALMOCO.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDAlmoco());
							}
							if(m.getTypeMenu().equals( TypeMenu.LANCHE_TARDE.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDLancheTarde());
							}
							if(m.getTypeMenu().equals( TypeMenu.JANTA.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDJanta());
							}
							if(m.getTypeMenu().equals( TypeMenu.CEIA.toString())){
								m.setQtdMenuAverage(m.getRefectory().getQTDCeia());
							}
						}
					}
				}
				// Saves every loaded menu, including those not approved in this run.
				menuDAO.editCollection(menus);
				
			}
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
	}

}
