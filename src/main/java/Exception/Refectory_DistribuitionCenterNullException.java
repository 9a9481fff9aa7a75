package Exception;

/**
 * Exception para quando a lista de refeitorios do CD for nula.
 */
public class Refectory_DistribuitionCenterNullException extends Exception{

}
