package Exception;

/**
 * Exception para quando o usuário não for autorizado
 */
public class NotAuthorizedUserException extends Exception{

}
