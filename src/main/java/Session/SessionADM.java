/*
 * Static helpers that share per-user state through the current JSF request's HTTP session: each
 * method takes the session with getSession(false), reads its "loginMB" attribute as a LoginMB and
 * gets or sets one field on it. The session and that attribute must already exist, because
 * getSession(false) creates no session, and a missing session or attribute ends in a
 * NullPointerException. The duplicate-menu methods work as a pair: setMenusDuplicateInMemory
 * stores a base list, and setMenuDuplicate merges another list into it and saves the result for
 * getMenusDuplicate.
 */
package Session;

import Enum.Permission;

import GUI.LoginMB;

import basicClass.Menu;
import basicClass.Message;
import basicClass.NameMenu;
import basicClass.Refectory;
import basicClass.User;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

public class SessionADM {
	
	/**
	 * Passes the permission to permissao on the logged-in bean's access object and returns its
	 * answer.
	 */
	public static boolean validarAcesso(Permission acess){
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getAcess().permissao(acess);
	}
	public static void setMenuAcess(Menu menu){
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setMenuInit(menu);
	}
	public static Menu getMenuAcess(){
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getMenuInit();
	}
	public static void setRefectoryAlterMenu(Refectory ref){
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setRefectoryTransfer(ref);
	}
	public static Refectory getRefectoryAlterMenu(){
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getRefectoryTransfer();
	}
	public static User getUserLogged(){
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getUserLogged();
	}
	/**
	 * Builds the stored duplicate list by walking the in-memory menus by index, so entry i of
	 * menusDuplicate is applied to entry i of the memory list. Menus in the memory list are
	 * changed in place, not copied, and the merged list is both saved and returned.
	 */
	public static List<Menu> setMenuDuplicate(List<Menu> menusDuplicate) {
		List<Menu> menusNew = new ArrayList<Menu>();
		List<Menu> menusOld = getMenusDuplicateInMemory();
		Date d = new Date();
		for (int i = 0; i < menusOld.size(); i++) {
			// Keeps a menu untouched only when compareTo returns 1, meaning now is later than its
			// dateDisparated; a menu whose date is equal or in the future is overwritten.
			if(d.compareTo(menusOld.get(i).dateDisparated) == 1){
				menusNew.add(menusOld.get(i));
			}else{
				Menu m;
				try {
					m = menusOld.get(i);
					// The five course lists are copied from the menu at the same index; the first
					// get(i) throws before any setter runs, so a menu is never half updated.
					m.setAcompanhamentos(menusDuplicate.get(i).getAcompanhamentos());
					m.setBebidas(menusDuplicate.get(i).getBebidas());
					m.setPrato_principais(menusDuplicate.get(i).getPrato_principais());
					m.setSaladas(menusDuplicate.get(i).getSaladas());
					m.setSobremesas(menusDuplicate.get(i).getSobremesas());
					m.bufferTransferSet();
					m.bufferTransfer();
					m.setDateDisparated(menusOld.get(i).getDateDisparated());
				} catch (IndexOutOfBoundsException ex){
					m = menusOld.get(i);
					m.bufferTransferSet();
				}
				menusNew.add(m);
			}
		}
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setMenuDuplicated(menusNew);
		return menusNew;
	}
	/**
	 * Stores the list as is, with no merge against the memory list and no date check.
	 */
	public static void setMenuDuplicateDirect(List<Menu> menusDuplicate) {
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setMenuDuplicated(menusDuplicate);
	}
	public static void setMessageInbox(Message m) {
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setMessageInbox(m);
	}
	/**
	 * Returns a clone of the stored message rather than the session's own object.
	 */
	public static Message getMessageInbox() {
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getMessageInbox().clone();
	}
	public static void setMenusDuplicateInMemory(List<Menu> menus) {
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setMenuDuplicateInMemory(menus);
	}
	/**
	 * This list is the base that setMenuDuplicate iterates over and mutates.
	 */
	public static List<Menu> getMenusDuplicateInMemory() {
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getMenuDuplicateInMemory();
	}
	public static void setMenuPartner(Menu menu) {
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setMenuPartner(menu);
		
	}
	public static Menu getMenuPartner() {
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getMenuPartner();
	}
	public static void setHoursAlter(int hours) {
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setHoursAlter(hours);
	}
	public static int getHoursAlter() {
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getHoursAlter();
	}
	/**
	 * Builds a new list of clones, so adding or removing entries in the result leaves the session
	 * list unchanged.
	 */
	public static List<Menu> getMenusDuplicate() {
		List<Menu> menusReturn = new ArrayList<Menu>();
		List<Menu> menus = ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getMenuDuplicated();
		for (Menu m : menus) {
			menusReturn.add(m.clone());
		}
		return menusReturn;
	}
	public static void setMenuName(Menu menu) {
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setMenuInserName(menu);
		
	}
	public static Menu getMenuName() {
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getMenuInserName();
	}
	public static void setMenuRelatoryPrinter(Menu menu) {
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setMenuPrinterRelatoryMenu(menu);
		
	}
	public static void setNamesRelatoryPrinter(List<NameMenu> names) {
		((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).setNamesPrinterRelatoryMenu(names);
		
	}
	public static List<NameMenu> getNamesRelatoryPrinter() {
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getNamesPrinterRelatoryMenu();
	}
	public static Menu getMenuRelatoryPrinter() {
		return ((LoginMB)((HttpSession)FacesContext.getCurrentInstance().getExternalContext().getSession(false)).
				getAttribute("loginMB")).getMenuPrinterRelatoryMenu();
	}
	
}
