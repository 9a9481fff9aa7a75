/*
 * View-scoped JSF bean for the menu module: it loads a list of menus, lets the user save a
 * selected menu, and controls whether the duplicate button and form are shown. On creation it
 * first takes a menu list held in SessionADM, falls back to loading the month's menus through the
 * Facade, and then stores the chosen list back in the session. Both visibility strings are forced
 * to "none" whenever any loaded menu is not empty, once in init and again each time their getters
 * run.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;
import Enum.Permission;

import Exception.CommunicationFailureDataBaseException;

import Session.SessionADM;

import URL.URL_2;

import basicClass.Menu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

@ManagedBean
@ViewScoped
public class ControlMenuMB {

	List<Menu> menus = new ArrayList<>();

	/**
	 * Visibility values for the duplicate form and button; visibleFormDuplicarAction swaps them,
	 * and the getters override both to "none" once any menu has content.
	 */
	String visibleFormDuplicar = "none";
	String visibleButtonDuplicar = "";
	
	/**
	 * Menu chosen on the page; salvar saves this object.
	 */
	Menu menuSelect = new Menu();

	@PostConstruct
	public void init() {
		// Users without MODULOCARDAPIOS skip all loading and are redirected to the 403 page.
		if (SessionADM.validarAcesso(Permission.MODULOCARDAPIOS) == true) {
			try {
				// The session's direct duplicate is set to null right after the list is read. An
				// empty list is turned into a NullPointerException so it takes the same fallback
				// path as a null list, where isEmpty itself throws.
				menus = SessionADM.getMenusDuplicate();
				SessionADM.setMenuDuplicateDirect(null);
				if(menus.isEmpty()) {
					throw new NullPointerException();
				}
			} catch (NullPointerException npe) {
				// nothing duplicated in the session: load the month's menus
				try {
					Facade f = new Facade();
					// Fallback loads the menus for the month held by SessionADM.getMenuAcess and
					// runs bufferTransferSet on each; a database failure is only printed.
					menus = f.getMenusMonth(SessionADM.getMenuAcess());
					for(Menu m : menus) {
						m.bufferTransferSet();
					}
				} catch (CommunicationFailureDataBaseException e) {
					e.printStackTrace();
				}
				
			}
			
			for(Menu m : menus) {
				if(m.isEmpty() == false) {
					visibleButtonDuplicar = "none";
				}
			}
				
			// Whichever list was chosen, from the session or from the facade, is written back to
			// the session.
			SessionADM.setMenusDuplicateInMemory(menus);
			
		}else {
			try {
				FacesContext.getCurrentInstance().getExternalContext().redirect(URL_2.redirect403);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}

	public List<Menu> getMenus() {
		return menus;
	}

	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}

	public String salvar() {
		try {
			Facade f = new Facade();
			// bufferTransfer runs before editMenu, so whatever it changes on menuSelect is part of
			// what gets saved. Only the database failure is reported as an error; success adds an
			// info message.
			menuSelect.bufferTransfer();
			f.editMenu(menuSelect);
			chamaMsg(FacesMessagesVisualizacao.info, "Edição realizada com sucesso");
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
			chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
		}

		return "";
	}
	
	public void equilizeTransfer(List<Menu> menus) {
		
	}

	public String visibleFormDuplicarAction() {
		visibleButtonDuplicar = "none";
		visibleFormDuplicar = "";
		return "";
	}

	public Menu getMenuSelect() {
		return menuSelect;
	}

	public void setMenuSelect(Menu menuSelect) {
		this.menuSelect = menuSelect;
	}

	/**
	 * Recomputed on every read: any non-empty menu forces "none", and nothing in this getter sets
	 * it back.
	 */
	public String getVisibleFormDuplicar() {
		for(Menu m : menus) {
			if(m.isEmpty() == false) {
				visibleFormDuplicar = "none";
			}
		}
		return visibleFormDuplicar;
	}

	public void setVisibleFormDuplicar(String visibleFormDuplicar) {
		this.visibleFormDuplicar = visibleFormDuplicar;
	}

	public String getVisibleButtonDuplicar() {
		for(Menu m : menus) {
			if(m.isEmpty() == false) {
				visibleButtonDuplicar = "none";
			}
		}
		
		return visibleButtonDuplicar;
	}

	public void setVisibleButtonDuplicar(String visibleButtonDuplicar) {
		this.visibleButtonDuplicar = visibleButtonDuplicar;
	}

	public String getVerifyP() {
		return "";
	}

	
	public static void chamaMsg(FacesMessagesVisualizacao fmv, String msg) {
		if(fmv == FacesMessagesVisualizacao.error) {				//erro
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, ""); 
	        FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		
		if(fmv == FacesMessagesVisualizacao.fatal) {		//erro grave
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL, msg, ""); 
	        FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		
		if(fmv == FacesMessagesVisualizacao.warning) {		//aviso
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, msg, ""); 
	        FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		
		if(fmv == FacesMessagesVisualizacao.info) {		//informacao
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, msg, ""); 
	        FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
	}

}
