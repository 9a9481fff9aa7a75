/*
 * Adds one query to the generic Message DAO: every message, newest first.
 */
package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Message;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.TypedQuery;

public class DAOMessage extends DAOGeneric<Message>implements IDAOMessage {

	public DAOMessage(EntityManager em) {

		super(em);
	}

	@Override
	public List<Message> getMessagesByData() throws CommunicationFailureDataBaseException {
		
		List<Message>messages = new ArrayList<>();
		
		
		// Ordering is on m.date descending, and no filter or limit is applied.
		TypedQuery<Message> query= entityManager.createQuery("select m from Message m order by m.date DESC", classePersistente);
		
		try {
			
			// When the table is empty, the result is an empty list.
			messages=query.getResultList();
			
			return messages;
			
		}catch (NoResultException nre) {
			
			return null;
			
		}catch(RuntimeException r) {
			
			
			System.out.println("Exception disparated in DAOMessage/getMessageBydata: "+r.getMessage());
			
			throw new CommunicationFailureDataBaseException(r.getMessage());
					
		}
		
	}

}
