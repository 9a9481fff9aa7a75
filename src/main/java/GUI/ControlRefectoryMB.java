/*
 * A view-scoped JSF bean that manages refectories: it registers new ones, lists and searches them,
 * and edits their name, situation, distribution center, assigned collaborator and manager, and
 * menu list. Most actions create a Facade, call one operation and turn each checked exception into
 * a page message through chamaMsg. They return "" to stay on the page, or a redirect to the edit
 * page on success. init runs first and stops after a 403 redirect when permission is missing.
 * refEdit is the one object that all edit actions read and save, and init fills it from the
 * session value that initEditMenu stores.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;
import Enum.Permission;
import Enum.Situation;
import Enum.TypeUser;

import Exception.CommunicationFailureDataBaseException;
import Exception.DistributionCenterNullException;
import Exception.NameCadastredException;
import Exception.NameNullException;
import Exception.RefecNameBigException;
import Exception.RefecNullException;
import Exception.RefecSituationNull;
import Exception.RefectoryNotCadastredException;
import Exception.RefectoryNullException;

import Session.SessionADM;

import URL.URL_2;

import Util.Util_2;

import basicClass.DistributionCenter;
import basicClass.Refectory;
import basicClass.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

import org.primefaces.model.DualListModel;

@ManagedBean
@ViewScoped
public class ControlRefectoryMB {

	/**
	 * Backs the registration form; it is replaced by a new instance only after a successful
	 * insert, so the form clears on success and keeps the typed data on failure.
	 */
	Refectory refCadaster = new Refectory();
	/**
	 * Target of editRefectory, deleteRefectory, alterDistribuition, alterUserCol and alterUserGer;
	 * init overwrites it with the refectory held in the session.
	 */
	Refectory refEdit = new Refectory();
	/**
	 * Chosen in the view and handed to the session by initEditMenu so that a later init can load
	 * it into refEdit.
	 */
	Refectory refEditMenu = new Refectory();
	List<Refectory> refectorys = new ArrayList<>();
	/**
	 * Makes getRefectorys fetch only once per view instance, since JSF may call a getter several
	 * times while rendering; search() refills the list afterwards.
	 */
	Boolean allAcess = true;
	DistributionCenter dcSelect = new DistributionCenter();
	String searchString = "";
	List<Refectory> refSearch = new ArrayList<>();
	List<User> userCol = new ArrayList<>();
	List<User> userGer = new ArrayList<>();
	User userColSelected = new User();
	User userGerSelected = new User();

	/**
	 * Source side holds the refectory's current menus; target side comes from
	 * Util_2.setNaoCadastrados. It stays null when init finds no refectory in the session.
	 */
	private DualListModel<String> menus;
	List<String> cadastrados = new ArrayList<>();
	List<String> disponiveis = new ArrayList<>();
	public String idDC;

	@PostConstruct
	public void init() {

		// The return after the redirect keeps the user lists and the menu picker from being loaded
		// for a user without the CADASTROREF permission.
		if (SessionADM.validarAcesso(Permission.CADASTROREF) == false) {
			try {
				FacesContext.getCurrentInstance().getExternalContext().redirect(URL_2.redirect403);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return;
		}
		try {
			Facade f = new Facade();
			List<User> users = f.getAllUser();
			// The two checks are independent; a user whose type is neither COLLABORATOR nor
			// MANAGED_REF goes into neither list.
			for (User us : users) {

				if (us.getType().equals(TypeUser.COLLABORATOR)) {
					userCol.add(us);
				}
				if (us.getType().equals(TypeUser.MANAGED_REF)) {
					userGer.add(us);
				}
			}
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
		try {
			refEdit = SessionADM.getRefectoryAlterMenu();
			
			// If the session holds no refectory, the call on refEdit throws NullPointerException,
			// which the empty catch absorbs; refEdit is then null and menus stays null.
			menus = new DualListModel<>(refEdit.getRefectorysMenus(),Util_2.setNaoCadastrados(refEdit.getRefectorysMenus()));
			
		// no refectory selected for menu editing in the session
		}catch(NullPointerException e) {}
		

	}

	/**
	 * Passes null as the second argument to the facade. It always returns "", so the view stays
	 * put, and each validation exception maps to its own message.
	 */
	public String insertRefectory() {

		try {

			Facade f = new Facade();
			try {
				f.insertRefectory(refCadaster, null);
				refCadaster = new Refectory();
				chamaMsg(FacesMessagesVisualizacao.info, "Cadastro realizado com sucesso.");
			} catch (RefecNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Por favor, Informe um nome para prosseguir.");
			} catch (NameCadastredException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Não foi possível cadastrar. Refeitório já cadastrado.");
			} catch (RefecNameBigException e) {
				chamaMsg(FacesMessagesVisualizacao.error,
						"Não foi possível cadastrar. Informa um nome com no maximo 120 caracteres.");
			} catch (RefectoryNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error,
						"Houve um erro na sua solicitação, contate o administrador do sistema.");
			}
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro na comunicação com o banco de dados, contate o administrador do sistema.");
		}

		return "";
	}

	public Refectory getRefCadaster() {
		return refCadaster;
	}

	public void setRefCadaster(Refectory refCadaster) {

		this.refCadaster = refCadaster;

	}

	/**
	 * The first call keeps only active refectories whose name contains searchString, ignoring
	 * case; later calls return the cached list. With searchString "" every name matches, because
	 * contains("") is true, so the first load lists all active refectories. If the fetch throws,
	 * the list stays empty.
	 */
	public List<Refectory> getRefectorys() {
		if (allAcess) {
			allAcess = false;
			try {
				Facade f = new Facade();

				try {
					refSearch = f.getRefectory();
					
					for(Refectory r1 : refSearch) {
						if(r1.getName().toLowerCase().contains(searchString.toLowerCase()) && r1.getRefectorySituation().isActive()) {
							refectorys.add(r1);
						}
					}
					
				} catch (RefectoryNotCadastredException e) {
					e.printStackTrace();
				}

			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
			}
		}

		return refectorys;
	}

	public String editRefectory() {

		// The menu list is replaced only when the picker has at least one item on either side. If
		// both sides are empty, the refectory's existing menus are saved unchanged. When it is
		// replaced, only the source side is stored.
		if (menus.getSource().size() > 0 || menus.getTarget().size() > 0) {

			refEdit.setRefectorysMenus(menus.getSource());
		}

		try {
			Facade f = new Facade();
			f.editRefectory(refEdit);

			// The redirect reloads the edit page with a new view, which resets this view-scoped
			// bean.
			return "edit-refectory.xhtml?faces-redirect=true";
		} catch (RefectoryNullException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro na sua solicitação, contate o administrador do sistema.");
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
		} catch (NameCadastredException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Não foi possível alterar. O nome informado já está cadastrado.");
		} catch (NameNullException e) {
			chamaMsg(FacesMessagesVisualizacao.error, "Por favor, informe um nome.");
		} catch (RefecNameBigException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Não foi possível alterar. Informe um nome com até 120 caracteres");
		} catch (RefecSituationNull e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro na sua solicitação, contate o administrador do sistema.");
		}

		return "";
	}

	public Refectory getRefEdit() {
		return refEdit;

	}

	/**
	 * When false, search keeps only active refectories; when true, disabled ones that match are
	 * listed too.
	 */
	boolean refDelBoolean = false;

	public String search() {

		// Both lists are cleared before the fetch, so a failed fetch leaves an empty result rather
		// than the previous one.
		refectorys.clear();
		refSearch.clear();
		try {
			Facade f = new Facade();

			try {
				refSearch = f.getRefectory();

			} catch (RefectoryNotCadastredException e) {

				e.printStackTrace();

			}
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
		// Matching names are added in order. When refDelBoolean is false, each pass clears the
		// list and rebuilds it from the active matches, so the end result holds only those.
		// Example: refSearch [A active, B disabled], both matching: false gives [A], true gives
		// [A, B].
		for (Refectory r : refSearch) {
			if (r.getName().toLowerCase().contains(searchString.toLowerCase())) {
				refectorys.add(r);
			}
			if (refDelBoolean == false) {
				refectorys.clear();
				for (Refectory r1 : refSearch) {
					if (r1.getName().toLowerCase().contains(searchString.toLowerCase())
							&& r1.getRefectorySituation().isActive()) {
						refectorys.add(r1);
					}

				}
			}

		}

		return "";
	}

	public void setRefEdit(Refectory refEdit) {
		this.refEdit = refEdit;
	}

	public void setRefectorys(List<Refectory> refectorys) {
		this.refectorys = refectorys;
	}

	/**
	 * Keeps the centers whose situation text equals "ENABLED", ignoring case, and queries again on
	 * each call. A database failure yields an empty list.
	 */
	public List<DistributionCenter> getDc() {
		List<DistributionCenter> dcs = new ArrayList<>();
		try {
			Facade f = new Facade();
			List<DistributionCenter> dcsTemp = f.getAllDC();
			for (DistributionCenter dc : dcsTemp) {
				if (dc.getSituationDistributionCenter().toString().equalsIgnoreCase("ENABLED")) {
					dcs.add(dc);
				}
			}
			return dcs;
		}
		
		catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
		return dcs;
	}
	
	
	/**
	 * Links refEdit to dcSelect. Each failure returns "" before the info line, so "Dado alterado"
	 * is shown only after the facade call succeeds.
	 */
	public String alterDistribuition() {

		try {

			Facade f = new Facade();

			try {
				f.editRefectory_DistribuitionCenter(refEdit, dcSelect);

			} catch (RefectoryNullException e) {

				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador.");
				return "";

			} catch (DistributionCenterNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro interno, contate o administrador.");
				return "";
			}

		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro de comunicação com o banco de dados, contate o administrador.");
			return "";
		}

		chamaMsg(FacesMessagesVisualizacao.info, "Dado alterado");
		return "edit-refectory.xhtml?faces-redirect=true";

	}

	/**
	 * A failure stays on this page with its message; only a saved change goes to the edit page.
	 */
	public String alterUserCol() {

		try {
			Facade f = new Facade();
			f.editUserCol(refEdit, userColSelected);
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
			return "";
		}

		return "edit-refectory.xhtml?faces-redirect=true";

	}

	/**
	 * A failure stays on this page with its message; only a saved change goes to the edit page.
	 */
	public String alterUserGer() {

		try {
			Facade f = new Facade();
			f.editUserGer(refEdit, userGerSelected);
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
			return "";
		}

		return "edit-refectory.xhtml?faces-redirect=true";

	}

	/**
	 * Toggles the situation rather than removing the record: an active refectory becomes DISABLED,
	 * any other becomes ENABLED. The change is saved through editRefectory, so it meets the same
	 * validations and messages as a normal edit.
	 */
	public String deleteRefectory() {

		if (refEdit.getRefectorySituation().isActive()) {

			refEdit.setRefectorySituation(Situation.DISABLED);
		} else {
			refEdit.setRefectorySituation(Situation.ENABLED);
		}

		try {
			Facade f = new Facade();
			f.editRefectory(refEdit);

			return "edit-refectory.xhtml?faces-redirect=true";
		} catch (RefectoryNullException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro na sua solicitação, contate o administrador do sistema.");
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
		} catch (NameCadastredException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Não foi possível alterar. O nome informado já está cadastrado.");
		} catch (NameNullException e) {
			chamaMsg(FacesMessagesVisualizacao.error, "Por favor, informe um nome.");
		} catch (RefecNameBigException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Não foi possível alterar. Informe um nome com até 120 caracteres");
		} catch (RefecSituationNull e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro na sua solicitação, contate o administrador do sistema.");
		}

		return "";

	}

	/**
	 * Stores the chosen refectory in the session and navigates without a redirect; init, on a new
	 * instance of this bean, can then read it back through SessionADM.getRefectoryAlterMenu.
	 */
	public String initEditMenu() {

		SessionADM.setRefectoryAlterMenu(refEditMenu);
		return "alter-menu.xhtml";
	}

	public String getVerifyP() {

		return "";
	}

	public Refectory getRefEditMenu() {
		return refEditMenu;
	}

	public void setRefEditMenu(Refectory refEditMenu) {
		this.refEditMenu = refEditMenu;
	}

	public DistributionCenter getDcSelect() {
		return dcSelect;
	}

	public void setDcSelect(DistributionCenter dcSelect) {
		this.dcSelect = dcSelect;
	}

	public String getSearchString() {
		return searchString;
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

	public boolean isRefDelBoolean() {
		return refDelBoolean;
	}

	public void setRefDelBoolean(boolean refDelBoolean) {
		this.refDelBoolean = refDelBoolean;
	}

	public String getIdDC() {
		return idDC;
	}

	public void setIdDC(String idDC) {
		this.idDC = idDC;
	}

	public DualListModel<String> getMenus() {
		return menus;
	}

	public void setMenus(DualListModel<String> menus) {
		this.menus = menus;
	}

	public List<String> getCadastrados() {
		return cadastrados;
	}

	public void setCadastrados(List<String> cadastrados) {
		this.cadastrados = cadastrados;
	}

	public List<String> getDisponiveis() {
		return disponiveis;
	}

	public void setDisponiveis(List<String> disponiveis) {
		this.disponiveis = disponiveis;
	}

	public List<User> getUserCol() {
		return userCol;
	}

	public void setUserCol(List<User> userCol) {
		this.userCol = userCol;
	}

	public List<User> getUserGer() {
		return userGer;
	}

	public void setUserGer(List<User> userGer) {
		this.userGer = userGer;
	}

	public User getUserColSelected() {
		return userColSelected;
	}

	public void setUserColSelected(User userColSelected) {
		this.userColSelected = userColSelected;
	}

	public User getUserGerSelected() {
		return userGerSelected;
	}

	public void setUserGerSelected(User userGerSelected) {
		this.userGerSelected = userGerSelected;
	}

	

	/**
	 * Maps the level to a FacesMessage severity and adds the message as a global one, with a null
	 * client id and an empty detail. A level matching none of the four checks adds nothing. Being
	 * static, it needs no bean instance.
	 */
	public static void chamaMsg(FacesMessagesVisualizacao fmv, String msg) {
		
		if(fmv==FacesMessagesVisualizacao.error) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
			
		if(fmv==FacesMessagesVisualizacao.fatal) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}

		if(fmv==FacesMessagesVisualizacao.warning) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		
		if(fmv==FacesMessagesVisualizacao.info) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
		
	}
}
