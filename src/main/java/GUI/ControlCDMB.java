/*
 * View-scoped JSF bean behind the distribution-center screens: it creates centers, lists and
 * filters them by name, edits them and toggles them between enabled and disabled. Every write goes
 * through a new Facade. Each checked exception the facade raises becomes a user-facing global
 * message through chamaMsg, and the method then returns an empty outcome. The list the page shows
 * lives in dcs. getDcs fills it lazily on first access and search rebuilds it; both read the full
 * set into dcSearch and filter it by searchString. The page must set cdEdit before editCd or
 * deleteCD is called.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;
import Enum.Permission;
import Enum.Situation;

import Exception.CommunicationFailureDataBaseException;
import Exception.DCInUseException;
import Exception.DistributionCenterNullException;
import Exception.NameBigException;
import Exception.NameNullException;
import Exception.NameRegisteredException;
import Exception.SituationDCException;

import Session.SessionADM;

import URL.URL_2;

import basicClass.DistributionCenter;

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
public class ControlCDMB {
	/**
	 * Backing object for the creation form; it is replaced with a fresh instance after a
	 * successful insert so the form comes back empty.
	 */
	DistributionCenter dcCadaster = new DistributionCenter();
	/**
	 * Center currently selected for editing or toggling, shared by editCd and deleteCD.
	 */
	DistributionCenter cdEdit = new DistributionCenter();
	/**
	 * Filtered list the page displays; getDcs and search append to it rather than replacing it.
	 */
	List<DistributionCenter> dcs = new ArrayList<>();
	/**
	 * Unfiltered result of the last getAllDC call, used as the source that both getDcs and search
	 * filter.
	 */
	List<DistributionCenter> dcSearch = new ArrayList<>();
	public String searchString = "";
	/**
	 * True until getDcs has loaded the list once; without it each getter call would append the
	 * same centers to dcs again.
	 */
	boolean dcsOpen = true;
	
	/**
	 * When false the list is limited to enabled centers; when true, search also keeps disabled
	 * ones.
	 */
	boolean refCDBoolean = false;

	@PostConstruct
	public void init() {
		// Users lacking the CADASTROCD permission are redirected to the 403 page; if the redirect
		// fails the error is only printed and the bean stays in place.
		if (SessionADM.validarAcesso(Permission.CADASTROCD) == false) {
			try {
				FacesContext.getCurrentInstance().getExternalContext().redirect(URL_2.redirect403);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

	}

	/**
	 * Inserts dcCadaster and reports each validation failure with its own message; the outer try
	 * catches the database failure, which the inner try does not handle.
	 */
	public String insertDCCadaster() {
		try {
			Facade f = new Facade();
			try {
				f.insertDistribuitionCenter(dcCadaster);
				chamaMsg(FacesMessagesVisualizacao.info, "Cadastro realizado com sucesso");
				dcCadaster = new DistributionCenter();
			} catch (DistributionCenterNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error,
						"Houve um erro na sua solicitação, contate o administrador do sistema.");
			} catch (NameNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Por favor, informe um nome");
			} catch (SituationDCException e) {
				chamaMsg(FacesMessagesVisualizacao.error,
						"Houve um erro na sua solicitação, contate o administrador do sistema.");
			} catch (NameRegisteredException e) {
				chamaMsg(FacesMessagesVisualizacao.error,
						"Não foi possível cadastrar, o nome informado já está cadastrado.");
			} catch(NameBigException e) {
				chamaMsg(FacesMessagesVisualizacao.error,
						"Não foi possível cadastrar, informe um nome até 120 caracteres.");
			}
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error,
					"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
		}

		return "";
	}

	public DistributionCenter getDcCadaster() {
		return dcCadaster;
	}

	public void setDcCadaster(DistributionCenter dcCadaster) {
		this.dcCadaster = dcCadaster;
	}

	/**
	 * Rebuilds dcs from a fresh read. The name test is a case-insensitive substring match, so
	 * searchString "nor" keeps a center named "Centro Norte", and an empty searchString keeps
	 * every name. If the read fails, dcSearch stays the cleared empty list and dcs ends up empty.
	 */
	public String search() {
		dcSearch.clear();
		dcs.clear();
		
		try {
			Facade f = new Facade();
			dcSearch = f.getAllDC();
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}

		for (DistributionCenter dc : dcSearch) {
			if (dc.getName().toLowerCase().contains(searchString.toLowerCase())) { // contem no search
				dcs.add(dc);
			}
		}
		
		// With refCDBoolean false the first pass is discarded and dcs is rebuilt from centers that
		// both match the name and are active; with true the first pass, which ignores the
		// situation, stands.
		if(refCDBoolean == false) {
		  dcs.clear();
					
		  for (DistributionCenter r : dcSearch) {
		   if ((r.getName().toLowerCase().contains(searchString.toLowerCase())) &&
		     (r.getSituationDistributionCenter().isActive())) {
		    dcs.add(r);
		   }
		  }
		
		}
	
		return "";
	}
	
	
	public List<DistributionCenter> getDcs() {
		// Loads only on the first call for this view and shows matching enabled centers; later
		// calls return dcs as search or setDcs left it.
		if(dcsOpen) {
			dcsOpen = false;
			try {
				Facade f = new Facade();
			    dcSearch = f.getAllDC();
			   } catch (CommunicationFailureDataBaseException e) {
			    e.printStackTrace();
			   }
			    for (DistributionCenter r : dcSearch) {
			       if ((r.getName().toLowerCase().contains(searchString.toLowerCase())) &&
			         (r.getSituationDistributionCenter().isActive())) {
			      dcs.add(r);
			     }
			    }
		}
	
		return dcs;
	}

	/**
	 * Saves cdEdit through the facade. On success it redirects to edit-cd.xhtml, which starts a
	 * new view and so a new bean whose list is loaded again; any failure adds an error message and
	 * returns an empty outcome.
	 */
	public String editCd() {
		
		try {
			Facade f = new Facade();
			try {
				f.editDistribuitionCenter(cdEdit);
				return "edit-cd.xhtml?faces-redirect=true";
			} catch (DistributionCenterNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error,
						"Houve um erro na sua solicitação, contate o administrador do sistema.");
				return "";
			} catch (NameNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Informe um nome para prosseguir.");
				return "";
			} catch (SituationDCException e) {
				chamaMsg(FacesMessagesVisualizacao.error,
						"Houve um erro na sua solicitação, contate o administrador do sistema.");
				return "";
			} catch (NameRegisteredException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "O nome informado já está registrado, tente outro nome.");
				return "";
			} catch(NameBigException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "O nome informado é muito grande. Informe um nome até 120 caracteres.");
				return "";
			} catch (DCInUseException e) {
				System.out.println("dc in user");
				chamaMsg(FacesMessagesVisualizacao.error, "Não foi possível prosseguir, centro de distribuição atualmente em uso. Desvincule o centro de distribuição de qualquer refeitório.");
				return "";
			}
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
			return "";
		}
	
	}
	
	/**
	 * Flips cdEdit between enabled and disabled according to isActive, then saves it with the same
	 * editDistribuitionCenter call as editCd. Its validation failures all share one generic
	 * message, except DCInUseException, which tells the user the center is still linked.
	 */
	public String deleteCD(){
		
		if(cdEdit.getSituationDistributionCenter().isActive()) {
			cdEdit.setSituationDistributionCenter(Situation.DISABLED);
		}else {
			cdEdit.setSituationDistributionCenter(Situation.ENABLED);
		}
		
		try {
			Facade f = new Facade();
			try {
				f.editDistribuitionCenter(cdEdit);
				return "edit-cd.xhtml?faces-redirect=true";
			} catch (DistributionCenterNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro na sua solicitação, contate o administrador do sistema."); 
				return "";
			} catch (NameRegisteredException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro na sua solicitação, contate o administrador do sistema.");
				return "";
			} catch (NameNullException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro na sua solicitação, contate o administrador do sistema.");
				return "";
			} catch(NameBigException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro na sua solicitação, contate o administrador do sistema.");
				return "";
			} catch (SituationDCException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro na sua solicitação, contate o administrador do sistema.");
				return "";
			} catch (DCInUseException e) {
				chamaMsg(FacesMessagesVisualizacao.error, "Não foi possível prosseguir, centro de distribuição atualmente em uso. Desvincule o centro de distribuição de qualquer refeitório.");
				return "";
			}
		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
			return "";
		}
		
		
	}

	public String getVerifyP() {
		return "";
	}

	public void setDcs(List<DistributionCenter> dcs) {
		this.dcs = dcs;
	}

	public DistributionCenter getCdEdit() {
		return cdEdit;
	}

	public void setCdEdit(DistributionCenter cdEdit) {
		this.cdEdit = cdEdit;
	}

	/**
	 * Maps the four FacesMessagesVisualizacao values to the matching FacesMessage severity and
	 * adds the message with a null client id, so it is global rather than tied to a component,
	 * with an empty detail. A value matching no branch adds nothing, and a current FacesContext is
	 * needed, so it only works during a request.
	 */
	public static void chamaMsg(FacesMessagesVisualizacao fmv, String msg) {
		if (fmv == FacesMessagesVisualizacao.error) { // erro
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}

		if (fmv == FacesMessagesVisualizacao.fatal) { // erro grave
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}

		if (fmv == FacesMessagesVisualizacao.warning) { // aviso
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}

		if (fmv == FacesMessagesVisualizacao.info) { // informacao
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, msg, "");
			FacesContext.getCurrentInstance().addMessage(null, facesMessage);
		}
	}

	public boolean isRefCDBoolean() {
		return refCDBoolean;
	}

	public void setRefCDBoolean(boolean refCDBoolean) {
		this.refCDBoolean = refCDBoolean;
	}

	public boolean isDcsOpen() {
		return dcsOpen;
	}

	public void setDcsOpen(boolean dcsOpen) {
		this.dcsOpen = dcsOpen;
	}

	public String getSearchString() {
		return searchString;
	}

	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}

}
