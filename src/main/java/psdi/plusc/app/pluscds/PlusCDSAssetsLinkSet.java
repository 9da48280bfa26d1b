package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.custom.CustomMbo;
import psdi.util.MXException;

/**
 * Set of the assets and locations linked to a data sheet (PLUSCDSASSETSLINK).
 */
public class PlusCDSAssetsLinkSet extends MboSet
{

	public PlusCDSAssetsLinkSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	/**
	 * Link rows are plain CustomMbo, with no behaviour of their own beyond the host's.
	 */
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new CustomMbo(ms);
	}
}
