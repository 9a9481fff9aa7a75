/*
 * Tests a refectory manager's months of menus. PartnerMB lists the generated months, and
 * PartnerMenuMB opens one of them. The manager approves the month after setting a monthly average
 * and edits a day's quantity within the contract's margin. Each reopening builds a new bean whose
 * init finds the chosen month.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.verify;

import Business.Facade;

import Enum.TypeUser;

import Test.Cenario;

import basicClass.Refectory;

import org.junit.Test;

public class PartnerMenuMBTest {

	/**
	 * selectMenu keeps the first month for the next PartnerMenuMB. Clearing mensagens afterwards
	 * leaves only the messages of later actions.
	 */
	private static PartnerMenuMB abrir(PartnerMB meses) {
		meses.setMenuSelect(meses.getMenus().get(0));
		assertEquals("partner-menu.xhtml", meses.selectMenu());
		PartnerMenuMB tela = new PartnerMenuMB();
		tela.init();
		Cenario.mensagens.clear();
		return tela;
	}

	/**
	 * Unlike abrir, no month is selected; the one chosen before is expected to stay.
	 */
	private static PartnerMenuMB reabrir() {
		PartnerMenuMB tela = new PartnerMenuMB();
		tela.init();
		return tela;
	}

	@Test
	public void aManagerSeesItsMonthsOrTheMessage() throws Exception {
		Cenario.logado(TypeUser.MANAGED_REF);
		PartnerMB semRefeitorio = new PartnerMB();
		semRefeitorio.init();
		// A manager with no refectory sees the message.
		assertEquals("", semRefeitorio.getVisibleMessage());

		Refectory r = Cenario.refeitorio();
		// A new login replaces the session, and this manager is linked to the refectory before
		// PartnerMB.init.
		LoginMB gerente = Cenario.logado(TypeUser.MANAGED_REF);
		new Facade().editUserGer(r, gerente.getUserLogged());
		GeneratedMenuMBTest.escolher(r, GeneratedMenuMBTest.PROXIMO_ANO, "09 - Setembro").generatedMenus();
		GeneratedMenuMBTest.escolher(r, GeneratedMenuMBTest.PROXIMO_ANO, "10 - Outubro").generatedMenus();
		PartnerMB meses = new PartnerMB();
		meses.init();
		assertEquals(2, meses.getMenus().size());
		assertEquals("none", meses.getVisibleMessage());
	}

	@Test
	public void aMonthIsApprovedWithAnAverageAndADaysQuantityStaysWithinTheContract() throws Exception {
		Refectory r = Cenario.refeitorio();
		LoginMB gerente = Cenario.logado(TypeUser.MANAGED_REF);
		new Facade().editUserGer(r, gerente.getUserLogged());
		GeneratedMenuMBTest.escolher(r, GeneratedMenuMBTest.PROXIMO_ANO, "11 - Novembro").generatedMenus();
		PartnerMB meses = new PartnerMB();
		meses.init();

		PartnerMenuMB tela = abrir(meses);
		// opened again, its month already taken from the session: back to the months
		new PartnerMenuMB().init();
		verify(Cenario.externo).redirect("partner.xhtml");
		assertEquals("Em aprovação", tela.getStatus());
		assertEquals("", tela.getVisibleButtonAproved());
		// The contract quantity is the refectory's lunch count of 100.
		assertEquals("100", tela.getQtdContract());
		// Approval returns "" and is refused until a monthly average exists.
		assertEquals("", tela.approve());
		assertEquals("É necessário cadastrar uma quantidade média mensal", Cenario.mensagens.remove(0));

		tela.setMenuQTDAverage("100");
		assertEquals("partner-menu.xhtml?faces-redirect=true", tela.alterQTDAverage());
		tela = reabrir();
		assertEquals("100", tela.getMenuQTDAverage());
		tela.approve();
		tela = reabrir();
		assertEquals("Aprovado", tela.getStatus());
		assertEquals("none", tela.getVisibleButtonAproved());

		// the contract allows 5% around the average: 95 to 105
		tela.setMenuSelect(tela.getMenus().get(3));
		tela.getMenuSelect().setQtdMenu(106);
		// 106 exceeds 105; the message from this attempt sits at index 0, so the message for 94 is
		// read at index 1.
		assertEquals("", tela.editQTD());
		tela.getMenuSelect().setQtdMenu(94);
		assertEquals("", tela.editQTD());
		assertEquals("Alteração excede limite disponível para contrato.", Cenario.mensagens.get(1));
		tela.getMenuSelect().setQtdMenu(104);
		assertEquals("partner-menu.xhtml?faces-redirect=true", tela.editQTD());
		// A quantity of 104 is inside the margin, so it is stored and survives a reopening.
		assertEquals(104, reabrir().getMenus().get(3).getQtdMenu());
	}

}
