/*
 * Exercises ControlCDMB as an ADM. It registers a distribution center with an empty, a new and a
 * repeated name, then edits its name. It then disables a center, which is refused while a
 * refectory uses it. Each step reads the message the bean added through Cenario.mensagens.
 */
package GUI;

import static org.junit.Assert.assertEquals;

import Enum.Situation;
import Enum.TypeUser;

import Test.Cenario;

import basicClass.DistributionCenter;
import basicClass.Refectory;

import org.junit.Test;

public class ControlCDMBTest {

	/**
	 * The login is set before init, and the messages are cleared after it, so each test reads only
	 * the messages of its own steps.
	 */
	private static ControlCDMB tela() throws Exception {
		Cenario.logado(TypeUser.ADM);
		ControlCDMB tela = new ControlCDMB();
		tela.init();
		Cenario.mensagens.clear();
		return tela;
	}

	/**
	 * With refCDBoolean on, the search also finds a center after it is disabled. The first hit is
	 * taken, so an empty result throws IndexOutOfBoundsException.
	 */
	private static DistributionCenter buscar(ControlCDMB tela, String nome) {
		tela.setSearchString(nome);
		tela.setRefCDBoolean(true);
		tela.search();
		return tela.getDcs().get(0);
	}

	@Test
	public void aCenterIsRegisteredAndEdited() throws Exception {
		ControlCDMB tela = tela();
		tela.getDcCadaster().setName("");
		tela.insertDCCadaster();
		assertEquals("Por favor, informe um nome", Cenario.mensagens.remove(0));
		String nome = Cenario.nome("CD Leste");
		tela.getDcCadaster().setName(nome);
		tela.insertDCCadaster();
		assertEquals("Cadastro realizado com sucesso", Cenario.mensagens.remove(0));
		tela.getDcCadaster().setName(nome);
		tela.insertDCCadaster();
		assertEquals("Não foi possível cadastrar, o nome informado já está cadastrado.", Cenario.mensagens.remove(0));

		tela.setCdEdit(buscar(tela, nome));
		tela.getCdEdit().setName("");
		// A refused edit returns the empty outcome and the page stays; a successful edit returns
		// the redirect.
		assertEquals("", tela.editCd());
		assertEquals("Informe um nome para prosseguir.", Cenario.mensagens.remove(0));
		tela.getCdEdit().setName(nome + " novo");
		assertEquals("edit-cd.xhtml?faces-redirect=true", tela.editCd());
		// Searching by the old name still finds the renamed center, because the old name is a
		// prefix of the new one.
		assertEquals(nome + " novo", buscar(tela, nome).getName());
	}

	@Test
	public void aCenterInUseIsNotDisabledAndAFreeOneIs() throws Exception {
		ControlCDMB tela = tela();
		Refectory r = Cenario.refeitorio();
		tela.setCdEdit(buscar(tela, r.getDc().getName()));
		// The center of Cenario.refeitorio is in use, so deleteCD refuses with the empty outcome.
		assertEquals("", tela.deleteCD());
		assertEquals("Não foi possível prosseguir, centro de distribuição atualmente em uso. Desvincule o centro de distribuição de qualquer refeitório.",
				Cenario.mensagens.get(0));

		DistributionCenter livre = Cenario.centro();
		tela.setCdEdit(buscar(tela, livre.getName()));
		assertEquals("edit-cd.xhtml?faces-redirect=true", tela.deleteCD());
		// Disabling keeps the row and sets its situation to DISABLED.
		assertEquals(Situation.DISABLED, buscar(tela, livre.getName()).getSituationDistributionCenter());
	}

}
