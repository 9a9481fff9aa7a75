/*
 * Maps one row of TB_ACESS_LEVEL, keyed by an assigned string id, that holds yes/no feature flags,
 * two redirect flags and a text column. permissao(Permission) returns the flag that matches a
 * Permission constant, and the getters and setters expose each column. Hibernate's yes_no type
 * stores every Boolean flag as a Y or N character.
 */
package basicClass;

import Enum.Permission;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "TB_ACESS_LEVEL")
public class AcessLevel {
	/**
	 * Primary key with no generation strategy, so the caller must set this string before the row
	 * is persisted.
	 */
	@Id
	@Column(name = "ACESS_ID")
	public String acess;

	/**
	 * Stored next to the id but never read by permissao; it is reachable only through its getter
	 * and setter.
	 */
	@Column(name = "ACESS_String")
	public String acessString;
	
	/**
	 * Unlike the flags below, this column is not declared non-nullable, so it can be null, and
	 * permissao(ACESSARSISTEMA) then returns null rather than false.
	 */
	@Type(type = "yes_no")
	@Column(name = "ACESSO_SISTEMA")
	public Boolean acessarSistema;
	
	/**
	 * From here on each flag is declared nullable = false, so the mapping expects every one of
	 * them to be set to true or false before the row is saved.
	 */
	@Type(type = "yes_no")
	@Column(name = "MODULO_AVALIACAO", nullable = false)
	public Boolean moduloAvaliacao;

	@Type(type = "yes_no")
	@Column(name = "MODULO_RELATORIOS", nullable = false)
	public Boolean moduloRelatorios;

	@Type(type = "yes_no")
	@Column(name = "MODULO_USUARIOS", nullable = false)
	public Boolean moduloUsuarios;

	@Type(type = "yes_no")
	@Column(name = "MODULO_CARDAPIOS", nullable = false)
	public Boolean moduloCardapios;

	@Type(type = "yes_no")
	@Column(name = "ACESSAR_APP", nullable = false)
	public Boolean acessarAPP;

	@Type(type = "yes_no")
	@Column(name = "CADASTRO_CD", nullable = false)
	public Boolean cadastroCD;

	@Type(type = "yes_no")
	@Column(name = "CADASTRO_REF", nullable = false)
	public Boolean cadastroREF;

	@Type(type = "yes_no")
	@Column(name = "ACESSO_MENSAGEM", nullable = false)
	public Boolean acessoMensagem;

	@Type(type = "yes_no")
	@Column(name = "RESPONDER_MENSAGEM", nullable = false)
	public Boolean responderMensagem;

	@Type(type = "yes_no")
	@Column(name = "EXCLUIR_MENSAGEM", nullable = false)
	public Boolean excluirMensagem;

	/**
	 * Neither redirect flag has a Permission constant in permissao; they are read only through
	 * getRedirectViewMenu and getRedirectViewManager.
	 */
	@Type(type = "yes_no")
	@Column(name = "REDIRECIONAR_VISAO_CARDAPIO", nullable = false)
	public Boolean redirectViewMenu;
	
	@Type(type = "yes_no")
	@Column(name = "REDIRECIONAR_VISAO_GERENTE", nullable = false)
	public Boolean redirectViewManager;

	/**
	 * Compares the argument by identity against each listed constant in turn and returns the
	 * matching field as stored, which may be null if it was never set. For example,
	 * permissao(Permission.CADASTROREF) returns cadastroREF.
	 */
	public Boolean permissao(Permission permission) {
		if (permission == Permission.ACESSARSISTEMA) {
			return acessarSistema;
		}
		if (permission == Permission.ACESSARAPP) {
			return acessarAPP;
		}

		if (permission == Permission.ACESSOMENSAGEM) {
			return acessoMensagem;
		}

		if (permission == Permission.CADASTROCD) {
			return cadastroCD;
		}

		if (permission == Permission.CADASTROREF) {
			return cadastroREF;
		}

		if (permission == Permission.EXCLUIRMENSAGEM) {
			return excluirMensagem;
		}

		if (permission == Permission.MODULOAVALIACAO) {
			return moduloAvaliacao;
		}

		if (permission == Permission.MODULORELATORIOS) {
			return moduloRelatorios;
		}

		if (permission == Permission.MODULOUSUARIOS) {
			return moduloUsuarios;
		}

		if (permission == Permission.MODULOCARDAPIOS) {
			return moduloCardapios;
		}

		if (permission == Permission.RESPONDERMENSAGEM) {
			return responderMensagem;
		}

		// Reached for a null argument or for any constant not tested above, such as one added to
		// Permission later, so unmapped permissions read as denied.
		return false;

	}

	public String getAcess() {
		return acess;
	}

	public void setAcess(String acess) {
		this.acess = acess;
	}

	public Boolean getModuloAvaliacao() {
		return moduloAvaliacao;
	}

	public void setModuloAvaliacao(Boolean moduloAvaliacao) {
		this.moduloAvaliacao = moduloAvaliacao;
	}

	public Boolean getModuloRelatorios() {
		return moduloRelatorios;
	}

	public void setModuloRelatorios(Boolean moduloRelatorios) {
		this.moduloRelatorios = moduloRelatorios;
	}

	public Boolean getModuloUsuarios() {
		return moduloUsuarios;
	}

	public void setModuloUsuarios(Boolean moduloUsuarios) {
		this.moduloUsuarios = moduloUsuarios;
	}

	public Boolean getAcessarAPP() {
		return acessarAPP;
	}

	public void setAcessarAPP(Boolean acessarAPP) {
		this.acessarAPP = acessarAPP;
	}

	public Boolean getCadastroCD() {
		return cadastroCD;
	}

	public void setCadastroCD(Boolean cadastroCD) {
		this.cadastroCD = cadastroCD;
	}

	public Boolean getCadastroREF() {
		return cadastroREF;
	}

	public void setCadastroREF(Boolean cadastroREF) {
		this.cadastroREF = cadastroREF;
	}

	public Boolean getAcessoMensagem() {
		return acessoMensagem;
	}

	public void setAcessoMensagem(Boolean acessoMensagem) {
		this.acessoMensagem = acessoMensagem;
	}

	public Boolean getResponderMensagem() {
		return responderMensagem;
	}

	public void setResponderMensagem(Boolean responderMensagem) {
		this.responderMensagem = responderMensagem;
	}

	public Boolean getExcluirMensagem() {
		return excluirMensagem;
	}

	public void setExcluirMensagem(Boolean excluirMensagem) {
		this.excluirMensagem = excluirMensagem;
	}

	public String getAcessString() {
		return acessString;
	}

	public void setAcessString(String acessString) {
		this.acessString = acessString;
	}

	public Boolean getAcessarSistema() {
		return acessarSistema;
	}

	public void setAcessarSistema(Boolean acessarSistema) {
		this.acessarSistema = acessarSistema;
	}

	public Boolean getRedirectViewMenu() {
		return redirectViewMenu;
	}

	public void setRedirectViewMenu(Boolean redirectViewMenu) {
		this.redirectViewMenu = redirectViewMenu;
	}

	public Boolean getModuloCardapios() {
		return moduloCardapios;
	}

	public void setModuloCardapios(Boolean moduloCardapios) {
		this.moduloCardapios = moduloCardapios;
	}

	public Boolean getRedirectViewManager() {
		return redirectViewManager;
	}

	public void setRedirectViewManager(Boolean redirectViewManager) {
		this.redirectViewManager = redirectViewManager;
	}

}
