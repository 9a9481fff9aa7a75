/*
 * Validates user data and then hands it to a user DAO for login, insertion, editing and listing.
 * The constructor obtains a DAO from DAOFactory, and every later call goes through that same DAO
 * and its EntityManager. Each public method checks its input first and signals each rule it breaks
 * with its own checked exception. Only after those checks pass does it touch the database, and
 * closeConnection ends the DAO's EntityManager once the caller is finished.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAOUser;

import Enum.Situation;

import Exception.CommunicationFailureDataBaseException;
import Exception.NameBigException;
import Exception.NameNullException;
import Exception.NameRegisteredException;
import Exception.PasswordBigException;
import Exception.PasswordFinyException;
import Exception.PasswordNullException;
import Exception.UserNullException;
import Exception.UserTypeParamNullException;

import basicClass.User;

import java.util.List;

public class UserBusiness implements IBusinessGeneric {

	private IDAOUser userDao;


	
	/**
	 * DAOFactory builds a new DAO on every call, so each UserBusiness owns a separate
	 * EntityManager that nothing else shares.
	 */
	public UserBusiness() {
		userDao=DAOFactory.getUserDAO();		
	}
	public IDAOUser getUserDao() {
		
		return userDao;
	}


	/**
	 * name and password must be non-null, because trim() is called on them directly; only blank
	 * values map to NameNullException or PasswordNullException.
	 */
	public User login(String name, String password) throws NameNullException, PasswordNullException, CommunicationFailureDataBaseException, UserNullException {

		if (name.trim().isEmpty()) {

			throw new NameNullException();
		}

		if (password.trim().isEmpty()) {

			throw new PasswordNullException();
		}

		// The DAO returns null when no row matches the pair, and that null is turned into
		// UserNullException, so a successful call never returns null.
		User user = userDao.Login(name, password);

		if (user == null) {

			throw new UserNullException();
		}

		return user;

	}

	/**
	 * Runs the same checks and the same DAO lookup as login, with identical exceptions.
	 */
	public User loginManaged(String name, String password) throws NameNullException, PasswordNullException, CommunicationFailureDataBaseException, UserNullException {

		if (name.trim().isEmpty()) {

			throw new NameNullException();
		}

		if (password.trim().isEmpty()) {

			throw new PasswordNullException();
		}

		User user = userDao.Login(name, password);

		if (user == null) {

			throw new UserNullException();
		}

		return user;

	}

	/**
	 * Insert an user with all consistence of the system
	 * 
	 * @param user
	 * @throws UserNullException
	 * @throws NameNullException
	 * @throws PasswordNullException
	 * @throws UserTypeParamNullException
	 * @throws CommunicationFailureDataBaseException
	 * @throws NameRegisteredException
	 * @throws PasswordFinyException
	 */
	public void insertUser(User user) throws UserNullException, NameNullException, PasswordNullException,
			UserTypeParamNullException, CommunicationFailureDataBaseException, NameRegisteredException,
			PasswordFinyException, NameBigException, PasswordBigException {

		/**
		 * Verify if the param isn't null
		 */
		if (user == null) {

			throw new UserNullException();
		}

		
		// The checks run in this order and the first failure wins: blank name, name over 59,
		// password over 59, blank password, password under 5, missing type, name already taken.
		if (user.getName().trim().isEmpty()) {

			throw new NameNullException();
		}
		// Length is measured on the untrimmed name, so surrounding spaces count; a 60-character
		// name is rejected even if it is mostly spaces.
		if (user.getName().length()>59) {

			throw new NameBigException();
		}
		
		if (user.getPassword().length()>59) {

			throw new PasswordBigException();
		}
		
		if (user.getPassword().trim().isEmpty()) {

			throw new PasswordNullException();
		}
		
		// For example, "abcd" (4 characters) raises PasswordFinyException, while "     " (5
		// spaces) is caught earlier by the blank check and raises PasswordNullException.
		if(user.getPassword().length()<5) {
			
			throw new PasswordFinyException();
		}
		
		if (user.getType() == null) {

			throw new UserTypeParamNullException();

		}
		
		
		// Uniqueness is checked only by exact lookup through getUserByName, and this is the last
		// check before anything is written.
		if (userDao.getUserByName(user.getName()) != null) {

			throw new NameRegisteredException();
		}

		
		
	
		// Every new user is stored as ENABLED, whatever situation the caller set on the object.
		user.setUserSituation(Situation.ENABLED);
		
		userDao.insert(user);

	}

	/**
	 * Edit a User instance, with all tests
	 * 
	 * @param user
	 * @throws CommunicationFailureDataBaseException
	 * @throws UserNullException
	 * @throws NameNullException
	 * @throws PasswordNullException
	 * @throws UserTypeParamNullException
	 * @throws NameRegisteredException
	 * @throws PasswordFinyException
	 */
	public void editUser(User user) throws CommunicationFailureDataBaseException, UserNullException,
			NameNullException, PasswordNullException, UserTypeParamNullException, NameRegisteredException, PasswordFinyException, PasswordBigException {

		/**
		 * Verify is the arguments is correctly given
		 */
		if (user == null) {

			throw new UserNullException();
		}

		// Unlike insertUser, editing does not check name length, and it checks the minimum
		// password length before the maximum.
		if (user.getName().trim().isEmpty()) {

			throw new NameNullException();
		}

		if (user.getPassword().trim().isEmpty()) {

			throw new PasswordNullException();
		}
		
		if(user.getPassword().length()<5) {
			
			throw new PasswordFinyException();
		}
		
		if (user.getPassword().length()>59) {

			throw new PasswordBigException();
		}
		
		if (user.getType() == null) {

			throw new UserTypeParamNullException();

		}
		
		
		
	    // Loads the stored row so that the changes are applied to that instance rather than to the
	    // caller's object; an unknown id raises UserNullException.
	    User userData=userDao.getById(user.getUserId());
		
		if(userData==null) {
			
			throw new UserNullException();
		}
		
		User us = userDao.getUserByName(user.getName());
		
		// Keeping the same name is allowed: a name match counts as a conflict only when it belongs
		// to a different user id.
		if (us!=null&&us.getUserId() != user.getUserId()) {
			
			throw new NameRegisteredException();
		}
		
		

		
		/**
		 * Verify if the user id is in the database
		 */
		
		if (userDao.getById(user.getUserId())==null) {

			throw new UserNullException();
		}
		// Exactly these four fields are copied onto the loaded user, so any other field of the
		// argument is ignored.
		userData.setName(user.getName());
		userData.setPassword(user.getPassword());
		userData.setType(user.getType());
		userData.setUserSituation(user.getUserSituation());

		
		// edit merges inside its own transaction and wraps any failure in
		// CommunicationFailureDataBaseException.
		userDao.edit(userData);

	}
	
	
	/**
	 * Get all users of the system
	 * @return
	 * @throws CommunicationFailureDataBaseException 
	 */
	public List<User> getAll() throws CommunicationFailureDataBaseException{
		
		return userDao.getAll();
	}
	
	
 
	@Override
	public void closeConnection() {

		// Closes only this instance's EntityManager; the shared factory in DAOFactory stays open.
		userDao.getEntityManager().close();
		
	}




	

}
