package Exception;

/**
 * Exception lançada quando houver uma falha na comunicação com a base de dados.
 */
public class CommunicationFailureDataBaseException extends Exception {

	/**
	 * The text passed here is the only detail this exception carries, read back with getMessage.
	 */
	public CommunicationFailureDataBaseException(String message) {
		super(message);
	}
}
