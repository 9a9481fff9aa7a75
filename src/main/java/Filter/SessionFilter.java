/*
 * Guards every .xhtml request using the LoginMB kept in the HTTP session under "loginMB". A
 * request for the login page passes on when nobody is logged in; otherwise it is forwarded to a
 * landing page chosen by the user's access flags. Escape pages pass freely. Every other page needs
 * a logged user and is then checked against the same flags, which confine menu-view users and
 * manager users to their own pages and keep everyone else out of those pages. A missing bean or
 * user surfaces as a NullPointerException, which sends the request to the login page.
 */
package Filter;

import GUI.LoginMB;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Filtro de sessão.
 */
@WebFilter(value = "*.xhtml")
public class SessionFilter implements Filter {

	private FilterConfig filterConfig;

	/**
	 * Names that isPaginaInicial lets through without a login check. javax.faces.resource covers
	 * JSF resource requests such as /javax.faces.resource/x.css.
	 */
	private static final String[] arquivosEscape = new String[] {
			"javax.faces.resource", "support.xhtml", "about.xhtml",
			"404.xhtml", "403.xhtml" };

	/**
	 * Rebuilds the path as servlet path plus path info. Each escape name is then matched as the
	 * whole path, its last segment, or a leading folder. For example, /pages/about.xhtml ends with
	 * /about.xhtml and so passes.
	 */
	protected boolean isPaginaInicial(final ServletRequest req) {

		final HttpServletRequest httpReq = (HttpServletRequest) req;
		String resource = httpReq.getServletPath();
		if (httpReq.getPathInfo() != null) {
			resource += httpReq.getPathInfo();
		}
		for (final String esc : arquivosEscape) {
			if (resource.equals("/" + esc) || resource.endsWith("/" + esc)
					|| resource.startsWith("/" + esc + "/")) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, final ServletResponse response, FilterChain chain)
			throws IOException, ServletException {

		final HttpServletRequest req = (HttpServletRequest) request;
		// getSession() with no argument creates a session when none exists, so sessao is never
		// null here.
		final HttpSession sessao = req.getSession();

		// The full request URI may carry a context path, so the checks below match with contains
		// rather than equality.
		String resource = ((HttpServletRequest) request).getRequestURI();

		System.out.println("o resource é " + resource);

		// A bare root request is rewritten to a value containing login.xhtml, so it takes the
		// login branch below.
		if (resource.equals("/")) {
			resource = "www.app.example/login.xhtml";
		}

		if ((resource.contains("login.xhtml"))) {
			try {
				// A missing loginMB or user throws NullPointerException, which the catch below
				// handles. A null or empty name means nobody is logged in, so the login page is
				// served as requested.
				if ((((LoginMB) sessao.getAttribute("loginMB")).getUserLogged()
						.getName() == null)
						|| (((LoginMB) sessao.getAttribute("loginMB"))
								.getUserLogged().getName().isEmpty())) {
					chain.doFilter(request, response);
					return;
				} else {
					// Logged users are forwarded away from the login page. Menu-view users go to
					// menu-view.xhtml and manager users to partner.xhtml; redirectViewMenu is
					// tested first when both flags are set.
					if (((LoginMB) sessao.getAttribute("loginMB")).acess.redirectViewMenu) {
						final RequestDispatcher dis = request
								.getRequestDispatcher("/menu-view.xhtml");
						dis.forward(request, response);
						return;
					}

					if (((LoginMB) sessao.getAttribute("loginMB")).acess.redirectViewManager) {
						final RequestDispatcher dis = request
								.getRequestDispatcher("/partner.xhtml");
						dis.forward(request, response);
						return;
					}

					// Any other logged user lands on module.xhtml.
					final RequestDispatcher dis = request
							.getRequestDispatcher("/module.xhtml");
					dis.forward(request, response);
					return;
				}
			} catch (final NullPointerException npe) {
				// No session bean or no user, so the login page is forwarded instead of continuing
				// the chain.
				final RequestDispatcher dis = request
						.getRequestDispatcher("/login.xhtml");
				dis.forward(request, response);
				return;
			}

		}

		// Escape pages skip the login check entirely.
		if (isPaginaInicial(request)) {
			chain.doFilter(request, response);
			return;
		}

		else {

			try {
				// Only a null name counts as not logged in here; an empty name goes on to the flag
				// checks.
				if (sessao != null
						&& sessao.getAttribute("loginMB") != null
						&& ((LoginMB) sessao.getAttribute("loginMB"))
								.getUserLogged().getName() != null) {

					System.out.println("entrei no else");

					// Menu-view users may reach only menu-view.xhtml and insert-name.xhtml. Any
					// other page forwards to the 404 page.
					if (((LoginMB) sessao.getAttribute("loginMB")).acess.redirectViewMenu) {
						if ((resource.contains("menu-view.xhtml"))
								|| resource.contains("insert-name.xhtml")) {
							chain.doFilter(request, response);
						} else {
							final RequestDispatcher dis = request
									.getRequestDispatcher("/404.xhtml");
							dis.forward(request, response);
						}
					} else {
						// Manager users are limited to partner.xhtml and partner-menu.xhtml; any
						// other page gets the 404 page.
						if (((LoginMB) sessao.getAttribute("loginMB")).acess.redirectViewManager) {
							if ((resource.contains("partner.xhtml"))
									|| resource.contains("partner-menu.xhtml")) {
								chain.doFilter(request, response);
							} else {
								final RequestDispatcher dis = request
										.getRequestDispatcher("/404.xhtml");
								dis.forward(request, response);
							}
						} else {
							// All remaining logged users may open any page except the four
							// reserved for the two restricted roles.
							if (resource.contains("menu-view.xhtml")
									|| resource.contains("insert-name.xhtml")
									|| resource.contains("partner.xhtml")
									|| resource.contains("partner-menu.xhtml")) {
								final RequestDispatcher dis = request
										.getRequestDispatcher("/404.xhtml");
								dis.forward(request, response);
							} else {
								chain.doFilter(request, response);
							}
						}
					}
					System.out.println("Resource é " + resource);

				} else {
					// No loginMB in the session, so the user is sent to the login page.
					final RequestDispatcher dis = request
							.getRequestDispatcher("/login.xhtml");
					dis.forward(request, response);
					System.out.println("foi apenas no if");
				}
			} catch (final NullPointerException npe) {
				// A bean is present but its user is missing, so the login page is forwarded.
				final RequestDispatcher dis = request
						.getRequestDispatcher("/login.xhtml");
				dis.forward(request, response);
				System.out.println("foi apenas no if");
			}

		}
	}

	@Override
	public void init(FilterConfig fConfig) throws ServletException {
		filterConfig = fConfig;
	}
}
