package Exception;

/**
 * Exception para quando a situação do CD for inválida
 */
public class SituationDCException extends Exception{

}
