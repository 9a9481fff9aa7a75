package Exception;

/**
 * Exception para quando a Avaliação for vazia
 */
public class RatingNullException extends Exception{

}
