-- Schema and seed rows of the refectory application (MariaDB).
-- Load: mysql -h 127.0.0.1 -u root < db/casa_sabor.sql   (drops and recreates the database)
DROP DATABASE IF EXISTS casa_sabor;
CREATE DATABASE casa_sabor CHARACTER SET utf8mb4 COLLATE utf8mb4_unicode_ci;
USE casa_sabor;

CREATE TABLE TB_ACESS_LEVEL (
	ACESS_ID varchar(255) NOT NULL PRIMARY KEY,
	ACESS_String varchar(255),
	ACESSO_SISTEMA char(1),
	MODULO_AVALIACAO char(1) NOT NULL,
	MODULO_RELATORIOS char(1) NOT NULL,
	MODULO_USUARIOS char(1) NOT NULL,
	MODULO_CARDAPIOS char(1) NOT NULL,
	ACESSAR_APP char(1) NOT NULL,
	CADASTRO_CD char(1) NOT NULL,
	CADASTRO_REF char(1) NOT NULL,
	ACESSO_MENSAGEM char(1) NOT NULL,
	RESPONDER_MENSAGEM char(1) NOT NULL,
	EXCLUIR_MENSAGEM char(1) NOT NULL,
	REDIRECIONAR_VISAO_CARDAPIO char(1) NOT NULL,
	REDIRECIONAR_VISAO_GERENTE char(1) NOT NULL
) ENGINE=InnoDB;

CREATE TABLE TB_CONFIG_BUSINESS (
	ID integer NOT NULL PRIMARY KEY,
	HOURS_ALTER_MENU integer NOT NULL
) ENGINE=InnoDB;

CREATE TABLE TB_USER (
	USER_ID bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
	NAME varchar(60) UNIQUE,
	PASSWORD varchar(60),
	TYPE_USER varchar(255) NOT NULL,
	USER_SITUATION varchar(255) NOT NULL
) ENGINE=InnoDB;

CREATE TABLE TB_DistributionCenter (
	DistributionCenter_ID bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
	NAME varchar(120) UNIQUE,
	DistributionCenterSituation varchar(255) NOT NULL
) ENGINE=InnoDB;

CREATE TABLE TB_REFECTORY (
	Refectory_ID bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
	NAME varchar(120) UNIQUE,
	REFECTORY_SITUATION varchar(255) NOT NULL,
	USUARIO_COLABORADOR bigint REFERENCES TB_USER (USER_ID),
	USUARIO_GERENCIADOR bigint REFERENCES TB_USER (USER_ID),
	SEGUNDA char(1),
	TERCA char(1),
	QUARTA char(1),
	QUINTA char(1),
	SEXTA char(1),
	SABADO char(1),
	DOMINGOF char(1),
	POR_CEM integer NOT NULL DEFAULT 0,
	QTD_DESEJUM integer NOT NULL DEFAULT 0,
	QTD_LANCHE_MANHA integer NOT NULL DEFAULT 0,
	QTD_ALMOCO integer NOT NULL DEFAULT 0,
	QTD_LANCHE_TARDE integer NOT NULL DEFAULT 0,
	QTD_JANTA integer NOT NULL DEFAULT 0,
	QTD_CEIA integer NOT NULL DEFAULT 0
) ENGINE=InnoDB;

CREATE TABLE REFECTORY_MENU (
	REFECTORY_ID bigint NOT NULL REFERENCES TB_REFECTORY (Refectory_ID),
	REFECTORYS_MENUS varchar(255)
) ENGINE=InnoDB;

CREATE TABLE TB_Refectory_DistribuitionCenter (
	ID bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
	REFECTORY bigint NOT NULL REFERENCES TB_REFECTORY (Refectory_ID),
	DistributionCenter bigint REFERENCES TB_DistributionCenter (DistributionCenter_ID)
) ENGINE=InnoDB;

CREATE TABLE TB_SUB_TYPE_MENU (
	Sub_Type_Menu_ID bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
	Type_Menu varchar(255) NOT NULL,
	Sub_Type varchar(255) NOT NULL,
	Colocar_Nome char(1) NOT NULL
) ENGINE=InnoDB;

CREATE TABLE TB_MENU (
	MENU_ID bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
	TYPE_MENU varchar(255) NOT NULL,
	REFECTORY bigint NOT NULL REFERENCES TB_REFECTORY (Refectory_ID),
	SUB_TYPE_MENU bigint REFERENCES TB_SUB_TYPE_MENU (Sub_Type_Menu_ID),
	DATE_DISPARATED datetime(3) NOT NULL,
	STATUS_APPROVAL varchar(255) NOT NULL,
	QTD_MENU_AVERAGE integer,
	QTD_MENU integer NOT NULL DEFAULT 0
) ENGINE=InnoDB;

