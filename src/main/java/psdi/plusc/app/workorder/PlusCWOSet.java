package psdi.plusc.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Set of the WORKORDER object; every row is a PlusCWO.
 */
public class PlusCWOSet extends MboSet
{

	public PlusCWOSet(MboServerInterface ms)
		throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms)
		throws MXException, RemoteException
	{
		// The set builds every row through this method, so each one is a PlusCWO.
		return new PlusCWO(ms);
	}
}
