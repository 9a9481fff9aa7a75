/*
 * Maps a TB_CONFIG_BUSINESS row that has an assigned Integer id and a required hoursAlterMenu
 * count, through plain getters and setters.
 */
package basicClass;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TB_CONFIG_BUSINESS")
public class Config_bussiness {
@Id
@Column(name = "ID")
public Integer id;

/**
 * Primitive int, so an instance whose value was never set persists 0.
 */
@Column(name = "HOURS_ALTER_MENU", nullable = false)
public int hoursAlterMenu;

public int getHoursAlterMenu() {
	return hoursAlterMenu;
}

public void setHoursAlterMenu(int hoursAlterMenu) {
	this.hoursAlterMenu = hoursAlterMenu;
}

public Integer getId() {
	return id;
}

public void setId(Integer id) {
	this.id = id;
}

}
