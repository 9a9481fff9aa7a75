/*
 * The two approval states of a menu, each holding the display label that getLabel returns.
 */
package Enum;

public enum StatusMenu {
	ON_APROVAL("Em aprovação"), APPROVED("Aprovado");

	private StatusMenu(final String label) {
		this.label = label;
	}

	private String label;

	public String getLabel() {
		return label;
	}
}