CREATE TABLE MENU_PRATO_PRINCIPAL (MENU_ID bigint NOT NULL REFERENCES TB_MENU (MENU_ID), PRATO varchar(255)) ENGINE=InnoDB;
CREATE TABLE MENU_ACOMPANHAMENTO (MENU_ID bigint NOT NULL REFERENCES TB_MENU (MENU_ID), PRATO varchar(255)) ENGINE=InnoDB;
CREATE TABLE MENU_SALADA (MENU_ID bigint NOT NULL REFERENCES TB_MENU (MENU_ID), PRATO varchar(255)) ENGINE=InnoDB;
CREATE TABLE MENU_SOBREMESA (MENU_ID bigint NOT NULL REFERENCES TB_MENU (MENU_ID), PRATO varchar(255)) ENGINE=InnoDB;
CREATE TABLE MENU_BEBIDA (MENU_ID bigint NOT NULL REFERENCES TB_MENU (MENU_ID), PRATO varchar(255)) ENGINE=InnoDB;

CREATE TABLE TB_NAME_MENU (
	NAME_MENU_ID bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
	NAME varchar(60) NOT NULL,
	DATE_NAME datetime(3) NOT NULL,
	MENU bigint NOT NULL REFERENCES TB_MENU (MENU_ID)
) ENGINE=InnoDB;

CREATE TABLE TB_MESSAGE (
	MESSAGE_ID bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
	TEXT varchar(2048),
	REGISTER_DATE datetime(3) NOT NULL,
	REGISTER_DATE_DISPARATED datetime(3) NOT NULL,
	REFECTORY bigint NOT NULL REFERENCES TB_REFECTORY (Refectory_ID),
	DISTRIBUITION_CENTER bigint NOT NULL REFERENCES TB_DistributionCenter (DistributionCenter_ID),
	ATENDANT bigint NOT NULL REFERENCES TB_USER (USER_ID),
	MESSAGE_SITUATION varchar(255) NOT NULL,
	RESPONSE varchar(2048)
) ENGINE=InnoDB;

CREATE TABLE TB_RATING (
	RATING_ID bigint NOT NULL AUTO_INCREMENT PRIMARY KEY,
	DESCRIPTION varchar(256),
	RatingAvaliantion varchar(255),
	TypeMeal varchar(255),
	REFECTORY bigint NOT NULL REFERENCES TB_REFECTORY (Refectory_ID),
	DistributionCenter bigint NOT NULL REFERENCES TB_DistributionCenter (DistributionCenter_ID),
	USER bigint NOT NULL REFERENCES TB_USER (USER_ID),
	REGISTER_DATE datetime(3) NOT NULL
) ENGINE=InnoDB;

-- One access level per TypeUser name. Columns after ACESS_String: sistema, avaliacao, relatorios,
-- usuarios, cardapios, app, cadastro CD, cadastro refeitorio, mensagem, responder, excluir,
-- redireciona ao cardapio (COLLABORATOR), redireciona ao gerente (MANAGED_REF).
INSERT INTO TB_ACESS_LEVEL VALUES
	('ADM', 'Administrador', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'Y', 'N', 'N'),
	('MANAGED', 'Gerenciador', 'Y', 'Y', 'Y', 'N', 'N', 'Y', 'N', 'N', 'Y', 'Y', 'N', 'N', 'N'),
	('ATTENDANT', 'Atendente', 'N', 'N', 'N', 'N', 'N', 'Y', 'N', 'N', 'N', 'N', 'N', 'N', 'N'),
	('COLLABORATOR', 'Colaborador', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'Y', 'N'),
	('MANAGED_REF', 'Administrador do refeitorio', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'Y');

INSERT INTO TB_CONFIG_BUSINESS (ID, HOURS_ALTER_MENU) VALUES (1, 48);

-- The first administrator: change the password after the first login.
INSERT INTO TB_USER (NAME, PASSWORD, TYPE_USER, USER_SITUATION) VALUES ('admin', 'admin123', 'ADM', 'ENABLED');

INSERT INTO TB_SUB_TYPE_MENU (Type_Menu, Sub_Type, Colocar_Nome) VALUES
	('ALMOCO', 'Padrão', 'N'),
	('ALMOCO', 'Dieta', 'Y'),
	('JANTA', 'Padrão', 'N'),
	('JANTA', 'Dieta', 'Y'),
	('DESEJUM', 'Padrão', 'N');
