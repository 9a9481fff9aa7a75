package DAO;

import basicClass.Config_bussiness;

/**
 * Esta interface faz operações no banco de dados para apenas no banco de dados
 * persistir as informações sobre a configuração do negócio.
 *
 */
public interface IDAOConfig_Business extends IDAOGeneric<Config_bussiness> {

}
