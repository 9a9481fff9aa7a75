package DAO;

import Exception.CommunicationFailureDataBaseException;

import basicClass.Menu;
import basicClass.Refectory;

import java.util.List;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre os cardápios.
 *
 */
public interface IDAOMenu extends IDAOGeneric<Menu> {

    /**
     * Esta metodo retorna uma coleção (não transiente) de menus com base em um
     * menu informado
     *
     * @param menu menu para usar como filtro
     * @return uma lista de menus para dado menu no mês
     * @throws CommunicationFailureDataBaseException
     */
    List<Menu> getMenuMonth(Menu menu) throws CommunicationFailureDataBaseException;

    /**
     * Esta metodo retorna uma coleção (não transiente) de menus com base em um
     * id do usuário e aprovado
     *
     * @param userid id do usuário pra filtrar
     * @return uma lista de menus para usuário aprovado
     * @throws CommunicationFailureDataBaseException
     *
     */
    List<Menu> getMenuUser(Long userid) throws CommunicationFailureDataBaseException;

    /**
     * Este método retorna uma coleção de menus transientes no banco de dados de
     * um determinado refeitório.
     *
     * @param refectory o refeitório das refeições
     * @return a lista de menus da classe Menu
     * @throws CommunicationFailureDataBaseException a falha de conexão com o
     * banco de dados
     */
    List<Object[]> getMenusTransientInObject(Refectory refectory) throws CommunicationFailureDataBaseException;

    /**
     * Este método retorna uma coleção de menus transientes que estão aguardando
     * aprovação no banco de dados
     *
     * @return a lista de menus da classe Menu
     * @throws CommunicationFailureDataBaseException a falha de conexão com o
     * banco de dados
     */
    List<Menu> getMenusTransientInApproval() throws CommunicationFailureDataBaseException;
}
