/*
 * Validates a numeric field: an empty value, or one with no owning record, passes, and anything
 * else must parse as a number in the user's locale and fit within the field's length.
 */
package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXFormat;

/**
 * Validate certain SPEC DS Fld values
 */
public class PlusCFldEnvironment extends MboValueAdapter
{

	public static long NOVALIDATIONORACTION = 11L;
	/**
	 * Max fraction digits for decimals
	 */
	public static int MAXFRACTION = 10;

	public PlusCFldEnvironment(MboValue mbv)
	{
		super(mbv);
	}

	public void validate() throws MXException, RemoteException
	{

		MboValue mbv = getMboValue();
		if (mbv.isNull())
		{

			return;

		}
		MboRemote mbo = mbv.getMbo();
		if (mbo == null)
		{
			return;
		}
		try
		{
			// Any exception from parsing is turned into the same invalidnumber error.
			MXFormat.stringToDouble(mbv.getString(), mbo.getUserInfo().getLocale());
		}
		catch (Exception e)
		{
			throw new MXApplicationException("system", "invalidnumber");
		}
		// The length check uses the text of the stored value, so a number too long for the field
		// fails even though it parses.
		if (mbv.getCurrentValue().toString().length() > mbv.getLength())
		{
			throw new MXApplicationException("system", "invalidnumber");
		}
	}
}
