/*
 * Tests MenuViewMB for a collaborator linked to a refectory. The bean lists the days that have
 * menus, shows the lunch and dinner of the chosen day, and hides a dinner that has no dish. The
 * same bean is reused for a second day.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Business.Facade;

import Enum.TypeMenu;
import Enum.TypeUser;

import Test.Cenario;
import Test.Datas;

import basicClass.Refectory;

import java.util.Date;

import org.junit.Test;

public class MenuViewMBTest {

	@Test
	public void aCollaboratorSeesTheMenusOfTheChosenDayOnly() throws Exception {
		Refectory r = Cenario.refeitorio();
		LoginMB login = Cenario.logado(TypeUser.COLLABORATOR);
		// The link is made before init, which is expected to show this refectory's name.
		new Facade().editUserCol(r, login.getUserLogged());
		Date hoje = Cenario.hoje();
		Date amanha = Datas.adicionarDias(hoje, 1);
		Cenario.cardapio(r, TypeMenu.ALMOCO, null, hoje, "Feijoada");
		Cenario.cardapio(r, TypeMenu.JANTA, null, hoje, "Sopa");
		Cenario.cardapio(r, TypeMenu.ALMOCO, null, amanha, "Lasanha");
		// Tomorrow's dinner has no main dish.
		Cenario.cardapio(r, TypeMenu.JANTA, null, amanha, null);

		MenuViewMB view = new MenuViewMB();
		view.init();
		assertEquals(r.getName(), view.getRefectory());
		assertEquals(2, view.getDatas().size());

		// Days are chosen as "dd/MM/yyyy" strings, the form the page lists.
		view.setDataSelecionada(Datas.formatarData(hoje, "dd/MM/yyyy"));
		view.redirectExibition();
		assertEquals("Feijoada", view.getAlmoco().get(0).getBufferPratoPrincipal());
		assertEquals("", view.getVisibleJanta());

		// then tomorrow in the same page: tomorrow's lunch alone, and its empty dinner hidden
		view.setDataSelecionada(Datas.formatarData(amanha, "dd/MM/yyyy"));
		view.redirectExibition();
		// One lunch, not two, so a new choice replaces the previous day's lists rather than adding
		// to them.
		assertEquals(1, view.getAlmoco().size());
		assertEquals("Lasanha", view.getAlmoco().get(0).getBufferPratoPrincipal());
		// The dinner menu exists but has no dish, and the test expects it left out.
		assertTrue(view.getJanta().isEmpty());
		assertEquals("none", view.getVisibleJanta());
		assertEquals("", view.getVisibleTable());
	}

}
