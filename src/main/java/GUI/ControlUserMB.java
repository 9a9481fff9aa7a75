/*
 * Backs the user-management screens of a JSF application: it checks module access when created,
 * registers new users, saves edits or toggles the active state of a selected user, and filters the
 * user list by name. Each action creates its own Facade and turns every exception the Facade
 * raises into a FacesMessage through chamaMsg. An action returns "" to stay on the page and show
 * messages, or a redirect to edit-user.xhtml after a successful save. The users list is loaded on
 * the first getUsers call, gated by userOpen, and later rebuilt only by search, where userDelete
 * decides whether disabled users appear.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;
import Enum.Permission;
import Enum.Situation;
import Enum.TypeUser;

import Exception.CommunicationFailureDataBaseException;
import Exception.NameBigException;
import Exception.NameNullException;
import Exception.NameRegisteredException;
import Exception.PasswordBigException;
import Exception.PasswordFinyException;
import Exception.PasswordNullException;
import Exception.UserNullException;
import Exception.UserTypeParamNullException;

import Session.SessionADM;

import URL.URL_2;

import basicClass.User;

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
public class ControlUserMB {
	
	TypeUser type;
	/**
	 * Form-bound user for the registration screen, replaced with a blank instance after a
	 * successful insert.
	 */
	User userCadaster = new User();
	/**
	 * User chosen for editing; both editUser and deleteUser save this instance.
	 */
	User userAlter = new User();
	String searchString="";
	/**
	 * users is what the view displays, while userSearch holds the full list fetched in getUsers.
	 */
	List<User> users = new ArrayList<User>();
	List<User> userSearch = new ArrayList<User>();
	/**
	 * Stays true until the first getUsers call, so the database is read once per view unless
	 * search runs.
	 */
	boolean userOpen = true;
	/**
	 * When true, search also keeps disabled users in the results.
	 */
	boolean userDelete=false;
	
	@PostConstruct
	public void init(){
		// On a failed access check the redirect is only issued; init still returns normally, and
		// an IOException from the redirect is just printed.
		if (!SessionADM.validarAcesso(Permission.MODULOUSUARIOS)) {
			try {
				FacesContext.getCurrentInstance().getExternalContext().redirect(URL_2.redirect403);
			} catch (IOException e1) {					
				e1.printStackTrace();
			}
		}
	}
	
	public String insertUser(){
		// The outer try catches a database failure raised anywhere inside, whether from the Facade
		// constructor or from the insert itself.
		try {
			Facade f = new Facade();
			try {
				f.inserUser(userCadaster);
				chamaMsg(FacesMessagesVisualizacao.info, "Novo usuário cadastrado com sucesso");
				// A new User clears the form only on success; after any validation error the typed
				// data stays in place.
				userCadaster = new User();
			} catch (UserNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro na sua solicitação, contate o administrador do sistema.");
			} catch (NameNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Informe o nome do usuário.");
			} catch (PasswordNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Informe uma senha para o usuário.");
			} catch (UserTypeParamNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Informe o tipo de usuário.");
			} catch (NameRegisteredException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Este nome já está cadastrado.");
			} catch (PasswordFinyException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "A senha informada é muito curta, informe ao menos 5 caracteres.");
			} catch (NameBigException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "O nome informado é muito grande, informe um nome até 60 caracteres.");
			} catch (PasswordBigException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "A senha informada é muito grande, informe uma senha até 60 caracteres");
			}
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema." );
		}
		// An empty outcome keeps the current view so the queued message is rendered.
		return "";
	}
	
	/**
	 * Does not remove the user; it flips the situation (active becomes DISABLED, otherwise
	 * ENABLED) and saves it through the same Facade call used for edits.
	 */
	public String deleteUser(){
		if(userAlter.getUserSituation().isActive()){
			userAlter.setUserSituation(Situation.DISABLED);
		}else{
			userAlter.setUserSituation(Situation.ENABLED);
		}
		// The situation is changed before saving, so if the save fails the in-memory userAlter
		// keeps the flipped value.
		try {
			Facade f = new Facade();
			try {
				f.editUser(userAlter);
				// Redirecting starts a new view, so a fresh bean reloads the list with the updated
				// situation.
				return "edit-user.xhtml?faces-redirect=true";
			} catch (UserNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador");
				return "";
			} catch (NameNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador");
				return "";
			} catch (PasswordNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador");
				return "";
			} catch (UserTypeParamNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador");
				return "";
			} catch (NameRegisteredException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador");
				return "";
			} catch (PasswordFinyException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador");
				return "";
			} catch (PasswordBigException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador");
				return "";
			}
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador");
			return "";
		}
	}
	
	public String editUser(){
		try {
			Facade f = new Facade();
			try {
				// Prints the name to standard output on every edit.
				System.out.println("chamei o edit"+userAlter.getName());
				f.editUser(userAlter);
				return "edit-user.xhtml?faces-redirect=true";
			} catch (UserNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador do sistema.");
				return "";
			} catch (NameNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Informe um nome para prosseguir.");
				return "";
			} catch (PasswordNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Informe uma senha para prosseguir.");
				return "";
			} catch (UserTypeParamNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador do sistema.");
				return "";
			} catch (NameRegisteredException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Não foi possível alterar. O nome informado já está registrado.");
				return "";
			} catch (PasswordFinyException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "A senha informada é muito curta, infome ao menos 5 caracteres.");
				return "";
			} catch (PasswordBigException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "A senha informada é muito grande, informe até 60 caracteres.");
				return "";
			}
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador");
			return "";	
		}
	}
	
	public String search(){
		// Both fields are emptied first, then a local userSearch shadows the field, so the fetched
		// list is never stored on the bean.
		userSearch.clear();
		users.clear();
		List<User> userSearch = new ArrayList<User>();
		users.clear();
		try {
			Facade f = new Facade();
			// If the database call fails the local list stays empty and the page ends up with no
			// users.
			userSearch = f.getAllUser();
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
		// An empty searchString matches every name, since any string contains "".
		for(User u : userSearch){
			if(u.getName().toLowerCase().contains(this.searchString.toLowerCase())){
				users.add(u);
			}
		}
		// Example with search "an" over active "Ana" and disabled "Joana": with userDelete true
		// both are shown; with it false the list is rebuilt and only "Ana" remains.
		if(!userDelete){
			users.clear();
			for(User u : userSearch){
				if(u.getName().toLowerCase().contains(this.searchString.toLowerCase())){
					if(u.getUserSituation().isActive()){
						users.add(u);
					}
				}
			}
			return "";
		}else{
			return "";
		}
	}
	
	/**
	 * Returns every TypeUser constant for a selection list, not the stored type field.
	 */
	public TypeUser[] getType(){
		return TypeUser.values();
	}
	public void setType(TypeUser type){
		this.type = type;
	}
	public User getUserCadaster() {
		return userCadaster;
	}
	public void setUserCadaster(User userCadaster) {
		this.userCadaster = userCadaster;
	}
	public User getUserAlter() {
		return userAlter;
	}
	public void setUserAlter(User userAlter) {
		this.userAlter = userAlter;
	}
	
	public List<User> getUsers() {
		// The first call fetches all users into the userSearch field and appends the active ones
		// whose names match; later calls return the cached list, including whatever search put
		// there.
		if(userOpen){
			userOpen = false;
			try {
				Facade f = new Facade();
				userSearch = f.getAllUser();
			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
			}
			// If the fetch failed, userSearch keeps its previous contents, which start as an empty
			// list.
			for(User u : userSearch){
				if(u.getName().toLowerCase().contains(this.searchString.toLowerCase())){
					if(u.getUserSituation().isActive()){
						users.add(u);
					}
				}
			}
		}
		return users;
	}

	public String getSearchString() {
		return searchString;
	}
	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}
	
	public void setUsers(List<User> users){
		this.users=users;
	}
	public boolean isUserDelete() {
		return userDelete;
	}
	public void setUserDelete(boolean userDelete) {
		this.userDelete = userDelete;
	}
	/**
	 * Always returns an empty string.
	 */
	public String getVerifyP(){
		return "";
	}
	

	/**
	 * Constroi e envia uma mensagem informativa ou critica para ser apresentada na
	 * view.
	 * @param msg mensagem a ser exibida
	 * @param fmv parametro pra identificar o tipo da mensagem informativa ou critica
	 */
	public static void chamaMsg(FacesMessagesVisualizacao fmv, String msg){
		// The four checks are independent; a value matching none of them adds no message, and the
		// null client id makes each message global rather than tied to a component, with an empty
		// detail text.
		if (fmv == FacesMessagesVisualizacao.error){
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR,msg,"");
			FacesContext.getCurrentInstance().addMessage( null, facesMessage);
		}
		if (fmv == FacesMessagesVisualizacao.fatal){
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL,msg,"");
			FacesContext.getCurrentInstance().addMessage( null, facesMessage);
		}
		if (fmv == FacesMessagesVisualizacao.warning){
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN,msg,"");
			FacesContext.getCurrentInstance().addMessage( null, facesMessage);
		}
		if (fmv == FacesMessagesVisualizacao.info){
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO,msg,"");
			FacesContext.getCurrentInstance().addMessage( null, facesMessage);
		}
	}
}
