/*
 * Backs the message report page. After the reports access check it loads the refectories. Each
 * search loads all messages and keeps those whose refectory name equals the selected one. The
 * display values visibleNoResult and printer switch between the no-result notice and the print
 * control.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;
import Enum.Permission;

import Exception.CommunicationFailureDataBaseException;
import Exception.RefectoryNotCadastredException;

import Session.SessionADM;

import URL.URL_2;

import basicClass.Message;
import basicClass.Refectory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

@ManagedBean
@ViewScoped
public class RelatoryMessageMB {

	List<Message> messages;
	List<Refectory> refectorys;
	Refectory refectorySelected = new Refectory();
	List<Message> messageFilter;
	String visibleNoResult = "none";
	/**
	 * Display value for the print control: "none" hides it and "" shows it; it is shown only after
	 * a search finds a match.
	 */
	String printer = "none";

	@PostConstruct
	public void init() {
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
		} catch (RefectoryNotCadastredException e) {

			e.printStackTrace();
		} catch (CommunicationFailureDataBaseException e) {
		}
	}

	/**
	 * Starts by showing the notice and hiding print, then flips both at the first match. For
	 * example, three messages of which one belongs to the chosen refectory give a filter of one,
	 * with the notice hidden and print shown.
	 */
	public String search() {
		visibleNoResult = "";
		printer = "none";
		try {
			Facade f = new Facade();
			this.messages = f.getMessages();
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
			// a failure finds no message
			this.messages = new ArrayList<Message>();
			LoginMB.chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
		}
		// The filter is rebuilt on every search, so earlier matches never carry over; the name
		// comparison uses equals, so it is exact and case-sensitive.
		this.messageFilter = new ArrayList<Message>();
		for (Message m : this.messages) {
			if (m.getRefectory().getName().equals(this.refectorySelected.getName())) {
				System.out.println("Entrei no IF");
				this.messageFilter.add(m);
				visibleNoResult = "none";
				this.printer = "";
			}
		}
		return "";
	}

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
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

	public List<Message> getMessageFilter() {
		return messageFilter;
	}

	public void setMessageFilter(List<Message> messageFilter) {
		this.messageFilter = messageFilter;
	}

	public String getVisibleNoResult() {
		return visibleNoResult;
	}

	public String getVerifyP() {
		return "";
	}

	public String getPrinter() {
		return printer;
	}

}
