package Exception;

/**
 * Exception para quando o nome for nulo
 */
public class NameNullException extends Exception{

}
