/*
 * Three meal kinds, each with a Portuguese label returned by getLabel.
 */
package Enum;

public enum TypeMeal {
	CAFEDAMANHA("Café da manhã"), ALMOCO("Almoço"), JANTA("Janta");

	private TypeMeal(final String label) {
		this.label = label;
	}

	private String label;

	public String getLabel() {
		return label;
	}
}
