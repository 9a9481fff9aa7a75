package Exception;

/**
 * Exception para quando a descrição for maior que o permitido
 */
public class BigDescreptionException extends Exception{

}
