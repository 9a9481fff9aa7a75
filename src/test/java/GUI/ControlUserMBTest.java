/*
 * Tests ControlUserMB as an ADM. It covers the registration checks: a blank name, a password under
 * five characters, a missing type, a success and a repeated name. It then renames a user onto a
 * taken name, renames it validly and disables it. A disabled user is hidden from the normal search
 * but still found when disabled users are included.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Enum.Situation;
import Enum.TypeUser;

import Test.Cenario;

import basicClass.User;

import org.junit.Test;

public class ControlUserMBTest {

	/**
	 * The login is set before init, and the messages init may add are cleared afterwards.
	 */
	private static ControlUserMB tela() throws Exception {
		Cenario.logado(TypeUser.ADM);
		ControlUserMB tela = new ControlUserMB();
		tela.init();
		Cenario.mensagens.clear();
		return tela;
	}

	/**
	 * Removes and returns the first queued message, so each call reads only the reply to its own
	 * insert.
	 */
	private static String cadastrar(ControlUserMB tela, String nome, String senha, TypeUser tipo) {
		tela.getUserCadaster().setName(nome);
		tela.getUserCadaster().setPassword(senha);
		tela.getUserCadaster().setType(tipo);
		tela.insertUser();
		return Cenario.mensagens.remove(0);
	}

	private static User buscar(ControlUserMB tela, String nome, boolean desativados) {
		tela.setSearchString(nome);
		tela.setUserDelete(desativados);
		tela.search();
		return tela.getUsers().isEmpty() ? null : tela.getUsers().get(0);
	}

	@Test
	public void aUserIsRegisteredWithItsValidations() throws Exception {
		ControlUserMB tela = tela();
		String nome = Cenario.nome("Maria");
		// A name of a single space counts as missing.
		assertEquals("Informe o nome do usuário.", cadastrar(tela, " ", "senha123", TypeUser.ADM));
		// "abc" has 3 characters, under the minimum of 5 named in the message.
		assertEquals("A senha informada é muito curta, informe ao menos 5 caracteres.", cadastrar(tela, nome, "abc", TypeUser.ADM));
		assertEquals("Informe o tipo de usuário.", cadastrar(tela, nome, "senha123", null));
		assertEquals("Novo usuário cadastrado com sucesso", cadastrar(tela, nome, "senha123", TypeUser.ATTENDANT));
		// The same name with another password and type is still refused.
		assertEquals("Este nome já está cadastrado.", cadastrar(tela, nome, "outra123", TypeUser.ADM));
		// The stored type comes from the accepted insert, ATTENDANT, not from the refused ADM.
		assertEquals(TypeUser.ATTENDANT, buscar(tela, nome, false).getType());
	}

	@Test
	public void aUserIsEditedDisabledAndFoundWithTheDisabled() throws Exception {
		ControlUserMB tela = tela();
		User outro = Cenario.usuario(TypeUser.ATTENDANT);
		User u = Cenario.usuario(TypeUser.ATTENDANT);

		tela.setUserAlter(buscar(tela, u.getName(), false));
		tela.getUserAlter().setName(outro.getName());
		// Renaming onto another user's name returns the empty outcome and adds one message.
		assertEquals("", tela.editUser());
		assertEquals("Não foi possível alterar. O nome informado já está registrado.", Cenario.mensagens.remove(0));

		String novo = Cenario.nome("Renomeado");
		// Searched again because the refused edit left userAlter holding the taken name.
		tela.setUserAlter(buscar(tela, u.getName(), false));
		tela.getUserAlter().setName(novo);
		assertEquals("edit-user.xhtml?faces-redirect=true", tela.editUser());

		tela.setUserAlter(buscar(tela, novo, false));
		assertEquals("edit-user.xhtml?faces-redirect=true", tela.deleteUser());
		assertEquals(null, buscar(tela, novo, false));
		assertEquals(Situation.DISABLED, buscar(tela, novo, true).getUserSituation());
		// A successful edit and a disable add no message.
		assertTrue(Cenario.mensagens.isEmpty());
	}

}
