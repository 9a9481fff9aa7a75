/*
 * Supplies CRUD operations for any entity class, found by reflection from the subclass's type
 * argument. Each write runs in its own transaction on the held EntityManager: it merges so that
 * detached objects are attached, commits, and on any error rolls back if the transaction is
 * active. The failure is rethrown as CommunicationFailureDataBaseException carrying the cause's
 * message. getById and getAll use the resolved class for find and for a "from <SimpleName>" query.
 */
package DAO;

import Exception.CommunicationFailureDataBaseException;
import Exception.ConectFailureException;

import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityTransaction;
import javax.persistence.TypedQuery;

/**
 * Represents a generic DAO <br>
 * Introduces into extended classes a code independent of the persistent type
 * 
 *
 */
public abstract class DAOGeneric<Entity> implements IDAOGeneric<Entity> {
	protected EntityManager entityManager = null;
	/**
	 * Used for find, for the entity name in getAll queries and for log messages.
	 */
	protected Class<Entity> classePersistente; // entidade persistente

	@SuppressWarnings("unchecked")
	public DAOGeneric(EntityManager em) {
		this.entityManager = em;
		// obtém a entidade persistente
		ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
		// Works only when the concrete subclass directly extends DAOGeneric with a concrete type,
		// as DAOMenu extends DAOGeneric<Menu>, which resolves to Menu.class; a raw or
		// further-generic subclass fails this cast.
		this.classePersistente = (Class<Entity>) parameterizedType.getActualTypeArguments()[0];

	}

	@Override
	public final void edit(Entity obj) throws CommunicationFailureDataBaseException {
		EntityTransaction tx = getEntityManager().getTransaction();
		try {
			// transação
			tx.begin();
			// associa o objeto 'obj' à sessão
			
			obj = getEntityManager().merge(obj);
			// executa as mudanças
			tx.commit();
			
			System.out.println(classePersistente.getSimpleName() + " edited successfully!!!!");

		} catch (Exception e) {
			// operação inválida, tenta voltar ao estado anterior
			if (tx != null && tx.isActive()) {
				// A commit failure may already have ended the transaction, so rollback runs only
				// while it is still active.
				tx.rollback();

			}
			
			System.out.println("Exception disparated DAOGENERIC/EDIT"+e.getMessage());

			throw new CommunicationFailureDataBaseException(e.getMessage());

		}
	}

	@Override
	public final void insert(Entity obj) throws CommunicationFailureDataBaseException {
		EntityTransaction tx = getEntityManager().getTransaction();
		try {
			// transação
			tx.begin();
			obj = getEntityManager().merge(obj);
			// persist receives the managed instance that merge returned, not the caller's object.
			getEntityManager().persist(obj);
			tx.commit();
			
			System.out.println(classePersistente.getSimpleName() + " saved successfully!!!!");

		} catch (Exception e) {
			// operação inválida, tenta voltar ao estado anterior
			if (tx != null && tx.isActive()) {
				tx.rollback();

			}
			
			System.out.println("Exception disparated DAOGENERIC/INSERT"+e.getMessage());
			
			throw new CommunicationFailureDataBaseException(e.getMessage());

		}
	}

	/*
	 * insere todos elementos da coleção na base de dados
	 */
	@Override
	public final void insertCollection(Collection<Entity> collection) throws CommunicationFailureDataBaseException {
		EntityTransaction tx = getEntityManager().getTransaction();
		try {
			// transação
			tx.begin();
			// insere todos elementos da coleção na sessão
			for (Entity entity : collection) {
				entity = getEntityManager().merge(entity);
				getEntityManager().persist(entity);
			}
			tx.commit();
			
			// The count printed is the collection's size.
			System.out.println(classePersistente.getSimpleName() + " saved successfully: " + collection.size());

		} catch (Exception e) {
			// operação inválida, tenta voltar ao estado anterior
			if (tx != null && tx.isActive()) {
				tx.rollback();

			}
			
			
			System.out.println("Exception disparated DAOGENERIC/INSERTCOLLECTION"+e.getMessage());
		
		
			throw new CommunicationFailureDataBaseException(e.getMessage());
		}

	}

