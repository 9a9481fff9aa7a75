package Filter;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

/**
 * Ends the HTTP session of the current request at logout.
 */
public class Sessao {

	private static Sessao instance = new Sessao();

	public static Sessao getInstance() {
		return instance;
	}

	public void encerrarSessao() {
		// getSession(false) creates no session, so a logout without one does nothing.
		HttpSession sessao = (HttpSession) FacesContext.getCurrentInstance().getExternalContext().getSession(false);
		if (sessao != null) {
			sessao.invalidate();
		}
	}

}
