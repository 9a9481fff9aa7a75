/*
 * JPA entity for table TB_Refectory_DistribuitionCenter that links one Refectory to a
 * DistributionCenter, which may be absent; the generated Id has no accessors, so only the two
 * associations are read or set.
 */
package basicClass;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "TB_Refectory_DistribuitionCenter")
public class Refectory_DistribuitionCenter {
	

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "ID")
	private long Id;
	
	/**
	 * The REFECTORY join column is declared NOT NULL, so a row needs a refectory before it is
	 * saved.
	 */
	@JoinColumn(name = "REFECTORY",nullable = false)
	@OneToOne
	private Refectory refectory;
	
	/**
	 * Many-to-one, so several rows may share one center; the column allows null.
	 */
	@JoinColumn(name = "DistributionCenter" ,nullable = true)
	@ManyToOne
	private DistributionCenter dc;

	public Refectory getRefectory() {
		return refectory;
	}

	public void setRefectory(Refectory refectory) {
		this.refectory = refectory;
	}

	public DistributionCenter getDc() {
		return dc;
	}

	public void setDc(DistributionCenter dc) {
		this.dc = dc;
	}
	
	
}
