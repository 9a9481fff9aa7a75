/*
 * Tests the message inbox in MessageMB. enviar stores enabled messages through the Facade. caixa
 * logs in a user of a given type and searches one refectory's messages. The cases cover paging by
 * tens, filtering, deletion by permission, and answering a message opened from the list with a
 * limit on the answer's length.
 */
package GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Business.Facade;

import Enum.Situation;
import Enum.TypeUser;

import Test.Cenario;
import Test.Datas;

import basicClass.Message;
import basicClass.Refectory;
import basicClass.User;

import org.junit.Test;

public class MessageMBTest {

	private static Message enviar(Refectory r, User u, String texto) throws Exception {
		Message m = new Message();
		m.setText(texto);
		m.setAtendant(u);
		m.setRefectory(r);
		m.setDate(Datas.obterTimestampAtual());
		// The shown date is fixed, while setDate takes the current timestamp.
		m.setDateDisparated(Datas.criarData("05/03/2026 12:00:00"));
		m.setMessageSituation(Situation.ENABLED);
		new Facade().insertMessage(m);
		return m;
	}

	private static MessageMB caixa(TypeUser tipo, Refectory r) throws Exception {
		Cenario.logado(tipo);
		MessageMB tela = new MessageMB();
		tela.init();
		tela.getUserSelect().setName("");
		tela.getDcSelect().setName("");
		tela.getRefectorySelect().setName(r.getName());
		tela.search();
		// Clearing here leaves only the messages of the next action, starting at index 0.
		Cenario.mensagens.clear();
		return tela;
	}

	@Test
	public void messagesAreListedTenAtATimeAndFiltered() throws Exception {
		Refectory r = Cenario.refeitorio();
		User u = Cenario.usuario(TypeUser.ATTENDANT);
		// Twelve messages, more than one page of ten.
		for (int i = 0; i < 12; i++) {
			enviar(r, u, "Mensagem " + i);
		}
		Cenario.logado(TypeUser.ADM);
		MessageMB tela = new MessageMB();
		tela.init();
		assertEquals(10, tela.getMessagesExibition().size());
		tela.plusMessages();
		// A second page adds up to ten more; the whole list can hold messages from other tests,
		// hence the min.
		assertEquals(Math.min(20, tela.getMessages().size()), tela.getMessagesExibition().size());

		tela = caixa(TypeUser.ADM, r);
		// A search filtered by refectory shows all 12 at once, not just ten.
		assertEquals(12, tela.getMessagesExibition().size());
		assertEquals("none", tela.getNoResult());
	}

	@Test
	public void aMessageIsDeletedOnlyWithThePermission() throws Exception {
		Refectory r = Cenario.refeitorio();
		enviar(r, Cenario.usuario(TypeUser.ATTENDANT), "Apagar");
		// A MANAGED user is refused deletion with a permission message.
		MessageMB gerente = caixa(TypeUser.MANAGED, r);
		gerente.setMessageSelectDelete(gerente.getMessagesExibition().get(0));
		gerente.deleteMessage();
		assertEquals("Usuário não possui permissão para excluir arquivo.", Cenario.mensagens.get(0));

		MessageMB adm = caixa(TypeUser.ADM, r);
		adm.setMessageSelectDelete(adm.getMessagesExibition().get(0));
		adm.deleteMessage();
		assertTrue(adm.getMessagesExibition().isEmpty());
		// A fresh search confirms that the deletion was stored, not only removed from the list.
		assertTrue(caixa(TypeUser.ADM, r).getMessagesExibition().isEmpty());
	}

	@Test
	public void anOpenedMessageIsAnsweredWithinTheLength() throws Exception {
		Refectory r = Cenario.refeitorio();
		enviar(r, Cenario.usuario(TypeUser.ATTENDANT), "Responder");
		MessageMB caixa = caixa(TypeUser.ADM, r);
		caixa.setMessageSelect(caixa.getMessagesExibition().get(0));
		assertEquals("inboxby.xhtml", caixa.redirect());

		// This new bean is never handed the message; its init is expected to find the one chosen
		// before redirect.
		MessageMB aberta = new MessageMB();
		aberta.init();
		assertEquals("Responder", aberta.getMessageSelect().getText());
		// new char[2048] is all '\0', so replace yields 2048 'a' characters, and the update is
		// expected to fail. remove(0) consumes each message so the next one is again at index 0.
		aberta.getMessageSelect().setResponse(new String(new char[2048]).replace('\0', 'a'));
		aberta.updateResponse();
		assertTrue(Cenario.mensagens.remove(0).startsWith("Não foi possível realizar a alteração"));
		aberta.getMessageSelect().setResponse("Resolvido");
		aberta.updateResponse();
		assertEquals("Alteração realizada com sucesso", Cenario.mensagens.remove(0));
		assertEquals("Resolvido", caixa(TypeUser.ADM, r).getMessagesExibition().get(0).getResponse());
		// An administrator's update is not refused for lack of permission.
		assertFalse(Cenario.mensagens.contains("Usuário não possui permissão para cadastrar ou editar arquivo."));
	}

}
