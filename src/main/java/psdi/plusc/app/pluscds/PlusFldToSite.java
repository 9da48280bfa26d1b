package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.mbo.SqlFormat;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Field class of tositeid, the destination site of copyAcrossSite.
 */
public class PlusFldToSite extends MboValueAdapter
{

	public PlusFldToSite(MboValue mbv)
	{
		super(mbv);
	}

	/**
	 * An empty value passes; any other value must be an existing site.
	 */
	public void validate() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();
		// Clearing the field is always allowed.
		if (mbv.isNull())
		{
			return;
		}

		SqlFormat sqlFormat = new SqlFormat(mbv.getMbo(), "siteid = :1");
		// The site id is bound as SITE.SITEID through SqlFormat, not pasted into the where clause.
		sqlFormat.setObject(1, "SITE", "SITEID", mbv.getString());
		// An empty result means no such site, so the value is refused with its own text as the
		// parameter.
		if (mbv.getMbo().getMboSet("$tosite", "SITE", sqlFormat.format()).isEmpty())
		{
			Object[] params = { mbv.getString() };
			throw new MXApplicationException("plusdsplan", "InvalidSite", params);
		}
	}
}
