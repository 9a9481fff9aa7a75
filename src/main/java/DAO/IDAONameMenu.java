package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Menu;
import basicClass.NameMenu;

import java.util.Date;
import java.util.List;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre os nomes dos menus.
 *
 */
public interface IDAONameMenu extends IDAOGeneric<NameMenu> {

    /**
     * Este metodo buscas os nomes dos cardápios que está na data e no menu
     * passado
     *
     * @param date data para usar como filtro
     * @param menu menu para usar como filtro
     * @return uma lista de nome dos menus de acordo com a data e menu
     * @throws CommunicationFailureDataBaseException
     */
    List<NameMenu> getNamesMenus(Date date, Menu menu) throws CommunicationFailureDataBaseException;
}
