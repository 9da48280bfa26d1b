/*
 * Reformats a point value entered under a data sheet instruction so it shows at least the
 * instruction's INPUTPRECISION fraction digits. validate only checks that the text parses as a
 * number in the user's locale; action then locates the instruction through getMyInstr, which also
 * stores the user's locale in the instance fields, and writes back the text produced by
 * formatDouble and strToDbl.
 */
package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXFormat;

/**
 * Format value for creating a new DS Point Used to Display a formatted Watchpoint/Calibration Point value
 */
public class PlusCFldPointRon extends MboValueAdapter
{

	public static long NOVALIDATIONORACTION = 11L;

	/**
	 * Upper bound on the fraction digits kept when formatting; longer decimals are rounded to this
	 * many places.
	 */
	public static int MAXFRACTION = 10;

	/**
	 * Set by getMyInstr only after it finds a non-null owner, and read by formatDouble and
	 * strToDbl; it is null until then.
	 */
	private Locale userLocale = null;

	private char separator;

	private String sepString = null;

	public PlusCFldPointRon(MboValue mbv)
	{
		super(mbv);
	}

	/**
	 * Rejects a value that does not parse as a number in the user's locale.
	 */
	public void validate() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();
		if (!mbv.isNull())
		{
			try
			{
				MXFormat.stringToDouble(mbv.getString(), mbv.getMbo().getUserInfo().getLocale());
			}
			catch (MXApplicationException mae)
			{
				throw new MXApplicationException("system", "invalidnumber");
			}
		}
	}

	public void action() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();

		Mbo mbo = mbv.getMbo();
		if (mbo == null)
		{
			return;
		}
		int inputprecision = 0;

		// getMyInstr also sets userLocale, which formatDouble uses.
		MboRemote instr = getMyInstr(mbo);

		if (instr == null)
		{
			return;
		}

		getTranslator().toInternalString("PLUSCDSPLANTYPE", instr.getString("plantype"));

		// With no INPUTPRECISION the minimum stays 0, so an entry of 2.50 is written back as 2.5.
		if (!instr.isNull("INPUTPRECISION"))
		{
			inputprecision = instr.getInt("INPUTPRECISION");
		}

		if (mbv.isNull())
		{
			mbv.setValue("", NOVALIDATIONORACTION);
		}
		else
		{
			mbv.setValue(formatDouble(mbv.getString(), inputprecision), NOVALIDATIONORACTION);
		}

	}

	/**
	 * Looks one level up from the point: an instruction record is returned as is, a direct
	 * instruction owner is returned, and a data sheet or work order data sheet owner is searched
	 * for the instruction with the same instrseq.
	 */
	private MboRemote getMyInstr(MboRemote mbo) throws MXException, RemoteException
	{
		// if we reached it - we have found it.
		if (mbo.getName().equals("PLUSCDSINSTR") || mbo.getName().equals("PLUSCWODSINSTR"))
		{
			return mbo;
		}
		MboRemote owner = mbo.getOwner();

		if (owner == null)
		{
			return null;
		}
		// Get Instance variables
		userLocale = mbo.getUserInfo().getLocale();
		separator = ((DecimalFormat) NumberFormat.getInstance(userLocale)).getDecimalFormatSymbols().getDecimalSeparator();
		sepString = String.valueOf(separator);
		if (owner.getName().equals("PLUSCDSINSTR") || owner.getName().equals("PLUSCWODSINSTR"))
		{
			return owner;
		}
		else if (owner.getName().equals("PLUSDSPLAN") || owner.getName().equals("PLUSCWODS"))
		{
			MboSetRemote oSet = null;
			if (owner.getName().equals("PLUSDSPLAN"))
			{
				oSet = owner.getMboSet("PLUSCDSINSTR");
			}
			if (owner.getName().equals("PLUSCWODS"))
			{
				oSet = owner.getMboSet("PLUSCWODSINSTR");
			}
			if (oSet != null)
			{
				MboRemote oMbo = null;
				// Compares instrseq as strings and keeps the first match; with no match, owner
				// stays the header record and that record is returned.
				for (int i = 0; (oMbo = oSet.getMbo(i)) != null; i++)
				{
					if (oMbo.getString("instrseq").equals(mbo.getString("instrseq")))
					{
						owner = oMbo;
						break;
					}

				}
			}

		}

		if (owner == null)
		{
			return null;
		}

		return owner;
	}

	/**
	 * For example, with precision 2 in an English locale, 1234.5 becomes 1234.50 without a
	 * grouping comma; digits past MAXFRACTION are rounded away by the NumberFormat.
	 */
	protected String formatDouble(String value, int inputprecision)
	{
		NumberFormat nf = NumberFormat.getInstance(userLocale);

		nf.setMinimumFractionDigits(inputprecision);
		nf.setMaximumFractionDigits(MAXFRACTION);

		nf.setGroupingUsed(false);

		return nf.format(strToDbl(value));
	}

	/**
	 * Empty or unparseable input yields 0; validate() has already refused unparseable input.
	 */
	private double strToDbl(String variable)
	{
		double convertedValue = 0;
		try
		{
			if (variable == null || variable.equals(""))
			{
				return convertedValue;
			}
			convertedValue = MXFormat.stringToDouble(variable, userLocale);
		}
		catch (MXApplicationException mae)
		{
			mae.printStackTrace();
		}
		return convertedValue;
	}

}
