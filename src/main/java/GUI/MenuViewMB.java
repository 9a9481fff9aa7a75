package GUI;

import Business.Facade;

import Enum.TypeMenu;

import Exception.CommunicationFailureDataBaseException;

import Session.SessionADM;

import Test.Datas;

import basicClass.Menu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ViewScoped;

/**
 * View-scoped bean that lists the logged-in user's menus for today or tomorrow, split by meal
 * type. The visible* fields hold CSS display values, where "" shows and "none" hides.
 */
@ManagedBean
@ViewScoped
public class MenuViewMB {
	
	List<Menu> menus = new ArrayList<Menu>();
	List<Menu> menuReturn = new ArrayList<Menu>();
	List<Menu> desejum = new ArrayList<Menu>();
	List<Menu> antesAlmoco = new ArrayList<Menu>();
	List<Menu> almoco = new ArrayList<Menu>();
	List<Menu> depoisAlmoco = new ArrayList<Menu>();
	List<Menu> janta = new ArrayList<Menu>();
	List<Menu> ceia = new ArrayList<Menu>();
	
	List<String> datas = new ArrayList<String>();
	String dataSelecionada = "";
	
	String visibleTable = "none";
	String visibleInfo = "";
	String generalData = "none";
	String visibleGeneral = "";
	
	String visibleDesejum = "none";
	String visibleAntesAlmoco = "none";
	String visibleAlmoco = "none";
	String visibleDepoisAlmoco = "none";
	String visibleJanta = "none";
	String visibleCeia = "none";
	
	//armazena um menu selecionado
	public Menu menuSelect = new Menu();
	
	/**
	 * Offers only two dates, today and today plus one day, both as dd/MM/yyyy. For example, on
	 * 05/03 the list is "05/03/yyyy" and "06/03/yyyy".
	 */
	@PostConstruct
	public void init(){
		
		try{
			
			//pega a data de hoje
			Date dInicio = new Date();
			Date dFinal = new Date();
			dFinal = Datas.adicionarDias(dFinal, 1); //pega a data de amanhã
			
			//pega a data no formato desejado de dd/mm/yyyy
			datas.add(Datas.formatarData(dInicio, "dd/MM/yyyy"));
			datas.add(Datas.formatarData(dFinal, "dd/MM/yyyy"));
			
			visibleTable = "none";
			visibleInfo = "";
			
			Facade f = new Facade();
			
			// Needs a logged-in user in SessionADM; if none is present this throws before menus
			// are set. A database failure is only printed and leaves menus empty.
			menus = f.getMenuUser(SessionADM.getUserLogged().getUserId());
		
		} catch (CommunicationFailureDataBaseException e){
			e.printStackTrace();
		}
		
	}

	public List<Menu> getMenus() {
		return menus;
	}

	public void setMenus(List<Menu> menus) {
		this.menus = menus;
	}

	public List<String> getDatas() {
		return datas;
	}

	public void setDatas(List<String> datas) {
		this.datas = datas;
	}

	public String getDataSelecionada() {
		return dataSelecionada;
	}

	public void setDataSelecionada(String dataSelecionada) {
		this.dataSelecionada = dataSelecionada;
	}
	
	//exibe na mesma página os menus filtrados pela data selecionada
	public String redirectExibition(){
		
		visibleInfo = "none";
		
		getMenuReturn();
		
		return "";
	}
	
