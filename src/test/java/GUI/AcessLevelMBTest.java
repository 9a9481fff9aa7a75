/*
 * Drives AcessLevelMB as an ADM. The label Colaborador is resolved by search to the constant name
 * COLLABORATOR. An edit that turns on evaluation and messages is reported as a success, yet the
 * stored level keeps both off while redirectViewMenu stays true.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Business.Facade;

import Enum.TypeUser;

import Test.Cenario;

import org.junit.Test;

public class AcessLevelMBTest {

	@Test
	public void aLevelIsChosenEditedAndARedirectingLevelKeepsNoModule() throws Exception {
		Cenario.logado(TypeUser.ADM);
		AcessLevelMB tela = new AcessLevelMB();
		tela.init();
		tela.getAcessSelect().setAcessString("Colaborador");
		tela.search();
		// After search, the permission panel's visibility value is the empty string.
		assertEquals("", tela.getPermissionVisible());
		assertEquals("COLLABORATOR", tela.getAcessSelect().getAcess());

		tela.getAcessSelect().setModuloAvaliacao(true);
		tela.getAcessSelect().setAcessoMensagem(true);
		tela.edit();
		// The success message is checked only by its prefix.
		assertTrue(Cenario.mensagens.get(0).startsWith("Permissão de Colaborador alterada com sucesso"));
		assertFalse(new Facade().getAcessLevelByUser(TypeUser.COLLABORATOR).getModuloAvaliacao());
		assertFalse(new Facade().getAcessLevelByUser(TypeUser.COLLABORATOR).getAcessoMensagem());
		assertTrue(new Facade().getAcessLevelByUser(TypeUser.COLLABORATOR).getRedirectViewMenu());
	}

}
