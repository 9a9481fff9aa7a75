package Charts;

import Test.Datas;

import basicClass.ChartDate;
import basicClass.Rating;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receives a list of ratings and a date range, and returns the mean of the
 * ratings for each day.
 * 
 *
 */
public class Charts_2 {

	
	/**
	 * Returns the chart for days, and its notation
	 * @param ratings list of ratings used to compute the mean of the rating for each day
	 * @return 
	 * @throws CloneNotSupportedException 
	 */
	public static List<ChartDate> getChartLineForRatingForDay(List<Rating> ratings, Date dateInit, Date dateFinal) throws CloneNotSupportedException {

		List<ChartDate> dataCharts = new ArrayList<ChartDate>();
		Date newDate = dateInit;
		// The range ends at whichever is earlier, now or dateFinal. Only days strictly before that
		// end are included. Start Monday 00:00 and end Wednesday 00:00 give Monday and Tuesday,
		// and a start not before the end gives an empty list.
		Date dateBefore = new Date();

		if (dateFinal.before(dateBefore)) {

			dateBefore = dateFinal;

		}

		while (newDate.before(dateBefore)) {
			int cont = 0;
			int note =0;

			ChartDate chart = new ChartDate();
			chart.setData(newDate);

			for (Rating r : ratings) {

				// A rating matches on calendar year, month and day only. Time of day is ignored.
				if (Datas.obterAno(r.getRegisterDatePure()) == Datas.obterAno(newDate) &&
						Datas.obterMes(r.getRegisterDatePure()) == Datas.obterMes(newDate) &&
						Datas.obterDia(r.getRegisterDatePure()) == Datas.obterDia(newDate)) {
					System.out.println(Datas.obterDia(r.getRegisterDatePure()));
					System.out.println(Datas.obterDia(newDate));
					cont++;
					note+= r.getNote();
					
					
				}

			}

			if (cont == 0) {

				chart.setCont(0D);
				
			} else {

				// The mean keeps at most two decimals: 7/3 gives "2.33". A locale comma is
				// replaced by a dot so Double.valueOf can parse it.
				DecimalFormat df = new DecimalFormat("0.##");
				String returnMean=df.format((double)note/cont);
	        	returnMean=returnMean.replaceAll(",", ".");
				chart.setCont(Double.valueOf(returnMean));
				
				System.out.println("O chart é "+chart.getCont());

			}

			// Days whose mean is 0, including days with no ratings, are left out of the result.
			if (chart.getCont() != 0) {

				dataCharts.add((ChartDate) chart.clone());			
			}

			newDate = Datas.adicionarDias(newDate, 1);
			

		}

		return dataCharts;

	}
}
