package Exception;

/**
 * Exception para quando o centro de distribuição for vazio
 */
public class DistributionCenterNullException extends Exception{

}
