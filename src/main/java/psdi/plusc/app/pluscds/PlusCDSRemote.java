package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

/**
 * Remote interface of the data sheet business object PlusCDS.
 */
public interface PlusCDSRemote extends StatefulMboRemote
{

	/**
	 * Copy the data sheet, with its instructions and points, to another site
	 */
	public MboRemote copyAcrossSite(MboSetRemote toMboSet, String siteID) throws MXException, RemoteException;

}
