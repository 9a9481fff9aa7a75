/*
 * Backs a JSF view that lists access levels, lets one be picked and edits its permission flags.
 * init loads the list through Facade once per view. search swaps the picked placeholder for the
 * loaded level with the same access string and sets permissionVisible from "none" to empty. edit
 * turns off every module permission on levels flagged to redirect to the menu view or the manager
 * view, saves acessSelect through Facade and reports the outcome with chamaMsg. edit saves
 * whatever acessSelect holds, which is normally the level search found.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;

import Exception.CommunicationFailureDataBaseException;

import Test.Datas;

import basicClass.AcessLevel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

@ViewScoped
@ManagedBean
/**
 * Classe que manipula a visão do nível de acesso.
 */
public class AcessLevelMB {
	/**
	 * Filled by init. It stays empty if the database call fails, since that exception is only
	 * printed.
	 */
	List<AcessLevel> acess = new ArrayList<>();
	/**
	 * Placeholder whose access string the view sets; search replaces it with the matching loaded
	 * instance.
	 */
	AcessLevel acessSelect = new AcessLevel();
	
	public String permissionVisible = "none";

	@PostConstruct
	/**
	 * Método executado assim que a página carrega
	 */
	public void init() {
		try {
			Facade f = new Facade();
			this.acess = f.getAcessLevel();
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
	}

	public List<AcessLevel> getAcess() {
		return acess;
	}

	public void setAcess(List<AcessLevel> acess) {
		this.acess = acess;
	}

	public AcessLevel getAcessSelect() {
		return acessSelect;
	}

	public void setAcessSelect(AcessLevel acessSelect) {
		this.acessSelect = acessSelect;
	}

	public String getPermissionVisible() {
		return permissionVisible;
	}

	public void setPermissionVisible(String permissionVisible) {
		this.permissionVisible = permissionVisible;
	}

	/**
	 * Busca o nível de acesso selecionado e exibe suas permissões.
	 * 
	 * @return String vazia.
	 */
	public String search(){		
		for (AcessLevel a : acess) {
			// Compares by access string. With duplicate matches the last one wins, and with no
			// match the placeholder stays. A loaded level with a null access string throws
			// NullPointerException.
			if(a.getAcessString().equals(acessSelect.getAcessString())){
				this.acessSelect = a;
			}
		}
		
		System.out.println("O acesso select é:" + acessSelect.getAcessString());
		this.permissionVisible="";
		return "";
	}
	
	public String edit() {
		
		// Levels that redirect to the menu view have all eleven permissions turned off before
		// saving.
		if(acessSelect.redirectViewMenu){
			acessSelect.setAcessarAPP(false);
			acessSelect.setAcessarSistema(false);
			acessSelect.setAcessoMensagem(false);
			acessSelect.setCadastroCD(false);
			acessSelect.setCadastroREF(false);
			acessSelect.setExcluirMensagem(false);
			acessSelect.setModuloAvaliacao(false);
			acessSelect.setModuloUsuarios(false);
			acessSelect.setModuloCardapios(false);
			acessSelect.setResponderMensagem(false);
			acessSelect.setModuloRelatorios(false);
		}
		
		// Same clearing for manager-view levels. A level with both flags set is simply cleared
		// twice.
		if(acessSelect.redirectViewManager){
			acessSelect.setAcessarAPP(false);
			acessSelect.setAcessarSistema(false);
			acessSelect.setAcessoMensagem(false);
			acessSelect.setCadastroCD(false);
			acessSelect.setCadastroREF(false);
			acessSelect.setExcluirMensagem(false);
			acessSelect.setModuloAvaliacao(false);
			acessSelect.setModuloUsuarios(false);
			acessSelect.setModuloCardapios(false);
			acessSelect.setResponderMensagem(false);
			acessSelect.setModuloRelatorios(false);
		}
		
		try {
			Facade f = new Facade();
			f.editAcessLevel(acessSelect);
			// The message says a new session is needed, because the logged user's flags live in
			// the session's LoginMB.
			chamaMsg(FacesMessagesVisualizacao.info, "Permissão de " + acessSelect.getAcessString() + " alterada com sucesso em " + Datas.obterTimestampAtual() + " **Para que as alterações tenham efeito é necessário reiniciar a sessão atual.");
		} catch (CommunicationFailureDataBaseException e) {
			// On a database failure the flags cleared above stay cleared in memory but are not
			// saved.
			chamaMsg(FacesMessagesVisualizacao.fatal, "Houve um erro, por favor, contato o administrador do sistema, a permissão não foi alterada");
		}
		return "";
	}
	
	/**
	 * Método para mostrar uma mensagem na visão.
	 * 
	 * @param fmv
	 * @param msg
	 */
	public static void chamaMsg(final FacesMessagesVisualizacao fmv, final String msg) {

		// Each severity maps to its FacesMessage constant, with an empty detail. A null client id
		// makes it a global message, and a null fmv adds nothing.
		if (fmv == FacesMessagesVisualizacao.error) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg,
					"");
			final FacesContext context = FacesContext.getCurrentInstance();
			context.addMessage(null, facesMessage);
		}

		if (fmv == FacesMessagesVisualizacao.fatal) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL, msg,
					"");
			final FacesContext context = FacesContext.getCurrentInstance();
			context.addMessage(null, facesMessage);
		}

		if (fmv == FacesMessagesVisualizacao.warning) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, msg,
					"");
			final FacesContext context = FacesContext.getCurrentInstance();
			context.addMessage(null, facesMessage);
		}

		if (fmv == FacesMessagesVisualizacao.info) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, msg, "");
			final FacesContext context = FacesContext.getCurrentInstance();
			context.addMessage(null, facesMessage);
		}
	}
	

}
