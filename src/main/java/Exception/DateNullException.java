package Exception;

/**
 * Exception para quando a data for nula
 */
public class DateNullException extends Exception{

}
