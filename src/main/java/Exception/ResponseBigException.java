package Exception;

/**
 * Exception para quando a resposta tiver um tamanho inválido
 */
public class ResponseBigException extends Exception{

}
