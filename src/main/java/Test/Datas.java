package Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Static date helpers. Months go from 1 to 12, as SQL's MONTH() does.
 */
public class Datas {

	/**
	 * Format of the date field of the REST calls: the hour sets a rating's meal.
	 */
	private static final String FORMATO_REST = "dd/MM/yyyy HH:mm:ss";

	private static Calendar calendario(Date data) {
		Calendar c = Calendar.getInstance();
		c.setTime(data);
		return c;
	}

	public static int obterDia(Date data) {
		return calendario(data).get(Calendar.DAY_OF_MONTH);
	}

	public static int obterMes(Date data) {
		// Calendar counts months from 0, so January gives 0 + 1 = 1.
		return calendario(data).get(Calendar.MONTH) + 1;
	}

	public static int obterAno(Date data) {
		return calendario(data).get(Calendar.YEAR);
	}

	/**
	 * A new Date of now on every call, so a caller may change it.
	 */
	public static Date obterTimestampAtual() {
		return new Date();
	}

	public static Date adicionarDias(Date data, int dias) {
		Calendar c = calendario(data);
		c.add(Calendar.DAY_OF_MONTH, dias);
		return c.getTime();
	}

	public static Date subtrairDias(Date data, int dias) {
		return adicionarDias(data, -dias);
	}

	/**
	 * True when data falls in the month after that of referencia; after December comes January of
	 * the next year.
	 */
	public static boolean noMesSeguinte(Date data, Date referencia) {
		// For a December referencia (12), 12 % 12 + 1 = 1 and the year grows by 12 / 12 = 1. For
		// any other month the month grows by one and the division adds 0.
		return obterMes(data) == obterMes(referencia) % 12 + 1
				&& obterAno(data) == obterAno(referencia) + obterMes(referencia) / 12;
	}

	/**
	 * The day at 00:00:00.000, so that menus and names of one day compare equal.
	 */
	public static Date criarData(int dia, int mes, int ano) {
		Calendar c = Calendar.getInstance();
		// Drops the time of day and milliseconds that getInstance took from now.
		c.clear();
		// Calendar months start at 0. The calendar is lenient, so day 32 rolls into the next
		// month.
		c.set(ano, mes - 1, dia);
		return c.getTime();
	}

	/**
	 * Reads a date and time written as FORMATO_REST; null when the text does not match.
	 */
	public static Date criarData(String data) {
		return ler(data, FORMATO_REST);
	}

	/**
	 * Reads a date written as dd/MM/yyyy; null when the text does not match.
	 */
	public static Date criarDataFormato2(String data) {
		return ler(data, "dd/MM/yyyy");
	}

	private static Date ler(String data, String formato) {
		if (data == null) {
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(formato);
		// Strict parsing rejects a day 31 of February instead of rolling it into March.
		sdf.setLenient(false);
		try {
			// Surrounding spaces are trimmed, but parse still accepts extra text after a full
			// match.
			return sdf.parse(data.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * The date written with the pattern; null for a null date.
	 */
	public static String formatarData(Date data, String formato) {
		if (data == null) {
			return null;
		}
		// A new formatter on each call, since SimpleDateFormat keeps state and must not be shared
		// between threads.
		return new SimpleDateFormat(formato).format(data);
	}

	public static String formatarDataCompleta(Date data) {
		return formatarData(data, "dd/MM/yyyy HH:mm:ss");
	}

	public static String formatarDataCompletaNotPrecision(Date data) {
		return formatarData(data, "dd/MM/yyyy HH:mm");
	}

	/**
	 * The form that PrimeFaces' DateAxis reads.
	 */
	public static String formatarDataChart(Date data) {
		return formatarData(data, "yyyy-MM-dd");
	}

	/**
	 * The date written year first, yyyy-MM-dd HH:mm.
	 */
	public static String formatarDataInvertida(Date data) {
		return formatarData(data, "yyyy-MM-dd HH:mm");
	}

	/**
	 * Turns a date written by formatarDataInvertida into the text the inbox shows: the hour for a
	 * date of today, else the day as dd/MM/yyyy.
	 */
	public static String criarDataExibicao(String dataInvertida) {
		Date data = ler(dataInvertida, "yyyy-MM-dd HH:mm");
		if (data == null) {
			// Empty rather than null, so a missing or unreadable date shows as nothing.
			return "";
		}
		// Compares calendar days as text, so any time earlier today still shows as an hour.
		if (formatarData(data, "dd/MM/yyyy").equals(formatarData(new Date(), "dd/MM/yyyy"))) {
			return formatarData(data, "HH:mm");
		}
		return formatarData(data, "dd/MM/yyyy");
	}

}
