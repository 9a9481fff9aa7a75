package Exception;

/**
 * Exception para quando a avaliação for vazia
 */
public class AvaliationNullException extends Exception{

}
