// Plain stand-in for the host application server's MXFormat: strict locale number parsing and formatting.
package psdi.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

public class MXFormat
{
	public static double stringToDouble(String s, Locale locale) throws MXApplicationException
	{
		String text = s == null ? "" : s.trim();
		if (text.startsWith("+"))
		{
			text = text.substring(1);
		}
		ParsePosition pos = new ParsePosition(0);
		Number n = NumberFormat.getInstance(locale).parse(text, pos);
		if (n == null || text.length() == 0 || pos.getIndex() != text.length())
		{
			throw new MXApplicationException("system", "invalidnumber", new Object[] { s });
		}
		return n.doubleValue();
	}

	public static String doubleToString(double d, Locale locale)
	{
		return format(d, 0, 15, locale);
	}

	public static String doubleToString(double d, int decimals, Locale locale)
	{
		return format(d, decimals, decimals, locale);
	}

	private static String format(double d, int min, int max, Locale locale)
	{
		DecimalFormat f = (DecimalFormat) NumberFormat.getInstance(locale);
		f.setGroupingUsed(false);
		f.setRoundingMode(RoundingMode.HALF_UP);
		f.setMaximumFractionDigits(max);
		f.setMinimumFractionDigits(min);
		return f.format(d);
	}

	public static String getDisplayNoValue(Locale locale)
	{
		// Answers N for every locale, where the host gives that locale's own display word for no.
		return "N";
	}
}
