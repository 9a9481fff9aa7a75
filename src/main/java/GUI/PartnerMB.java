/*
 * Lists the menus of the logged-in user's refectory and passes a chosen menu to the partner-menu
 * page through the session.
 */
package GUI;

import Business.Facade;

import Exception.CommunicationFailureDataBaseException;

import Session.SessionADM;

import basicClass.Menu;
import basicClass.Refectory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

@ViewScoped
@ManagedBean
public class PartnerMB {
	
    List<Menu> menus	=	new ArrayList<Menu>();
    Menu menuSelect		=	new Menu();
    int hoursAlter		=	0;
    
    @PostConstruct
    public void init(){
    	
    	try {
			    
    		Facade f  = new Facade();
    		
    		Refectory r =  new Refectory();
    		// The Refectory given to getMenusTransient carries only the logged-in user.
    		r.setUserG(SessionADM.getUserLogged());
    		
    		menus			= f.getMenusTransient(r);
    		hoursAlter 		= f.getHoursMenu();

		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
    	
    }

	public List<Menu> getMenus() {
		return menus;
	}

	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}

	public Menu getMenuSelect() {
		return menuSelect;
	}

	public void setMenuSelect(Menu menuSelect) {
		this.menuSelect = menuSelect;
	}

	public String selectMenu(){
		// Stored in the session because PartnerMenuMB.init reads that menu, then clears it, to
		// load its month.
		SessionADM.setMenuPartner(menuSelect);
	
		return "partner-menu.xhtml";
	}

	
	public String getVisibleMessage(){
		// Returns "" when there are no menus and "none" otherwise.
		if(menus.isEmpty()) return "";
		
		return "none";
	}
}
