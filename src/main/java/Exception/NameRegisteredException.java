package Exception;

/**
 * Exception para quando o nome já estiver cadastrado.
 */
public class NameRegisteredException extends Exception{

}
