/*
 * Tests the administrator dashboard in HomeMB. avaliar stores ratings with chosen register times.
 * buscar opens the dashboard filtered to one refectory and searches. The assertions cover the
 * total, the percentage per grade, the mean grade, the chart's visibility and the line chart's
 * points per day.
 */
package GUI;

import static org.junit.Assert.assertEquals;

import Business.Facade;

import Enum.RatingAvaliation;
import Enum.TypeUser;

import Test.Cenario;
import Test.Datas;

import basicClass.Rating;
import basicClass.Refectory;
import basicClass.User;

import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class HomeMBTest {

	/**
	 * quando is parsed in the form "dd/MM/yyyy HH:mm:ss".
	 */
	private static void avaliar(Refectory r, User u, RatingAvaliation nota, String quando) throws Exception {
		Rating rating = new Rating();
		rating.setRefectory(r);
		rating.setUser(u);
		rating.setRatingAvaliation(nota);
		rating.setRegisterDate(Datas.criarData(quando));
		new Facade().insertRating(rating);
	}

	/**
	 * The dashboard of an administrator, searching the refectory's ratings up to 31/03/2026.
	 */
	private static HomeMB buscar(Refectory r, Date inicio) throws Exception {
		// logado replaces the FacesContext and clears mensagens, so it must come before the bean's
		// init.
		Cenario.logado(TypeUser.ADM);
		HomeMB home = new HomeMB();
		home.init();
		home.setDateStart(inicio);
		home.setDateFinal(Datas.criarData(31, 3, 2026));
		home.getRefSelect().setName(r.getName());
		// The tests expect empty center and user names not to narrow the search: all four ratings
		// of the refectory are counted.
		home.getDcSelect().setName("");
		home.getUserSelect().setName("");
		home.search();
		return home;
	}

	@Test
	public void theSearchGivesTheGradesPercentagesAndMean() throws Exception {
		Refectory r = Cenario.refeitorio();
		User u = Cenario.usuario(TypeUser.ATTENDANT);
		avaliar(r, u, RatingAvaliation.GOOD, "02/03/2026 12:00:00");
		avaliar(r, u, RatingAvaliation.GOOD, "02/03/2026 13:00:00");
		avaliar(r, u, RatingAvaliation.BAD, "03/03/2026 19:00:00");
		avaliar(r, u, RatingAvaliation.PLUSGOOD, "03/03/2026 08:00:00");

		HomeMB home = buscar(r, Datas.criarData(1, 3, 2026));
		assertEquals("4", home.getTotal());
		// Two GOOD, one BAD and one PLUSGOOD: GOOD is 2/4 = 50.0 and BAD 1/4 = 25.0. A grade that
		// has no rating reads "0", not "0.0".
		assertEquals("50.0", home.getPbom());
		assertEquals("25.0", home.getPruim());
		assertEquals("0", home.getPregular());
		// GOOD counts 8, as the second search shows, so the BAD and PLUSGOOD ratings add 14 more
		// and 30/4 = 7.5.
		assertEquals(7.5, home.getArithmeticMeanForNote(), 0.001);
		assertEquals("", home.getVisibleChart());

		// without breakfast and without the bad grades
		home.setCafe(false);
		home.setRuim(false);
		// Dropping breakfast removes the 08:00 rating and dropping bad removes the BAD one,
		// leaving the two GOOD ratings: 100.0 and a mean of 8.0.
		home.search();
		assertEquals("2", home.getTotal());
		assertEquals("100.0", home.getPbom());
		assertEquals(8.0, home.getArithmeticMeanForNote(), 0.001);
		assertEquals("none", home.getVisibleChart());
	}

	@Test
	public void theLineChartsDayTakesOnlyThatDaysRatings() throws Exception {
		Refectory r = Cenario.refeitorio();
		User u = Cenario.usuario(TypeUser.ATTENDANT);
		avaliar(r, u, RatingAvaliation.GOOD, "04/03/2025 12:00:00");
		avaliar(r, u, RatingAvaliation.PLUSBAD, "04/03/2026 12:00:00");

		// Starting a year earlier brings both ratings into range. Each chart key is a yyyy-MM-dd
		// day, and its value is that day's grade: 8 for GOOD and 2 for PLUSBAD.
		HomeMB home = buscar(r, Datas.criarData(1, 3, 2025));
		Map<Object, Number> dias = home.getLineModel1().getSeries().get(0).getData();
		assertEquals(8.0, dias.get("2025-03-04").doubleValue(), 0.001);
		assertEquals(2.0, dias.get("2026-03-04").doubleValue(), 0.001);
	}

}
