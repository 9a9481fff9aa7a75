package DAO;

import basicClass.SubTypeMenu;

import javax.persistence.EntityManager;

/**
 * Esta classe faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre os tipos de submenus.
 *
 */
public class DAOTypeSubMenu extends DAOGeneric<SubTypeMenu> implements IDAOTypeSubMenu {

    /**
     * Construtor para a classe
     *
     * @param em
     */
    public DAOTypeSubMenu(EntityManager em) {
        // No queries of its own are added here; every operation comes from DAOGeneric on this
        // EntityManager.
        super(em);
    }

}
