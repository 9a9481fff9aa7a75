/*
 * Tests monthly menu generation in GeneratedMenuMB. escolher drives the selection page's handlers
 * in page order. generatedMenus then stores a month of lunch menus through the Facade, and mes
 * reads those menus back for the assertions. The cases cover a first generation and a refused
 * second one for the same month, a database failure, approval status decided by the current day,
 * and a month already past.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import Business.Facade;

import Enum.StatusMenu;
import Enum.TypeUser;

import Test.Cenario;
import Test.Datas;

import basicClass.Menu;
import basicClass.Refectory;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;

public class GeneratedMenuMBTest {

	/**
	 * The year after the real clock's year, computed once when the class loads. InsertNameMBTest
	 * and PartnerMenuMBTest share it so that their generated months lie ahead of today.
	 */
	static final int PROXIMO_ANO = Datas.obterAno(new Date()) + 1;

	/**
	 * The new-menu-select page's choices: refectory, lunch without sub type, year and month.
	 */
	static GeneratedMenuMB escolher(Refectory r, int ano, String mes) {
		GeneratedMenuMB tela = new GeneratedMenuMB();
		// init must run before getRefectorySelected, which the next line dereferences.
		tela.init();
		tela.getRefectorySelected().setRefectoryId(r.getRefectoryId());
		tela.onTypeMenuChange(null);
		tela.setTypeMenu("ALMOCO");
		// Each calculate step runs before the value it offers is set, and activeButton comes last,
		// mirroring the page; every handler gets a null event.
		tela.calculateYear(null);
		tela.setYearSelected(String.valueOf(ano));
		tela.calculateMonth();
		// Month labels take the form "MM - name", a two-digit number, " - " and the Portuguese
		// month name.
		tela.setMonthSelected(mes);
		tela.activeButton(null);
		return tela;
	}

	static List<Menu> mes(Refectory r, int mes, int ano) throws Exception {
		Menu m = new Menu();
		m.setTypeMenu("ALMOCO");
		m.setRefectory(r);
		// Day 1 only marks the month; the tests expect getMenusMonth to return every menu of that
		// month.
		m.setDateDisparated(Datas.criarData(1, mes, ano));
		return new Facade().getMenusMonth(m);
	}

	@Test
	public void aMonthIsGeneratedFoundAgainAndNotGeneratedTwice() throws Exception {
		Cenario.logado(TypeUser.ADM);
		Refectory r = Cenario.refeitorio();
		GeneratedMenuMB tela = escolher(r, PROXIMO_ANO, "03 - Março");
		assertEquals(12, tela.getMonths().size());
		// Visibility getters return "" for shown and "none" for hidden, as CSS display values.
		assertEquals("", tela.getVisibleCadaster());
		tela.generatedMenus();
		assertEquals("", tela.getVisibleProcessed());
		assertEquals("31", tela.getDays());

		List<Menu> marco = mes(r, 3, PROXIMO_ANO);
		assertEquals(31, marco.size());
		// Index 30 is the 31st day, so the returned menus are expected in date order.
		assertEquals(Datas.criarData(31, 3, PROXIMO_ANO).getTime(), marco.get(30).getDateDisparated().getTime());
		assertEquals(StatusMenu.ON_APROVAL, marco.get(0).getStatusAPPROVAL());

		// A fresh bean for the same month: no rows are added (still 31), and the page switches to
		// the edit form with a redirect to cadaster-menu.
		GeneratedMenuMB outra = escolher(r, PROXIMO_ANO, "03 - Março");
		outra.generatedMenus();
		assertEquals("", outra.getVisibleFormEdit());
		assertEquals("none", outra.getVisibleForm());
		assertEquals(31, mes(r, 3, PROXIMO_ANO).size());
		assertEquals("cadaster-menu.xhtml?faces-redirect=true", outra.redirectCadasterEdit());
	}

	@Test
	public void aMonthIsNotGeneratedWhenItsMenusCannotBeLookedUp() throws Exception {
		Cenario.logado(TypeUser.ADM);
		Refectory r = Cenario.refeitorio();
		GeneratedMenuMB tela = escolher(r, PROXIMO_ANO, "07 - Julho");
		// Only Facades built inside this block fail; mes afterwards builds a real one, so the zero
		// count reads the stored table.
		try (MockedConstruction<Facade> banco = Cenario.bancoFalhaEm(f -> f.getMenusMonth(any()))) {
			tela.generatedMenus();
		}
		assertEquals(Cenario.FALHA_BANCO, Cenario.mensagens.get(0));
		assertEquals(0, mes(r, 7, PROXIMO_ANO).size());
	}

	@Test
	public void onAMonthsLastDaysOnlyTheNextMonthIsApproved() throws Exception {
		Refectory r = Cenario.refeitorio();
		Date dezembro = Datas.criarData(29, 12, PROXIMO_ANO - 1);
		try (MockedStatic<Datas> hoje = mockStatic(Datas.class, CALLS_REAL_METHODS)) {
			// CALLS_REAL_METHODS keeps every other Datas method real; "today" becomes the 29th of
			// December of the current year. January of PROXIMO_ANO is then the next month and
			// comes out APPROVED, while January of the year after stays ON_APROVAL.
			hoje.when(Datas::obterTimestampAtual).thenReturn(dezembro);
			escolher(r, PROXIMO_ANO, "01 - Janeiro").generatedMenus();
			escolher(r, PROXIMO_ANO + 1, "01 - Janeiro").generatedMenus();
		}
		assertEquals(StatusMenu.APPROVED, mes(r, 1, PROXIMO_ANO).get(0).getStatusAPPROVAL());
		assertEquals(StatusMenu.ON_APROVAL, mes(r, 1, PROXIMO_ANO + 1).get(0).getStatusAPPROVAL());
	}

	@Test
	public void aMonthAlreadyBegunIsApprovedWithTheRefectorysQuantity() throws Exception {
		Refectory r = Cenario.refeitorio();
		// Two years back is a month already past; 28 menus are expected, and each is approved at
		// once.
		GeneratedMenuMB tela = escolher(r, PROXIMO_ANO - 2, "02 - Fevereiro");
		tela.generatedMenus();
		List<Menu> fevereiro = mes(r, 2, PROXIMO_ANO - 2);
		assertEquals(28, fevereiro.size());
		assertEquals(StatusMenu.APPROVED, fevereiro.get(0).getStatusAPPROVAL());
		// 100 is the lunch count that Cenario.refeitorio gives the refectory; index 27 is the
		// month's last day.
		assertEquals(Integer.valueOf(100), fevereiro.get(27).getQtdMenuAverage());
	}

}
