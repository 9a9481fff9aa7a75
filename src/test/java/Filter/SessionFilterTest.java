/*
 * Checks SessionFilter's access rules with Mockito mocks. Each case builds a request for one page,
 * with a session that holds a given LoginMB, and runs the filter once. It then checks whether the
 * chain was called or the request was forwarded to the login page or to 404.xhtml.
 */
package Filter;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.when;

import Enum.TypeUser;

import GUI.LoginMB;

import Test.Cenario;

import javax.servlet.FilterChain;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

public class SessionFilterTest {

	/**
	 * A request for the page by the session's user; destino is the page it must be forwarded to,
	 * or null when it passes.
	 */
	private static FilterChain pedir(LoginMB login, String pagina, String destino) throws Exception {
		HttpServletRequest req = mock(HttpServletRequest.class);
		HttpServletResponse res = mock(HttpServletResponse.class);
		HttpSession sessao = mock(HttpSession.class);
		RequestDispatcher dis = mock(RequestDispatcher.class);
		FilterChain chain = mock(FilterChain.class);
		// The session is stubbed to return the login under the attribute loginMB; a null login
		// stands for nobody logged in.
		when(req.getSession()).thenReturn(sessao);
		when(sessao.getAttribute("loginMB")).thenReturn(login);
		when(req.getRequestURI()).thenReturn(pagina);
		when(req.getServletPath()).thenReturn(pagina);
		// When destino is null this stubs a null path, which nothing requests; the forward is
		// verified only when one is expected.
		when(req.getRequestDispatcher(destino)).thenReturn(dis);
		new SessionFilter().doFilter(req, res, chain);
		if (destino != null) {
			verify(dis).forward(req, res);
		}
		return chain;
	}

	@Test
	public void aPageRunsOnlyForAUserWhoseSetHoldsIt() throws Exception {
		// An ADM may open users.xhtml, so the chain is called.
		verify(pedir(Cenario.logado(TypeUser.ADM), "/users.xhtml", null)).doFilter(any(), any());
		// In each refused case the chain must not be touched at all. Without a login the forward
		// goes to login.xhtml; otherwise it goes to 404.xhtml.
		verifyNoInteractions(pedir(null, "/users.xhtml", "/login.xhtml"));
		verifyNoInteractions(pedir(Cenario.logado(TypeUser.COLLABORATOR), "/users.xhtml", "/404.xhtml"));
		verifyNoInteractions(pedir(Cenario.logado(TypeUser.MANAGED_REF), "/home.xhtml", "/404.xhtml"));
		verifyNoInteractions(pedir(Cenario.logado(TypeUser.ADM), "/partner.xhtml", "/404.xhtml"));
	}

}
