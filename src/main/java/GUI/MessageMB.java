/*
 * Backs a view-scoped page that lists stored messages, filters them, pages through them, and
 * answers or deletes one of them. On construction, init checks the message-access permission. It
 * then either loads every message through Facade into messages and copies at most ten into
 * messagesExibition, or, when the session carries an inbox message, takes that message as the
 * selection instead. search, plusMessages and getUpdate rebuild messagesExibition from messages,
 * while deleteMessage and updateResponse each check their own permission, call Facade and report
 * the outcome through chamaMsg. redirect hands the selection to the session for the next page.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;
import Enum.Permission;
import Enum.Situation;

import Exception.CommunicationFailureDataBaseException;
import Exception.ResponseBigException;

import Session.SessionADM;

import URL.URL_2;

import basicClass.DistributionCenter;
import basicClass.Message;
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

@ViewScoped
@ManagedBean
public class MessageMB {
	/**
	 * Full list returned by Facade; filtering and paging read from it, and deleteMessage removes
	 * single entries from it.
	 */
	public List<Message> messages = new ArrayList<>();
	/**
	 * Subset the page shows; init, search, plusMessages and getUpdate rebuild it, and
	 * deleteMessage removes from it.
	 */
	public List<Message> messagesExibition = new ArrayList<>();
	/**
	 * Holds "none" once every message is shown or a search runs; getUpdate sets "" when more than
	 * ten messages exist.
	 */
	public String visiblePlus = "true";
	public User userSelect = new User();
	public DistributionCenter dcSelect = new DistributionCenter();
	public Refectory refectorySelect = new Refectory();
	public String noResult = "";
	public Message messageSelect = new Message();
	public Message messageSelectDelete = new Message();
	public String update = "";
	/**
	 * False until the first getUpdate call, so that call skips reloading (init has just loaded)
	 * and every later call refetches the list.
	 */
	Boolean updateM = false;
	
	/**
	 * How many messages the next plusMessages call shows; set to 20 after the first ten are loaded
	 * and raised by 10 per call.
	 */
	int contPlus;

	@PostConstruct
	public void init(){

		// Without ACESSOMENSAGEM the user is sent to the 403 page, and the return leaves both
		// lists empty.
		if (!SessionADM.validarAcesso(Permission.ACESSOMENSAGEM)) {
			try {
				FacesContext.getCurrentInstance().getExternalContext().redirect(URL_2.redirect403);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return;
		}
		
		
	 try{
		// When the session holds an inbox message with text, that message becomes the selection
		// and no list is loaded.
		if(SessionADM.getMessageInbox()==null || SessionADM.getMessageInbox().getText().isEmpty()){
			try {

				Facade f = new Facade();
				messages = f.getMessages();

				// Example: 25 messages show the first 10 and leave contPlus at 20; 7 messages show
				// all 7 and hide the control.
				if(messages.size()>10){

					for(int i=0;i<10; i++){
						messagesExibition.add(messages.get(i));
					}
					contPlus = 20;					
				}else{
					messagesExibition.addAll(messages);
					visiblePlus = "none";
				}

			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
			}
		}else{
			messageSelect = SessionADM.getMessageInbox();
			// Cleared so the next construction of this bean loads the list instead.
			SessionADM.setMessageInbox(null);
		}
	  }catch (NullPointerException npe) {
		  // A NullPointerException from the check or the load above falls back to loading the list
		  // the same way as the first branch.
		  try {

				Facade f = new Facade();
				messages = f.getMessages();

				if(messages.size()>10){

					for(int i=0;i<10; i++){
						messagesExibition.add(messages.get(i));
					}
					contPlus = 20;					
				}else{
					messagesExibition.addAll(messages);
					visiblePlus = "none";
				}

			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
			}
	 }
	}

	public String search(){
		messagesExibition.clear();
		visiblePlus = "none";
		// A message is kept only when all three checks pass and contAc reaches 3; an empty
		// selected name matches any value for that field, so three empty names keep every message.
		for(Message m : messages){
			int contAc = 0;
			if(m.getAtendant().getName().equals(userSelect.getName()) || userSelect.getName().equals("")){
				contAc++;
			}

			if(m.getRefectory().getName().equals(refectorySelect.getName()) || refectorySelect.getName().equals("")){
				contAc++;
			}

			if(m.getDistribuitionCenter().getName().equals(dcSelect.getName()) || dcSelect.getName().equals("")){
				contAc++;
			}

			System.out.println("ContAc é: "+contAc);

			if(contAc == 3){
				messagesExibition.add(m);
			}
		}

		return "";
	}

	public String redirect(){
		// The selection goes into the session, where init reads it back through getMessageInbox
		// when a bean of this class is built again.
		SessionADM.setMessageInbox(messageSelect);
		return "inboxby.xhtml";
	}

	public String getUpdate() {
		if(updateM){
			messages.clear();
			messagesExibition.clear();
			try {

				Facade f = new Facade();
				messages = f.getMessages();

				if(messages.size()>10){

					visiblePlus = "";
					for(int i=0;i<10; i++){
						messagesExibition.add(messages.get(i));
					}
					contPlus = 20;					
				}else{
					messagesExibition.addAll(messages);
					visiblePlus = "none";
				}

			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
			}			
		}
		updateM = true;
		return "";
	}

	public String plusMessages(){

		// Example with 25 messages: the first call shows 20 and sets contPlus to 30; the next call
		// shows all 25 and hides the control, since 25 is not above 30.
		if(messages.size()>contPlus){

			messagesExibition = new ArrayList<>();

			for(int i=0;i<contPlus;i++){
				messagesExibition.add(messages.get(i));
			}	
			contPlus += 10;
		}else{
			messagesExibition.clear();
			messagesExibition.addAll(messages);
			visiblePlus = "none";
		}
		return "";
	}

	public String deleteMessage(){
		
		if(!SessionADM.validarAcesso(Permission.EXCLUIRMENSAGEM)){
			chamaMsg(FacesMessagesVisualizacao.error, "Usuário não possui permissão para excluir arquivo.");
			return "";	
		}
		
		// The message is marked DISABLED before it is passed to Facade.deleteMessage.
		messageSelectDelete.setMessageSituation(Situation.DISABLED);

		try {

			Facade f = new Facade();
			f.deleteMessage(messageSelectDelete);

			// Both local lists drop the message only after Facade succeeds; List.remove matches by
			// equals.
			messagesExibition.remove(messageSelectDelete);
			messages.remove(messageSelectDelete);

		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.fatal,"Houve um erro no banco de dados, contate o administrador do sistema");
		}

		return "";
	}

	public String updateResponse(){
		
		if(!SessionADM.validarAcesso(Permission.RESPONDERMENSAGEM)){
			chamaMsg(FacesMessagesVisualizacao.error, "Usuário não possui permissão para cadastrar ou editar arquivo.");
			return "";	
		}
		
		try {

			Facade f = new Facade();
			f.editMessage(messageSelect);

		} catch (CommunicationFailureDataBaseException e) {
			chamaMsg(FacesMessagesVisualizacao.fatal,"Houve um erro no banco de dados, informe ao administrador do sistema");
			return "";
		} catch (ResponseBigException e) {
			// The edited text stays in messageSelect, so the page still shows it even though
			// nothing was stored.
			chamaMsg(FacesMessagesVisualizacao.warning,"Não foi possível realizar a alteração pois a descrição excedeu o limite de caracteres(2048), " +
					"os dados permanecerão salvos nesta sessão mas não foram gravados.");
			return "";
		}
		chamaMsg(FacesMessagesVisualizacao.info, "Alteração realizada com sucesso");

		return "";
	}

	//Getters and Setteres:

	public List<Message> getMessages() {
		return messages;
	}

	public void setMessages(List<Message> messages) {
		this.messages = messages;
	}

	public List<Message> getMessagesExibition() {
		return messagesExibition;
	}

	public void setMessagesExibition(List<Message> messagesExibition) {
		this.messagesExibition = messagesExibition;
	}

	public String getVisiblePlus() {
		return visiblePlus;
	}

	public void setVisiblePlus(String visiblePlus) {
		this.visiblePlus = visiblePlus;
	}

	public User getUserSelect() {
		return userSelect;
	}

	public void setUserSelect(User userSelect) {
		this.userSelect = userSelect;
	}

	public DistributionCenter getDcSelect() {
		return dcSelect;
	}

	public void setDcSelect(DistributionCenter dcSelect) {
		this.dcSelect = dcSelect;
	}

	public Refectory getRefectorySelect() {
		return refectorySelect;
	}

	public void setRefectorySelect(Refectory refectorySelect) {
		this.refectorySelect = refectorySelect;
	}


	public Message getMessageSelect() {
		return messageSelect;
	}

	public void setMessageSelect(Message messageSelect) {
		this.messageSelect = messageSelect;
	}

	public String getNoResult() {
		
		// Returns "" when nothing is shown and "none" otherwise, the same display pair that
		// visiblePlus uses.
		if(messagesExibition.isEmpty())
			return "";
		else
			return "none";
	}

	public void setNoResult(String noResult) {
		this.noResult = noResult;
	}

	public Message getMessageSelectDelete() {
		return messageSelectDelete;
	}

	public void setMessageSelectDelete(Message messageSelectDelete) {
		this.messageSelectDelete = messageSelectDelete;
	}

	public void setUpdate(String update) {
		this.update = update;
	}
	
	//Metódos auxiliares:

	public static void chamaMsg(FacesMessagesVisualizacao fmv,String msg) {

		// Maps each of the four severity values to its FacesMessage severity and adds the message
		// as a global one (null client id); any other value adds nothing.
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
