/*
 * Lets callers close a business object's data access, as Facade does in finally blocks.
 */
package Business;

public interface IBusinessGeneric {
    
    void closeConnection();
}
