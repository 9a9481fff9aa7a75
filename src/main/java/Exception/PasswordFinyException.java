package Exception;

/**
 * Exception para quando a senha for muito pequena
 */
public class PasswordFinyException extends Exception{

}
