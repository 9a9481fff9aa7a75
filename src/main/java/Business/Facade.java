/*
 * Routes each request to the matching business class. Each operation method creates a fresh
 * business object, delegates one call to it, and in a finally block calls closeConnection, so the
 * connection is closed whether the call returns or throws. The five fields hold a business object
 * only while one call runs and are reset to null afterwards; most later methods use local
 * variables instead. No state carries over between calls, so the methods need no particular order.
 * DistributionCenterBusiness itself creates a Facade to read refectory links while a center is
 * being edited.
 */
package Business;

import Enum.TypeUser;

import Exception.AvaliationNullException;
import Exception.BigDescreptionException;
import Exception.CommunicationFailureDataBaseException;
import Exception.DCInUseException;
import Exception.DateNullException;
import Exception.DistributionCenterNullException;
import Exception.NameBigException;
import Exception.NameCadastredException;
import Exception.NameNullException;
import Exception.NameRegisteredException;
import Exception.PasswordBigException;
import Exception.PasswordFinyException;
import Exception.PasswordNullException;
import Exception.RatingNullException;
import Exception.RefecNameBigException;
import Exception.RefecNullException;
import Exception.RefecSituationNull;
import Exception.RefectoryNotCadastredException;
import Exception.RefectoryNullException;
import Exception.Refectory_DistribuitionCenterNullException;
import Exception.ResponseBigException;
import Exception.SituationDCException;
import Exception.UserNullException;
import Exception.UserTypeParamNullException;

import basicClass.AcessLevel;
import basicClass.DistributionCenter;
import basicClass.Menu;
import basicClass.Message;
import basicClass.NameMenu;
import basicClass.Rating;
import basicClass.Refectory;
import basicClass.Refectory_DistribuitionCenter;
import basicClass.SubTypeMenu;
import basicClass.User;

import java.util.Date;
import java.util.List;

public class Facade {

    /**
     * Each of these fields is assigned at the start of a method, used once and set back to null in
     * that method's finally block, so it is null between calls.
     */
    private UserBusiness userBusiness;
    private RatingBusiness ratingBusiness;
    private RefectoryBusiness refectoryBusiness;
    private DistributionCenterBusiness distributionCenterBusiness;
    private MessageBusiness messageBusiness;

    /**
     * Builds no business objects up front, so a new Facade holds no open connection until one of
     * its methods runs.
     */
    public Facade() throws CommunicationFailureDataBaseException {

    }

    /**
     * The result of UserBusiness.login is computed before the finally block runs. Any declared
     * exception still propagates after the connection has been closed.
     */
    public User login(String name, String password) throws NameNullException, PasswordNullException, CommunicationFailureDataBaseException, UserNullException {
        userBusiness = new UserBusiness();
        try {
            return userBusiness.login(name, password);
        } finally {
            userBusiness.closeConnection();
            userBusiness = null;
        }

    }

    /**
     * Follows the same open, delegate and close sequence as login, but calls
     * UserBusiness.loginManaged, where the checks for this path are defined.
     */
    public User loginManaged(String name, String password) throws NameNullException, PasswordNullException, CommunicationFailureDataBaseException, UserNullException {
        userBusiness = new UserBusiness();
        try {
            return userBusiness.loginManaged(name, password);
        } finally {
            userBusiness.closeConnection();
            userBusiness = null;
        }

    }

    /**
     * The validation exceptions in this signature are not thrown by the Facade itself. They come
     * from the UserBusiness call and pass through unchanged once the finally block has closed the
     * connection.
     */
    public void inserUser(User user) throws UserNullException, NameNullException, PasswordNullException, UserTypeParamNullException, CommunicationFailureDataBaseException, NameRegisteredException, PasswordFinyException, NameBigException, PasswordBigException {
        userBusiness = new UserBusiness();
        try {
            userBusiness.insertUser(user);
        } finally {
            userBusiness.closeConnection();
            userBusiness = null;
        }

    }

