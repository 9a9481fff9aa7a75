package DAO;

import basicClass.AcessLevel;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre o nivel de acesso.
 *
 */
public interface IDAOAcessLevel extends IDAOGeneric<AcessLevel> {

}
