/*
 * JPA entity, also registered as a JSF managed bean, for a named subtype grouped under a TypeMenu
 * value, with a display label and a shallow copy.
 */
package basicClass;

import Enum.TypeMenu;

import javax.faces.bean.ManagedBean;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Type;

@Entity
@ManagedBean
@Table(name = "TB_SUB_TYPE_MENU")
public class SubTypeMenu implements Cloneable{

	
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	@Column(name = "Sub_Type_Menu_ID")
	private long subTypeMenuID;
	
	/**
	 * Stored by constant name, so renaming a TypeMenu constant breaks stored rows, while
	 * reordering constants does not.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "Type_Menu", nullable = false)
	private TypeMenu typeMenu;
	
	@Column(name = "Sub_Type", nullable = false)
	private String subType;
	
	/**
	 * Hibernate's yes_no type stores the flag as a Y or N character; the column is NOT NULL.
	 */
	@Type(type = "yes_no")
	@Column(name = "Colocar_Nome", nullable = false)
	private Boolean IsSetName;

	public long getSubTypeMenuID() {
		return subTypeMenuID;
	}

	public void setSubTypeMenuID(long subTypeMenuID) {
		this.subTypeMenuID = subTypeMenuID;
	}

	public TypeMenu getTypeMenu() {
		return typeMenu;
	}

	public void setTypeMenu(TypeMenu typeMenu) {
		this.typeMenu = typeMenu;
	}

	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public Boolean getIsSetName() {
		return IsSetName;
	}

	public void setIsSetName(Boolean isSetName) {
		IsSetName = isSetName;
	}
	
	/**
	 * Prefixes the subtype with a dash and space, so "Soup" becomes "- Soup"; a null subtype
	 * yields an empty string.
	 */
	public String getSubTypeExibition() {
		try {
			if (subType == null) {
				return "";
			}
			else {
				return new StringBuilder("- ").append(subType).toString();
			}
		}
		catch (NullPointerException npe) {
			return "";
		}
		
	}
	
	/**
	 * super.clone copies every field, the id included, and shares the String, enum and Boolean
	 * references; the fresh instance is returned only if cloning throws.
	 */
	@Override
	public SubTypeMenu clone() {
		SubTypeMenu sm = new SubTypeMenu();
		try {
			sm = (SubTypeMenu) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return sm;
	}
	
}
