/*
 * Persists a refectory: a generated id, a unique name, a required Situation, an eagerly loaded
 * list of menu strings, two one-to-one User links, seven yes/no flags (segunda to domingo), a
 * porcem integer and six QTD integers. A transient DistributionCenter lives only in memory.
 * getNameHome and getIcon give the same fallbacks as DistributionCenter's helpers, and clone makes
 * a shallow copy.
 */
package basicClass;

import Enum.Situation;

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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Type;

@Entity
@Table(name = "TB_REFECTORY")
public class Refectory implements Cloneable {

	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "Refectory_ID")
	private long RefectoryId;

	@Column(name = "NAME", length = 120, unique = true)
	private String name;

	@Enumerated(EnumType.STRING)
	@Column(name = "REFECTORY_SITUATION", nullable = false)
	private Situation refectorySituation;

	/**
	 * Not persisted; it starts as a new empty DistributionCenter, so getDc returns a non-null
	 * object unless setDc(null) was called, and a reloaded refectory gets a fresh empty one.
	 */
	@Transient
	private DistributionCenter dc = new DistributionCenter();

	/**
	 * EAGER loads the whole list together with the refectory; each string is a row in
	 * REFECTORY_MENU, joined by REFECTORY_ID and held in column REFECTORYS_MENUS.
	 */
	@ElementCollection(fetch = FetchType.EAGER)
	@CollectionTable(name = "REFECTORY_MENU", joinColumns = @JoinColumn(name = "REFECTORY_ID"))
	@Column(name = "REFECTORYS_MENUS")
	public List<String> refectorysMenus;
	
	/**
	 * Neither user link is declared non-nullable, so userC and userG may be null.
	 */
	@OneToOne
	@JoinColumn(name = "USUARIO_COLABORADOR")
    public User userC;
	
	@OneToOne
	@JoinColumn(name = "USUARIO_GERENCIADOR")
	public User userG;

	/**
	 * The weekday flags are not declared non-nullable either, so each can be null as well as Y or
	 * N.
	 */
	@Type(type = "yes_no")
	@Column(name = "SEGUNDA")
	public Boolean segunda;

	@Type(type = "yes_no")
	@Column(name = "TERCA")
	public Boolean terca;

	@Type(type = "yes_no")
	@Column(name = "QUARTA")
	public Boolean quarta;

	@Type(type = "yes_no")
	@Column(name = "QUINTA")
	public Boolean quinta;

	@Type(type = "yes_no")
	@Column(name = "SEXTA")
	public Boolean sexta;

	@Type(type = "yes_no")
	@Column(name = "SABADO")
	public Boolean sabado;

	/**
	 * The column for this field is DOMINGOF, not DOMINGO, so queries and schema must use that
	 * name.
	 */
	@Type(type = "yes_no")
	@Column(name = "DOMINGOF")
	public Boolean domingo;
	
	/**
	 * These int columns read 0 on a new instance, so a refectory persisted without setting them
	 * stores 0 in each.
	 */
	@Column(name = "POR_CEM")
	public int porcem;
	
	@Column(name = "QTD_DESEJUM")
	public int QTDDesejum;

	@Column(name = "QTD_LANCHE_MANHA")
	public int QTDLancheManha;

	@Column(name = "QTD_ALMOCO")
	public int QTDAlmoco;

	@Column(name = "QTD_LANCHE_TARDE")
	public int QTDLancheTarde;
	
	@Column(name = "QTD_JANTA")
	public int QTDJanta;

	@Column(name = "QTD_CEIA")
	public int QTDCeia;

	public long getRefectoryId() {
		return RefectoryId;
	}

	public void setRefectoryId(long refectoryId) {
		RefectoryId = refectoryId;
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
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Situation getRefectorySituation() {
		return refectorySituation;
	}

	public void setRefectorySituation(Situation refectorySituation) {
		this.refectorySituation = refectorySituation;
	}

	public DistributionCenter getDc() {
		return dc;
	}

	public void setDc(DistributionCenter dc) {
		this.dc = dc;
	}

	public List<String> getRefectorysMenus() {
		return refectorysMenus;
	}

	public void setRefectorysMenus(List<String> refectorysMenus) {
		this.refectorysMenus = refectorysMenus;
	}

	/**
	 * "delete" when the situation is active, "restore" when it is not, and an empty string when
	 * refectorySituation is null.
	 */
	public String getIcon() {

		try {
			if (this.refectorySituation.isActive()) {
				return "delete";
			} else {
				return "restore";
			}
		} catch (NullPointerException npe) {
			return "";
		}
	}

	/**
	 * Returns Object, so callers must cast. The copy shares refectorysMenus, userC, userG and dc
	 * with the original, so changing the list through one instance also changes it for the other.
	 */
	@Override
	public Object clone() {
		Refectory r = new Refectory();
		try {
			r = (Refectory) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return r;
	}

	public Boolean getSegunda() {
		return segunda;
	}

	public void setSegunda(Boolean segunda) {
		this.segunda = segunda;
	}

	public Boolean getTerca() {
		return terca;
	}

	public void setTerca(Boolean terca) {
		this.terca = terca;
	}

	public Boolean getQuarta() {
		return quarta;
	}

	public void setQuarta(Boolean quarta) {
		this.quarta = quarta;
	}

	public Boolean getQuinta() {
		return quinta;
	}

	public void setQuinta(Boolean quinta) {
		this.quinta = quinta;
	}

	public Boolean getSexta() {
		return sexta;
	}

	public void setSexta(Boolean sexta) {
		this.sexta = sexta;
	}

	public Boolean getSabado() {
		return sabado;
	}

	public void setSabado(Boolean sabado) {
		this.sabado = sabado;
	}

	public Boolean getDomingo() {
		return domingo;
	}

	public void setDomingo(Boolean domingo) {
		this.domingo = domingo;
	}
	
	 public User getUserC() {
		return userC;
	}
		public void setUserC(User userC) {
			this.userC = userC;
		}	

		public User getUserG() {
		return userG;
	}
	
		public void setUserG(User userG) {
			this.userG = userG;
		}

		public int getPorcem() {
			return porcem;
		}

		public void setPorcem(int porcem) {
			this.porcem = porcem;
		}

		public int getQTDDesejum() {
			return QTDDesejum;
		}

		public void setQTDDesejum(int qTDDesejum) {
			QTDDesejum = qTDDesejum;
		}

		public int getQTDLancheManha() {
			return QTDLancheManha;
		}

		public void setQTDLancheManha(int qTDLancheManha) {
			QTDLancheManha = qTDLancheManha;
		}

		public int getQTDAlmoco() {
			return QTDAlmoco;
		}

		public void setQTDAlmoco(int qTDAlmoco) {
			QTDAlmoco = qTDAlmoco;
		}

		public int getQTDLancheTarde() {
			return QTDLancheTarde;
		}

		public void setQTDLancheTarde(int qTDLancheTarde) {
			QTDLancheTarde = qTDLancheTarde;
		}

		public int getQTDJanta() {
			return QTDJanta;
		}

		public void setQTDJanta(int qTDJanta) {
			QTDJanta = qTDJanta;
		}

		public int getQTDCeia() {
			return QTDCeia;
		}

		public void setQTDCeia(int qTDCeia) {
			QTDCeia = qTDCeia;
		}
	
	
	

}
