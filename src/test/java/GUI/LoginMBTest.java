/*
 * Tests LoginMB's navigation and error messages. entrar places a fresh LoginMB in a mocked session
 * and returns what login() gives. Every test user's password is "senha123", as Cenario.usuario
 * sets it.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Business.Facade;

import Enum.Situation;
import Enum.TypeUser;

import Test.Cenario;

import basicClass.User;

import org.junit.Test;

public class LoginMBTest {

	private static String entrar(String nome, String senha) {
		// sessao clears mensagens, so each attempt's message is at index 0.
		LoginMB login = Cenario.sessao(new LoginMB());
		login.getUserLogged().setName(nome);
		login.getUserLogged().setPassword(senha);
		return login.login();
	}

	@Test
	public void eachTypeLandsOnItsPage() throws Exception {
		LoginMB adm = Cenario.logado(TypeUser.ADM);
		assertTrue(adm.getAcess().getModuloUsuarios());
		assertFalse(adm.getUsers().isEmpty());
		assertEquals("menu-view.xhtml?faces-redirect=true", entrar(Cenario.usuario(TypeUser.COLLABORATOR).getName(), "senha123"));
		LoginMB gerente = Cenario.logado(TypeUser.MANAGED_REF);
		// A refectory manager is expected to get 48 as its alteration hours.
		assertEquals(48, gerente.getHoursAlter());
		assertEquals("module.xhtml?faces-redirect=true", entrar(adm.getUserLogged().getName(), "senha123"));
	}

	@Test
	public void loginErrorsAreShown() throws Exception {
		// An empty result keeps the user on the login page; a blank name counts as a missing one.
		assertEquals("", entrar(" ", "senha123"));
		assertEquals("Informe o nome.", Cenario.mensagens.get(0));
		assertEquals("", entrar("admin", ""));
		assertEquals("Informe a senha.", Cenario.mensagens.get(0));
		assertEquals("", entrar("admin", "errada"));
		assertEquals("Os dados informados não conferem.", Cenario.mensagens.get(0));

		User desativado = Cenario.usuario(TypeUser.ADM);
		desativado.setUserSituation(Situation.DISABLED);
		new Facade().editUser(desativado);
		// A disabled user gets the same message as a wrong password.
		assertEquals("", entrar(desativado.getName(), "senha123"));
		assertEquals("Os dados informados não conferem.", Cenario.mensagens.get(0));
	}

}
