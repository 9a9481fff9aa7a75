/*
 * Backs a view-scoped JSF form that attaches a name to the menu stored in SessionADM, either for
 * that menu's day or for the rest of its month. insertName validates the text and fills nameMenu
 * from the session menu. It then saves one NameMenu, or the list built by generatedNameMenuMonth,
 * through Facade. On success it swaps the visibleInsert and visibleConcluided switches, and
 * chamaMsg reports validation and database errors on the current FacesContext.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;

import Exception.CommunicationFailureDataBaseException;

import Session.SessionADM;

import Test.Datas;

import basicClass.Menu;
import basicClass.NameMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.context.FacesContext;

@ViewScoped
@ManagedBean
public class InsertNameMB {

	/**
	 * Set from SessionADM inside insertName. generatedNameMenuMonth attaches this field, not the
	 * menu of its argument, to every entry.
	 */
	public Menu menu;
	public String name;
	/**
	 * One instance is reused for the whole view, and each call overwrites its menu, name and date.
	 */
	public NameMenu nameMenu = new NameMenu();
	/**
	 * Compared with "Dia"; the empty default selects the month branch.
	 */
	public String option = "";
	public String visibleConcluided = "none";
	public String visibleInsert = "";

	/**
	 * The checks run in order and stop at the first failure: blank after trimming, fewer than 4
	 * characters after trimming, then more than 30 characters with surrounding spaces counted.
	 * Example: " ab " trims to "ab" and fails the second check.
	 */
	public String insertName() {

		if (name.trim().isEmpty()) {
			chamaMsg(FacesMessagesVisualizacao.info, "É necessário informar um nome para prosseguir");
			return "";
		}

		if (name.trim().length() < 4) {
			chamaMsg(FacesMessagesVisualizacao.info, "É necessário ao menos 4 caracteres");
			return "";
		}

		if (name.length() > 30) {
			chamaMsg(FacesMessagesVisualizacao.info, "O nome informado é muito grande, informe menos de 30 caracteres.");
			return "";
		}

		menu = SessionADM.getMenuName();
		nameMenu.setMenu(menu);
		nameMenu.setName(name);
		nameMenu.setDate(menu.getDateDisparated());

		// "Dia" names only the session menu's day. Any other option names the rest of its month.
		// Both stay on the form with a message when the database fails.
		if (option.equals("Dia")) {
			try {

				Facade f = new Facade();
				f.inserNameMenu(nameMenu);

			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
				return "";
			}

			visibleConcluided = "";
			visibleInsert = "none";
			return "";

		} else {
			try {

				Facade f = new Facade();
				f.inserNameMenuAll(generatedNameMenuMonth(nameMenu));

			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
				chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
				return "";
			}

			visibleConcluided = "";
			visibleInsert = "none";
			return "";
		}

	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public NameMenu getNameMenu() {
		return nameMenu;
	}

	public void setNameMenu(NameMenu nameMenu) {
		this.nameMenu = nameMenu;
	}

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	/**
	 * Builds one NameMenu per day, each a clone carrying the bean's current name and menu. If the
	 * menu falls on day 1, every day is covered, so a 30-day month yields 30 entries. Otherwise
	 * the list starts at today's day of month, so day 20 yields days 20 to 30.
	 */
	public List<NameMenu> generatedNameMenuMonth(NameMenu nameMenu) {
		List<NameMenu> names = new ArrayList<NameMenu>();

		/* Calcula a quantidade de dias daquele mes */

		Calendar datas = new GregorianCalendar();
		// from the first day, so that today's day does not roll a shorter month into the next
		datas.set(Calendar.DAY_OF_MONTH, 1);
		datas.set(Calendar.YEAR, nameMenu.getMenu().getDateDisparated().getYear());
		// Date.getMonth is zero-based like Calendar.MONTH, so no offset is applied.
		datas.set(Calendar.MONTH, nameMenu.getMenu().getDateDisparated().getMonth());

		int quantidadeDias = datas.getActualMaximum(Calendar.DAY_OF_MONTH);

		Date dataAtual = Datas.obterTimestampAtual();
		/* Menu do inicio do mes: gera o nome para todos os dias; senao, a partir do dia atual */
		if (Datas.obterDia(nameMenu.getMenu().getDateDisparated()) == 1 ) {
			for (int i = 1; i <= quantidadeDias; i++) {
				Date d = Datas.criarData(i, Datas.obterMes(nameMenu.getMenu().getDateDisparated()), Datas.obterAno(nameMenu.getMenu().getDateDisparated()));
				
				NameMenu nm = new NameMenu();
				nm.setName(getName());
				nm.setDate(d);
				nm.setMenu(menu);

				names.add(nm.clone());
			}
			return names;
			
		} else {
			for (int i = Datas.obterDia(dataAtual); i <= quantidadeDias; i++) {
				Date d = Datas.criarData(i, Datas.obterMes(nameMenu.getMenu().getDateDisparated()), Datas.obterAno(nameMenu.getMenu().getDateDisparated()));
				
				NameMenu nm = new NameMenu();
				nm.setName(getName());
				nm.setDate(d);
				nm.setMenu(menu);

				names.add(nm.clone());
			}
			return names;
		}

	}

	/**
	 * Maps each severity value to a global message (null client id) for the current request, and a
	 * value without a branch adds nothing. It needs an active JSF request, since it calls
	 * FacesContext.getCurrentInstance.
	 */
	public static void chamaMsg(FacesMessagesVisualizacao fmv, String msg) {

		if (fmv == FacesMessagesVisualizacao.error) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, "");

			FacesContext.getCurrentInstance().addMessage(null, facesMessage);

		}

		if (fmv == FacesMessagesVisualizacao.fatal) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_FATAL, msg, "");

			FacesContext.getCurrentInstance().addMessage(null, facesMessage);

		}

		if (fmv == FacesMessagesVisualizacao.warning) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_WARN, msg, "");

			FacesContext.getCurrentInstance().addMessage(null, facesMessage);

		}

		if (fmv == FacesMessagesVisualizacao.info) {
			FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, msg, "");

			FacesContext.getCurrentInstance().addMessage(null, facesMessage);

		}
	}

	public String getVisibleConcluided() {
		return visibleConcluided;
	}

	public void setVisibleConcluided(String visibleConcluided) {
		this.visibleConcluided = visibleConcluided;
	}

	public String getVisibleInsert() {
		return visibleInsert;
	}

	public void setVisibleInsert(String visibleInsert) {
		this.visibleInsert = visibleInsert;
	}
	
	/**
	 * Redirects so the browser loads the menu view in a fresh request.
	 */
	public String redirectMenu() {
	      return "menu-view.xhtml?faces-redirect=true";
	}
	

}
