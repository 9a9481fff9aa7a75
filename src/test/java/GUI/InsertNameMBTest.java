/*
 * Tests adding a person's name to a menu. colocar logs in a collaborator, selects a menu in
 * MenuViewMB and follows its redirect, then has InsertNameMB insert a name for the day or for the
 * whole month. nomes counts the names stored for one day. The cases cover the validation messages,
 * a database failure with a retry, and insertion across a month.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;

import Business.Facade;

import Enum.TypeMenu;
import Enum.TypeUser;

import Test.Cenario;
import Test.Datas;

import basicClass.Menu;
import basicClass.Refectory;

import org.junit.Test;
import org.mockito.MockedConstruction;

public class InsertNameMBTest {

	private static final int ANO = GeneratedMenuMBTest.PROXIMO_ANO;

	private static InsertNameMB colocar(Menu menu, String nome, String opcao) throws Exception {
		// Every call logs in anew, which clears mensagens, so each insert's message is read at
		// index 0.
		Cenario.logado(TypeUser.COLLABORATOR);
		MenuViewMB cardapios = new MenuViewMB();
		cardapios.setMenuSelect(menu);
		assertEquals("insert-name.xhtml?faces-redirect=true", cardapios.redirectInsertName());
		// InsertNameMB is never handed the menu; the test relies on redirectInsertName having made
		// the selection available to it.
		InsertNameMB tela = new InsertNameMB();
		tela.setName(nome);
		tela.setOption(opcao);
		tela.insertName();
		return tela;
	}

	private static int nomes(Menu menu, int dia, int mes) throws Exception {
		return new Facade().getNamesMenus(Datas.criarData(dia, mes, ANO), menu).size();
	}

	@Test
	public void aNameIsCheckedAndPutOnTheDayOrOnTheMonth() throws Exception {
		Refectory r = Cenario.refeitorio();
		Menu julho = Cenario.cardapio(r, TypeMenu.ALMOCO, Cenario.subTipo(TypeMenu.ALMOCO, "Dieta"), Datas.criarData(1, 7, ANO), "Frango");
		Menu agosto = Cenario.cardapio(r, TypeMenu.JANTA, Cenario.subTipo(TypeMenu.JANTA, "Dieta"), Datas.criarData(9, 8, ANO), "Sopa");
		// Each menu is reloaded as the first stored row of its month, so later calls use the
		// stored menu rather than the object built by cardapio.
		julho = new Facade().getMenusMonth(julho).get(0);
		agosto = new Facade().getMenusMonth(agosto).get(0);

		assertEquals("none", colocar(julho, "", "Dia").getVisibleConcluided());
		assertEquals("É necessário informar um nome para prosseguir", Cenario.mensagens.get(0));
		// Five characters with the spaces, yet the short-name message is expected, so the
		// surrounding spaces do not count.
		colocar(julho, " Ana ", "Dia");
		assertEquals("É necessário ao menos 4 caracteres", Cenario.mensagens.get(0));
		// A 32-character name, above the under-30 limit.
		colocar(julho, "Ana Maria Bezerra de Albuquerque", "Dia");
		assertEquals("O nome informado é muito grande, informe menos de 30 caracteres.", Cenario.mensagens.get(0));

		try (MockedConstruction<Facade> banco = Cenario.bancoFalhaEm(f -> f.inserNameMenu(any()))) {
			// The failed insert leaves the confirmation hidden; the same insert repeated without
			// the mock succeeds.
			assertEquals("none", colocar(agosto, "Paulo Lima", "Dia").getVisibleConcluided());
		}
		assertEquals(Cenario.FALHA_BANCO, Cenario.mensagens.get(0));
		assertEquals("", colocar(agosto, "Paulo Lima", "Dia").getVisibleConcluided());
		assertEquals(1, nomes(agosto, 9, 8));
		// The "Dia" option stores the name on the menu's own day only: one name on the 9th and
		// none on the 10th.
		assertEquals(0, nomes(agosto, 10, 8));

		// a menu of the first day names the whole month
		colocar(julho, "Rita Souza", "Mes");
		assertEquals(1, nomes(julho, 1, 7));
		assertEquals(1, nomes(julho, 31, 7));
	}

}
