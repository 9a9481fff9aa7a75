package Exception;

/**
 * Falha de conexão
 */
public class ConectFailureException extends Exception{

}
