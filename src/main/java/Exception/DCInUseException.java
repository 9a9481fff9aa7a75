package Exception;

/**
 * Exception para quando o centro de distribuição estiver em uso.
 */
public class DCInUseException extends Exception{

}
