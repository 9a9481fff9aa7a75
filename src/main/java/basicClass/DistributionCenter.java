/*
 * Persists a distribution center with a generated id, a unique name of up to 120 characters and a
 * required Situation stored by constant name. Besides the plain accessors, two display helpers
 * turn a missing name or situation into fallback strings instead of throwing.
 */
package basicClass;

import Enum.Situation;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "TB_DistributionCenter")
public class DistributionCenter {

	/**
	 * AUTO lets the JPA provider choose how ids are generated; the primitive long reads 0 until
	 * the entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "DistributionCenter_ID")
	private long distributionCenterOd;

	@Column(name = "NAME", length = 120, unique = true)
	private String name;

	@Enumerated(EnumType.STRING)
	@Column(name = "DistributionCenterSituation", nullable = false)
	private Situation SituationDistributionCenter;

	public long getDistributionCenterOd() {
		return distributionCenterOd;
	}

	public void setDistributionCenterOd(long distributionCenterOd) {
		this.distributionCenterOd = distributionCenterOd;
	}

	public String getName() {
		return name;
	}
	
	public String getNameHome() {
		 try {
			 
			 if(name.isEmpty()) {
				 return "Todos";
			 }else {
				 return this.name;
			 }
			 
		} catch (NullPointerException npe) {
			return "Todos";
		} 
	}

	public void setName(String name) {
		this.name = name;
	}

	public Situation getSituationDistributionCenter() {
		return SituationDistributionCenter;
	}

	public void setSituationDistributionCenter(Situation situationDistributionCenter) {
		SituationDistributionCenter = situationDistributionCenter;
	}

	/**
	 * Chooses an icon name from the situation: "delete" when isActive() is true, "restore" when it
	 * is false, and an empty string when the situation is null.
	 */
	public String getIcon() {
	try {
		if (SituationDistributionCenter.isActive()) {
			return "delete";
		} else {
			return "restore";
		}
	} catch (NullPointerException npe) {
		return "";
		}
	}
}
