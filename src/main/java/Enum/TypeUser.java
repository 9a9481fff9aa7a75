/*
 * Five user roles, each paired with a Portuguese label that getLabel returns for display.
 */
package Enum;

public enum TypeUser {
	MANAGED("Gerenciador"), ATTENDANT("Atendente"), ADM("Administrador"), COLLABORATOR(
			"Colaborador"), MANAGED_REF("Administrador do refeitorio");

	private TypeUser(final String label) {
		this.label = label;
	}

	private String label;

	public String getLabel() {
		return label;
	}
}
