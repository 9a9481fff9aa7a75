/*
 * Tests Service_2's JSON entry points: login, getRefectory, insertRating and insertRatings.
 * Requests are JSON strings built inline with ids sent as strings. Answers are a JSONObject, or
 * "OK" on success and "" on refusal. avaliacoes and mensagem read back, through the Facade, what
 * the service stored.
 */
package Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Business.Facade;

import Enum.RatingAvaliation;
import Enum.TypeMeal;
import Enum.TypeUser;

import Test.Cenario;
import Test.Datas;

import basicClass.Message;
import basicClass.Rating;
import basicClass.Refectory;
import basicClass.User;

import java.util.Date;
import java.util.List;

import org.json.simple.JSONObject;
import org.junit.Test;

public class Service_2Test {

	/**
	 * JUnit 4 creates a new test instance for each test method, so every test gets its own
	 * Service_2.
	 */
	private final Service_2 service = new Service_2();

	private static List<Rating> avaliacoes(Refectory r) throws Exception {
		Date inicio = Datas.criarData(1, 1, 2020);
		// The window runs from a fixed past start to 400 days ahead; it is filtered to the
		// refectory's name, with center and user names left empty.
		return new Facade().searchRating(inicio, Datas.adicionarDias(new Date(), 400), r.getName(), "", "");
	}

	private static Message mensagem(Refectory r, String texto) throws Exception {
		// Matches on refectory id and exact text. It returns null when none matches, so a test
		// that uses the result then fails.
		for (Message m : new Facade().getMessages()) {
			if (m.getRefectory().getRefectoryId() == r.getRefectoryId() && texto.equals(m.getText())) {
				return m;
			}
		}
		return null;
	}

	@Test
	public void loginAnswersTheUserOrItsError() throws Exception {
		User u = Cenario.usuario(TypeUser.ATTENDANT);
		JSONObject ok = service.login("{\"name\":\"" + u.getName() + "\",\"password\":\"senha123\"}");
		assertEquals(u.getUserId(), ok.get("userId"));
		assertNull(ok.get("error"));
		// A successful answer carries the user's id, no error key and no password key.
		assertFalse(ok.containsKey("password"));

		assertEquals("Os dados informados são inválidos",
				service.login("{\"name\":\"" + u.getName() + "\",\"password\":\"errada\"}").get("error"));
		// A blank name is refused before the password is checked; with a valid name, an empty
		// password gets its own message.
		assertEquals("Informe um nome", service.login("{\"name\":\" \",\"password\":\"x\"}").get("error"));
		assertEquals("Informe uma senha", service.login("{\"name\":\"a\",\"password\":\"\"}").get("error"));
	}

	@Test
	public void getRefectoryAnswersOnlyRefectoriesLinkedToACenter() throws Exception {
		Refectory ligado = Cenario.refeitorio();
		Refectory semCentro = new Refectory();
		semCentro.setName(Cenario.nome("Sem centro"));
		// A null center leaves this refectory unlinked.
		new Facade().insertRefectory(semCentro, null);

		@SuppressWarnings("unchecked")
		List<Refectory> refs = (List<Refectory>) service.getRefectory("{}").get("refs");
		assertTrue(refs.stream().anyMatch(r -> r.getName().equals(ligado.getName())));
		assertFalse(refs.stream().anyMatch(r -> r.getName().equals(semCentro.getName())));
	}

	@Test
	public void insertRatingStoresARatingWithItsMealAndCenter() throws Exception {
		Refectory r = Cenario.refeitorio();
		User u = Cenario.usuario(TypeUser.ATTENDANT);
		assertEquals("OK", service.insertRating("{\"avaliation\":\"PLUSGOOD\",\"comment\":\"ótimo\",\"user\":\""
				+ u.getUserId() + "\",\"refectory\":\"" + r.getRefectoryId() + "\",\"date\":\"05/03/2026 12:30:00\"}"));

		List<Rating> salvas = avaliacoes(r);
		assertEquals(1, salvas.size());
		assertEquals(RatingAvaliation.PLUSGOOD, salvas.get(0).getRatingAvaliation());
		// A rating at 12:30 is filed as lunch, and it takes the refectory's distribution center.
		assertEquals(TypeMeal.ALMOCO, salvas.get(0).getTypeMeal());
		assertEquals(r.getDc().getName(), salvas.get(0).getDistributionCenter().getName());
		// The stored time reads back to the minute, without seconds.
		assertEquals("05/03/2026 12:30", salvas.get(0).getRegisterDate());
	}

