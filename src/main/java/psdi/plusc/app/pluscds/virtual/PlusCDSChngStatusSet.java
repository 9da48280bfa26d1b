/*
 * Backs a set whose rows are all generic CustomMbo objects, because getMboInstance returns one for
 * each row the framework creates. The set adds no row behaviour of its own.
 */
package psdi.plusc.app.pluscds.virtual;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.custom.CustomMbo;
import psdi.util.MXException;

/**
 * Set behind the change status dialog of the data sheet.
 */
public class PlusCDSChngStatusSet extends MboSet
{

	public PlusCDSChngStatusSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new CustomMbo(ms);
	}
}
