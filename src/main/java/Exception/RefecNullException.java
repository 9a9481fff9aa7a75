package Exception;

/**
 * Exception para quando o refeitorio for nulo
 */
public class RefecNullException extends Exception{

}
