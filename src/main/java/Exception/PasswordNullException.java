package Exception;

/**
 * Exception para quando a senha for nula
 */
public class PasswordNullException extends Exception{

}
