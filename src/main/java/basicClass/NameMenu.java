/*
 * A JPA entity that ties a required name of up to 60 characters to a required menu and a required
 * timestamp. The link is many-to-one, so one Menu can carry many NameMenu rows. clone gives a copy
 * that keeps the same ID.
 */
package basicClass;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * An employee's name put on a menu for one day.
 */
@Entity
@Table(name = "TB_NAME_MENU")
public class NameMenu implements Cloneable {

	/**
	 * Generated by the provider on persist; it holds 0 until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "NAME_MENU_ID")
	private long nameMenuID;

	@Column(name = "NAME", length = 60, nullable = false)
	private String name;

	/**
	 * TIMESTAMP keeps the time of day, so names of one day compare equal only when their times
	 * match too.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATE_NAME", nullable = false)
	private Date date;

	/**
	 * Required; the MENU column holds the referenced menu's primary key, MENU_ID.
	 */
	@JoinColumn(name = "MENU", nullable = false)
	@ManyToOne
	private Menu menu;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu menu) {
		this.menu = menu;
	}

	/**
	 * Shallow copy: the menu and the date are shared with the original.
	 */
	@Override
	public NameMenu clone() {
		// The new NameMenu is only returned if super.clone fails, which cannot happen since the
		// class implements Cloneable. The copy keeps nameMenuID.
		NameMenu nm = new NameMenu();
		try {
			nm = (NameMenu) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return nm;
	}

}
