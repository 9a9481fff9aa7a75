/*
 * Tests menu editing on ControlMenuMB for months that GeneratedMenuMB generates in
 * GeneratedMenuMBTest's year. Dishes typed into a day's buffers are saved trimmed and split, and a
 * fresh bean reads them back. A month with a dish is also duplicated into another generated month.
 * The duplicate button's visibility value is "" for a freshly generated month and "none" once a
 * day has a dish.
 */
package GUI;

import static org.junit.Assert.assertEquals;

import Enum.TypeUser;

import Test.Cenario;

import basicClass.Menu;
import basicClass.Refectory;

import java.util.Arrays;

import org.junit.Test;

public class ControlMenuMBTest {

	/**
	 * Shares GeneratedMenuMBTest's year, so its mes helper reads the same stored months.
	 */
	private static final int ANO = GeneratedMenuMBTest.PROXIMO_ANO;

	/**
	 * A month generated and opened on cadaster-menu, as new-menu-select does.
	 */
	private static ControlMenuMB abrir(Refectory r, String mes) {
		// After redirectCadaster, a new ControlMenuMB picks up the generated month on init, as the
		// cadaster-menu page does.
		GeneratedMenuMB gerar = GeneratedMenuMBTest.escolher(r, ANO, mes);
		gerar.generatedMenus();
		gerar.redirectCadaster();
		ControlMenuMB tela = new ControlMenuMB();
		tela.init();
		return tela;
	}

	@Test
	public void aDaysDishesAreSaved() throws Exception {
		Cenario.logado(TypeUser.ADM);
		ControlMenuMB tela = abrir(Cenario.refeitorio(), "04 - Abril");
		// April has 30 days, so there is one menu for each day: 30.
		assertEquals(30, tela.getMenus().size());
		assertEquals("", tela.getVisibleButtonDuplicar());

		tela.setMenuSelect(tela.getMenus().get(4));
		// "Arroz\n\n Feijão " must be stored as [Arroz, Feijão]: the blank line is dropped and
		// each line is trimmed.
		tela.getMenuSelect().setBufferPratoPrincipal("Arroz\n\n Feijão ");
		tela.getMenuSelect().setBufferBebida("Suco");
		tela.salvar();
		assertEquals("Edição realizada com sucesso", Cenario.mensagens.get(0));

		// A fresh login, with menuInit set to the month's first day, points a new bean at the same
		// month, so the reload reads the stored dishes.
		Cenario.logado(TypeUser.ADM).setMenuInit(tela.getMenus().get(0));
		ControlMenuMB outra = new ControlMenuMB();
		outra.init();
		Menu dia = outra.getMenus().get(4);
		assertEquals(Arrays.asList("Arroz", "Feijão"), dia.getPrato_principais());
		assertEquals("Arroz\nFeijão", dia.getBufferPratoPrincipal());
		assertEquals("Suco", dia.getBufferBebida());
		assertEquals("none", outra.getVisibleButtonDuplicar());
	}

	@Test
	public void anotherMonthsDishesAreCopiedIntoAnEmptyMonth() throws Exception {
		Cenario.logado(TypeUser.ADM);
		Refectory r = Cenario.refeitorio();
		ControlMenuMB origem = abrir(r, "05 - Maio");
		origem.setMenuSelect(origem.getMenus().get(2));
		origem.getMenuSelect().setBufferSobremesa("Pudim");
		origem.salvar();

		ControlMenuMB destino = abrir(r, "06 - Junho");
		destino.visibleFormDuplicarAction();
		assertEquals("", destino.getVisibleFormDuplicar());
		GeneratedMenuMB copiar = new GeneratedMenuMB();
		copiar.init();
		copiar.getRefectorySelected().setRefectoryId(r.getRefectoryId());
		copiar.onTypeMenuChange(null);
		copiar.setTypeMenu("ALMOCO");
		copiar.calculateYearDuplicate(null);
		copiar.setYearSelected(String.valueOf(ANO));
		copiar.calculateMonthDuplicate();
		// Index 4 has to be May, the month filled above, for the Pudim checks below to hold.
		copiar.setMonthSelected(copiar.getMonths().get(4));
		assertEquals("cadaster-menu.xhtml?faces-redirect=true", copiar.duplicarMenu());

		ControlMenuMB copiado = new ControlMenuMB();
		copiado.init();
		// June has 30 days as well, so every day gets a menu.
		assertEquals(30, copiado.getMenus().size());
		assertEquals("Pudim", copiado.getMenus().get(2).getBufferSobremesa());
		// Day index 2 of June gets May's day index 2 dessert, both in the bean and in storage.
		assertEquals(Arrays.asList("Pudim"), GeneratedMenuMBTest.mes(r, 6, ANO).get(2).getSobremesas());
		assertEquals("none", copiado.getVisibleButtonDuplicar());
	}

}