	@Test
	public void insertRatingRefusesADateItCannotRead() throws Exception {
		Refectory r = Cenario.refeitorio();
		User u = Cenario.usuario(TypeUser.ATTENDANT);
		// A date that is not "dd/MM/yyyy HH:mm:ss" gets "" and nothing is stored.
		assertEquals("", service.insertRating("{\"avaliation\":\"GOOD\",\"comment\":\"\",\"user\":\"" + u.getUserId()
				+ "\",\"refectory\":\"" + r.getRefectoryId() + "\",\"date\":\"2026-03-05\"}"));
		assertTrue(avaliacoes(r).isEmpty());
	}

	@Test
	public void insertRatingOfTypeMessageStoresAMessage() throws Exception {
		Refectory r = Cenario.refeitorio();
		User u = Cenario.usuario(TypeUser.ATTENDANT);
		// With type "message" and no avaliation, the request is stored as a Message and adds no
		// rating.
		assertEquals("OK", service.insertRating("{\"type\":\"message\",\"comment\":\"Falta talher\",\"user\":\""
				+ u.getUserId() + "\",\"refectory\":\"" + r.getRefectoryId() + "\",\"date\":\"05/03/2026 08:00:00\"}"));

		Message m = mensagem(r, "Falta talher");
		assertEquals(u.getName(), m.getAtendant().getName());
		assertEquals(r.getDc().getName(), m.getDistribuitionCenter().getName());
		// The message's date reads back with seconds.
		assertEquals("05/03/2026 08:00:00", m.getDateDisparatedExibition());
		assertTrue(avaliacoes(r).isEmpty());
	}

	@Test
	public void insertRatingsStoresABatchOfRatingsAndMessages() throws Exception {
		Refectory r = Cenario.refeitorio();
		User u = Cenario.usuario(TypeUser.ATTENDANT);
		String comum = "\"user\":\"" + u.getUserId() + "\",\"refectory\":\"" + r.getRefectoryId() + "\"";
		// One batch: a BAD rating at 19:00, a GOOD one at 10:30 and a message.
		assertEquals("OK", service.insertRatings("[{\"avaliation\":\"BAD\",\"comment\":\"frio\"," + comum
				+ ",\"date\":\"05/03/2026 19:00:00\"},{\"avaliation\":\"GOOD\",\"comment\":\"\"," + comum
				+ ",\"date\":\"05/03/2026 10:30:00\"},{\"type\":\"message\",\"comment\":\"Lote\"," + comum
				+ ",\"date\":\"05/03/2026 07:00:00\"}]"));

		List<Rating> salvas = avaliacoes(r);
		assertEquals(2, salvas.size());
		// 10:30 is lunch, as insertRating files it
		assertEquals(TypeMeal.ALMOCO, salvas.get(0).getTypeMeal());
		// The 19:00 rating is filed as dinner and comes after the 10:30 one in the returned list.
		assertEquals(TypeMeal.JANTA, salvas.get(1).getTypeMeal());
		assertEquals("Lote", mensagem(r, "Lote").getText());

		// a refectory without a distribution center: nothing is saved and the answer says so
		String nome = Cenario.nome("Sem centro");
		Refectory semCentro = new Refectory();
		semCentro.setName(nome);
		new Facade().insertRefectory(semCentro, null);
		// insertRefectory does not hand back the id, so the new refectory is found by its unique
		// name.
		long id = new Facade().getRefectory().stream().filter(x -> x.getName().equals(nome)).findFirst().get().getRefectoryId();
		assertEquals("", service.insertRatings("[{\"avaliation\":\"BAD\",\"comment\":\"\",\"user\":\"" + u.getUserId()
				+ "\",\"refectory\":\"" + id + "\",\"date\":\"05/03/2026 19:00:00\"}]"));
	}

}
