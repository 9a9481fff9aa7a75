/*
 * Record status with a display label. isActive returns true only for ENABLED and decides this by
 * comparing the label.
 */
package Enum;

public enum Situation {
	ENABLED("Ativo"), DISABLED("Excluído");

	private Situation(final String label) {
		this.label = label;
	}

	private String label;

	public String getLabel() {
		return label;
	}

	public Boolean isActive() {
		if(this.label.equalsIgnoreCase("Ativo")){
			return true;
		}
		return false;
	}
}
