/*
 * Backs a menu report page. After an access check it loads the refectories and menu subtypes, and
 * the user picks a refectory, menu type, subtype and date. It then fetches the menu names for that
 * day. Getters that return "" or "none" act as display values, so the page shows or hides the type
 * list, search button, result table and no-result notice according to the current selection. A
 * search with results also stores a heading menu and the name list in SessionADM, where
 * RelatoryMenuMBPrinter picks them up for the print view.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;
import Enum.Permission;
import Enum.TypeMenu;

import Exception.CommunicationFailureDataBaseException;
import Exception.RefectoryNotCadastredException;

import Session.SessionADM;

import Test.Datas;

import URL.URL_2;

import basicClass.Menu;
import basicClass.NameMenu;
import basicClass.Refectory;
import basicClass.SubTypeMenu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

@ManagedBean
@ViewScoped
public class RelatoryMenuMB {

	/**
	 * Stays null when access is denied or loading fails, because init catches those exceptions and
	 * leaves it unset.
	 */
	List<Refectory> refectorys;
	Refectory refectorySelected = new Refectory();
	TypeMenu typeMenu;
	Menu menu = new Menu();
	List<SubTypeMenu> subTypeMenus = new ArrayList<SubTypeMenu>();
	public SubTypeMenu subTypeSelected = new SubTypeMenu();
	List<NameMenu> namesMenus = new ArrayList<NameMenu>();
	public String data;
	/**
	 * Display value for the no-result notice: "none" hides it and "" shows it; only searchMenu
	 * changes it.
	 */
	public String visibleNoResult = "none";
	public String qtdLista;
	Menu menuExibition = new Menu();
	public String qtd;

	@PostConstruct
	public void init() {
		// Without the reports permission the view redirects to the 403 page and returns before any
		// database read.
		if (SessionADM.validarAcesso(Permission.MODULORELATORIOS) == false) {
			try {
				FacesContext.getCurrentInstance().getExternalContext().redirect(URL_2.redirect403);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return;
		}
		try {
			Facade f = new Facade();
			this.refectorys = f.getRefectory();
			this.subTypeMenus = f.getAllSubTypeMenu();
		} catch (RefectoryNotCadastredException e) {

			e.printStackTrace();
		} catch (CommunicationFailureDataBaseException e) {
		}
	}

	/**
	 * Offers the menu types only once a refectory with a nonzero id is chosen; a null selection is
	 * caught and also gives null, so the list stays empty.
	 */
	public TypeMenu[] getTypeMenu() {
		try {
			if (this.refectorySelected.getRefectoryId() == 0) {
				return null;
			} else {
				return TypeMenu.values();
			}
		} catch (NullPointerException npe) {
			return null;
		}
	}

	public void setTypeMenu(TypeMenu type) {
		this.typeMenu = type;
	}

	public List<Refectory> getRefectorys() {
		return refectorys;
	}

	public void setRefectorys(List<Refectory> refectorys) {
		this.refectorys = refectorys;
	}

	public Refectory getRefectorySelected() {
		return refectorySelected;
	}

	public void setRefectorySelected(Refectory refectorySelected) {
		this.refectorySelected = refectorySelected;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	/**
	 * Rebuilt on each call from the subtypes whose type text equals the type string held in menu,
	 * so choosing a type narrows the subtype list; a null type string matches nothing.
	 */
	public List<SubTypeMenu> getSubTypeMenusExibition() {
		List<SubTypeMenu> subs = new ArrayList<SubTypeMenu>();
		for (SubTypeMenu sm : subTypeMenus) {
			if (sm.getTypeMenu().toString().equals(this.menu.getTypeMenu())) {
				subs.add(sm);
			}
		}
		return subs;
	}

	public String getVisibleNoResult() {
		return visibleNoResult;
	}

	/**
	 * Shows the result table only when the last search left a non-empty list; a null list counts
	 * as no result.
	 */
	public String getVisibleResult() {
		try {
			if (getNamesMenus().isEmpty() == false) {
				return "";
			} else {
				return "none";
			}
		} catch (NullPointerException npe) {
			return "none";
		}
	}
	
	/**
	 * The button shows only when the refectory id and subtype id are both nonzero and the type
	 * string is non-empty; a null anywhere along these hides it.
	 */
	public String getVisibleButtonSearch() {
		try {
			if (this.refectorySelected.getRefectoryId() == 0) {
				return "none";
			}
			if (this.subTypeSelected.getSubTypeMenuID() == 0) {
				return "none";
			}
			if (this.menu.getTypeMenu().isEmpty() == false ) {
				return "";
			} else {
				return "none";
			}
		} catch (NullPointerException npe) {
			return "none";
		}
	}

	/**
	 * Fills menu with the chosen refectory, subtype and parsed date, then scans the menus the
	 * facade returns. A menu on that exact date that is flagged empty shows the notice, clears the
	 * names and returns before qtdLista is updated.
	 */
	public String searchMenu() {
		Date d = Datas.criarDataFormato2(this.data);
		try {
			Facade f = new Facade();
			menu.setRefectory(refectorySelected);
			menu.setSubTypeMenu(subTypeSelected);
			menu.setDateDisparated(d);
			List<Menu> menus = f.getMenusMonth(menu);
			for (Menu m : menus) {
				// compareTo gives 0 only for the same instant, so the time parts of both dates
				// must match as well.
				if (m.getDateDisparated().compareTo(d) == 0) {
					if (m.isEmpty()) {
						visibleNoResult = "";
						this.namesMenus = new ArrayList<NameMenu>();
						return "";
					}
				}
			}
			// Otherwise the names for the date are loaded. A non-empty result builds the heading
			// from the first name's menu plus the raw date string and hands both to SessionADM for
			// the print view.
			this.namesMenus = f.getNamesMenus(d, menu);
			if (namesMenus.isEmpty()) {
				this.visibleNoResult = "";
			} else {
				this.visibleNoResult = "none";
				this.menuExibition.setRefectory(namesMenus.get(0).getMenu().getRefectory());
				this.menuExibition.setSubTypeMenu(namesMenus.get(0).getMenu().getSubTypeMenu());
				this.menuExibition.setTypeMenu(namesMenus.get(0).getMenu().getTypeMenu());
				this.menuExibition.setDataString(this.data);
				SessionADM.setMenuRelatoryPrinter(this.menuExibition);
				SessionADM.setNamesRelatoryPrinter(this.namesMenus);
			}
			System.out.println("namesmenus é " + namesMenus);
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
			// the previous search's names do not stand for this one
			this.namesMenus = new ArrayList<NameMenu>();
			chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
		}
		// Reached after both success and a database failure, so the count matches the list now
		// shown, for example "0" after a failure.
		this.qtdLista = String.valueOf(namesMenus.size());
		return "";
	}

	public List<NameMenu> getNamesMenus() {
		return namesMenus;
	}

	public void setNamesMenus(List<NameMenu> namesMenus) {
		this.namesMenus = namesMenus;
	}

	public List<SubTypeMenu> getSubTypeMenus() {
		return subTypeMenus;
	}

	public void setSubTypeMenus(List<SubTypeMenu> subTypeMenus) {
		this.subTypeMenus = subTypeMenus;
	}

	public SubTypeMenu getSubTypeSelected() {
		return subTypeSelected;
	}

	public void setSubTypeSelected(SubTypeMenu subTypeSelected) {
		this.subTypeSelected = subTypeSelected;
	}

	
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getQtdLista() {
		return qtdLista;
	}

	public void setQtdLista(String qtdLista) {
		this.qtdLista = qtdLista;
	}

	public void setVisibleNoResult(String visibleNoResult) {
		this.visibleNoResult = visibleNoResult;
	}

	public Menu getMenuExibition() {
		return menuExibition;
	}

	public void setMenuExibition(Menu menuExibition) {
		this.menuExibition = menuExibition;
	}

	/**
	 * Adds a page-wide message (null client id) with the severity matching fmv; a value outside
	 * these four adds nothing.
	 */
	public static void chamaMsg(FacesMessagesVisualizacao fmv, String msg) {
		if (fmv == FacesMessagesVisualizacao.error) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		if (fmv == FacesMessagesVisualizacao.fatal) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		if (fmv == FacesMessagesVisualizacao.warning) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		if (fmv == FacesMessagesVisualizacao.info) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
	}

	/**
	 * Counts the current names on each call; the qtd field set below is not read here.
	 */
	public String getQtd() {
		return String.valueOf(namesMenus.size());
	}

	public void setQtd(String qtd) {
		this.qtd = qtd;
	}
}
