/*
 * Walks ControlRefectoryMB through a refectory's life as an ADM. It registers the refectory with
 * an empty and a new name and opens the edit page. It then edits the name, the lunch quantity and
 * the menu types, and links a distribution center, a collaborator and a manager. Finally it
 * disables the refectory and reads the results back through Facade. A second test checks that a
 * MANAGED user is redirected to 403.xhtml with no collaborators loaded.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import Business.Facade;

import Enum.Situation;
import Enum.TypeUser;

import Test.Cenario;

import basicClass.DistributionCenter;
import basicClass.Refectory;
import basicClass.User;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.primefaces.model.DualListModel;

public class ControlRefectoryMBTest {

	/**
	 * Returns null when there is no hit, since the test expects a disabled refectory to drop out
	 * of the normal search.
	 */
	private static Refectory buscar(ControlRefectoryMB tela, String nome, boolean desativados) {
		tela.setSearchString(nome);
		tela.setRefDelBoolean(desativados);
		tela.search();
		return tela.getRefectorys().isEmpty() ? null : tela.getRefectorys().get(0);
	}

	/**
	 * Scans every refectory that Facade returns and matches the name exactly; returns null if none
	 * matches.
	 */
	private static Refectory salvo(String nome) throws Exception {
		for (Refectory r : new Facade().getRefectory()) {
			if (r.getName().equals(nome)) {
				return r;
			}
		}
		return null;
	}

	@Test
	public void aRefectoryIsRegisteredEditedAndLinked() throws Exception {
		Cenario.logado(TypeUser.ADM);
		ControlRefectoryMB lista = new ControlRefectoryMB();
		lista.init();
		lista.getRefCadaster().setName("");
		lista.insertRefectory();
		assertEquals("Por favor, Informe um nome para prosseguir.", Cenario.mensagens.remove(0));
		String nome = Cenario.nome("Refeitorio Sul");
		lista.getRefCadaster().setName(nome);
		lista.insertRefectory();
		assertEquals("Cadastro realizado com sucesso.", Cenario.mensagens.remove(0));

		// a row's edit opens alter-menu, whose bean reads the refectory from the session
		lista.setRefEditMenu(buscar(lista, nome, false));
		assertEquals("alter-menu.xhtml", lista.initEditMenu());
		ControlRefectoryMB edicao = new ControlRefectoryMB();
		edicao.init();
		assertEquals(nome, edicao.getRefEdit().getName());
		// For a new refectory, the picker's target side starts with six entries.
		assertEquals(6, edicao.getMenus().getTarget().size());

		edicao.getRefEdit().setName("");
		assertEquals("", edicao.editRefectory());
		assertEquals("Por favor, informe um nome.", Cenario.mensagens.remove(0));
		edicao.getRefEdit().setName(nome);
		edicao.getRefEdit().setQTDAlmoco(120);
		// DualListModel takes the source first, so ALMOCO and JANTA are on the source side with an
		// empty target. The saved list is exactly those two, so editRefectory stores the source
		// side.
		edicao.setMenus(new DualListModel<String>(new ArrayList<String>(Arrays.asList("ALMOCO", "JANTA")), new ArrayList<String>()));
		assertEquals("edit-refectory.xhtml?faces-redirect=true", edicao.editRefectory());

		DistributionCenter dc = Cenario.centro();
		// Only the ids are set on the selection holders. The saved refectory later shows the full
		// names, so the bean looks them up by id.
		edicao.getDcSelect().setDistributionCenterOd(dc.getDistributionCenterOd());
		assertEquals("edit-refectory.xhtml?faces-redirect=true", edicao.alterDistribuition());
		User colaborador = Cenario.usuario(TypeUser.COLLABORATOR);
		edicao.getUserColSelected().setUserId(colaborador.getUserId());
		edicao.alterUserCol();
		User gerente = Cenario.usuario(TypeUser.MANAGED_REF);
		edicao.getUserGerSelected().setUserId(gerente.getUserId());
		edicao.alterUserGer();

		Refectory r = salvo(nome);
		assertEquals(Arrays.asList("ALMOCO", "JANTA"), r.getRefectorysMenus());
		assertEquals(120, r.getQTDAlmoco());
		assertEquals(dc.getName(), r.getDc().getName());
		assertEquals(colaborador.getName(), r.getUserC().getName());
		assertEquals(gerente.getName(), r.getUserG().getName());

		// Disabling keeps the row: the normal search no longer finds it, but the search with
		// disabled refectories does.
		assertEquals("edit-refectory.xhtml?faces-redirect=true", edicao.deleteRefectory());
		assertEquals(null, buscar(lista, nome, false));
		assertEquals(Situation.DISABLED, buscar(lista, nome, true).getRefectorySituation());
		assertTrue(Cenario.mensagens.remove(0).equals("Dado alterado"));
	}

	@Test
	public void aUserWithoutThePermissionIsSentAwayWithNothingLoaded() throws Exception {
		// Creating a collaborator first makes the empty getUserCol below show that init stopped,
		// not that no collaborator existed.
		Cenario.usuario(TypeUser.COLLABORATOR);
		Cenario.logado(TypeUser.MANAGED);
		ControlRefectoryMB tela = new ControlRefectoryMB();
		tela.init();
		// Cenario.externo is a mock, verified to have been asked to redirect to 403.xhtml.
		verify(Cenario.externo).redirect("403.xhtml");
		assertTrue(tela.getUserCol().isEmpty());
	}

}
