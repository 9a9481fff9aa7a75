/*
 * Persists a message: text and an optional response of up to 2048 characters each, a register
 * timestamp, a dispatch timestamp, required links to a Refectory, a DistributionCenter and an
 * attendant User, and a required Situation. Several getters build display strings from the linked
 * names and from the dates through Datas helpers, so those links and dates must be loaded and
 * non-null when the getters are called. clone returns a field-by-field copy that shares the linked
 * objects.
 */
package basicClass;

import Enum.Situation;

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
@Table(name = "TB_MESSAGE")
public class Message implements Cloneable {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "MESSAGE_ID")
	public Long messageID;

	@Column(name = "TEXT", length = 2048)
	public String text;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "REGISTER_DATE", nullable = false, unique = false)
	public Date date;

	@JoinColumn(name = "REFECTORY", nullable = false)
	@ManyToOne
	public Refectory refectory;
	
	@JoinColumn(name = "DISTRIBUITION_CENTER", nullable = false)
	@ManyToOne
	public DistributionCenter distribuitionCenter;
	
	@JoinColumn(name = "ATENDANT", nullable = false)
	@ManyToOne
	public User atendant;
	
	@Enumerated(EnumType.STRING)
	@Column(name = "MESSAGE_SITUATION", nullable = false)
	private Situation messageSituation;
	
	/**
	 * Not persisted, and getTextExibition never reads it, so a value given to setTextExibition is
	 * never returned.
	 */
	@Transient
	public String textExibition;
	
	/**
	 * Declared non-nullable like date, so both timestamps must be set before the message is saved.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "REGISTER_DATE_DISPARATED", nullable = false, unique = false)
	public Date dateDisparated;
	
	@Column(name = "RESPONSE", length = 2048)
	public String response;

	public Long getMessageID() {
		return messageID;
	}

	public void setMessageID(Long messageID) {
		this.messageID = messageID;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Refectory getRefectory() {
		return refectory;
	}

	public void setRefectory(Refectory refectory) {
		this.refectory = refectory;
	}

	public DistributionCenter getDistribuitionCenter() {
		return distribuitionCenter;
	}

	public void setDistribuitionCenter(DistributionCenter distribuitionCenter) {
		this.distribuitionCenter = distribuitionCenter;
	}

	public User getAtendant() {
		return atendant;
	}

	public void setAtendant(User atendant) {
		this.atendant = atendant;
	}

	/**
	 * Rebuilt on every call from the three linked names, e.g. "Criada em A fornecida pelo CD B com
	 * atendente C"; a null refectory, distribution center or attendant throws
	 * NullPointerException.
	 */
	public String getTextExibition() {
		return "Criada em "+ refectory.getName() +" fornecida pelo CD " + distribuitionCenter.getName()+ " com atendente "+ atendant.getName();
	}

	public void setTextExibition(String textExibition) {
		this.textExibition = textExibition;
	}
	
	/**
	 * First character of the refectory name, e.g. "Central" gives "C"; an empty name throws
	 * StringIndexOutOfBoundsException.
	 */
	public String getSubstring() {
		return refectory.getName().substring(0, 1);
	}
	
	/**
	 * Formats date with formatarDataInvertida first and passes that string to criarDataExibicao,
	 * so the result follows both helpers in that order.
	 */
	public String getDateExibition() {
		return  Datas.criarDataExibicao(Datas.formatarDataInvertida(date));
	}
	
	public String getDateExibitionBy(){
		return Datas.formatarDataCompleta(this.date);
	}

	public String getDateDisparatedExibition(){
		return Datas.formatarDataCompleta(this.dateDisparated);
	}
	
	public Date getDateDisparated() {
		return dateDisparated;
	}

	public void setDateDisparated(Date dateDisparated) {
		this.dateDisparated = dateDisparated;
	}

	public Situation getMessageSituation() {
		return messageSituation;
	}

	public void setMessageSituation(Situation messageSituation) {
		this.messageSituation = messageSituation;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}
	
	/**
	 * Returns "none" when the response is null or empty and an empty string when it has text; null
	 * gives "none".
	 */
	public String getVisibleResponse() {
		if(this.response == null || this.response.isEmpty()) {
			return "none";
		}else {
			return"";
		}
	}
	
	/**
	 * Object.clone copies each field reference, so the copy shares the same Date, Refectory,
	 * DistributionCenter and User objects. Message implements Cloneable, so super.clone does not
	 * throw CloneNotSupportedException; the freshly built empty Message would be returned only if
	 * it did.
	 */
	@Override
	public Message clone() {
		Message m = new Message();
		try {
			m = (Message) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return m;
	}
	
}