    /**
     * Declares the same validation failures as inserUser except NameBigException, and goes through
     * UserBusiness.editUser with its own connection.
     */
    public void editUser(User user) throws CommunicationFailureDataBaseException, UserNullException, NameNullException, PasswordNullException, UserTypeParamNullException, NameRegisteredException, PasswordFinyException, PasswordBigException {
        userBusiness = new UserBusiness();
        try {
            userBusiness.editUser(user);
        } finally {
            userBusiness.closeConnection();
            userBusiness = null;
        }

    }

    /**
     * Saves the message through MessageBusiness.edit, and no removal method is called here. The
     * stored result is whatever state the caller set on the message before this call.
     */
    public void deleteMessage(Message message) throws CommunicationFailureDataBaseException {
        messageBusiness = new MessageBusiness();
        try {
            messageBusiness.edit(message);
        } finally {
            messageBusiness.closeConnection();
            messageBusiness = null;
        }

    }

    /**
     * The refectory and its distribution center go to RefectoryBusiness.insertRefectory together,
     * so both use one business object and one connection.
     */
    public void insertRefectory(Refectory refec, DistributionCenter dc) throws RefecNullException, CommunicationFailureDataBaseException, NameCadastredException, RefecNameBigException, RefectoryNullException {
        refectoryBusiness = new RefectoryBusiness();
        try {
            refectoryBusiness.insertRefectory(refec, dc);
        } finally {
            refectoryBusiness.closeConnection();
            refectoryBusiness = null;
        }

    }

    /**
     * Takes only the refectory. Facade's separate editRefectory_DistribuitionCenter takes a
     * refectory and a center together through a different business class.
     */
    public void editRefectory(Refectory refec) throws RefectoryNullException, CommunicationFailureDataBaseException, NameCadastredException, NameNullException, RefecNameBigException, RefecSituationNull {
        refectoryBusiness = new RefectoryBusiness();
        try {
            refectoryBusiness.editRefectory(refec);
        } finally {
            refectoryBusiness.closeConnection();
            refectoryBusiness = null;
        }

    }

    /**
     * Any situation the caller set is replaced by ENABLED inside DistributionCenterBusiness, and
     * the name checks there run before anything is stored.
     */
    public void insertDistribuitionCenter(DistributionCenter dc) throws DistributionCenterNullException, NameNullException, SituationDCException, CommunicationFailureDataBaseException, NameRegisteredException, NameBigException {
        distributionCenterBusiness = new DistributionCenterBusiness();
        try {
            distributionCenterBusiness.insertDistributionCenter(dc);
        } finally {
            distributionCenterBusiness.closeConnection();
            distributionCenterBusiness = null;
        }

    }

    /**
     * When the edit disables a center, DistributionCenterBusiness builds a second Facade. That
     * Facade opens and closes its own connection while this one is still open.
     */
    public void editDistribuitionCenter(DistributionCenter dc) throws CommunicationFailureDataBaseException, DistributionCenterNullException, NameRegisteredException, NameNullException, NameBigException, SituationDCException, DCInUseException {
        distributionCenterBusiness = new DistributionCenterBusiness();
        try {
            distributionCenterBusiness.editDistributionCenter(dc);
        } finally {
            distributionCenterBusiness.closeConnection();
            distributionCenterBusiness = null;
        }

    }

    /**
     * RefectoryNotCadastredException can only come from RefectoryBusiness.getRefectoryAll. The
     * connection is closed after the list reference has been obtained.
     */
    public List<Refectory> getRefectory() throws RefectoryNotCadastredException, CommunicationFailureDataBaseException {
        refectoryBusiness = new RefectoryBusiness();
        try {
            return refectoryBusiness.getRefectoryAll();
        } finally {
            refectoryBusiness.closeConnection();
            refectoryBusiness = null;
        }

    }

    /**
     * Stores a single rating using one RatingBusiness and one connection; use insertRatings to
     * send a batch through a single connection.
     */
    public void insertRating(Rating rating) throws RatingNullException, BigDescreptionException, UserNullException, RefecNullException, AvaliationNullException, DateNullException, CommunicationFailureDataBaseException, Refectory_DistribuitionCenterNullException {
        ratingBusiness = new RatingBusiness();
        try {
            ratingBusiness.insertRating(rating);
        } finally {
            ratingBusiness.closeConnection();
            ratingBusiness = null;
        }

    }

