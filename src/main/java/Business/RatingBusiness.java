/*
 * Business layer for ratings over a rating DAO from DAOFactory. Before saving, each rating gets a
 * meal type from the hour of its register date. It also gets the distribution center linked to its
 * refectory, looked up through a Refectory_DistributionCenterBusiness that is closed in finally.
 * insertRating also checks required fields and shortens long descriptions; insertRatings does the
 * same enrichment for a list and saves it with one insertCollection call.
 */
package Business;

import DAO.DAOFactory;
import DAO.IDAORating;

import Enum.TypeMeal;

import Exception.AvaliationNullException;
import Exception.BigDescreptionException;
import Exception.CommunicationFailureDataBaseException;
import Exception.DateNullException;
import Exception.RatingNullException;
import Exception.RefecNullException;
import Exception.Refectory_DistribuitionCenterNullException;
import Exception.UserNullException;

import basicClass.Rating;
import basicClass.Refectory_DistribuitionCenter;

import java.util.Date;
import java.util.List;

public class RatingBusiness implements IBusinessGeneric {
	private IDAORating ratingDao = DAOFactory.getRatingDAO();
	
	public RatingBusiness() {
		
	}

	public IDAORating getRatingDao() {
		return ratingDao;
	}

	public void insertRating(Rating rating) throws RatingNullException, BigDescreptionException ,UserNullException, RefecNullException, AvaliationNullException, DateNullException, CommunicationFailureDataBaseException, Refectory_DistribuitionCenterNullException {
		if (rating == null) {
			throw new RatingNullException();
		}
		// Long descriptions are cut, not rejected: 300 characters keep the first 255. A null
		// description passes.
		if (rating.getDescription() != null && rating.getDescription().length() > 255) {
			rating.setDescription(rating.getDescription().substring(0,255));
		}
		if (rating.getUser() == null) {
			throw new UserNullException();
		}
		if (rating.getRefectory() == null) {
			throw new RefecNullException();
		}
		if (rating.getRatingAvaliation() == null) {
			throw new AvaliationNullException();
		}
		if (rating.getRegisterDate() == null) {
			throw new DateNullException();
		}
		
		// Hours 0–9 give CAFEDAMANHA, 10–15 ALMOCO and 16–23 JANTA, so 09:59 is breakfast and
		// 15:30 lunch. The three ranges cover every hour getHours can return.
		if(rating.getRegisterDatePure().getHours() >= 0 && rating.getRegisterDatePure().getHours() <= 9) {
			rating.setTypeMeal(TypeMeal.CAFEDAMANHA);
		}
		if(rating.getRegisterDatePure().getHours() > 9 && rating.getRegisterDatePure().getHours() <= 15) {
			rating.setTypeMeal(TypeMeal.ALMOCO);
		}
		if(rating.getRegisterDatePure().getHours() > 15 && rating.getRegisterDatePure().getHours() <= 23) {
			rating.setTypeMeal(TypeMeal.JANTA);
		}
		// A refectory without a distribution center link throws
		// Refectory_DistribuitionCenterNullException here, and the rating is not inserted.
		Refectory_DistributionCenterBusiness refec = new Refectory_DistributionCenterBusiness();
		try {
			Refectory_DistribuitionCenter rdc= refec.getByRefectory(rating.getRefectory().getRefectoryId());
			rating.setDistributionCenter(rdc.getDc());
		} finally {
			refec.closeConnection();
		}
		
		ratingDao.insert(rating);
	}
	
	/**
	 * Unlike insertRating, nothing is checked for null here; the meal follows insertRating's hours.
	 */
	public void insertRatings(List<Rating> ratings) throws RatingNullException, BigDescreptionException ,UserNullException, RefecNullException, AvaliationNullException, DateNullException, CommunicationFailureDataBaseException, Refectory_DistribuitionCenterNullException {
		
		for(Rating rating : ratings) {
			if(rating.getRegisterDatePure().getHours() >= 0 && rating.getRegisterDatePure().getHours() <= 9) {
				rating.setTypeMeal(TypeMeal.CAFEDAMANHA);
			}
			if(rating.getRegisterDatePure().getHours() > 9 && rating.getRegisterDatePure().getHours() <= 15) {
				rating.setTypeMeal(TypeMeal.ALMOCO);
			}
			if(rating.getRegisterDatePure().getHours() > 15 && rating.getRegisterDatePure().getHours() <= 23) {
				rating.setTypeMeal(TypeMeal.JANTA);
			}
			// A new helper is opened and closed for each rating. If any lookup fails,
			// insertCollection is never reached and none of the list is saved.
			Refectory_DistributionCenterBusiness refec = new Refectory_DistributionCenterBusiness();
			try {
				Refectory_DistribuitionCenter rdc= refec.getByRefectory(rating.getRefectory().getRefectoryId());
				rating.setDistributionCenter(rdc.getDc());
			} finally {
				refec.closeConnection();
			}
		}
		
		ratingDao.insertCollection(ratings);
	}
	
	/**
	 * Passes the dates and the three strings to the DAO search unchanged.
	 */
	public List<Rating> searchRating(Date dateStart, Date dateFinal, String refectory, String dc, String user) throws CommunicationFailureDataBaseException{
		return ratingDao.getRatingsBySearch(dateStart, dateFinal, refectory, dc, user);
	}
	
	
	
	@Override
	public void closeConnection() {
		ratingDao.getEntityManager().close();
		
	}

}
