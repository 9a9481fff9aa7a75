package Test;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import Business.Facade;

import Enum.StatusMenu;
import Enum.TypeMenu;
import Enum.TypeUser;

import Exception.CommunicationFailureDataBaseException;

import GUI.LoginMB;

import basicClass.DistributionCenter;
import basicClass.Menu;
import basicClass.Refectory;
import basicClass.SubTypeMenu;
import basicClass.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpSession;

import org.mockito.Answers;
import org.mockito.MockedConstruction;

/**
 * Test helper: rows made through the Facade with names of their own, and a FacesContext whose
 * session holds a LoginMB, as the pages have it.
 */
public abstract class Cenario extends FacesContext {

	/**
	 * Summaries of every FacesMessage the beans add. Shared by all tests and cleared by each
	 * sessao.
	 */
	public static final List<String> mensagens = new ArrayList<String>();

	/**
	 * The ExternalContext of the latest sessao call, replaced on every call, for tests to verify
	 * redirects on.
	 */
	public static ExternalContext externo;

	/**
	 * The text the beans show when the Facade fails with CommunicationFailureDataBaseException.
	 */
	public static final String FALHA_BANCO = "Houve um erro de comunicação com o banco de dados, contate o administrador do sistema.";

	public static String nome(String prefixo) {
		// A suffix of up to 9 digits from nanoTime, for example "CD 123456789". Rows of different
		// tests then differ, and the lookups below find a row by its name.
		return prefixo + " " + System.nanoTime() % 1000000000L;
	}

	public static User usuario(TypeUser tipo) throws Exception {
		User u = new User();
		u.setName(nome(tipo.toString()));
		u.setPassword("senha123");
		u.setType(tipo);
		new Facade().inserUser(u);
		// inserUser returns no id, so the stored row is found by its unique name. The result is
		// null if it is not found.
		for (User salvo : new Facade().getAllUser()) {
			if (salvo.getName().equals(u.getName())) {
				return salvo;
			}
		}
		return null;
	}

	public static DistributionCenter centro() throws Exception {
		DistributionCenter dc = new DistributionCenter();
		dc.setName(nome("CD"));
		new Facade().insertDistribuitionCenter(dc);
		for (DistributionCenter salvo : new Facade().getAllDC()) {
			if (salvo.getName().equals(dc.getName())) {
				return salvo;
			}
		}
		return null;
	}

	/**
	 * A refectory linked to a new distribution center, with lunch and dinner counts and 5% allowed.
	 */
	public static Refectory refeitorio() throws Exception {
		Refectory r = new Refectory();
		r.setName(nome("Refeitorio"));
		// The center is made first, so the refectory is linked to it.
		new Facade().insertRefectory(r, centro());
		for (Refectory salvo : new Facade().getRefectory()) {
			if (salvo.getName().equals(r.getName())) {
				// The counts are set on the stored row and saved again: 100 lunches, 50 dinners
				// and 5 percent. With 100 this gives 95 to 105.
				salvo.setQTDAlmoco(100);
				salvo.setQTDJanta(50);
				salvo.setPorcem(5);
				new Facade().editRefectory(salvo);
				return salvo;
			}
		}
		return null;
	}

	/**
	 * A seeded sub type of a meal.
	 */
	public static SubTypeMenu subTipo(TypeMenu tipo, String nome) throws Exception {
		for (SubTypeMenu s : new Facade().getAllSubTypeMenu()) {
			// Only seeded sub types are found; the result is null otherwise.
			if (s.getTypeMenu() == tipo && s.getSubType().equals(nome)) {
				return s;
			}
		}
		return null;
	}

	/**
	 * A menu of one day, without sub type when sub is null, with one main dish when prato is not
	 * null.
	 */
	public static Menu cardapio(Refectory r, TypeMenu tipo, SubTypeMenu sub, Date dia, String prato) throws Exception {
		Menu m = new Menu();
		m.setTypeMenu(tipo.toString());
		m.setRefectory(r);
		m.setSubTypeMenu(sub);
		m.setStatusAPPROVAL(StatusMenu.ON_APROVAL);
		m.setDateDisparated(dia);
		if (prato != null) {
			m.getPrato_principais().add(prato);
		}
		// The menu returned is the object passed in. Tests that need the stored row reload it
		// through getMenusMonth.
		new Facade().inserMenuCollection(Arrays.asList(m));
		return m;
	}

	public interface Chamada {
		void em(Facade f) throws Exception;
	}

	/**
	 * While open, every Facade made fails in the given call as a database that does not answer,
	 * and does the rest for real.
	 */
	public static MockedConstruction<Facade> bancoFalhaEm(Chamada chamada) {
		// Every Facade built while this is open is a mock that calls the real methods. chamada is
		// run on doThrow(...).when(f), so the one call it makes is stubbed to throw. It must be
		// closed, as the tests do with try, or every later Facade stays mocked.
		return mockConstruction(Facade.class, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS),
				(f, c) -> chamada.em(doThrow(new CommunicationFailureDataBaseException("sem banco")).when(f)));
	}

	public static Date hoje() {
		Date agora = new Date();
		// Rebuilt from its day, month and year through Datas.criarData, the same way the tests
		// build their dates.
		return Datas.criarData(Datas.obterDia(agora), Datas.obterMes(agora), Datas.obterAno(agora));
	}

	/**
	 * Puts a mocked FacesContext in place whose session attribute "loginMB" is the given bean.
	 * Messages added by the beans are kept, by summary, in mensagens.
	 */
	public static LoginMB sessao(LoginMB login) {
		FacesContext faces = mock(FacesContext.class);
		externo = mock(ExternalContext.class);
		HttpSession sessao = mock(HttpSession.class);
		when(faces.getExternalContext()).thenReturn(externo);
		// Any argument, so getSession(true) and getSession(false) give the same session.
		when(externo.getSession(anyBoolean())).thenReturn(sessao);
		when(sessao.getAttribute("loginMB")).thenReturn(login);
		// The second argument of addMessage is the FacesMessage; only its summary is kept.
		doAnswer(i -> mensagens.add(((FacesMessage) i.getArgument(1)).getSummary())).when(faces).addMessage(any(),
				any());
		// Cleared for each new session, so get(0) is the first message after it.
		mensagens.clear();
		// setCurrentInstance is protected in FacesContext. That is why this class extends it, and
		// it is abstract because it is never instantiated.
		setCurrentInstance(faces);
		return login;
	}

	/**
	 * A session of a user of the type, logged in through LoginMB as the login page does.
	 */
	public static LoginMB logado(TypeUser tipo) throws Exception {
		// The session is set up first, so the login finds the FacesContext. The login's outcome is
		// not checked.
		LoginMB login = sessao(new LoginMB());
		User u = usuario(tipo);
		login.getUserLogged().setName(u.getName());
		login.getUserLogged().setPassword("senha123");
		login.login();
		return login;
	}

}