    /**
     * The list size is printed to standard output first, so a null list fails with
     * NullPointerException before any business object is created. The whole list then goes through
     * one RatingBusiness and one connection.
     */
    public void insertRatings(List<Rating> ratings) throws RatingNullException, BigDescreptionException, UserNullException, RefecNullException, AvaliationNullException, DateNullException, CommunicationFailureDataBaseException, Refectory_DistribuitionCenterNullException {

        System.out.println("o tamanho é " + ratings.size());

        ratingBusiness = new RatingBusiness();
        try {
            ratingBusiness.insertRatings(ratings);
        } finally {
            ratingBusiness.closeConnection();
            ratingBusiness = null;
        }

    }

    /**
     * Declares only RefectoryNullException and DistributionCenterNullException as validation
     * failures; every other failure surfaces as CommunicationFailureDataBaseException.
     */
    public void editRefectory_DistribuitionCenter(Refectory ref, DistributionCenter dc) throws CommunicationFailureDataBaseException, RefectoryNullException, DistributionCenterNullException {

        Refectory_DistributionCenterBusiness refec = new Refectory_DistributionCenterBusiness();
        try {
            refec.editRefectory_DistributionCenter(ref, dc);
        } finally {
            refec.closeConnection();
            refec = null;
        }

    }

    /**
     * Returns every user from UserBusiness.getAll. The connection is closed after the list
     * reference has been obtained.
     */
    public List<User> getAllUser() throws CommunicationFailureDataBaseException {
        userBusiness = new UserBusiness();
        try {
            return userBusiness.getAll();
        } finally {
            userBusiness.closeConnection();
            userBusiness = null;
        }

    }

    /**
     * DistributionCenterBusiness.editDistributionCenter calls this to find links before a center
     * is disabled. Each call opens and closes its own Refectory_DistributionCenterBusiness
     * connection.
     */
    public List<Refectory_DistribuitionCenter> getRDC() throws CommunicationFailureDataBaseException {

        Refectory_DistributionCenterBusiness RDCBusiness = new Refectory_DistributionCenterBusiness();
        try {
            return RDCBusiness.getAll();
        } finally {
            RDCBusiness.closeConnection();
            RDCBusiness = null;
        }

    }

    /**
     * Returns every distribution center, including disabled ones, unless
     * DistributionCenterBusiness.getAll filters them.
     */
    public List<DistributionCenter> getAllDC() throws CommunicationFailureDataBaseException {
        distributionCenterBusiness = new DistributionCenterBusiness();
        try {
            return distributionCenterBusiness.getAll();
        } finally {
            distributionCenterBusiness.closeConnection();
            distributionCenterBusiness = null;
        }

    }

    /**
     * All five filters are passed on unchanged. How null dates or empty names narrow the search is
     * decided in RatingBusiness.searchRating.
     */
    public List<Rating> searchRating(Date dateStart, Date dateFinal, String refectory, String dc, String user) throws CommunicationFailureDataBaseException {

        RatingBusiness ratB = new RatingBusiness();
        try {
            return ratB.searchRating(dateStart, dateFinal, refectory, dc, user);
        } finally {
            ratB.closeConnection();
            ratB = null;
        }

    }

    /**
     * Looks up the link by refectory id. Refectory_DistribuitionCenterNullException can only come
     * from getByRefectory, since this method throws nothing itself.
     */
    public Refectory_DistribuitionCenter getRDByRefectory(Long id) throws CommunicationFailureDataBaseException, Refectory_DistribuitionCenterNullException {

        Refectory_DistributionCenterBusiness rdc = new Refectory_DistributionCenterBusiness();
        try {
            return rdc.getByRefectory(id);
        } finally {
            rdc.closeConnection();
            rdc = null;
        }

    }

