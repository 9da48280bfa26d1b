package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboValueInfo;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Plus C DS Set Mbo
 */
public class PlusCDSSet extends MboSet implements PlusCDSSetRemote
{

	/**
	 * Set for the PLUSDSPLAN object; every row is a PlusCDS.
	 */
	public PlusCDSSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusCDS(ms);
	}

	public String getName()
	{
		return "PLUSDSPLAN";
	}

	/**
	 * Get external list of approved status
	 * 
	 * @return string list
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 */
	public String getExternalAPPRList() throws MXException, RemoteException
	{
		return getTranslator().toExternalList(PLUSCDSSTATUS, "APPR");
	}

	/**
	 * Set up the data dictionary flag for those fields that aren't
	 * in the database
	 */
	public void initDataDictionary()
	{
		super.initDataDictionary();

		MboSetInfo mboSetInfo = getMboSetInfo();

		// Non-persistent attribute modelled on siteid, used to pick the destination site for
		// copyAcrossSite.
		MboValueInfo mboValInfo = new MboValueInfo("tositeid");
		mboValInfo.setPersistent(false);
		mboValInfo.setAttrProperty("siteid", mboSetInfo);
		mboValInfo.setCustomClassName("psdi.plusc.app.pluscds.PlusFldToSite");

		mboSetInfo.addMboValueInfo(mboValInfo);
	}

	/**
	 * Checks for the PLUSCLOCALE value and set this to readonly
	 * 
	 * @throws psdi.util.MXException
	 * @throws java.rmi.RemoteException
	 * 
	 */
	public void init() throws MXException, RemoteException
	{
		super.init();

		String pluscLocale = getMboServer().getMaxVar().getString("PLUSCLOCALE", getUserInfo());

		// When the user's locale differs from PLUSCLOCALE the whole set becomes read-only, with
		// the message as the reason.
		if (!pluscLocale.equalsIgnoreCase(this.getUserInfo().getLocale().toString()))
		{
			Object[] params = { pluscLocale };
			this.setFlag(7L, true, new MXApplicationException("plusdsplan", "LocalenotmatchReadOnly", params));
		}
	}

	/**
	 * Returns true only when the user's locale equals PLUSCLOCALE, ignoring case.
	 */
	public boolean checkForLocale() throws MXException, RemoteException
	{

		String pluscLocale = getMboServer().getMaxVar().getString("PLUSCLOCALE", getUserInfo());
		if (!pluscLocale.equalsIgnoreCase(this.getUserInfo().getLocale().toString()))
		{
			return false;
		}
		return true;
	}

	public String getPlusCLocale() throws MXException, RemoteException
	{
		return getMboServer().getMaxVar().getString("PLUSCLOCALE", getUserInfo());
	}
}
