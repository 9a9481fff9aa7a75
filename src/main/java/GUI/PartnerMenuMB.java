/*
 * Shows one month of a refectory's menus and lets the partner approve them, set the monthly
 * average quantity, or change one menu's quantity within a percentage band. init takes the menu
 * that PartnerMB placed in the session, loads that month through Facade, keeps a clone in
 * menuSession and clears the session entry. It reads the header fields from the first menu. Each
 * action reloads or edits through Facade, stores a fresh clone of menuSession back in the session
 * and redirects to this page, so init runs again for the same month.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;
import Enum.StatusMenu;
import Enum.TypeMenu;

import Exception.CommunicationFailureDataBaseException;

import Session.SessionADM;

import Test.Datas;

import basicClass.Menu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

@ViewScoped
@ManagedBean
public class PartnerMenuMB {
	
    /**
     * Menus of the month; approve and alterQTDAverage reload them from Facade before changing
     * them.
     */
    List<Menu> menus	=	new ArrayList<Menu>();
    /**
     * Clone of the session menu that identifies the month; the actions pass it to getMenusMonth
     * and put clones of it back into the session.
     */
    Menu menuSession	=	new Menu();
    
    public String typeMenu;
    public String refectory;
    public String status;
    public String visibleButtonAproved;
    public String qtdContract;
    public Menu menuSelect;
    /**
     * Average quantity as text, read from the first menu in init and edited by the page; approve,
     * alterQTDAverage and editQTD parse it.
     */
    public String menuQTDAverage;
    
    @PostConstruct
    public void init(){
    	try {

    		Facade f  = new Facade();
    			
			menus			= f.getMenusMonth(SessionADM.getMenuPartner());
			// Cloned before the session entry is cleared, so the actions below still know which
			// month to reload.
			menuSession     = SessionADM.getMenuPartner().clone();
			SessionADM.setMenuPartner(null);
			
			// The first menu supplies the type, refectory, status, date and average used for the
			// whole month.
			typeMenu	 = menus.get(0).getTypeMenu();
			refectory 	 = menus.get(0).getRefectory().getName();
			Date dataMesCardapio = menus.get(0).getDateDisparated();
			status		 = menus.get(0).getStatusAPPROVALabel();
			menuQTDAverage = String.valueOf(menus.get(0).getQtdMenuAverage());
			
			// The approve button shows only while the status label is "Em aprovação" and the
			// month's date is not before the current timestamp.
			if(status.equalsIgnoreCase("Em aprovação")){
				visibleButtonAproved = "";
			}else{
				visibleButtonAproved = "none";
			}
			
			Date d = Datas.obterTimestampAtual();
			
			if(dataMesCardapio.before(d)){
				visibleButtonAproved = "none";
			}
			
			for(Menu m : menus)
			   m.bufferTransferSet();
			
			System.out.println("Tamanho: "+menus.size());
			
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		} catch (NullPointerException | IndexOutOfBoundsException e) {
			// no month left in the session (the page was opened again) or a month without menus
			try {
				FacesContext.getCurrentInstance().getExternalContext().redirect("partner.xhtml");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
    }


	public List<Menu> getMenus() {
		
		System.out.println("Tamanho: "+menus.size());
		 
		return menus;
	}

	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}

	public String getTypeMenu() {
		return typeMenu;
	}

	public void setTypeMenu(String typeMenu) {
		this.typeMenu = typeMenu;
	}

	public String getRefectory() {
		return refectory;
	}

	public void setRefectory(String refectory) {
		this.refectory = refectory;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


	public String getVisibleButtonAproved() {
		return visibleButtonAproved;
	}


	public void setVisibleButtonAproved(String visibleButtonAproved) {
		this.visibleButtonAproved = visibleButtonAproved;
	}
	
	public String approve(){
		try{
   		  
			// Empty, zero or non-numeric input stops approval with a warning; null fails at
			// isEmpty and lands in the NullPointerException branch with the same warning.
			if(menuQTDAverage.isEmpty() || Integer.parseInt(menuQTDAverage) == 0){
		    	  chamaMsg(FacesMessagesVisualizacao.warning,"É necessário cadastrar uma quantidade média mensal");
		    	  return "";
		      }
   	     
   	  }catch(NullPointerException npe){
   		  
		  chamaMsg(FacesMessagesVisualizacao.warning,"É necessário cadastrar uma quantidade média mensal");  
		  return "";
   		  
   	  }catch(NumberFormatException nfe){
   		  
		  chamaMsg(FacesMessagesVisualizacao.warning,"É necessário cadastrar uma quantidade média mensal");  
		  return "";
   		  
   	  }
		
		try {
			
				Facade f = new Facade();
				// Menus are reloaded from Facade, so the stored rows, not the page's copies, are
				// the ones marked approved and saved.
				menus	 = f.getMenusMonth(menuSession);
		
			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
				chamaMsg(FacesMessagesVisualizacao.error,"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
				return "";
			}
		
		    for(Menu m : menus){
		    	m.setStatusAPPROVAL(StatusMenu.APPROVED);
		    }
		    
		    try {
		    
		    	Facade f = new Facade();
	    	    f.editAllMenus(menus);
		    	
			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
				chamaMsg(FacesMessagesVisualizacao.error,"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
				return "";
			}
		    
		   // A clone goes back into the session because init clears it; the redirect then rebuilds
		   // the bean for the same month.
		   SessionADM.setMenuPartner(menuSession.clone());
		
		return "partner-menu.xhtml?faces-redirect=true";
	}


	public String alterQTDAverage(){
		
		if(menuQTDAverage.isEmpty()){
			chamaMsg(FacesMessagesVisualizacao.warning,"Informe um valor para alteração.");
	    	return "";
		}
		  
 	     try {
		    
 	    	Facade f = new Facade();
		    menus =  f.getMenusMonth(menuSession);
	    	
		   } catch (CommunicationFailureDataBaseException e) {
	    	e.printStackTrace();
	    	chamaMsg(FacesMessagesVisualizacao.error,"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
	    	return "";
		   }
 		
	     try {
		     for(Menu m : menus){
			       // A non-numeric value fails on the first menu, before editAllMenus saves
			       // anything.
			       m.setQtdMenuAverage(Integer.valueOf(menuQTDAverage));
			  }
	     } catch (NumberFormatException nfe) {
	    	 chamaMsg(FacesMessagesVisualizacao.warning,"Informe um valor numérico para alteração.");
	    	 return "";
	     }
		   
	    try {
	    
	    	Facade f = new Facade();
    	    f.editAllMenus(menus);
	    	
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
			chamaMsg(FacesMessagesVisualizacao.error,"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
			return "";
		}
	    
 	SessionADM.setMenuPartner(menuSession.clone());
 		
		return "partner-menu.xhtml?faces-redirect=true";
		
  }
	
	
	public String getQtdContract() {
		
	    // Picks the refectory's contracted quantity for the session menu's type by comparing it
	    // with each TypeMenu name; a type matching none returns the text "null".
	    if(menuSession.getTypeMenu().equals(TypeMenu.DESEJUM.toString()))
		   return String.valueOf(menuSession.getRefectory().getQTDDesejum());
		
		if(menuSession.getTypeMenu().equals(TypeMenu.LANCHE_MANHA.toString()))
		   return String.valueOf(menuSession.getRefectory().getQTDLancheManha());	
		
		if(menuSession.getTypeMenu().equals(TypeMenu.ALMOCO.toString()))
		   return String.valueOf(menuSession.getRefectory().getQTDAlmoco());
		
		if(menuSession.getTypeMenu().equals(TypeMenu.LANCHE_TARDE.toString()))
		   return String.valueOf(menuSession.getRefectory().getQTDLancheTarde());
		
		if(menuSession.getTypeMenu().equals(TypeMenu.JANTA.toString()))
		   return String.valueOf(menuSession.getRefectory().getQTDJanta());
		
		if(menuSession.getTypeMenu().equals(TypeMenu.CEIA.toString()))
		   return String.valueOf(menuSession.getRefectory().getQTDCeia());
		
		return "null";
	}
	
	
	public String editQTD(){
		// porcem comes from the session menu's refectory, so the band uses that refectory's
		// percentage.
		int porcem = menuSession.getRefectory().porcem;
		int qtdContract;
		try {
			// Integer.valueOf throws NumberFormatException for null as well as for non-numeric
			// text, so both reach the warning.
			qtdContract =  Integer.valueOf(this.menuQTDAverage);
		} catch (NumberFormatException nfe) {
			chamaMsg(FacesMessagesVisualizacao.warning,"É necessário cadastrar uma quantidade média mensal");
			return "";
		}
		
		// porcem is the percentage allowed around the average: 5 gives 1.05, 10 gives 1.1
		Double porcentagem = 1 + porcem / 100.0;
		// Example: an average of 100 and porcem 10 give a limit of about 110 and a limitLess of
		// about 90, so a quantity of 95 passes and 120 is refused.
		Double limit  = qtdContract * porcentagem;
		Double limitLess = qtdContract - (limit-qtdContract);
		
		if(menuSelect.getQtdMenu() > limit){
			chamaMsg(FacesMessagesVisualizacao.warning,"Alteração excede limite disponível para contrato.");
			return "";
		}	
		System.out.println("limiteless é "+limitLess);
		System.out.println("limit é "+limit);
		
		if(menuSelect.getQtdMenu() < limitLess){
			chamaMsg(FacesMessagesVisualizacao.warning,"Alteração excede limite disponível para contrato.");
			return "";
		}
		try {
			
			Facade f = new Facade();
			// Only the selected menu is saved, with the quantity the page submitted and checked
			// above.
			f.editMenu(menuSelect);
			
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
			chamaMsg(FacesMessagesVisualizacao.error,"Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
			return "";
		}		
		
		// Same session hand-back as approve, so the redirect reloads the month with the edited
		// menu.
		SessionADM.setMenuPartner(menuSession.clone());
		return "partner-menu.xhtml?faces-redirect=true";
	}
	
	public void setQtdContract(String qtdContract) {
		this.qtdContract = qtdContract;
	}

	public Menu getMenuSession() {
		return menuSession;
	}

	public void setMenuSession(Menu menuSession) {
		this.menuSession = menuSession;
	}


	public Menu getMenuSelect() {
		return menuSelect;
	}


	public void setMenuSelect(Menu menuSelect) {
		this.menuSelect = menuSelect;
	}


	public String getMenuQTDAverage() {
		return menuQTDAverage;
	}


	public void setMenuQTDAverage(String menuQTDAverage) {
		this.menuQTDAverage = menuQTDAverage;
	}
	
	
	//Metódos auxiliares:
	
		public static void chamaMsg(FacesMessagesVisualizacao fmv,String msg) {

			// Same severity mapping as MessageMB.chamaMsg: each of the four enum values adds one
			// global message, and any other value adds none.
			if(fmv == FacesMessagesVisualizacao.error){
				FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, "");
				FacesContext.getCurrentInstance().addMessage(null, facesMessage);
			}

			if(fmv == FacesMessagesVisualizacao.fatal){
				FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL, msg, "");
				FacesContext.getCurrentInstance().addMessage(null, facesMessage);
			} 

			if(fmv == FacesMessagesVisualizacao.warning){
				FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, msg, "");
				FacesContext.getCurrentInstance().addMessage(null, facesMessage);
			} 

			if(fmv == FacesMessagesVisualizacao.info){
				FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, msg, "");
				FacesContext.getCurrentInstance().addMessage(null, facesMessage);
			}

			return;
		}
  
}