    /**
     * Stores one message; the declared Refectory_DistribuitionCenterNullException can only come
     * from MessageBusiness.insert.
     */
    public void insertMessage(Message message) throws CommunicationFailureDataBaseException, Refectory_DistribuitionCenterNullException {

        MessageBusiness mb = new MessageBusiness();
        try {
            mb.insert(message);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * Inserts the whole list through a single MessageBusiness, so all messages share one
     * connection.
     */
    public void insertMessages(List<Message> messages) throws CommunicationFailureDataBaseException, Refectory_DistribuitionCenterNullException {

        MessageBusiness mb = new MessageBusiness();
        try {
            mb.insertMessages(messages);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * Goes through MessageBusiness.editMessageResponse rather than edit, which is where
     * ResponseBigException is declared.
     */
    public void editMessage(Message message) throws CommunicationFailureDataBaseException, ResponseBigException {

        MessageBusiness mb = new MessageBusiness();
        try {
            mb.editMessageResponse(message);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * Returns every message from MessageBusiness.getAll, then closes the connection.
     */
    public List<Message> getMessages() throws CommunicationFailureDataBaseException {

        MessageBusiness mb = new MessageBusiness();
        try {
            return mb.getAll();
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * Returns every access level from AcessLevelBusiness.getAll.
     */
    public List<AcessLevel> getAcessLevel() throws CommunicationFailureDataBaseException {

        AcessLevelBusiness ab = new AcessLevelBusiness();
        try {
            return ab.getAll();
        } finally {
            ab.closeConnection();
            ab = null;
        }

    }

    /**
     * Loads every level and returns the first whose getAcess() string equals type.toString(). The
     * comparison uses String.equals, so it is case-sensitive, and the method returns null when
     * nothing matches. For example, a level stored in lower case does not match an upper-case enum
     * string. The finally block still closes the connection when the return happens inside the
     * loop.
     */
    public AcessLevel getAcessLevelByUser(TypeUser type) throws CommunicationFailureDataBaseException {
        AcessLevelBusiness ab = new AcessLevelBusiness();
        try {
            List<AcessLevel> al = ab.getAll();

            for (AcessLevel a : al) {
                if (a.getAcess().equals(type.toString())) {
                    return a;
                }
            }

            return null;
        } finally {
            ab.closeConnection();
            ab = null;
        }
    }

    /**
     * Despite the general name, this only inserts an access level, through AcessLevelBusiness.
     */
    public void insert(AcessLevel acess) throws CommunicationFailureDataBaseException {

        AcessLevelBusiness ab = new AcessLevelBusiness();
        try {
            ab.insert(acess);
        } finally {
            ab.closeConnection();
            ab = null;
        }

    }

    /**
     * Passes the level straight to AcessLevelBusiness.edit; no checks are made on this path.
     */
    public void editAcessLevel(AcessLevel acess) throws CommunicationFailureDataBaseException {

        AcessLevelBusiness ab = new AcessLevelBusiness();
        try {
            ab.edit(acess);
        } finally {
            ab.closeConnection();
            ab = null;
        }

    }

    /**
     * Passes the menu to MenuBusiness.editMenu; only a communication failure is declared.
     */
    public void editMenu(Menu menu) throws CommunicationFailureDataBaseException {

        MenuBusiness mb = new MenuBusiness();
        try {
            mb.editMenu(menu);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * Inserts one menu through MenuBusiness with its own connection.
     */
    public void inserMenu(Menu menu) throws CommunicationFailureDataBaseException {

        MenuBusiness mb = new MenuBusiness();
        try {
            mb.insert(menu);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * Sends the whole list to MenuBusiness.insertCollection, so all menus share one connection.
     */
    public void inserMenuCollection(List<Menu> menus) throws CommunicationFailureDataBaseException {

        MenuBusiness mb = new MenuBusiness();
        try {
            mb.insertCollection(menus);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * The given Menu is used as the input of the monthly query.
     */
    public List<Menu> getMenusMonth(Menu menu) throws CommunicationFailureDataBaseException {

        MenuBusiness mb = new MenuBusiness();
        try {
            return mb.getMenusMonth(menu);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * editUserCol and editUserGer follow the same sequence and differ only in which
     * RefectoryBusiness method receives the refectory and user.
     */
    public void editUserCol(Refectory refectory, User user) throws CommunicationFailureDataBaseException {
        RefectoryBusiness rb = new RefectoryBusiness();
        try {
            rb.editUserCol(refectory, user);
        } finally {
            rb.closeConnection();
            rb = null;
        }

    }

    /**
     * Same sequence as editUserCol, but delegates to RefectoryBusiness.editUserGer.
     */
    public void editUserGer(Refectory refectory, User user) throws CommunicationFailureDataBaseException {
        RefectoryBusiness rb = new RefectoryBusiness();
        try {
            rb.editUserGer(refectory, user);
        } finally {
            rb.closeConnection();
            rb = null;
        }

    }

    /**
     * Passes the id straight to MenuBusiness.getMenuUser.
     */
    public List<Menu> getMenuUser(Long id) throws CommunicationFailureDataBaseException {

        MenuBusiness mb = new MenuBusiness();
        try {
            return mb.getMenuUser(id);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * Passes the refectory to MenuBusiness.getMenusTransient and returns its list after the
     * connection is closed.
     */
    public List<Menu> getMenusTransient(Refectory ref) throws CommunicationFailureDataBaseException {

        MenuBusiness mb = new MenuBusiness();
        try {
            return mb.getMenusTransient(ref);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    

    /**
     * Edits the whole list through a single MenuBusiness and connection.
     */
    public void editAllMenus(List<Menu> menus) throws CommunicationFailureDataBaseException {
        MenuBusiness mb = new MenuBusiness();
        try {
            mb.editAll(menus);
        } finally {
            mb.closeConnection();
            mb = null;
        }

    }

    /**
     * Reads the hour value from the first configuration row. If no row exists, the
     * IndexOutOfBoundsException from ConfigBusiness propagates after the connection is closed.
     */
    public int getHoursMenu() throws CommunicationFailureDataBaseException {
        ConfigBusiness cb = new ConfigBusiness();
        try {
            return cb.getHoursAlter();
        } finally {
            cb.closeConnection();
            cb = null;
        }
    }

    /**
     * Returns every menu subtype from TypeSubMenuBusiness.getall.
     */
    public List<SubTypeMenu> getAllSubTypeMenu() throws CommunicationFailureDataBaseException {
        TypeSubMenuBusiness tb = new TypeSubMenuBusiness();
        try {
            return tb.getall();
        } finally {
            tb.closeConnection();
            tb = null;
        }
    }

    /**
     * Inserts one menu name through InsertNameBusiness.
     */
    public void inserNameMenu(NameMenu name) throws CommunicationFailureDataBaseException {
        InsertNameBusiness in = new InsertNameBusiness();
        try {
            in.insertName(name);
        } finally {
            in.closeConnection();
            in = null;
        }
    }

    /**
     * Inserts the whole list of names through one InsertNameBusiness and connection.
     */
    public void inserNameMenuAll(List<NameMenu> nameMenu) throws CommunicationFailureDataBaseException {
        InsertNameBusiness in = new InsertNameBusiness();
        try {
            in.insertNameAll(nameMenu);
        } finally {
            in.closeConnection();
            in = null;
        }
    }

    /**
     * The date and menu go unchanged to InsertNameBusiness.getNamesMenus as lookup filters.
     */
    public List<NameMenu> getNamesMenus(Date data, Menu menu) throws CommunicationFailureDataBaseException {
        InsertNameBusiness in = new InsertNameBusiness();
        try {
            return in.getNamesMenus(data, menu);
        } finally {
            in.closeConnection();
            in = null;
        }
    }

    /**
     * Takes no input; MenuBusiness.updateApprovalMenu decides which menus it changes.
     */
    public void updateApprovalMenu() throws CommunicationFailureDataBaseException {
        MenuBusiness mb = new MenuBusiness();

        try {
            mb.updateApprovalMenu();
        } finally {
            mb.closeConnection();
            mb = null;
        }
    }

}
