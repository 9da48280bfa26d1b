package psdi.plusc.app.pluscds;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

/**
 * Measurement point of a data sheet (PLUSCDSPOINT).
 */
public class PlusCDSPoint extends Mbo
{

	/**
	 * Adds nothing to Mbo; it only gives the point rows their own type.
	 */
	public PlusCDSPoint(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}
}
