/*
 * Twelve month constants, each holding the display label that getLabel returns; the label is set
 * once, at construction.
 */
package Enum;

public enum Month {
	JAN("Janeiro"), FEV("Fevereiro"), MAR("Março"), ABR("Abril"), MAI("Maio"), Jun("Junho"), JUL("Julho"), AGO(
			"Agosto"), SET("Setembro"), OUT("Outubro"), NOV("Novembro"), DEZ("Dezembro");

	private Month(final String label) {
		this.label = label;
	}

	private String label;

	public String getLabel() {
		return label;
	}
}
