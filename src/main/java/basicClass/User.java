/*
 * A JPA entity for one account. It holds a name that is unique in the schema, a password column of
 * up to 60 characters, and two required enums: the user type and the situation.
 */
package basicClass;

import Enum.Situation;
import Enum.TypeUser;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A user of the system or of the mobile app; its type chooses its access level.
 */
@Entity
@Table(name = "TB_USER")
public class User {

	/**
	 * Generated by the provider on persist; it holds 0 until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "USER_ID")
	private long userId;

	/**
	 * Unique in the schema, so the database refuses a second row with the same name, whether on
	 * insert or on rename.
	 */
	@Column(name = "NAME", length = 60, unique = true)
	private String name;

	@Column(name = "PASSWORD", length = 60)
	private String password;

	/**
	 * Stored by constant name, so renaming a TypeUser constant leaves existing rows unreadable.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "TYPE_USER", nullable = false)
	private TypeUser type;

	/**
	 * Also stored by constant name; DISABLED is the value the user tests expect after a user is
	 * disabled.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "USER_SITUATION", nullable = false)
	private Situation userSituation;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public TypeUser getType() {
		return type;
	}

	public void setType(TypeUser type) {
		this.type = type;
	}

	public Situation getUserSituation() {
		return userSituation;
	}

	public void setUserSituation(Situation userSituation) {
		this.userSituation = userSituation;
	}

}
