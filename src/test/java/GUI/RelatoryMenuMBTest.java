/*
 * Tests the menu name report. buscar picks the refectory, lunch, a sub type and a day, then
 * searches with RelatoryMenuMB. RelatoryMenuMBPrinter then shows the same result. The cases cover
 * a day with one name, a database failure that empties the result, and a day without names.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;

import Business.Facade;

import Enum.StatusMenu;
import Enum.TypeMenu;
import Enum.TypeUser;

import Test.Cenario;
import Test.Datas;

import basicClass.Menu;
import basicClass.NameMenu;
import basicClass.Refectory;
import basicClass.SubTypeMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.mockito.MockedConstruction;

public class RelatoryMenuMBTest {

	private static RelatoryMenuMB buscar(Refectory r, SubTypeMenu dieta, String dia) {
		RelatoryMenuMB tela = new RelatoryMenuMB();
		tela.init();
		tela.getRefectorySelected().setRefectoryId(r.getRefectoryId());
		tela.getMenu().setTypeMenu("ALMOCO");
		tela.getSubTypeSelected().setSubTypeMenuID(dieta.getSubTypeMenuID());
		// The search button must be visible once refectory, type and sub type are set, before the
		// day.
		assertEquals("", tela.getVisibleButtonSearch());
		tela.setData(dia);
		tela.searchMenu();
		return tela;
	}

	@Test
	public void theNamesOnADaysMenuAreReportedAndPrinted() throws Exception {
		Cenario.logado(TypeUser.ADM);
		Refectory r = Cenario.refeitorio();
		SubTypeMenu dieta = Cenario.subTipo(TypeMenu.ALMOCO, "Dieta");
		List<Menu> dias = new ArrayList<Menu>();
		// Two approved Diet lunches on the 10th and 11th; only the 10th's gets a dish.
		for (int dia = 10; dia <= 11; dia++) {
			Menu m = new Menu();
			m.setTypeMenu("ALMOCO");
			m.setRefectory(r);
			m.setSubTypeMenu(dieta);
			m.setStatusAPPROVAL(StatusMenu.APPROVED);
			m.setDateDisparated(Datas.criarData(dia, 3, 2027));
			dias.add(m);
		}
		dias.get(0).getPrato_principais().add("Peixe");
		new Facade().inserMenuCollection(dias);
		NameMenu nome = new NameMenu();
		nome.setName("Carlos Souza");
		nome.setDate(Datas.criarData(10, 3, 2027));
		// The name is attached to the stored menu of the 10th, taken as the first row of the
		// month.
		nome.setMenu(new Facade().getMenusMonth(dias.get(0)).get(0));
		new Facade().inserNameMenu(nome);

		RelatoryMenuMB tela = buscar(r, dieta, "10/03/2027");
		assertEquals("Carlos Souza", tela.getNamesMenus().get(0).getName());
		assertEquals("1", tela.getQtd());
		assertEquals("", tela.getVisibleResult());

		RelatoryMenuMBPrinter impressao = new RelatoryMenuMBPrinter();
		// The printer is never handed the report bean; its init is expected to pick up the last
		// search.
		impressao.init();
		assertEquals("1", impressao.getQtd());
		assertEquals("10/03/2027", impressao.getMenu().getDataString());
		assertEquals(r.getName(), impressao.getMenu().getRefectory().getName());

		// the same search while the database fails does not keep the names found before
		try (MockedConstruction<Facade> banco = Cenario.bancoFalhaEm(f -> f.getNamesMenus(any(), any()))) {
			// The report keeps no names from the earlier search: the list is emptied and the count
			// reads "0".
			tela.searchMenu();
		}
		assertTrue(tela.getNamesMenus().isEmpty());
		assertEquals("0", tela.getQtd());
		assertEquals(Cenario.FALHA_BANCO, Cenario.mensagens.get(0));

		// a day whose menu has no dish has no names
		tela = buscar(r, dieta, "11/03/2027");
		assertTrue(tela.getNamesMenus().isEmpty());
		// With no names, the no-result panel is shown.
		assertEquals("", tela.getVisibleNoResult());
	}

}
