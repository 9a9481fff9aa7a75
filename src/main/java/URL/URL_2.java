/*
 * Public static strings: project host and the 403 page.
 */
package URL;

public class URL_2 {
	
	public static String project = "sigecs.com.br";
	public static String redirect403 = "403.xhtml";

}
