/*
 * Five rating levels, each with a Portuguese display label, plus a lookup that turns text back
 * into a level.
 */
package Enum;

public enum RatingAvaliation {
	    BAD("Ruim"),
	    NORMAL("Normal"),
	    GOOD("Bom"),
	    PLUSGOOD("Muito bom"),
	    PLUSBAD("Muito ruim");

	    private RatingAvaliation(final String label) {
	        this.label = label;
	    }

	    private String label;

	    public String getLabel() {
	        return label;
	    }
	    
	    /**
	     * Matches against the constant name, not the label, ignoring case. For example, "good"
	     * gives GOOD but "Bom" gives null. Unknown text returns null, and a null argument throws
	     * NullPointerException.
	     */
	    public static RatingAvaliation getRatingByString(String avaliation) {
	    	   if (avaliation.equalsIgnoreCase(BAD.toString())) {
	    		   return BAD;
	           	}
	    	   
	    	   if (avaliation.equalsIgnoreCase(NORMAL.toString())) {
	    		   return NORMAL;
	           	}
	    	   
	    	   if (avaliation.equalsIgnoreCase(GOOD.toString())) {
	    		   return GOOD;
	           	}
	    	   
	    	   if (avaliation.equalsIgnoreCase(PLUSBAD.toString())) {
	    		   return PLUSBAD;
	           	}
	    	   
	    	   if (avaliation.equalsIgnoreCase(PLUSGOOD.toString())) {
	    		   return PLUSGOOD;
	           	}
	    	   
	           return null;
		}
}
