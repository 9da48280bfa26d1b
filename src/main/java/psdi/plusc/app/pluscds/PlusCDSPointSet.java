package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Set of data sheet points; every row is a PlusCDSPoint.
 */
public class PlusCDSPointSet extends MboSet
{

	public PlusCDSPointSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		// The set builds every row through this method, so each row is a PlusCDSPoint.
		return new PlusCDSPoint(ms);
	}
}
