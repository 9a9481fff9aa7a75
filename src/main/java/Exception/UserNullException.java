package Exception;

/**
 * Exception para quando o usuario for nulo
 */
public class UserNullException extends Exception{

}
