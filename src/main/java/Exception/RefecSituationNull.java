package Exception;

/**
 * Exception para quando a situação for nula
 */
public class RefecSituationNull extends Exception{

}