	@Override
	public final void editCollection(Collection<Entity> collection) throws CommunicationFailureDataBaseException {
		EntityTransaction tx = getEntityManager().getTransaction();
		try {
			// transação
			tx.begin();
			// altera o estado das instâncias de 'collection'
			for (Entity entity : collection) {
				entity = getEntityManager().merge(entity);
				getEntityManager().merge(entity);
			}

			// executa a transação
			tx.commit();
			
			System.out.println(classePersistente.getSimpleName() + " edit successfully: " + collection.size());

		} catch (Exception e) {
			// operação inválida, tenta voltar ao estado anterior
			if (tx != null && tx.isActive()) {
				tx.rollback();

			}
			
			
			System.out.println("Exception disparated DAOGENERIC/EDITCOLLECTION"+e.getMessage());
									
			throw new CommunicationFailureDataBaseException(e.getMessage());

		}
	}

	@Override
	public final void delete(Entity obj) throws CommunicationFailureDataBaseException {
		EntityTransaction tx = getEntityManager().getTransaction();
		try {
			// transação
			tx.begin();
			// The object is merged first because remove accepts only a managed instance, and a
			// detached one would be refused.
			obj = getEntityManager().merge(obj);
			// remove o objeto
			getEntityManager().remove(obj);
			
		
			// confirma a transação
			tx.commit();
			
			
			System.out.println(classePersistente.getSimpleName() + " removed successfully!!!!!!");


		} catch (Exception e) {
			System.out.println(e.getMessage());
			// operação inválida, tenta voltar ao estado anterior
			if (tx != null && tx.isActive()) {
				tx.rollback();
			}
			
			System.out.println("Exception disparated DAOGENERIC/DELETE"+e.getMessage());
			throw new CommunicationFailureDataBaseException(e.getMessage());

		}
	}

	@Override
	public final Entity getById(Long id) throws CommunicationFailureDataBaseException {
		// instância da entidade
		Entity instance = null;
	
		try {
			// recupera pela identificação
			instance = getEntityManager().find(classePersistente, id);
			
			
		} catch (RuntimeException re) {
			
			System.out.println("Exception disparated DAOGENERIC/GETBYID"+re.getMessage());
			
		throw new CommunicationFailureDataBaseException(re.getMessage());
			
		}

		return instance;
	}

	@Override
	public List<Entity> getAll() throws CommunicationFailureDataBaseException {
		
		try {
			// recupera todos
			String sql = "from " + classePersistente.getSimpleName();
			TypedQuery<Entity> query = getEntityManager().createQuery(sql, classePersistente);
			List<Entity> e = query.getResultList();
			
			return e;
			
		} catch (Exception e) {
			
			System.out.println("Exception disparated DAOGENERIC/GETAll"+e.getMessage());
			
			throw new CommunicationFailureDataBaseException(e.getMessage());
		}

	}

	@Override
	public List<Entity> getAll(Integer initialIndex, Integer quantity) throws CommunicationFailureDataBaseException {
		
		try {
			
			// recupera todos a partir do índice inicial
			String sql = "from " + classePersistente.getSimpleName();
			TypedQuery<Entity> query = getEntityManager().createQuery(sql, classePersistente);
			// The first result is zero-based; for example, (20, 10) returns rows 21 to 30. With no
			// ORDER BY, which rows those are depends on the database.
			query = query.setFirstResult(initialIndex).setMaxResults(quantity);
			List<Entity> e = query.getResultList();
		
			return e;
			
		} catch (Exception e) {
			
			System.out.println("Exception disparated DAOGENERIC/GETAll2"+e.getMessage());
		
			throw new CommunicationFailureDataBaseException(e.getMessage());
		}

	}
	
	/**
	 * Method to verify the connection with BD
	 * @throws ConectFailureException
	 */
	@Override
	public void testConnection() throws ConectFailureException {
		
		EntityTransaction tx = getEntityManager().getTransaction();
		
		try {
			
			// An empty begin and commit is used only to see whether a transaction can reach the
			// database; any RuntimeException becomes ConectFailureException.
			tx.begin();
			tx.commit();
		}catch(RuntimeException e) {
					
			System.out.println("entrei no runtime");
			
			if(tx!=null&&tx.isActive()) {
				
				tx.rollback();
			}
			
			throw new ConectFailureException();
			
			
		}
	}

	// ***********************************************
	// Métodos implementados
	// ***********************************************
	/**
	 * Associa o EntityManager
	 */
	@Override
	public void setEntityManager(EntityManager entityManager) {
		// Replaces the manager used by every later call; the resolved entity class stays the same.
		this.entityManager = entityManager;
	}

	@Override
	public EntityManager getEntityManager() {
		return entityManager;
	}


}
