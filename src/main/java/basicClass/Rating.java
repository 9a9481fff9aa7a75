/*
 * Persists one rating: an optional description, an optional RatingAvaliation and TypeMeal stored
 * by constant name, required links to a refectory, a distribution center and a user, and a
 * required timestamp. Getters turn these into display values: placeholder text for a missing
 * description, a shortened description, a color chosen by whether a description exists or by the
 * rating, and a formatted date. note is transient and lives only in memory.
 */
package basicClass;

import Enum.RatingAvaliation;
import Enum.TypeMeal;

import Test.Datas;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "TB_RATING")
public class Rating {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "RATING_ID")
	private long ratingId;

	/**
	 * Up to 256 characters and may be null; getDescription, getColorRender and getDescriptionLimit
	 * each handle null and empty differently.
	 */
	@Column(name = "DESCRIPTION", length = 256, unique = false)
	private String description;

	@Enumerated(EnumType.STRING)
	@Column(name = "RatingAvaliantion", nullable = true)
	private RatingAvaliation ratingAvaliation;

	@Enumerated(EnumType.STRING)
	@Column(name = "TypeMeal", nullable = true)
	private TypeMeal typeMeal;

	@JoinColumn(name = "REFECTORY", nullable = false)
	@ManyToOne
	private Refectory refectory;

	@JoinColumn(name = "DistributionCenter", nullable = false)
	@ManyToOne
	private DistributionCenter DistributionCenter;

	@JoinColumn(name = "USER", nullable = false)
	@ManyToOne
	private User user;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "REGISTER_DATE", nullable = false, unique = false)
	private Date registerDate;

	/**
	 * Transient, so it is never stored, and a reloaded rating starts with null here.
	 */
	@Transient
	private Integer note;

	public long getRatingId() {
		return ratingId;
	}

	public void setRatingId(long ratingId) {
		this.ratingId = ratingId;
	}

	/**
	 * Returns "O avaliador não opinou" when the description is empty or null (the null case is
	 * caught as NullPointerException). getDescriptionLimit, by contrast, passes null through.
	 */
	public String getDescription() {
		try {
			if (description.isEmpty()) {
				return "O avaliador não opinou";
			} else {
				return description;
			}
		} catch (NullPointerException npe) {
			return "O avaliador não opinou";
		}
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public RatingAvaliation getRatingAvaliation() {
		return ratingAvaliation;
	}

	public void setRatingAvaliation(RatingAvaliation ratingAvaliation) {
		this.ratingAvaliation = ratingAvaliation;
	}

	public Refectory getRefectory() {
		return refectory;
	}

	public void setRefectory(Refectory refectory) {
		this.refectory = refectory;
	}

	public DistributionCenter getDistributionCenter() {
		return DistributionCenter;
	}

	public void setDistributionCenter(DistributionCenter distributionCenter) {
		DistributionCenter = distributionCenter;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public TypeMeal getTypeMeal() {
		return typeMeal;
	}

	public void setTypeMeal(TypeMeal typeMeal) {
		this.typeMeal = typeMeal;
	}

	/**
	 * Returns a formatted string, not the Date that setRegisterDate takes; use getRegisterDatePure
	 * for the raw value.
	 */
	public String getRegisterDate() {
		 return  Datas.formatarDataCompletaNotPrecision(registerDate);
	}
	
	public Date getRegisterDatePure() {
		return this.registerDate;
		
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}

	public Integer getNote() {
		return note;
	}

	public void setNote(Integer note) {
		this.note = note;
	}

	/**
	 * "blue" when the description has text, "black" when it is empty or null; "" gives "black" and
	 * "ok" gives "blue".
	 */
	public String getColorRender() {
		try {
			if (!description.isEmpty()) {
				return "blue";
			} else {
				return "black";
			}
		} catch (NullPointerException npe) {
			return "black";
		}

	}

	/**
	 * Cuts descriptions longer than 53 characters to 53 and adds "...". For example, 60 characters
	 * become 53 characters plus the dots. A null description is returned as it is.
	 */
	public String getDescriptionLimit() {
		if (this.description != null && this.description.length() > 53) {
			return this.description.substring(0, 53) + "...";
		} else {
			return this.description;
		}
	}

	/**
	 * Compares the rating's constant name without regard to case: BAD and PLUSBAD give red, NORMAL
	 * gives YELLOWGREEN, GOOD and PLUSGOOD give blue, and any other name gives an empty string.
	 * The column is nullable and nothing here catches the exception, so a null rating throws
	 * NullPointerException.
	 */
	public String getColorEs() {
		if (this.ratingAvaliation.toString().equalsIgnoreCase("BAD")) {
			return "red";
		} else if (this.ratingAvaliation.toString().equalsIgnoreCase("NORMAL")) {
			return "YELLOWGREEN";
		} else if (this.ratingAvaliation.toString().equalsIgnoreCase("GOOD")) {
			return "blue";
		} else if (this.ratingAvaliation.toString().equalsIgnoreCase("PLUSGOOD")) {
			return "blue";
		} else if (this.ratingAvaliation.toString().equalsIgnoreCase("PLUSBAD")) {
			return "red";
		} else {
			return "";
		}
	}

	/**
	 * Shows only registerDate, printed with Date's default toString.
	 */
	@Override
	public String toString() {
		return "Rating [registerDate=" + registerDate + "]";
	}
	
	
	
	
}
