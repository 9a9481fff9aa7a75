package GUI;

import Quartz.Agendador;

import javax.annotation.PostConstruct;
import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;

/**
 * Classe que manipula o escopo da aplicação.
 */
@ManagedBean
@ApplicationScoped
public class ApplicationMB {

	public String home = "";

	/**
	 * Application scope without eager means this runs when the bean is first used, once per
	 * application. A scheduler failure is only printed and the app keeps running.
	 */
	@PostConstruct
	/**
	 * Inicia o agendador quando o bean é criado.
	 */
	public void init() {
		try {
			System.out.println("iniou");
			Agendador.inicia();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	/**
	 * Redireciona para a página inicial.
	 */
	public String redirectAvaliationRating() {
		// faces-redirect=true makes the browser request the page anew, so the URL changes and a
		// refresh does not resubmit the form.
		return "home.xhtml?faces-redirect=true";
	}

	/**
	 * Redircionar para página de seleção de relatórios.
	 */
	public String redirectRelatory() {
		return "select-relatory.xhtml?faces-redirect=true";
	}

	public String relatorySelect() {
		return "relatory-message.xhtml?faces-redirect=true";
	}

	public String redirectRelatoryName() {
		return "relatory-menu.xhtml?faces-redirect=true";
	}

	/**
	 * Redircionar para página de usuários.
	 */
	public String redirectUser() {
		return "users.xhtml?faces-redirect=true";
	}

	/**
	 * Redircionar para página de cardápio.
	 */
	public String redirectMenu() {
		return "new-menu-select.xhtml?faces-redirect=true";
	}

	/**
	 * Redircionar para página de refeitório.
	 */
	public String redirecRefectory() {
		return "refectorys.xhtml?faces-redirect=true";
	}

	/**
	 * Redircionar para página de CDs.
	 */
	public String redirectCD() {
		return "cd.xhtml?faces-redirect=true";
	}

	/**
	 * Redircionar para página de configurações.
	 */
	public String redirectSettings() {
		return "settings.xhtml?faces-redirect=true";
	}

}
