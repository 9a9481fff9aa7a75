/*
 * A JPA entity for one menu day, plus transient text buffers that mirror its five dish lists.
 * bufferTransferSet copies the lists into the buffers and bufferTransfer copies them back. A page
 * edit therefore reaches the stored lists only after bufferTransfer runs, and a loaded menu shows
 * its dishes in the buffers only after bufferTransferSet. The type, refectory, date and status are
 * required columns. clone copies fields without copying what they point to.
 */
package basicClass;

import Enum.StatusMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * One day of a refectory's monthly menu for a meal type. The dish lists are loaded eagerly, each
 * by its own select, so a menu can be read after its entity manager is closed. The pages edit the
 * dishes as text buffers, one dish a line.
 */
@Entity
@Table(name = "TB_MENU")
public class Menu implements Cloneable {

	/**
	 * Generated by the provider on persist; a new Menu holds 0 until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "MENU_ID")
	private long menuID;

	/**
	 * The name of a TypeMenu constant.
	 */
	@Column(name = "TYPE_MENU", nullable = false)
	private String typeMenu;

	@JoinColumn(name = "REFECTORY", nullable = false)
	@ManyToOne
	private Refectory refectory;

	@JoinColumn(name = "SUB_TYPE_MENU", nullable = true)
	@ManyToOne
	private SubTypeMenu subTypeMenu;

	/**
	 * Mapped as TIMESTAMP, so the time of day is stored too; two dates of one day match only when
	 * their times match as well.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATE_DISPARATED", nullable = false)
	public Date dateDisparated;

	/**
	 * Stored by constant name, so renaming a StatusMenu constant leaves existing rows unreadable.
	 * getStatusAPPROVALabel needs this field to be non-null.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "STATUS_APPROVAL", nullable = false)
	private StatusMenu statusAPPROVAL;

	/**
	 * Boxed, so it can be null. qtdMenu below is a primitive and holds 0 when never set.
	 */
	@Column(name = "QTD_MENU_AVERAGE")
	private Integer qtdMenuAverage;

	@Column(name = "QTD_MENU")
	private int qtdMenu;

