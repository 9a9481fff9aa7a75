/*
 * Session-scoped JSF bean that checks a user's name and password through the Facade and picks the
 * next page from that user's access level. It also holds session state that pages read and write
 * through its getters and setters. login reads the name and password bound into userLogged and
 * replaces userLogged with the user the Facade returns. It then loads an AcessLevel by the user's
 * type, and that level's redirect flags choose among three pages. Failures become JSF error
 * messages via chamaMsg with an empty outcome, and logoutMB clears the user and ends the session.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;

import Exception.CommunicationFailureDataBaseException;
import Exception.NameNullException;
import Exception.PasswordNullException;
import Exception.RefectoryNotCadastredException;
import Exception.UserNullException;

import Filter.Sessao;

import basicClass.AcessLevel;
import basicClass.DistributionCenter;
import basicClass.Menu;
import basicClass.Message;
import basicClass.NameMenu;
import basicClass.Refectory;
import basicClass.User;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;

@ManagedBean
@SessionScoped()
public class LoginMB {
	
	/**
	 * Starts as an empty User so the login form can bind name and password into it before login
	 * runs. After a successful login it holds the Facade's user, and after logoutMB it is null.
	 */
	public User userLogged = new User();
	public AcessLevel acess = new AcessLevel();
	
	/**
	 * These three lists are filled only on login's fallback branch. The other two branches set
	 * them to null, so code reading them must expect null.
	 */
	List<DistributionCenter> dcs = new ArrayList<DistributionCenter>();
	List<User> users = new ArrayList<User>();
	List<Refectory> refectorys = new ArrayList<Refectory>();
	
	//atributos responsaveis por acessar um menu em específico
	public Menu menuInit;
	public Refectory refectoryTransfer;
	//atributo responsável por armazenar temporariamente na memória os menus a serem duplicados
	public List<Menu> menuDuplicateInMemory = new ArrayList<Menu>();
	//armazena o menu a ser duplicado 
	public List<Menu> menuDuplicated;
	
	public Message messageInbox = new Message();
	
	public Menu menuPartner = new Menu();
	
	/**
	 * Set only when login takes the partner.xhtml branch, from f.getHoursMenu(). It stays 0 until
	 * then.
	 */
	public int hoursAlter; 
	
	public Menu menuInserName = new Menu();
	
	//recebe o menu para imprimir
	public Menu menuPrinterRelatoryMenu = new Menu();
	
	//employees
	public List<NameMenu> namesPrinterRelatoryMenu = new ArrayList<NameMenu>();
	
	/**
	 * Returns a redirect outcome on success, or "" on any caught failure so JSF stays on the
	 * current page.
	 */
	public String login(){
		
		try {
			
			// The constructor can throw CommunicationFailureDataBaseException, which only the
			// outer catch handles.
			Facade f = new Facade();
			
				
			try {
				// If this call throws, userLogged keeps the name and password the form entered, so
				// the form still shows them.
				userLogged = f.loginManaged(userLogged.getName(), userLogged.getPassword());
				acess = f.getAcessLevelByUser(userLogged.getType());
				
				System.out.println("o acess logado é "+acess.getAcessString());
				
				// Order matters: when both flags are true, the menu view wins. When neither is
				// true, the user goes to module.xhtml.
				if(acess.getRedirectViewMenu()){
					
					dcs = null;
					users = null;
					refectorys = null;
					
					// faces-redirect=true makes JSF send a browser redirect instead of a forward,
					// so the URL shows the new page.
					return "menu-view.xhtml?faces-redirect=true";
				
				} else if (acess.getRedirectViewManager()){
					
					dcs = null;
					users = null;
					refectorys = null;
					
					hoursAlter = f.getHoursMenu();
					
					return "partner.xhtml?faces-redirect=true";
					
				} else {
					//inicializa
					f = new Facade();
					
					
					// Each of these calls can throw a checked exception, caught by the handlers
					// below.
					dcs = f.getAllDC();
					users = f.getAllUser();
					refectorys = f.getRefectory();
					
					return "module.xhtml?faces-redirect=true";
					
				}
				
				
			} catch (NameNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Informe o nome.");
				return "";
			} catch (PasswordNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Informe a senha.");
				return "";
			} catch (UserNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Os dados informados não conferem.");
				return "";
			} catch (CommunicationFailureDataBaseException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador.");
				return "";
			} catch (RefectoryNotCadastredException e) {
				return "";
			}
			
		} catch (CommunicationFailureDataBaseException e1) {
			chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador.");
			return "";
		}
	}
	
	/**
	 * Sets the user to null before ending the session; the redirect makes the browser reload the
	 * login page.
	 */
	public String logoutMB(){
		
		userLogged = null;
		Sessao.getInstance().encerrarSessao();
		//chama a próxima pagina dizendo que deve fazer um f5
		return "login.xhtml?faces-redirect=true";
	}
	
	public User getUserLogged() {
		return userLogged;
	}

	public void setUserLogged(User userLogged) {
		this.userLogged = userLogged;
	}
	
	/**
	 * Maps each of four enum values to the matching FacesMessage severity, with an empty detail
	 * text. A null client id makes the message global rather than tied to one component. Any other
	 * value adds nothing. It needs a current FacesContext, so it works only during a JSF request.
	 */
	public static void chamaMsg(FacesMessagesVisualizacao fmv, String msg){
		
		if (fmv == FacesMessagesVisualizacao.error){
			FacesMessage msgFacesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, msgFacesMessage);
		}
		if (fmv == FacesMessagesVisualizacao.fatal){
			
			FacesMessage msgFacesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, msgFacesMessage);
		}
		if (fmv == FacesMessagesVisualizacao.warning){
			FacesMessage msgFacesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, msgFacesMessage);
		}
		if (fmv == FacesMessagesVisualizacao.info){
			FacesMessage msgFacesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, msgFacesMessage);
		}
	}

	public AcessLevel getAcess() {
		return acess;
	}

	public void setAcess(AcessLevel acess) {
		this.acess = acess;
	}

	public Menu getMenuInit() {
		return menuInit;
	}

	public void setMenuInit(Menu menuInit) {
		this.menuInit = menuInit;
	}

	public Refectory getRefectoryTransfer() {
		return refectoryTransfer;
	}

	public void setRefectoryTransfer(Refectory refectoryTransfer) {
		this.refectoryTransfer = refectoryTransfer;
	}

	public List<Menu> getMenuDuplicateInMemory() {
		return menuDuplicateInMemory;
	}

	public void setMenuDuplicateInMemory(List<Menu> menuDuplicateInMemory) {
		this.menuDuplicateInMemory = menuDuplicateInMemory;
	}

	public List<Menu> getMenuDuplicated() {
		return menuDuplicated;
	}

	public void setMenuDuplicated(List<Menu> menuDuplicated) {
		this.menuDuplicated = menuDuplicated;
	}

	public List<DistributionCenter> getDcs() {
		return dcs;
	}

	public void setDcs(List<DistributionCenter> dcs) {
		this.dcs = dcs;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

	/**
	 * May return null after a login that took the menu-view or partner branch.
	 */
	public List<Refectory> getRefectorys() {
		return refectorys;
	}

	public void setRefectorys(List<Refectory> refectorys) {
		this.refectorys = refectorys;
	}

	public Message getMessageInbox() {
		return messageInbox;
	}

	public void setMessageInbox(Message messageInbox) {
		this.messageInbox = messageInbox;
	}

	public Menu getMenuPartner() {
		return menuPartner;
	}

	public void setMenuPartner(Menu menuPartner) {
		this.menuPartner = menuPartner;
	}

	public int getHoursAlter() {
		return hoursAlter;
	}

	public void setHoursAlter(int hoursAlter) {
		this.hoursAlter = hoursAlter;
	}

	public Menu getMenuInserName() {
		return menuInserName;
	}

	public void setMenuInserName(Menu menuInserName) {
		this.menuInserName = menuInserName;
	}

	public Menu getMenuPrinterRelatoryMenu() {
		return menuPrinterRelatoryMenu;
	}

	public void setMenuPrinterRelatoryMenu(Menu menuPrinterRelatoryMenu) {
		this.menuPrinterRelatoryMenu = menuPrinterRelatoryMenu;
	}

	public List<NameMenu> getNamesPrinterRelatoryMenu() {
		return namesPrinterRelatoryMenu;
	}

	public void setNamesPrinterRelatoryMenu(List<NameMenu> namesPrinterRelatoryMenu) {
		this.namesPrinterRelatoryMenu = namesPrinterRelatoryMenu;
	}
	
	
	
	
}
