/*
 * Rating and menu-type helpers. They set a rating's numeric note from its evaluation, average
 * those notes, check that a user is an administrator, and list the meal types missing from a list
 * of type names.
 */
package Util;

import Enum.RatingAvaliation;
import Enum.TypeMenu;
import Enum.TypeUser;

import Exception.NotAuthorizedUserException;

import basicClass.Rating;
import basicClass.User;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Util_2 {
	
	/**
	 * Returns 0.0 for an empty list. Otherwise it divides the sum of notes by the count and rounds
	 * to at most two decimals. For example, notes 8, 6, 6 give 20/3 = 6.666…, formatted as "6.67",
	 * which gives 6.67.
	 */
	public static Double arithmeticMeanForNote(List<Rating> ratings){
		if(ratings.size() == 0 )
			return 0.0;
		Double cont = 0.0;
		for (Rating r : ratings) {
			cont +=r.getNote();
		}
		
		Double contReturn = cont/ratings.size();
		DecimalFormat df = new DecimalFormat("0.##"); 
		String returnMean = df.format(contReturn);
		// DecimalFormat uses the default locale's decimal separator, which may be a comma, and
		// Double.valueOf only accepts a dot.
		returnMean = returnMean.replaceAll(",", ".");
		return Double.valueOf(returnMean);
	}

	 /**
	  * Maps PLUSBAD to PLUSGOOD onto 2, 4, 6, 8 and 10. A rating with any other evaluation keeps
	  * its current note.
	  */
	 public static void setNoteForRating(List<Rating> ratings){
			for(Rating r: ratings){
				if(r.getRatingAvaliation().equals(RatingAvaliation.PLUSBAD)){
					r.setNote(2);
				}
				if(r.getRatingAvaliation().equals(RatingAvaliation.BAD)){
					r.setNote(4);
				}
				if(r.getRatingAvaliation().equals(RatingAvaliation.NORMAL)){
					r.setNote(6);
				}
				if(r.getRatingAvaliation().equals(RatingAvaliation.GOOD)){
					r.setNote(8);
				}
				if(r.getRatingAvaliation().equals(RatingAvaliation.PLUSGOOD)){
					r.setNote(10);
				}
			}
		 }
	
	/**
	 * Throws NotAuthorizedUserException for any user whose type is not ADM.
	 */
	public static void VerifyAuthorized(User user) throws NotAuthorizedUserException {
		System.out.println("User é "+user.getType());
		if(user.getType() != TypeUser.ADM && user.getType()!= TypeUser.ADM ) {
			System.out.println("User é "+user.getType());
			throw new NotAuthorizedUserException();
		}
	}
	
	/**
	 * Returns the meal types whose name() is absent from the input, always in the order ALMOCO,
	 * LANCHE_MANHA, LANCHE_TARDE, DESEJUM, JANTA, CEIA. Duplicates and unknown strings in the
	 * input change nothing. For example, ["ALMOCO", "JANTA"] gives [LANCHE_MANHA, LANCHE_TARDE,
	 * DESEJUM, CEIA].
	 */
	public static List<String> setNaoCadastrados(List<String> menus){
		List<String> naoCadastrados = new ArrayList<String>();
		Boolean almoco = false;
		Boolean antesAlmoco = false;
		Boolean depoisAlmoco = false;
		Boolean desejum = false;
		Boolean janta = false;
		Boolean ceia = false;
		for (String s : menus) {
			if(s.equals(TypeMenu.ALMOCO.name()))
				almoco = true;
			if(s.equals(TypeMenu.LANCHE_MANHA.name()))
				antesAlmoco = true;
			if(s.equals(TypeMenu.LANCHE_TARDE.name()))
				depoisAlmoco = true;
			if(s.equals(TypeMenu.DESEJUM.name()))
				desejum = true;
			if(s.equals(TypeMenu.JANTA.name()))
				janta = true;
			if(s.equals(TypeMenu.CEIA.name()))
				ceia = true;
		}
		if(!almoco)
			naoCadastrados.add(TypeMenu.ALMOCO.name());
		if(!antesAlmoco)
			naoCadastrados.add(TypeMenu.LANCHE_MANHA.name());
		if(!depoisAlmoco)
			naoCadastrados.add(TypeMenu.LANCHE_TARDE.name());
		if(!desejum)
			naoCadastrados.add(TypeMenu.DESEJUM.name());
		if(!janta)
			naoCadastrados.add(TypeMenu.JANTA.name());
		if(!ceia)
			naoCadastrados.add(TypeMenu.CEIA.name());
		return naoCadastrados;
	}
}
