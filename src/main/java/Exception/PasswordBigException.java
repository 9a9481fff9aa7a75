package Exception;

/**
 * Exception para quando a senha for grande demais.
 */
public class PasswordBigException extends Exception{

}
