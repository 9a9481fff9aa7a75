/*
 * Six menu kinds declared without labels, so only name and ordinal identify them.
 */
package Enum;

public enum TypeMenu {
	DESEJUM, LANCHE_MANHA, ALMOCO, LANCHE_TARDE, JANTA, CEIA
}
