package basicClass;

import java.util.Date;

/**
 * A day of the ratings line chart and the mean note of that day.
 */
public class ChartDate implements Cloneable {

	private Date data;

	private Double cont;

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public Double getCont() {
		return cont;
	}

	public void setCont(Double cont) {
		this.cont = cont;
	}

	/**
	 * Shallow copy: the clone shares the same Date object with the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