	/**
	 * Despite being a getter, this fills the meal lists and visibility flags as a side effect, and
	 * it always returns null. Each call starts from empty lists and hidden meals.
	 */
	public List<Menu> getMenuReturn(){
		for (List<Menu> lista : Arrays.asList(menuReturn, desejum, antesAlmoco, almoco, depoisAlmoco, janta, ceia)) {
			lista.clear();
		}
		visibleDesejum = visibleAntesAlmoco = visibleAlmoco = visibleDepoisAlmoco = visibleJanta = visibleCeia = "none";
		
		visibleTable = "none";
		generalData = "";
		
		System.out.println("a data informada é "+dataSelecionada);
		
		// dataSelecionada must be in the format criarDataFormato2 accepts, matching the dd/MM/yyyy
		// strings offered in datas.
		Date d  = Datas.criarDataFormato2(dataSelecionada);
		
		//verifica se existe menus
		if (menus.isEmpty()){
			visibleTable = ""; //mostra que não há menus
			generalData = "";
			return null;
		}
		
		//filtra os menus por data
		for (Menu menu : menus) {
			
			// Dates are compared as dd/MM/yyyy strings, so the time of day is ignored. A menu
			// dated 05/03 at 14:00 matches a selection of 05/03.
			if (Datas.formatarData(menu.getDateDisparated() , "dd/MM/yyyy").equals(Datas.formatarData(d, "dd/MM/yyyy"))){
				menuReturn.add(menu);
			}
		}
		
		//filtra um menu por cada tipo
		for (Menu menuItem : menuReturn) {
			
			// Any non-empty menu on the date hides the general block and shows the table. If every
			// menu is empty, the earlier "none" stays.
			if (!menuItem.isEmpty()){
				visibleTable = "";
				generalData = "none";
			}
			
			// Type matching ignores case against the enum names, and a menu with an unknown type
			// goes into no list.
			if(menuItem.getTypeMenu().equalsIgnoreCase(TypeMenu.DESEJUM.toString()) && !menuItem.isEmpty()){
				menuItem.bufferTransferSet(); //inicia o buffer Transfer para cada um dos três tipos de produtos
				desejum.add(menuItem);
				visibleDesejum = "";
			}
			if(menuItem.getTypeMenu().equalsIgnoreCase(TypeMenu.LANCHE_MANHA.toString()) && !menuItem.isEmpty()){
				menuItem.bufferTransferSet();//inicia o buffer Transfer para cada um dos três tipos de produtos
				antesAlmoco.add(menuItem);
				visibleAntesAlmoco = "";
			}
			if(menuItem.getTypeMenu().equalsIgnoreCase(TypeMenu.ALMOCO.toString()) && !menuItem.isEmpty()){
				
				menuItem.bufferTransferSet();//inicia o buffer Transfer para cada um dos três tipos de produtos
				almoco.add(menuItem);
				
				visibleAlmoco = "";
			}
			if(menuItem.getTypeMenu().equalsIgnoreCase(TypeMenu.LANCHE_TARDE.toString()) && !menuItem.isEmpty()){
				
				menuItem.bufferTransferSet();//inicia o buffer Transfer para cada um dos três tipos de produtos
				depoisAlmoco.add(menuItem);
				visibleDepoisAlmoco = "";
			}
			if(menuItem.getTypeMenu().equalsIgnoreCase(TypeMenu.JANTA.toString()) && !menuItem.isEmpty()){
				menuItem.bufferTransferSet();//inicia o buffer Transfer para cada um dos três tipos de produtos
				janta.add(menuItem);
				visibleJanta = "";
			}
			if(menuItem.getTypeMenu().equalsIgnoreCase(TypeMenu.CEIA.toString()) && !menuItem.isEmpty()){
				
				menuItem.bufferTransferSet();//inicia o buffer Transfer para cada um dos três tipos de produtos
				ceia.add(menuItem);
				visibleCeia = "";
			}
		}
		
		
		return null;
	}

	public void setMenuReturn(List<Menu> menuReturn) {
		this.menuReturn = menuReturn;
	}
	
	public String getVisibleTable() {
		return visibleTable;
	}

	public void setVisibleTable(String visibleTable) {
		this.visibleTable = visibleTable;
	}

	public String getVisibleInfo() {
		return visibleInfo;
	}

	public void setVisibleInfo(String visibleInfo) {
		this.visibleInfo = visibleInfo;
	}
	
	

	public String getGeneralData() {
		return generalData;
	}

