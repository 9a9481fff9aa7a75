package DAO;

import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * Holds one process-wide EntityManagerFactory, created when the class loads, and hands out DAOs
 * built on new EntityManagers. Each getter creates a fresh DAO and overwrites its static field, so
 * two calls never share a persistence context, and a caller that needs one context across
 * operations must keep the instance it got. close shuts the factory for the whole process.
 */
public abstract class DAOFactory {
	// gera o fabricador
	public final static EntityManagerFactory factory = Persistence.createEntityManagerFactory("casa_sabor");
	/**
	 * These fields keep only the most recently created DAO of each kind; the getters never read
	 * them back.
	 */
	private static IDAOUser userDAO;
	private static IDAORating ratingDAO;
	private static IDAOMessage messageDAO;
	private static IDAORefectory refectoryDAO;
	private static IDAODistributionCenter distributionCenterDAO;
	private static IDAORefectory_DistribuitionCenter refectory_distributionCenterDAO;
	private static IDAOAcessLevel acessLevelDAO;
	private static IDAOConfig_Business configBusinessDAO;
	private static IDAOMenu menuDAO;
	private static IDAOTypeSubMenu typeSubMenuDAO;
	private static IDAONameMenu nameMenuDAO;

	/**
	 * Each call opens a new EntityManager, and that manager stays open until the caller closes it.
	 */
	public static IDAOUser getUserDAO() {

		// cria o entity manager para persistência
		userDAO = new DAOUser(factory.createEntityManager());
		return userDAO;
	}

	public static IDAORating getRatingDAO() {

		ratingDAO = new DAORating(factory.createEntityManager());
		return ratingDAO;
	}

	public static IDAORefectory getRefectoryDAO() {

		refectoryDAO = new DAORefectory(factory.createEntityManager());
		return refectoryDAO;
	}

	public static IDAOMessage getMessageDAO() {

		messageDAO = new DAOMessage(factory.createEntityManager());
		return messageDAO;
	}

	public static IDAODistributionCenter getDistributionCenterDAO() {

		distributionCenterDAO = new DistributionCenterDAO(factory.createEntityManager());

		return distributionCenterDAO;
	}

	public static IDAORefectory_DistribuitionCenter getRefectory_distributionCenterDAO() {

		refectory_distributionCenterDAO = new DAORefectory_DistribuitionCenter(factory.createEntityManager());
		return refectory_distributionCenterDAO;
	}

	public static IDAOAcessLevel getAcessLevelDAO() {

		acessLevelDAO = new DAOAcessLevel(factory.createEntityManager());
		return acessLevelDAO;
	}
	
	   public static IDAOMenu getMenuDAO(){
		   
		   menuDAO=new DAOMenu(factory.createEntityManager());
		   return menuDAO;
			   
		
	}
	public static IDAOConfig_Business getConfig_businessDAO() {

		configBusinessDAO = new DAOConfig_Business(factory.createEntityManager());
		return configBusinessDAO;
	}
	
	 public static IDAOTypeSubMenu getSubTypeMenuDAO(){
		   
		 typeSubMenuDAO=new DAOTypeSubMenu(factory.createEntityManager());
		   return typeSubMenuDAO;
		

	        }
	 
	 public static IDAONameMenu getNameMenuDAO() {
		 
		 nameMenuDAO=new DAONameMenu(factory.createEntityManager());
		 return nameMenuDAO;
	 }

	/**
	 * After the factory is closed, every getter fails, because createEntityManager throws
	 * IllegalStateException on a closed factory.
	 */
	public static void close() {

		if (factory != null && factory.isOpen()) {

			factory.close();
		}
	}

}
