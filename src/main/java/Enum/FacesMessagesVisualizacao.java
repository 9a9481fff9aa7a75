/*
 * Severity choices that AcessLevelMB.chamaMsg maps onto JSF message severities.
 */
package Enum;

public enum FacesMessagesVisualizacao {
	error,fatal,info,warning
}
