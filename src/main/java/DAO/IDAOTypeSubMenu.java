package DAO;

import basicClass.SubTypeMenu;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre os tipos de submenus.
 *
 */
public interface IDAOTypeSubMenu extends IDAOGeneric<SubTypeMenu> {

}
