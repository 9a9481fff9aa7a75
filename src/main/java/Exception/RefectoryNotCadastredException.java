package Exception;

/**
 * Exception para quando o refeitorio não estiver cadastrado
 */
public class RefectoryNotCadastredException extends Exception{

}
