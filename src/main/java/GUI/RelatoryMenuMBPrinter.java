/*
 * Backs the printable menu report. It copies the name list and a clone of the heading menu that
 * RelatoryMenuMB left in SessionADM, then clears both session entries so that they serve a single
 * print view.
 */
package GUI;

import Enum.Permission;

import Session.SessionADM;

import URL.URL_2;

import basicClass.Menu;
import basicClass.NameMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

@ManagedBean
@ViewScoped
public class RelatoryMenuMBPrinter {
	
	List<NameMenu> names = new ArrayList<NameMenu>();
	Menu menu = new Menu();
	
	@PostConstruct
	public void init(){
		
		if(SessionADM.validarAcesso(Permission.MODULORELATORIOS)==false){
			try {
				FacesContext.getCurrentInstance().getExternalContext().redirect(URL_2.redirect403);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return;
		}
		// If either session entry is null, addAll or clone throws, and the user is sent back to
		// the report page to search again.
		try{
			this.names.addAll(SessionADM.getNamesRelatoryPrinter());
			
			this.menu = SessionADM.getMenuRelatoryPrinter().clone();
			
			SessionADM.setNamesRelatoryPrinter(null);
			SessionADM.setMenuRelatoryPrinter(null);
		}catch(NullPointerException npe){
			try {
				FacesContext.getCurrentInstance().getExternalContext().redirect("relatory-menu.xhtml");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public List<NameMenu> getNames() {
		return names;
	}

	public void setNames(List<NameMenu> names) {
		this.names = names;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}
	
	/**
	 * Counted from the copied list, so it matches the rows printed.
	 */
	public String getQtd(){
		return String.valueOf(names.size());
	}
	
}
