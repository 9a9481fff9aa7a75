/*
 * Backs a view-scoped JSF page where the user picks a refectory, meal type, sub-type, year and
 * month, and then either generates one menu per day of that month or duplicates an existing month.
 * init loads refectories and sub-types through Facade. The Ajax listeners narrow the choices in
 * order (type, then years, then months, then the button), and each one clears the later lists and
 * hides the cadaster button. generatedMenus and duplicarMenu both parse yearSelected and
 * monthSelected and look up the stored menus for that month. Their results land in menusValid or
 * menusDatabase, which the redirect methods then hand to SessionADM.
 */
package GUI;

import Business.Facade;

import Enum.FacesMessagesVisualizacao;
import Enum.Month;
import Enum.StatusMenu;
import Enum.TypeMenu;

import Exception.CommunicationFailureDataBaseException;
import Exception.RefectoryNotCadastredException;

import Session.SessionADM;

import Test.Datas;

import basicClass.Menu;
import basicClass.Refectory;
import basicClass.SubTypeMenu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;
import javax.faces.event.AjaxBehaviorEvent;

@ManagedBean
@ViewScoped
public class GeneratedMenuMB {

	/* Atributos */
	List<Refectory> refectorys = new ArrayList<Refectory>();
	/**
	 * The form sets this. onTypeMenuChange then swaps it for a clone of the refectorys entry with
	 * the same id, so menus built later carry that entry's meal quantities.
	 */
	Refectory refectorySelected = new Refectory();
	/**
	 * Meal type as text. generatedMenus compares it with TypeMenu constants through toString, and
	 * getSubTypeMenusExibition compares it with each sub-type's type. An empty string means no
	 * type is chosen.
	 */
	String typeMenu;
	List<String> strings = new ArrayList<String>();
	public String yearSelected;
	public String monthSelected;
	public SubTypeMenu subTypeSelected = new SubTypeMenu();
	List<String> years = new ArrayList<String>();
	List<String> months = new ArrayList<String>();
	/**
	 * Panel switches, each holding "none" or an empty string. Every year or month recalculation
	 * resets visibleCadaster to "none", and only activeButton empties it.
	 */
	String visibleCadaster = "none";
	String visibleProcessed = "none";
	String visibleForm = "";
	String visibleFormEdit = "none";
	/**
	 * Day count of the last generated month, as text. It stays "0" until generatedMenus builds a
	 * month.
	 */
	String days = "0";
	/**
	 * Menus built by generatedMenus. redirectCadaster reads its first entry, so a generation must
	 * have run first.
	 */
	List<Menu> menusDatabase = new ArrayList<Menu>();
	/**
	 * Menus already stored for the chosen month, filled by both generatedMenus and duplicarMenu. A
	 * non-empty result sends generation to the edit form.
	 */
	List<Menu> menusValid = new ArrayList<Menu>();
	List<SubTypeMenu> subTypeMenus = new ArrayList<SubTypeMenu>();