	public void setGeneralData(String generalData) {
		this.generalData = generalData;
	}

	/**
	 * Always the opposite of generalData: "none" there gives "" here, and anything else gives
	 * "none". The visibleGeneral field is never read.
	 */
	public String getVisibleGeneral() {
		if (generalData.equals("none")){
			return "";
		} else {
			return "none";
		} 
		
	}
	
	/**
	 * The refectory name comes from the first loaded menu. An empty list, or a null refectory
	 * along the path, gives "Sem dados".
	 */
	public String getRefectory(){
		
		try{
			
			return menus.get(0).getRefectory().getName();
			
		} catch (NullPointerException npe){
			
			return "Sem dados";
			
		} catch (IndexOutOfBoundsException  e){
			
			return "Sem dados";
		}
		
	}

	public void setVisibleGeneral(String visibleGeneral) {
		this.visibleGeneral = visibleGeneral;
	}

	public String getVisibleAlmoco() {
		return visibleAlmoco;
	}

	public void setVisibleAlmoco(String visibleAlmoco) {
		this.visibleAlmoco = visibleAlmoco;
	}

	public String getVisibleDesejum() {
		return visibleDesejum;
	}

	public void setVisibleDesejum(String visibleDesejum) {
		this.visibleDesejum = visibleDesejum;
	}

	public String getVisibleAntesAlmoco() {
		return visibleAntesAlmoco;
	}

	public void setVisibleAntesAlmoco(String visibleAntesAlmoco) {
		this.visibleAntesAlmoco = visibleAntesAlmoco;
	}

	public String getVisibleDepoisAlmoco() {
		return visibleDepoisAlmoco;
	}

	public void setVisibleDepoisAlmoco(String visibleDepoisAlmoco) {
		this.visibleDepoisAlmoco = visibleDepoisAlmoco;
	}

	public String getVisibleJanta() {
		return visibleJanta;
	}

	public void setVisibleJanta(String visibleJanta) {
		this.visibleJanta = visibleJanta;
	}

	public String getVisibleCeia() {
		return visibleCeia;
	}

	public void setVisibleCeia(String visibleCeia) {
		this.visibleCeia = visibleCeia;
	}

	public List<Menu> getDesejum() {
		return desejum;
	}

	public void setDesejum(List<Menu> desejum) {
		this.desejum = desejum;
	}

	public List<Menu> getAntesAlmoco() {
		return antesAlmoco;
	}

	public void setAntesAlmoco(List<Menu> antesAlmoco) {
		this.antesAlmoco = antesAlmoco;
	}

	public List<Menu> getAlmoco() {
		
		System.out.println("Tamanho almoço "+almoco.size());
		return almoco;
	}

	public void setAlmoco(List<Menu> almoco) {
		this.almoco = almoco;
	}

	public List<Menu> getDepoisAlmoco() {
		return depoisAlmoco;
	}

	public void setDepoisAlmoco(List<Menu> depoisAlmoco) {
		this.depoisAlmoco = depoisAlmoco;
	}

	public List<Menu> getJanta() {
		return janta;
	}

	public void setJanta(List<Menu> janta) {
		this.janta = janta;
	}

	public List<Menu> getCeia() {
		return ceia;
	}

	public void setCeia(List<Menu> ceia) {
		this.ceia = ceia;
	}

	public Menu getMenuSelect() {
		return menuSelect;
	}

	public void setMenuSelect(Menu menuSelect) {
		this.menuSelect = menuSelect;
	}
	
	/**
	 * Stores the selected menu in SessionADM before the redirect, because this view-scoped bean
	 * does not survive into the insert-name page.
	 */
	public String redirectInsertName(){
		
		SessionADM.setMenuName(menuSelect);
		
		System.out.println("o menu é "+menuSelect.getMenuID());
		
		return "insert-name.xhtml?faces-redirect=true";
	}
	
	
	
	
	
	
	
	
	
}
