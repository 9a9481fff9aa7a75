package Exception;

/**
 * Exception para quando o nome for grande demais
 */
public class NameBigException extends Exception{

}