	/**
	 * Runs once per view. A database failure or a missing refectory is only printed, so the lists
	 * keep what was loaded before the failure (empty at start) and the page still renders.
	 */
	@PostConstruct
	public void init() {
		strings.add("teste1");
		strings.add("teste2");

		try {
			Facade f = new Facade();
			try {
				refectorys = f.getRefectory();
				subTypeMenus = f.getAllSubTypeMenu();

			} catch (RefectoryNotCadastredException e) {
				e.printStackTrace();
			}
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resolves the submitted refectory by id against the loaded list, and id -1 resets it to a
	 * blank Refectory. If no entry matches, the submitted object stays. Years and months are
	 * cleared so the later selects must be recalculated.
	 */
	public void onTypeMenuChange(AjaxBehaviorEvent event) {
		months.clear();
		visibleCadaster = "none";

		if (refectorySelected.getRefectoryId() != -1) {
			for (Refectory r : refectorys) {
				if (r.getRefectoryId() == refectorySelected.getRefectoryId()) {
					refectorySelected = (Refectory) r.clone();
				}
			}
		} else {
			refectorySelected = new Refectory();
		}

		years.clear();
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

	public String getTypeMenu() {
		return typeMenu;
	}

	public void setTypeMenu(String typeMenu) {
		this.typeMenu = typeMenu;
	}

	public List<String> getStrings() {
		return strings;
	}

	public void setStrings(List<String> strings) {
		this.strings = strings;
	}

	/**
	 * Fills years from 2019 up to the current year inclusive, for duplication. The number of years
	 * past 2019 sets the loop length, so two years past 2019 gives three entries. With an empty
	 * typeMenu the lists stay cleared.
	 */
	public void calculateYearDuplicate(AjaxBehaviorEvent event) {
		years.clear();
		months.clear();
		visibleCadaster = "none";
		Date d = new Date();
		if (!"".equals(typeMenu)) {
			Integer yearsCalculate = Datas.obterAno(d) - 2019;

			Integer anoInicial = 2019;
			years.add(String.valueOf(anoInicial));

			for (int i = 0; i < yearsCalculate; i++) {
				anoInicial++;
				years.add(String.valueOf(anoInicial));
			}
			System.out.println("Dentro do cal " + years);
		}
	}

	/**
	 * Resolves subTypeSelected by id, the same way onTypeMenuChange resolves the refectory, then
	 * offers exactly the current year and the next one.
	 */
	public void calculateYear(AjaxBehaviorEvent event) {

		for (SubTypeMenu sm : subTypeMenus) {
			if (sm.getSubTypeMenuID() == subTypeSelected.getSubTypeMenuID()) {
				subTypeSelected = sm.clone();
			}
		}
		years.clear();
		months.clear();
		visibleCadaster = "none";
		if (!"".equals(typeMenu)) {
			Date d = new Date();
			for (int i = 0; i < 2; i++) {
				years.add(String.valueOf(Datas.obterAno(d) + i));

			}
			System.out.println("Dentro do cal " + years);
		}
	}

	/**
	 * Needs a filled year list and a selected year. For the current year it lists the current
	 * month through 12 without leading zeros: month 5 gives 13 − 5 = 8 entries, "5" to "12". Other
	 * years get "01" to "12". setMonthString then adds the labels, which is why it accepts both
	 * forms.
	 */
	public void calculateMonth() {
		months.clear();
		visibleCadaster = "none";

		if (!years.isEmpty() && !"".equals(yearSelected)) {
			Date d = new Date();
			Integer yearCurrent = Datas.obterAno(d);

			if (yearCurrent.toString().equals(yearSelected)) {
				for (int i = 0; i < (13 - Datas.obterMes(d)); i++) {
					months.add(String.valueOf(Datas.obterMes(d) + i));
				}

			} else {
				months.add("01");
				months.add("02");
				months.add("03");
				months.add("04");
				months.add("05");
				months.add("06");
				months.add("07");
				months.add("08");
				months.add("09");
				months.add("10");
				months.add("11");
				months.add("12");

			}
			months = setMonthString(months);
		}
	}

	/**
	 * For duplication, all twelve months are offered whatever year is chosen.
	 */
	public void calculateMonthDuplicate() {
		months.clear();
		visibleCadaster = "none";

		months.add("01");
		months.add("02");
		months.add("03");
		months.add("04");
		months.add("05");
		months.add("06");
		months.add("07");
		months.add("08");
		months.add("09");
		months.add("10");
		months.add("11");
		months.add("12");

		months = setMonthString(months);
	}

	/**
	 * Shows the cadaster button once a month is chosen. This method never hides it; the
	 * recalculations do.
	 */
	public void activeButton(AjaxBehaviorEvent event) {
		if (!"".equals(monthSelected)) {
			visibleCadaster = "";
		}
	}

	public String getYearSelected() {
		return yearSelected;
	}

	public void setYearSelected(String yearSelected) {
		this.yearSelected = yearSelected;
	}

	public List<String> getYears() {
		System.out.println("no retorno " + years);
		return years;
	}

	public void setYears(List<String> years) {
		this.years = years;
	}

	public List<String> getMonths() {
		return months;
	}

	public void setMonths(List<String> months) {
		this.months = months;
	}

	public String getMonthSelected() {
		return monthSelected;
	}

	public void setMonthSelected(String monthSelected) {
		this.monthSelected = monthSelected;
	}

	/**
	 * Turns month numbers into "number - label" strings and keeps each number as given. An entry
	 * matching none of 1 to 12 is dropped, and duplicates are kept. Example: "07" becomes "07 - "
	 * followed by the JUL label.
	 */
	public static List<String> setMonthString(List<String> months) {
		List<String> newMonth = new ArrayList<String>();

		for (String m : months) {

			if (m.equals("1") || m.equals("01")) {
				newMonth.add(m + " - " + Month.JAN.getLabel());

			}

			if (m.equals("2") || m.equals("02")) {
				newMonth.add(m + " - " + Month.FEV.getLabel());
			}

			if (m.equals("3") || m.equals("03")) {
				newMonth.add(m + " - " + Month.MAR.getLabel());

			}

			if (m.equals("4") || m.equals("04")) {
				newMonth.add(m + " - " + Month.ABR.getLabel());
			}

			if (m.equals("5") || m.equals("05")) {
				newMonth.add(m + " - " + Month.MAI.getLabel());

			}

			if (m.equals("6") || m.equals("06")) {
				newMonth.add(m + " - " + Month.Jun.getLabel());
			}

			if (m.equals("7") || m.equals("07")) {
				newMonth.add(m + " - " + Month.JUL.getLabel());
			}

			if (m.equals("8") || m.equals("08")) {
				newMonth.add(m + " - " + Month.AGO.getLabel());
			}

			if (m.equals("9") || m.equals("09")) {
				newMonth.add(m + " - " + Month.SET.getLabel());
			}

			if (m.equals("10")) {
				newMonth.add(m + " - " + Month.OUT.getLabel());
			}

			if (m.equals("11")) {
				newMonth.add(m + " - " + Month.NOV.getLabel());
			}

			if (m.equals("12")) {
				newMonth.add(m + " - " + Month.DEZ.getLabel());
			}

		}

		return newMonth;
	}

	/**
	 * Finds the stored menus of the chosen month for the same type, refectory and sub-type, passes
	 * them through SessionADM.setMenuDuplicate to editAllMenus, then redirects to the cadaster
	 * page. An empty month still redirects, while a database failure stays on the page with an
	 * error.
	 */
	public String duplicarMenu() {
		Facade f = null;
		try {
			f = new Facade();
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
		Menu menuAcess = new Menu();
		menuAcess.setTypeMenu(typeMenu);
		menuAcess.setRefectory(refectorySelected);
		menuAcess.setSubTypeMenu(subTypeSelected);

		Calendar data = new GregorianCalendar();
		data.set(Calendar.YEAR, Integer.parseInt(yearSelected));

		String monthSelectedSet = monthSelected;

		// monthSelected holds a built label such as "05 - …" or "5 - …". Its first two characters
		// are "05" or "5 ", and trim leaves a number that parseInt accepts.
		monthSelectedSet = monthSelectedSet.substring(0, 2);
		monthSelectedSet = monthSelectedSet.trim();

		Integer intMonth = Integer.parseInt(monthSelectedSet);

		data.set(Calendar.MONTH, intMonth - 1);

		// The lookup menu carries day 1 of the chosen month as its date.
		Date d0 = Datas.criarData(1, intMonth, Integer.valueOf(yearSelected));

		menuAcess.setDateDisparated(d0);
		menusValid = new ArrayList<Menu>();
		try {
			f = new Facade();
			menusValid = f.getMenusMonth(menuAcess);
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
			LoginMB.chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
			return "";
		}

		if (!menusValid.isEmpty()) {
			try {
				f = new Facade();
				f.editAllMenus(SessionADM.setMenuDuplicate(menusValid));
			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
				LoginMB.chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
				return "";
			}
		}

		return "cadaster-menu.xhtml?faces-redirect=true";
	}

	/**
	 * If menus already exist for the month, this switches to the edit form and stops. Otherwise it
	 * builds one Menu per day, may approve them all, inserts the list and shows the processed
	 * panel. It always returns "" to stay on the view.
	 */
	public String generatedMenus() {
		Facade f = null;
		try {
			f = new Facade();
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
		}
		Menu menuAcess = new Menu();
		menuAcess.setTypeMenu(typeMenu);
		menuAcess.setRefectory(refectorySelected);
		menuAcess.setSubTypeMenu(subTypeSelected);

		Calendar data = new GregorianCalendar();
		String monthSelectedSet = monthSelected;

		monthSelectedSet = monthSelectedSet.substring(0, 2);
		monthSelectedSet = monthSelectedSet.trim();

		Integer intMonth = Integer.parseInt(monthSelectedSet);

		data.set(Calendar.YEAR, Integer.parseInt(yearSelected));
		data.set(Calendar.MONTH, intMonth - 1);

		Date d0 = Datas.criarData(1, intMonth, Integer.valueOf(yearSelected));

		menuAcess.setDateDisparated(d0);
		menusValid = new ArrayList<Menu>();
		try {
			f = new Facade();
			menusValid = f.getMenusMonth(menuAcess);
		} catch (CommunicationFailureDataBaseException e) {
			e.printStackTrace();
			// without the lookup nothing is generated, so a month cannot get its menus twice
			LoginMB.chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
			return "";
		}

		// Existing menus show the edit form, from which redirectCadasterEdit opens them, instead
		// of creating a second set.
		if (!menusValid.isEmpty()) {
			visibleFormEdit = "";
			visibleForm = "none";
			return "";
		} else {
			menusDatabase = new ArrayList<Menu>();

			/* Calcula a quantidade de dias daquele mes */

			Calendar datas = new GregorianCalendar();
			// from the first day, so that today's day does not roll a shorter month into the next
			datas.set(Calendar.DAY_OF_MONTH, 1);
			datas.set(Calendar.YEAR, Integer.parseInt(yearSelected));
			datas.set(Calendar.MONTH, intMonth - 1);

			// Example: February of a leap year gives 29, so 29 menus dated 1 to 29 are built. The
			// list is never empty, so the later get(0) calls have an entry.
			int quantidadeDias = datas.getActualMaximum(Calendar.DAY_OF_MONTH);
			days = String.valueOf(quantidadeDias);

			for (int i = 1; i <= quantidadeDias; i++) {
				Date d = Datas.criarData(i, intMonth, Integer.valueOf(yearSelected));

				Menu m = new Menu();
				m.setTypeMenu(typeMenu);
				m.setRefectory(refectorySelected);
				m.setSubTypeMenu(subTypeSelected);

				// Every new menu starts as awaiting approval, and each of the two checks below
				// switches all of them at once.
				m.setStatusAPPROVAL(StatusMenu.ON_APROVAL);

				m.setDateDisparated(d);

				menusDatabase.add(m);

			}

			/* Verifica se os menus estão aptos a ser aprovados */
			Date d = Datas.obterTimestampAtual();

			Calendar c = Calendar.getInstance();
			// This local shadows the days field and holds the threshold day. In a 30-day current
			// month it is 27, so days 27 to 30 qualify.
			int days = (c.getActualMaximum(Calendar.DAY_OF_MONTH)) - 3;

			// Auto-approval happens when today is in the last days of the current month and the
			// generated month is the next one.
			if (Datas.obterDia(d) >= days && Datas.noMesSeguinte(menusDatabase.get(0).getDateDisparated(), d)) {
				// Approval also copies the refectory's expected quantity for the menu's meal type.
				// A type matching no listed constant keeps the quantity Menu already holds.
				for (Menu m : menusDatabase) {
					m.setStatusAPPROVAL(StatusMenu.APPROVED);

					if (m.getTypeMenu().equals(TypeMenu.DESEJUM.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDDesejum());
					}

					if (m.getTypeMenu().equals(TypeMenu.LANCHE_MANHA.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDLancheManha());
					}

					if (m.getTypeMenu().equals(TypeMenu.ALMOCO.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDAlmoco());
					}

					if (m.getTypeMenu().equals(TypeMenu.LANCHE_TARDE.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDLancheTarde());
					}

					if (m.getTypeMenu().equals(TypeMenu.JANTA.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDJanta());
					}

					if (m.getTypeMenu().equals(TypeMenu.CEIA.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDCeia());
					}
				}
			}

			/* Menus de meses ja iniciados sao aprovados diretamente */
			if (menusDatabase.get(0).getDateDisparated().before(d)) {
				// Here day 1 of the generated month lies before now, meaning the month has begun
				// or is past, so the same approval and quantity copy apply.
				for (Menu m : menusDatabase) {
					m.setStatusAPPROVAL(StatusMenu.APPROVED);

					if (m.getTypeMenu().equals(TypeMenu.DESEJUM.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDDesejum());
					}

					if (m.getTypeMenu().equals(TypeMenu.LANCHE_MANHA.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDLancheManha());
					}

					if (m.getTypeMenu().equals(TypeMenu.ALMOCO.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDAlmoco());
					}

					if (m.getTypeMenu().equals(TypeMenu.LANCHE_TARDE.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDLancheTarde());
					}

					if (m.getTypeMenu().equals(TypeMenu.JANTA.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDJanta());
					}

					if (m.getTypeMenu().equals(TypeMenu.CEIA.toString())) {
						m.setQtdMenuAverage(m.getRefectory().getQTDCeia());
					}
				}
			}

			try {

				f = new Facade();
				// All days are inserted in one call. On failure the form stays visible and an
				// error is shown, while menusDatabase still holds the unsaved list.
				f.inserMenuCollection(menusDatabase);
				visibleForm = "none";
				visibleProcessed = "";

			} catch (CommunicationFailureDataBaseException e) {
				e.printStackTrace();
				LoginMB.chamaMsg(FacesMessagesVisualizacao.error, "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.");
			}

			return "";
		}
	}

	public String redirectCadaster() {

		// The cadaster page receives the first day's menu from menusDatabase.
		SessionADM.setMenuAcess(menusDatabase.get(0));
		return "cadaster-menu.xhtml?faces-redirect=true";
	}

	public String redirectCadasterEdit() {

		// Needs a non-empty menusValid, which holds whenever the edit form was shown.
		SessionADM.setMenuAcess(menusValid.get(0));
		return "cadaster-menu.xhtml?faces-redirect=true";
	}

	public String getVisibleCadaster() {
		return visibleCadaster;
	}

	public void setVisibleCadaster(String visibleCadaster) {
		this.visibleCadaster = visibleCadaster;
	}

	public String getVisibleForm() {
		return visibleForm;
	}

	public void setVisibleForm(String visibleForm) {
		this.visibleForm = visibleForm;
	}

	public String getVisibleProcessed() {
		return visibleProcessed;
	}

	public void setVisibleProcessed(String visibleProcessed) {
		this.visibleProcessed = visibleProcessed;
	}

	public String getDays() {
		return days;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public String getVisibleFormEdit() {
		return visibleFormEdit;
	}

	public void setVisibleFormEdit(String visibleFormEdit) {
		this.visibleFormEdit = visibleFormEdit;
	}

	public String getVerifyP() {
		return "";
	}

	public List<SubTypeMenu> getSubTypeMenus() {
		return subTypeMenus;
	}

	/**
	 * Filters the loaded sub-types to the chosen meal type by comparing each type's toString with
	 * typeMenu. The list is rebuilt on every call.
	 */
	public List<SubTypeMenu> getSubTypeMenusExibition() {
		List<SubTypeMenu> subs = new ArrayList<SubTypeMenu>();
		for (SubTypeMenu sm : subTypeMenus) {
			if (sm.getTypeMenu().toString().equals(typeMenu)) {
				subs.add(sm);
			}
		}
		return subs;
	}

	public void setSubTypeMenus(List<SubTypeMenu> subTypeMenus) {
		this.subTypeMenus = subTypeMenus;
	}

	/**
	 * Navigates back to the selection page without a redirect.
	 */
	public String rollBack() {
		return "new-menu-select.xhtml";
	}

	public SubTypeMenu getSubTypeSelected() {
		return subTypeSelected;
	}

	public void setSubTypeSelected(SubTypeMenu subTypeSelected) {
		this.subTypeSelected = subTypeSelected;
	}

}
