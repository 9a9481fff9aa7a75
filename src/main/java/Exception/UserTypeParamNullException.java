package Exception;

/**
 * Exception para quando o tipo do usuário for nulo
 */
public class UserTypeParamNullException extends Exception{

}
