package Exception;

/**
 * Exception para quando o nome já estiver cadastrado
 */
public class NameCadastredException extends Exception{

}
