/*
 * Business layer for messages over a message DAO from DAOFactory. Inserts first look up the
 * distribution center linked to each message's refectory through a short-lived
 * Refectory_DistributionCenterBusiness and store it on the message. That helper is closed in
 * finally, and a missing link throws before anything is inserted. Reads keep only enabled
 * messages, and response edits change just the response of the stored copy.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAOMessage;

import Enum.Situation;

import Exception.CommunicationFailureDataBaseException;
import Exception.Refectory_DistribuitionCenterNullException;
import Exception.ResponseBigException;

import basicClass.Message;
import basicClass.Refectory_DistribuitionCenter;

import java.util.ArrayList;
import java.util.List;

public class MessageBusiness implements IBusinessGeneric {
	private IDAOMessage messageDao = DAOFactory.getMessageDAO();
	
	public IDAOMessage getMessageDao() {
		return messageDao;
	}
	
	/**
	 * An empty result is returned as is; otherwise a new list holds only the messages whose
	 * situation equals ENABLED.
	 */
	public List<Message> getAll() throws CommunicationFailureDataBaseException{
		List<Message> messages = messageDao.getMessagesByData();
		List<Message> messageReturn = new ArrayList<Message>();
		if(messages.isEmpty()) {
			return messages;
		}else {
			for(Message m : messages) {
				if(m.getMessageSituation().equals(Situation.ENABLED)) {
					messageReturn.add(m);
				}
			}
			return messageReturn;
		}
		
	}
	public void edit(Message message) throws CommunicationFailureDataBaseException {
		messageDao.edit(message);
	}
	public void insert(Message message) throws CommunicationFailureDataBaseException, Refectory_DistribuitionCenterNullException {
		Refectory_DistributionCenterBusiness refec = new Refectory_DistributionCenterBusiness();
		try {
			Refectory_DistribuitionCenter rdc= refec.getByRefectory(message.getRefectory().getRefectoryId());
			message.setDistribuitionCenter(rdc.getDc());
		} finally {
			// The helper's connections are closed before the insert, also when the lookup throws.
			refec.closeConnection();
		}
		messageDao.insert(message);
	}
	public void insertMessages(List<Message> messages) throws CommunicationFailureDataBaseException, Refectory_DistribuitionCenterNullException {
		Refectory_DistributionCenterBusiness refec = new Refectory_DistributionCenterBusiness();
		try {
			for(Message m : messages) {
				// One missing link stops the loop with Refectory_DistribuitionCenterNullException,
				// so no message of the list is inserted, though earlier ones already hold their
				// center.
				Refectory_DistribuitionCenter rdc= refec.getByRefectory(m.getRefectory().getRefectoryId());
				m.setDistribuitionCenter(rdc.getDc());
			}
		} finally {
			refec.closeConnection();
		}
		messageDao.insertCollection(messages);
	}
	
	public void editMessageResponse(Message message) throws CommunicationFailureDataBaseException, ResponseBigException {
		// Responses up to 2047 characters pass; 2048 or more throw ResponseBigException before the
		// database is read.
		if(message.response.length() > 2047) {
			throw new ResponseBigException();
		}
		// Only the response is copied onto the stored message, so other fields sent in message are
		// not saved.
		Message messageDatabase = messageDao.getById(message.getMessageID());
		messageDatabase.setResponse(message.getResponse());
		messageDao.edit(messageDatabase);
	}
	@Override
	public void closeConnection() {
		messageDao.getEntityManager().close();
	}

}