	/**
	 * Each dish list lives in its own collection table, with one row per dish keyed by MENU_ID and
	 * the dish text in PRATO. The other four lists follow the same pattern, each with its own
	 * table.
	 */
	@ElementCollection(fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@CollectionTable(name = "MENU_PRATO_PRINCIPAL", joinColumns = @JoinColumn(name = "MENU_ID"))
	@Column(name = "PRATO")
	private List<String> prato_principais = new ArrayList<String>();

	@ElementCollection(fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@CollectionTable(name = "MENU_ACOMPANHAMENTO", joinColumns = @JoinColumn(name = "MENU_ID"))
	@Column(name = "PRATO")
	private List<String> acompanhamentos = new ArrayList<String>();

	@ElementCollection(fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@CollectionTable(name = "MENU_SALADA", joinColumns = @JoinColumn(name = "MENU_ID"))
	@Column(name = "PRATO")
	private List<String> saladas = new ArrayList<String>();

	@ElementCollection(fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@CollectionTable(name = "MENU_SOBREMESA", joinColumns = @JoinColumn(name = "MENU_ID"))
	@Column(name = "PRATO")
	private List<String> sobremesas = new ArrayList<String>();

	@ElementCollection(fetch = FetchType.EAGER)
	@Fetch(FetchMode.SELECT)
	@CollectionTable(name = "MENU_BEBIDA", joinColumns = @JoinColumn(name = "MENU_ID"))
	@Column(name = "PRATO")
	private List<String> bebidas = new ArrayList<String>();

	/**
	 * Not persisted. The buffers start as empty strings, so a new menu shows blank fields. After a
	 * load they hold the empty strings until bufferTransferSet fills them.
	 */
	@Transient
	private String bufferPratoPrincipal = "";

	@Transient
	private String bufferAcompanhamento = "";

	@Transient
	private String bufferSalada = "";

	@Transient
	private String bufferSobremesa = "";

	@Transient
	private String bufferBebida = "";

	/**
	 * The day as the printed names report shows it; not stored.
	 */
	@Transient
	private String dataString;

	/**
	 * Fills the text buffers from the dish lists.
	 */
	public void bufferTransferSet() {
		// Example: the list [Arroz, Feijão] becomes "Arroz\nFeijão", and an empty list becomes the
		// empty string.
		bufferPratoPrincipal = toBuffer(prato_principais);
		bufferAcompanhamento = toBuffer(acompanhamentos);
		bufferSalada = toBuffer(saladas);
		bufferSobremesa = toBuffer(sobremesas);
		bufferBebida = toBuffer(bebidas);
	}

	/**
	 * Fills the dish lists from the text buffers, one dish a line; blank lines are dropped.
	 */
	public void bufferTransfer() {
		// Each list is replaced by a new ArrayList rather than changed in place, so a clone made
		// earlier keeps the old lists.
		prato_principais = toList(bufferPratoPrincipal);
		acompanhamentos = toList(bufferAcompanhamento);
		saladas = toList(bufferSalada);
		sobremesas = toList(bufferSobremesa);
		bebidas = toList(bufferBebida);
	}

	/**
	 * Joins with "\n" and adds no trailing separator; a null list gives the empty string.
	 */
	private static String toBuffer(List<String> dishes) {
		if (dishes == null) {
			return "";
		}
		return String.join("\n", dishes);
	}

	/**
	 * Splits on "\n" only. A "\r" left over from "\r\n" input is removed by trim, and each kept
	 * line is stored trimmed. Example: "Arroz\n\n Feijão " gives [Arroz, Feijão]. A null buffer
	 * gives an empty list.
	 */
	private static List<String> toList(String buffer) {
		List<String> dishes = new ArrayList<String>();
		if (buffer == null) {
			return dishes;
		}
		for (String line : buffer.split("\n")) {
			if (!line.trim().isEmpty()) {
				dishes.add(line.trim());
			}
		}
		return dishes;
	}

	/**
	 * True when the menu has no dish at all.
	 */
	public boolean isEmpty() {
		// A null list counts as empty. The first non-empty list ends the check with false.
		for (List<String> dishes : Arrays.asList(prato_principais, acompanhamentos, saladas, sobremesas, bebidas)) {
			if (dishes != null && !dishes.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Throws NullPointerException while the status is unset, as on a new Menu.
	 */
	public String getStatusAPPROVALabel() {
		return statusAPPROVAL.getLabel();
	}

	/**
	 * Shallow copy: the refectory, sub type and dish lists are shared with the original.
	 */
	@Override
	public Menu clone() {
		// The new Menu is only returned if super.clone fails. That cannot happen here, because
		// Menu implements Cloneable.
		Menu m = new Menu();
		try {
			// The copy also keeps the original's menuID and the current text of the buffers.
			m = (Menu) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return m;
	}

	public long getMenuID() {
		return menuID;
	}

	public void setMenuID(long menuID) {
		this.menuID = menuID;
	}

	public String getTypeMenu() {
		return typeMenu;
	}

	public void setTypeMenu(String typeMenu) {
		this.typeMenu = typeMenu;
	}

	public Refectory getRefectory() {
		return refectory;
	}

	public void setRefectory(Refectory refectory) {
		this.refectory = refectory;
	}

	public SubTypeMenu getSubTypeMenu() {
		return subTypeMenu;
	}

	public void setSubTypeMenu(SubTypeMenu subTypeMenu) {
		this.subTypeMenu = subTypeMenu;
	}

	public Date getDateDisparated() {
		return dateDisparated;
	}

	public void setDateDisparated(Date dateDisparated) {
		this.dateDisparated = dateDisparated;
	}

	public StatusMenu getStatusAPPROVAL() {
		return statusAPPROVAL;
	}

	public void setStatusAPPROVAL(StatusMenu statusAPPROVAL) {
		this.statusAPPROVAL = statusAPPROVAL;
	}

	public Integer getQtdMenuAverage() {
		return qtdMenuAverage;
	}

	public void setQtdMenuAverage(Integer qtdMenuAverage) {
		this.qtdMenuAverage = qtdMenuAverage;
	}

	public int getQtdMenu() {
		return qtdMenu;
	}

	public void setQtdMenu(int qtdMenu) {
		this.qtdMenu = qtdMenu;
	}

	public List<String> getPrato_principais() {
		return prato_principais;
	}

	public void setPrato_principais(List<String> prato_principais) {
		this.prato_principais = prato_principais;
	}

	public List<String> getAcompanhamentos() {
		return acompanhamentos;
	}

	public void setAcompanhamentos(List<String> acompanhamentos) {
		this.acompanhamentos = acompanhamentos;
	}

	public List<String> getSaladas() {
		return saladas;
	}

	public void setSaladas(List<String> saladas) {
		this.saladas = saladas;
	}

	public List<String> getSobremesas() {
		return sobremesas;
	}

	public void setSobremesas(List<String> sobremesas) {
		this.sobremesas = sobremesas;
	}

	public List<String> getBebidas() {
		return bebidas;
	}

	public void setBebidas(List<String> bebidas) {
		this.bebidas = bebidas;
	}

	public String getBufferPratoPrincipal() {
		return bufferPratoPrincipal;
	}

	public void setBufferPratoPrincipal(String bufferPratoPrincipal) {
		this.bufferPratoPrincipal = bufferPratoPrincipal;
	}

	public String getBufferAcompanhamento() {
		return bufferAcompanhamento;
	}

	public void setBufferAcompanhamento(String bufferAcompanhamento) {
		this.bufferAcompanhamento = bufferAcompanhamento;
	}

	public String getBufferSalada() {
		return bufferSalada;
	}

	public void setBufferSalada(String bufferSalada) {
		this.bufferSalada = bufferSalada;
	}

	public String getBufferSobremesa() {
		return bufferSobremesa;
	}

	public void setBufferSobremesa(String bufferSobremesa) {
		this.bufferSobremesa = bufferSobremesa;
	}

	public String getBufferBebida() {
		return bufferBebida;
	}

	public void setBufferBebida(String bufferBebida) {
		this.bufferBebida = bufferBebida;
	}

	public String getDataString() {
		return dataString;
	}

	public void setDataString(String dataString) {
		this.dataString = dataString;
	}

}
